package velvetec.gui.core;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;

import javax.swing.JTabbedPane;

import velvetec.gui.core.verifier.VerifierFrontendPlugin;
import velvetec.gui.shared.DefaultConfig;
import velvetec.gui.shared.DescribedData;
import velvetec.gui.shared.FileLogger;
import velvetec.gui.shared.LocalizationLocale;
import velvetec.gui.shared.LocalizationManager;
import velvetec.gui.shared.ZCommandEvent;
import velvetec.gui.shared.ZCommunicator;
import velvetec.gui.shared.ZCommunicatorException;
import velvetec.gui.shared.ZConfig;
import velvetec.gui.shared.ZConfigException;
import velvetec.gui.shared.ZCoreProxy;
import velvetec.gui.shared.ZEvent;
import velvetec.gui.shared.ZEventHandler;
import velvetec.gui.shared.ZEventListener;
import velvetec.gui.shared.ZEventProcessingDaemon;
import velvetec.gui.shared.ZGuiModule;
import velvetec.gui.shared.ZLogWriter;
import velvetec.gui.shared.ZLogger;
import velvetec.gui.shared.xml.XmlConfig;
import velvetec.gui.shared.xml.XmlConfigPlugin;

/**
 * This is the core of Velvetec GUI application. Core is responsible for starting and keeping all subsystems 
 * such as configuration, communication, scheduler, plugin manager and so on.
 * 
 */
public class Core extends ZLogWriter implements ZEventListener {
	
	/**
	 * Default initialization failed return value.
	 */
	public static final int FAILED = 1;

	/**
	 * Directory where language pack files are stored.
	 */
	private static final String LANGUAGE_DIRECTORY = "languages";
	
	/**
	 * Localization name.
	 */
	private static final String LOCALIZATION_NAME = "velvetec.gui.lang.VelvetecGUI";

	/** 
	 * Core proxy is type of the facade class. It's used as interface between core
	 * and remaining application parts. 
	 */
	private class CoreProxy implements ZCoreProxy {
		/** Reference to the Core */
		private Core m_core;

		/**
		 * CoreProxy class constructor.
		 *  
		 * @param core	Core instance.
		 */
		public CoreProxy(Core core) {
			m_core = core;
		}
		
		@Override
		public Object createInstance(String sid) {
			// The cast to the caller's type is unchecked; a wrong type fails at the caller's
			// assignment, not here.
			return m_core.m_extMgr.createInstance(sid);
		}

		@Override
		public ZEvent createEvent(String evtSid, String evtData) {
			return m_evtFactory.createZEvent(evtSid, evtData);
		}

		@Override
		public int registerEventHandler(ZEventHandler evtHandler) {
			return m_evtFactory.registerZEventHandler(evtHandler);
		}

		@Override
		public void registerCoreStatusObserver(Observer obsrv) {
			m_core.addStatusObserver(obsrv);
		}

		@Override
		public int subscribeForEvents(int evtId, ZEventListener evtListener) {
			return m_core.m_evtMgr.subscribe(evtId, evtListener);
		}

		@Override
		public int subscribeForEvents(String evtSid, ZEventListener evtListener) {
			return m_core.m_evtMgr.subscribe(evtSid, evtListener);
		}

		@Override
		public ResourceBundle getLocalization() {
			return m_locMgr.getLocalization();
		}

		@Override
		public String getLocalizedString(String key) {
			return m_locMgr.getLocalization().getString(key);
		}
	}
	
	/**
	 * Class representing current Core status. CoreStatus should be only modified by Core itself, all other
	 * SubSystems has read only access. 
	 */
	public class CoreStatus extends Observable {
		/**
		 * Core status when application is started. 
		 */
		public static final int NOT_CONNECTED = 0;
		
		/**
		 * There's request on start server.
		 */
		public static final int STARTING_SERVER = 1;
		
		/**
		 * Starting server has failed.
		 */
		public static final int STARTING_SERVER_FAILED = 2;
		
		/**
		 * There's request on starting client.
		 */
		public static final int CONNECTING = 3;
		
