package velvetec.gui.core;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.PropertyConfigurator;

import xeus.jcl.JarClassLoader;
import xeus.jcl.JclObjectFactory;
import xeus.jcl.JclUtils;
import xeus.jcl.exception.JclException;

import velvetec.gui.shared.ZComponent;
import velvetec.gui.shared.ZPlugin;
import velvetec.gui.shared.ZPluginEntry;

/**
 * Extensions manager is responsible for loading external plugins and call their entry points. 
 * 
 */
public class ExtensionsManager extends ZComponent {
	
	/**
	 * Extension manager return values.
	 */
	public static final int INVALID_DIRECTORY = 1;
	public static final int FAILED = 2;
	public static final int PLUGIN_REGISTERED_OK = 3;
	public static final int PLUGIN_ALREADY_REGISTERED = 4;
	public static final int PLUGIN_SID_ALREADY_REGISTERED = 5;
	
	/** JarClassLoader used as plugin loader mechanism. */
	private JarClassLoader m_jcl = new JarClassLoader();
	
	/** List of extension files. */
	private List<File> m_extensionsList = new ArrayList<File>();
	
	/** Plugin SID to plugin table. */
	private Map<String, ZPlugin> m_sidToPluginTable = new HashMap<String, ZPlugin>();
		
	/**
	 * Initiailize extensions manager.
	 * 
	 * @return	Initialization status.
	 */
	public int init() {	
		// Configures log4j, which is used by the jar class loader.
		Properties log4jConfig = new Properties();
		log4jConfig.put("log4j.rootLogger", "WARN, stdout");
		log4jConfig.put("log4j.logger.xeus.jcl", "WARN, stdout");
		log4jConfig.put("log4j.appender.stdout", "org.apache.log4j.ConsoleAppender");
		log4jConfig.put("log4j.appender.stdout.layout", "org.apache.log4j.PatternLayout");
		log4jConfig.put("log4j.appender.stdout.layout.ConversionPattern", "%d %p [%c] - <%m>%n");
		PropertyConfigurator.configure(log4jConfig);
		return 0;
	}
	
