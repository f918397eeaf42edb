/*
 * Opens the jar files of a directory as language packs, reads per-entry manifest attributes to
 * list offered locales, and builds a chained ResourceBundle for the chosen locale.
 * loadLanguagePacks fills the shared jar list, which getAvailableLocales and loadLocalization both
 * scan, matching only entries whose Localization-Name attribute equals the localization name.
 * getLocalization builds the bundle on first use and changeLocale rebuilds it at once. The last
 * fallback is the classpath bundle named after the localization name.
 */
package velvetec.gui.shared;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LocalizationManager extends ZComponent
{
	/**
	 * Return codes of loadLanguagePacks; 0 means every jar opened.
	 */
	public static final int INVALID_DIRECTORY = 1;
	public static final int FAILED = 2;

	private String m_localizationName = null;
	private Locale m_locale = null;
	private ResourceBundle m_localizationBundle = null;
	/**
	 * loadLanguagePacks only appends to this list, so loading the same directory twice lists each
	 * jar twice.
	 */
	private List<JarFile> m_jarFileList = new ArrayList<JarFile>();

	public LocalizationManager()
	{
	}

	public LocalizationManager(String localizationName)
	{
		m_localizationName = localizationName;
	}

	public LocalizationManager(String localizationName, Locale locale)
	{
		m_localizationName = localizationName;
		m_locale = locale;
	}

	public String getLocalizationName()
	{
		return m_localizationName;
	}

	public void setLocalizationName(String name)
	{
		m_localizationName = name;
	}

	public Locale getLocale()
	{
		return m_locale;
	}

	public void setLocale(Locale locale)
	{
		m_locale = locale;
	}

	public int loadLanguagePacks(String directoryPath)
	{
		if (!directoryPath.endsWith(File.separator))
		{
			directoryPath += File.separator;
		}
		File directory = new File(directoryPath);
		if (!directory.isDirectory())
		{
			return INVALID_DIRECTORY;
		}
		FilenameFilter jarFileFilter = new FilenameFilter()
		{
			@Override
			public boolean accept(File dir, String name)
			{
				return name.endsWith(".jar");
			}
		};
		boolean errors = false;
		// A jar that fails to open is logged as a warning event and skipped while the rest are
		// still added; one such failure makes the result FAILED.
		for (File jarFile : directory.listFiles(jarFileFilter))
		{
			try
			{
				m_jarFileList.add(new JarFile(jarFile));
			}
			catch (IOException e)
			{
				errors = true;
				logWarning("Language pack couldn't be loaded.\nCause: " + e.getLocalizedMessage());
			}
		}
		if (errors)
		{
			return FAILED;
		}
		else
		{
			return 0;
		}
	}

	public LocalizationLocale[] getAvailableLocales()
	{
		Set<String> foundLanguages = new HashSet<String>();
		Set<LocalizationLocale> locales = new HashSet<LocalizationLocale>();
		// en_US is always offered, even with no packs; LocalizationLocale does not override
		// equals, so a pack declaring en_US adds a second en_US item, and the HashSet leaves the
		// array order unspecified.
		locales.add(new LocalizationLocale(new Locale("en", "US"), "en_US"));
		for (JarFile jarFile : m_jarFileList)
		{
			Enumeration<JarEntry> jarEntries = jarFile.entries();
			while (jarEntries.hasMoreElements())
			{
				JarEntry jarEntry = jarEntries.nextElement();
				try
				{
					// getAttributes can throw IOException, which is caught per entry so the scan
					// goes on.
					if (jarEntry.getAttributes() != null && jarEntry.getAttributes().getValue("Localization-Name") != null && jarEntry.getAttributes().getValue("Localization-Name").equals(m_localizationName))
					{
						String jarEntryLocale = jarEntry.getAttributes().getValue("Localization-Locale");
						// foundLanguages keeps one item per locale string even when several
						// entries or jars declare it.
						if (jarEntryLocale != null && !foundLanguages.contains(jarEntryLocale))
						{
							foundLanguages.add(jarEntryLocale);
							// "de" becomes Locale("de") and "pt_BR" becomes Locale("pt", "BR"); a
							// string with three or more parts is recorded as found but adds no
							// item.
							String[] localeParts = jarEntryLocale.split("_");
							if (localeParts.length == 1)
							{
								locales.add(new LocalizationLocale(new Locale(localeParts[0]), localeParts[0]));
							}
							else
							{
								if (localeParts.length == 2)
								{
									locales.add(new LocalizationLocale(new Locale(localeParts[0], localeParts[1]), localeParts[0] + "_" + localeParts[1]));
								}
							}
						}
					}
				}
				catch (IOException ex)
				{
					Logger.getLogger(LocalizationManager.class.getName()).log(Level.SEVERE, null, ex);
				}
			}
		}
		return locales.toArray(new LocalizationLocale[0]);
	}

	public ResourceBundle getLocalization()
	{
		// Built on first call; ResourceBundle.getBundle throws MissingResourceException when no
		// pack matches and the base bundle is absent.
		if (m_localizationBundle == null)
		{
			loadLocalization();
		}
		return m_localizationBundle;
	}

	public void changeLocale(Locale locale)
	{
		m_locale = locale;
		loadLocalization();
	}

	private void loadLocalization()
	{
		// Order is chosen locale with country, its language, JVM default with country, default
		// language; with de_AT chosen and en_US as default this gives de_AT, de, en_US, en.
		List<String> bundlePriorityList = new ArrayList<String>();
		Map<String, LocalizationResourceBundle> bundleMap = new HashMap<String, LocalizationResourceBundle>();
		if (m_locale != null)
		{
			if (!m_locale.getCountry().isEmpty())
			{
				bundlePriorityList.add(m_locale.getLanguage() + "_" + m_locale.getCountry());
				bundleMap.put(m_locale.getLanguage() + "_" + m_locale.getCountry(), null);
			}
			bundlePriorityList.add(m_locale.getLanguage());
			bundleMap.put(m_locale.getLanguage(), null);
		}
		if (!Locale.getDefault().getCountry().isEmpty())
		{
			bundlePriorityList.add(Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());
			bundleMap.put(Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry(), null);
		}
		bundlePriorityList.add(Locale.getDefault().getLanguage());
		bundleMap.put(Locale.getDefault().getLanguage(), null);
		for (JarFile jarFile : m_jarFileList)
		{
			Enumeration<JarEntry> jarEntries = jarFile.entries();
			while (jarEntries.hasMoreElements())
			{
				JarEntry jarEntry = jarEntries.nextElement();
				try
				{
					if (jarEntry.getAttributes() != null && jarEntry.getAttributes().getValue("Localization-Name") != null && jarEntry.getAttributes().getValue("Localization-Name").equals(m_localizationName))
					{
						String jarEntryLocale = jarEntry.getAttributes().getValue("Localization-Locale");
						// Keys preset to null mark the wanted locales, so only those are read; a
						// later entry for the same locale replaces an earlier one.
						if (bundleMap.containsKey(jarEntryLocale))
						{
							// The stream is closed once PropertyResourceBundle has read it.
							try (InputStream stream = jarFile.getInputStream(jarEntry))
							{
								bundleMap.put(jarEntryLocale, new LocalizationResourceBundle(stream));
							}
						}
					}
				}
				catch (IOException ex)
				{
					Logger.getLogger(LocalizationManager.class.getName()).log(Level.SEVERE, null, ex);
				}
			}
		}
		// chain the found bundles from the most to the least specific locale
		LocalizationResourceBundle child = null;
		// Cleared so changeLocale rebuilds the chain instead of extending the old one.
		m_localizationBundle = null;
		for (String locale : bundlePriorityList)
		{
			if (bundleMap.get(locale) != null)
			{
				// The first bundle found is returned and each later one becomes the parent of the
				// one before, so with de_AT and de both present a key missing in de_AT is looked
				// up in de.
				if (m_localizationBundle == null)
				{
					child = bundleMap.get(locale);
					m_localizationBundle = child;
				}
				else
				{
					child.setParent(bundleMap.get(locale));
					child = bundleMap.get(locale);
				}
			}
		}
		// Without any pack bundle the classpath bundle is used directly; otherwise it becomes the
		// last parent.
		if (child == null)
		{
			m_localizationBundle = ResourceBundle.getBundle(m_localizationName);
		}
		else
		{
			child.setParent(ResourceBundle.getBundle(m_localizationName));
		}
	}
}