		/**
		 * Starting client has failed.
		 */
		public static final int CONNECTION_FAILED = 4;
		
		/**
		 * Client is connected.
		 */
		public static final int CONNECTED = 5;
		
		/**
		 * Server is being stopped.
		 */
		public static final int STOPPING_SERVER = 6;
		
		/**
		 * Client is disconnecting.
		 */
		public static final int DISCONNECTING = 7;
		
		/**
		 * Verification is in progress.
		 */
		public static final int VERIFYING = 8;
		
		/**
		 * Private initial status. 
		 */
		private int m_status = -1;
		
		/**
		 * Get status of connection. This is public part of this class.
		 * 
		 * @return	Returns connection status.
		 */
		public int getStatus() {
			return m_status;
		}
		
		/**
		 * Change status of connection. Observers are notified if new status is not equal with the old one. 
		 * This is private part of this class. 
		 *  
		 * @param newStatus	New status value.
		 */
		private void changeStatus(int newStatus) {
			int oldStatus = m_status;
			m_status = newStatus;
		
			// Observers are told only on a real change, so setting the same status twice sends no
			// notification.
			if (oldStatus != newStatus) {
				setChanged();
				this.notifyObservers();
			}
		}
				
	}
	
	/**
	 * Core scheduler.
	 */
	private class CoreScheduler extends ZEventProcessingDaemon {
		/** Reference to the Core */
		private Core m_core;

		/**
		 * CoreScheduler class constructor.
		 *  
		 * @param core	Core instance.
		 */
		public CoreScheduler(Core core) {
			super ("Core Scheduler");
			m_core = core;
		}
		
		@Override
		public void processEnqueuedZEvent(ZEvent event) {
			// Only command events are handled.
			if (event.getId() == ZEvent.COMMAND) {
				ZCommandEvent command = (ZCommandEvent) event;
				if (command.getCommand().equals("connect")) {
					m_core.connect();
				}
				else if (command.getCommand().equals("disconnect")) {
					m_core.disconnect();
				}
				else if (command.getCommand().equals("verify")) {
					m_core.verify();
				}
				else if (command.getCommand().equals("allow-verification")) {
					// This sets CONNECTED again to end the VERIFYING state without reconnecting.
					m_status.changeStatus(CoreStatus.CONNECTED);
				}
				else
					logDebug("Ignoring command " + command.getCommand());
			}
		}
				
	}
	
	/** Configuration manager. */
	private ZConfig m_cfgMgr = new XmlConfig();

	/** Localization manager */
	private LocalizationManager m_locMgr = new LocalizationManager(LOCALIZATION_NAME);
	
	/** Log manager. */
	private LogManager m_logMgr = new LogManager();

	/** Event mediator */
	private EventMediator m_evtMgr = new EventMediator();

	/** Extensions manager. */
	private ExtensionsManager m_extMgr = new ExtensionsManager();
	
	/** Communication subsystem. */
	private ZCommunicator m_commMgr;

	/** Core proxy. */
	private CoreProxy m_proxy = new CoreProxy(this);

    /** Core status.*/
    private CoreStatus m_status = new CoreStatus();
    
    /** Core scheduler */
    private CoreScheduler m_scheduler = new CoreScheduler(this);
    
    /**
     * Event factory.
     */
    private EventFactory m_evtFactory = new EventFactory();
	