	/**
	 * Load libraries (jar files) from the specified directory into the class loader.
	 * 
	 * @param directoryPath Absolute or relative path to the directory containing libraries.
	 * @return	Returns 0 on success and non zero value on failure.
	 */
	public int loadExternalLibraries(String directoryPath) {
		// The trailing separator is added before the directory check; File normalizes it away.
		if (!directoryPath.endsWith(File.separator))
			directoryPath += File.separator;
		
		File directory = new File(directoryPath);
		if (!directory.isDirectory()) {
			return INVALID_DIRECTORY;
		}
		
		boolean errors = false;
		FilenameFilter jarFileFilter = new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				return name.endsWith(".jar");
			}
		};

		// listFiles can return null on an I/O error even for a directory, which would throw here.
		for (File jarFile : directory.listFiles(jarFileFilter)) {
			// Loading externals to class loader.
			try {
				m_jcl.add(jarFile.getAbsolutePath());
			} 
			catch (IOException e) {
				logWarning("Cannot load library " + jarFile.getAbsolutePath() + "\n" + e.getLocalizedMessage());
				errors = true;
			} 
			catch (JclException e) {
				logWarning("Cannot load library " + jarFile.getAbsolutePath() + "\n" + e.getLocalizedMessage());
				errors = true;
			}
		}
		// A bad jar does not stop the scan; the rest still load, and a single FAILED reports it.
		if (errors)
			return FAILED;
		// Everything was OK.
		return 0;		
	}
	
	/**
	 * Loads external plugins from directory.
	 * 
	 * @param	directoryPath	Directory path.
	 * @return	Success/Error value.
	 */
	public int loadExternalPlugins(String directoryPath) {
		if (!directoryPath.endsWith(File.separator))
			directoryPath += File.separator;
		
		File directory = new File(directoryPath);
		if (!directory.isDirectory()) {
			return INVALID_DIRECTORY;
		}
		
		boolean errors = false;
		FilenameFilter jarFileFilter = new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				return name.endsWith(".jar");
			}
		};

		JclObjectFactory factory = JclObjectFactory.getInstance();
		for (File jarFile : directory.listFiles(jarFileFilter)) {
			// The jar is recorded even if loading it fails below.
			m_extensionsList.add(jarFile);
			
			// Loading externals to class loader.
			try {
				m_jcl.add(jarFile.getAbsolutePath());
			} 
			catch (IOException e) {
				logWarning("Cannot load plugin " + jarFile.getAbsolutePath() + "\n" + e.getLocalizedMessage());
				errors = true;
				continue;
			} 
			catch (JclException e) {
				logWarning("Cannot load plugin " + jarFile.getAbsolutePath() + "\n" + e.getLocalizedMessage());
				errors = true;
				continue;
			}
			
			// Entry class name is derived from the jar file name.
			String entry = jarFile.getName().replace(".jar", ".Entry").replace("-", ".");
			
			try {
				Object obj = factory.create(m_jcl, entry);
				ZPluginEntry pluginEntry = (ZPluginEntry) JclUtils.cast(obj, ZPluginEntry.class);
				if (pluginEntry == null) {
					logWarning("Cannot convert " + entry + " class to plugin entry interface");
					errors = true;
				}
				else {
					ZPlugin plugin = pluginEntry.getPlugin();
					// The first plugin with a SID keeps it, and a later jar offering the same SID
					// is refused.
					if (m_sidToPluginTable.containsKey(plugin.sid())) {
						logWarning("Plugin with " + plugin.sid() + " already exist.");
						errors = true;
					}
					else {
						m_sidToPluginTable.put(plugin.sid(), plugin);
					}
				}
				
			} catch (IllegalArgumentException e) {
				logWarning("Cannot access plugin entry class in plugin " + jarFile.getAbsolutePath() 
						+ "\nCause: " + e.getLocalizedMessage());
				errors = true;
			} catch (SecurityException e) {
				logWarning("Cannot access plugin entry class in plugin " + jarFile.getAbsolutePath() 
						+ "\nCause: " + e.getLocalizedMessage());
				errors = true;
			} catch (IOException e) {
				logWarning("Cannot access plugin entry class in plugin " + jarFile.getAbsolutePath() 
						+ "\nCause: " + e.getLocalizedMessage());
				errors = true;
			} catch (ClassNotFoundException e) {
				logWarning("Cannot access plugin entry class in plugin " + jarFile.getAbsolutePath() 
						+ "\nCause: " + e.getLocalizedMessage());
				errors = true;
			} catch (InstantiationException e) {
				logWarning("Cannot access plugin entry class in plugin " + jarFile.getAbsolutePath() 
						+ "\nCause: " + e.getLocalizedMessage());
				errors = true;
			} catch (IllegalAccessException e) {
				logWarning("Cannot access plugin entry class in plugin " + jarFile.getAbsolutePath() 
						+ "\nCause: " + e.getLocalizedMessage());
				errors = true;
			} catch (InvocationTargetException e) {
				logWarning("Cannot access plugin entry class in plugin " + jarFile.getAbsolutePath() 
						+ "\nCause: " + e.getLocalizedMessage());
				errors = true;
			} catch (NoSuchMethodException e) {
				logWarning("Cannot access plugin entry class in plugin " + jarFile.getAbsolutePath() 
						+ "\nCause: " + e.getLocalizedMessage());
				errors = true;
			}
		}
		
		if (errors)
			return FAILED;
		// Everything was OK.
		return 0;	
	}
	
	/**
	 * Register internal plugin.
	 * 
	 * @param	plugin	Plugin to be registered.
	 * @return	Registration success/failure.
	 */
	public int registerInternalPlugin(ZPlugin plugin) {
		if(!m_sidToPluginTable.containsKey(plugin.sid())) {
			m_sidToPluginTable.put(plugin.sid(), plugin);
			return PLUGIN_REGISTERED_OK;
		}
		
		ZPlugin registeredPlugin = m_sidToPluginTable.get(plugin.sid());
		// Registering the same object again is reported apart from a different plugin that claims
		// the same SID.
		if (registeredPlugin == plugin)
			return PLUGIN_ALREADY_REGISTERED;

		return PLUGIN_SID_ALREADY_REGISTERED;
	}
	
	/**
	 * Creates instance of plugin based on specified SID. 
	 * 
	 * @param	sid	Plugin SID.
	 * @return	Created instance or null if instance not found.
	 */
	@SuppressWarnings("unchecked")
	public <T> T createInstance(String sid) {
		if (!m_sidToPluginTable.containsKey(sid)) {
			return null;
		}
		
		// create() is called on every request, so each caller gets whatever instance the plugin
		// hands out.
		return (T) m_sidToPluginTable.get(sid).create();
	}
}
