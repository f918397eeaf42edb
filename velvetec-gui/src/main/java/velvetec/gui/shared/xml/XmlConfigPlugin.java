package velvetec.gui.shared.xml;

import velvetec.gui.shared.ZPlugin;

/**
 * Internal plugin that hands out XML configuration objects.
 */
public class XmlConfigPlugin implements ZPlugin
{
	@Override
	public String sid()
	{
		return "internal-xml-cfg";
	}

	@Override
	public String implement()
	{
		return "ZConfig";
	}

	@Override
	public Object create()
	{
		// Each call builds a fresh XmlConfig, so no two callers share one.
		return new XmlConfig();
	}
}