	/**
	 * Initializes core.
	 * 
	 * @return	Returns 0 on success and 1 on failure.
	 */
	public int initCore() {
		/* Basic initialization */
	    ZLogger logger = new FileLogger();
        try { 
        	logger.setTarget("velvetec-gui.log");
        }
        catch (IOException e) {
        	System.err.println("Fatal error: Cannot write to log file!\nCause: " + e.getLocalizedMessage());
        	return FAILED;
        }	
        
        m_logMgr.setErrorLogger(logger);
        m_logMgr.setWarningLogger(logger);
        m_logMgr.setInformationLogger(logger);
        
        // Log events go to the log manager.
        m_evtMgr.subscribe(ZEvent.LOG, m_logMgr);
        m_evtMgr.start();

        m_locMgr.addZEventListener(m_evtMgr);
    	m_locMgr.loadLanguagePacks(LANGUAGE_DIRECTORY);
        
        /* Subsystem configuration. */
        this.addZEventListener(m_evtMgr);
        try {
            // The mediator, proxy and root node name must be set before "init"; loading and saving
            // the file rely on that setup.
            m_cfgMgr.executeConfigCommand("setEventListener", m_evtMgr);
            m_cfgMgr.executeConfigCommand("setCoreProxy", m_proxy);
            m_cfgMgr.executeConfigCommand("setRootNodeName", "velvetec-gui");
            m_cfgMgr.executeConfigCommand("init", null);
            // A missing file is not an error; defaults from getString apply and
            // updateConfiguration() then writes the file.
            if (new File("velvetec-gui.cfg").exists())
            	m_cfgMgr.loadConfig("velvetec-gui.cfg");
            // Update prefferences, Log levels etc..
            updateConfiguration();
        }
        catch (ZConfigException e) {
        	logError(e.getLocalizedMessage());
        	return FAILED;
        }

        /* Initialize extensions manager, and load plugins. */
        m_extMgr.addZEventListener(m_evtMgr);
        m_extMgr.setCoreProxy(m_proxy);
        // init() always returns 0 for now, so this branch is only reached if that changes.
        if (m_extMgr.init() == ExtensionsManager.FAILED) {
        	logError(m_proxy.getLocalizedString("Core.errMsg.No001"));
        	return FAILED;
        }
        /* Register implemented plugins. */
        m_extMgr.registerInternalPlugin(new XmlConfigPlugin());
        m_extMgr.registerInternalPlugin(new VerifierFrontendPlugin());
        
        /* Load external libraries. */
        try {
        	String libraryPaths = m_cfgMgr.getString("subsystem/extensions/lib-path", DefaultConfig.DEFAULT_LIBRARIES_PATH);
        	// Paths may be split by ':', ';' or '|'. Because ':' splits too, a Windows path such
        	// as "C:\lib" becomes "C" and "\lib".
        	String[] libraryPathArray = libraryPaths.split("[:;|]");
        	for (String libraryPath : libraryPathArray) {
        		// The result is ignored, so a missing or unreadable directory never makes
        		// initialization fail.
        		m_extMgr.loadExternalLibraries(libraryPath);
        	}
        }
        catch (ZConfigException e) {
        	logError(m_proxy.getLocalizedString("Core.errMsg.No002") + "\n" + m_proxy.getLocalizedString("Global.cause")
        			+ ": " + e.getLocalizedMessage());
        	return FAILED;
        }
        
        /* Load external plugins. */
        try {
        	String pluginPaths = m_cfgMgr.getString("subsystem/extensions/path", DefaultConfig.DEFAULT_EXTENSIONS_PATH);
        	String[] pluginPathArray = pluginPaths.split("[:;|]");
        	for (String pluginPath : pluginPathArray) {
        		// Plugins load after all libraries, because their entry classes may depend on
        		// classes from those jars.
        		m_extMgr.loadExternalPlugins(pluginPath);
        	}
        }
        catch (ZConfigException e) {
        	logError(m_proxy.getLocalizedString("Core.errMsg.No003") + "\n" + m_proxy.getLocalizedString("Global.cause")
        			+ ": " + e.getLocalizedMessage());
        	return FAILED;
        }
        
        /* Initialize and start communicator.*/
    	try {
            // The communicator is created by plugin SID, so its plugin must already be registered
            // by the steps above. A null result means no plugin has that SID.
            m_commMgr = (ZCommunicator) m_extMgr.createInstance(m_cfgMgr.getString("subsystem/communication/communicator-name", DefaultConfig.DEFAULT_COMMUNICATOR));
            if (m_commMgr == null) {
            	logError("Cannot create communication subsystem.");
            	return FAILED;
            }
            m_commMgr.init(m_evtMgr, m_proxy);
    	} catch (ZConfigException e) {
    		logError(e.getLocalizedMessage());
            return FAILED;
    	}
    	
        /* Start scheduler */
    	m_scheduler.addZEventListener(m_evtMgr);
    	// Command events go to the scheduler.
    	m_evtMgr.subscribe(ZEvent.COMMAND, m_scheduler);
    	m_scheduler.start();
    	
		/* We've successfully done core initialization. */
		return 0;
	}
		
