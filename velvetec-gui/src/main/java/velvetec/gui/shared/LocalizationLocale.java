package velvetec.gui.shared;

import java.util.Locale;

/**
 * Pairs a Locale with the ISO code string it was built from, for display in a list.
 */
public class LocalizationLocale
{	
	private Locale m_locale = null;
	private String m_isoCode = null;

	public LocalizationLocale(Locale locale, String isoCode)
	{
		m_locale = locale;
		m_isoCode = isoCode;
	}

	@Override
	public String toString()
	{
		// For en_US this reads "English (United States)" in the JVM default locale, and for de
		// just "German".
		return m_locale.getDisplayLanguage() + (m_locale.getCountry().isEmpty() ? "" : " (" + m_locale.getDisplayCountry() + ")");
	}

	public Locale getLocale()
	{
		return m_locale;
	}

	public String getIsoCode()
	{
		return m_isoCode;
	}
}