	/**
	 * This functions is doing GUI modules initialization and preparing them for using.
	 * 
	 * @param modulesPane	Modules pane i.e. container that modules place themselves in.
	 * @return	0 on success, 1 on failure.
	 */
	public int initModules(JTabbedPane modulesPane) {
		int errorsOccured = 0;
		
		// The verifier frontend is mandatory and always initialized first, before the modules
		// listed in "gui/modules".
		if (initModule(modulesPane, "verifier-frontend") != 0) {
			logError("Cannot initialize 'verifier frontend' module.");
			return FAILED;
		}
		try {
			String modules = m_cfgMgr.getString("gui/modules", new String());
			// With an empty module list there is nothing more to open, so observers get
			// NOT_CONNECTED here.
			if (modules.isEmpty()) {
				m_status.changeStatus(CoreStatus.NOT_CONNECTED);
				return 0;
			}
	
			// Split modules
			String[] modulesArray = modules.split("[:;|]");
			
			for (String moduleSid : modulesArray) {
				// The first module that fails stops the loop, and modules before it keep their
				// tabs.
				errorsOccured = initModule(modulesPane, moduleSid);
				if (errorsOccured != 0) {
					logWarning("Cannot initialize '" + moduleSid + "' module.");
					return FAILED;
				}
			}
		} catch (ZConfigException e) {
			logError(e.getLocalizedMessage());
			return FAILED;
		}
		// Status leaves its initial -1 only after every module is in place, so observers first see
		// NOT_CONNECTED.
		m_status.changeStatus(CoreStatus.NOT_CONNECTED);
		
		return 0;
	}
	
	/**
	 * Get Core proxy which serves as interface between Core and other application parts.
	 * 
	 * @return	Core proxy for current Core.
	 */
	public ZCoreProxy getCoreProxy() {
		return m_proxy;
	}
	
	/**
	 * Get array containing available locales.
	 * 
	 * @return	Array of available locales.
	 */
	public LocalizationLocale[] getAvailableLocales() {
		return m_locMgr.getAvailableLocales();
	}

	/**
	 * Returns Core configuration.
	 * 
	 * @return	Core configuration. 
	 */
	public ZConfig getConfiguration() {
		return m_cfgMgr;
	}
	
	/**
	 * If something is changed in Core configuration and user wants to preserve changes, method can be called 
	 * to save configuration and update log level and language.
	 */
	public void updateConfiguration() {
		try {
	        m_cfgMgr.saveConfig("velvetec-gui.cfg");
	        try {
	            // Velvetec log level can have value from [0, 7].
				int logLevel = Integer.parseInt(m_cfgMgr.getString("subsystem/logging/log-level", "invalid"));
	            if (logLevel <= 7 && logLevel >= 0) {
	            	m_logMgr.setLogLevel(logLevel);
	            }
	            else {
	            	m_logMgr.setLogLevel(DefaultConfig.DEFAULT_LOG_LEVEL);
	            }
			} catch (NumberFormatException e) {
				m_logMgr.setLogLevel(DefaultConfig.DEFAULT_LOG_LEVEL);
			}
			String langIsoCode = getConfiguration().getString("gui/language", DefaultConfig.DEFAULT_LANGUAGE_ISO_CODE);
			// The configured language wins on a match. Otherwise en_US is used if that pack
			// exists. If neither exists, the JVM default locale is kept.
			for (LocalizationLocale locale : getAvailableLocales()) {
				if (locale.getIsoCode().equals(langIsoCode)) {
					Locale.setDefault(locale.getLocale());
					break;
				}
				else if (locale.getIsoCode().equals("en_US")) {
					Locale.setDefault(locale.getLocale());
				}
			}
		} catch (ZConfigException e) {
			logError("Couldn't save Velvetec GUI configuration.\nCause: " + e.getLocalizedMessage());
		}
	}
	
	/**
	 * Add observer to Core status object.
	 * 
	 * @param o		Observer to add.
	 */
	public void addStatusObserver(Observer o) {
		m_status.addObserver(o);
	}

	/**
	 * Core only sends events; its commands come in through the scheduler, so nothing is done here.
	 */
	@Override
	public void zEventDispatched(ZEvent event) {
		// All commands are issued to the core scheduler.
	}

	/**
	 * Connects with server. Connection process is accompanied with appropriate status changes. 
	 */
	private void connect() {
		// Start server.
		m_status.changeStatus(CoreStatus.STARTING_SERVER);
		
		try {
			m_commMgr.startServer(new DescribedData());						
		}
		catch (ZCommunicatorException e) {
			logError("Couldn't start the server.\nCause: " + e.getLocalizedMessage());
				
			m_status.changeStatus(CoreStatus.STARTING_SERVER_FAILED);
			
			return;
		}
			
		// Connect client.
		m_status.changeStatus(CoreStatus.CONNECTING);
		
		try {
			String host = m_cfgMgr.getString("subsystem/communication/host", null);
			String port = m_cfgMgr.getString("subsystem/communication/port", null);
			DescribedData dd = null;
			
			// The DescribedData key tells the communicator which of host and port were configured.
			// For example, host "a" and port "9" give "host:port" with "a:9".
			if (host != null && port != null) {
				dd = new DescribedData("host:port", host + ":" + port);
			}
			else if (host != null) {
				dd = new DescribedData("host", host);
			}
			else if (port != null){
				dd = new DescribedData("port", port);
			}
			else {
				dd = new DescribedData();
			}
			
			m_commMgr.startClient(dd);
		}
		catch (ZConfigException e) {
			logError("Couldn't start the client.\nCause: " + e.getLocalizedMessage());
			// A config error ends the attempt as the communicator failure below does.
			m_status.changeStatus(CoreStatus.CONNECTION_FAILED);
			m_commMgr.stopServer(true);
			return;
		}
		catch (ZCommunicatorException e) {
			logError("Couldn't start the client.\nCause: " + e.getLocalizedMessage());
			m_status.changeStatus(CoreStatus.CONNECTION_FAILED);
			// A failed client connection also stops the server started above, so no half-open
			// session is left.
			m_commMgr.stopServer(true);
			return;
		}
		m_status.changeStatus(CoreStatus.CONNECTED);
	}
	
	/**
	 * Disconnect Client and after it Server. In any other case where termination of server and client is needed we 
	 * should use this method.
	 */
	private void disconnect() {
		// The client stops before the server, matching the reverse of the order used in connect().
		m_status.changeStatus(CoreStatus.DISCONNECTING);
		
		m_commMgr.stopClient(true);
		m_status.changeStatus(CoreStatus.STOPPING_SERVER);
		m_commMgr.stopServer(true);
		
		m_status.changeStatus(CoreStatus.NOT_CONNECTED);
	}	
	
	/**
	 * Verify source text. Dispatches the verify command to the verifier frontend.
	 */
	private void verify() {
		m_status.changeStatus(CoreStatus.VERIFYING);
		dispatchZEvent(new ZCommandEvent(this, "vf-verify"));
	}
	
	/**
	 * Initialize module and perform other necessary action regarding it's initialization.
	 * 
	 * @param modulesPane	Modules pane.
	 * @param moduleSid		Module SID.
	 * @return	0 for success, <b>not 0</b> for failure.
	 */
	private int initModule(JTabbedPane modulesPane, String moduleSid) {
		logDebug("Initializing '" + moduleSid + "' module.");

		ZGuiModule module = m_extMgr.createInstance(moduleSid);		
		if (module == null) {
			return FAILED;
		}

		module.addZEventListener(m_evtMgr);
		module.setCoreProxy(m_proxy);
		module.init();
		module.activate();
		// The tab is added only after init() and activate(), so the module GUI is ready when it
		// becomes visible.
		modulesPane.addTab(module.getName(), module.getModuleGui());
		
		return 0;
	}
}
