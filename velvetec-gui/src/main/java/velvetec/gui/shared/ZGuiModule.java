/*
 * A module that also provides an AWT Component through getModuleGui.
 */
package velvetec.gui.shared;

import java.awt.Component;

public abstract class ZGuiModule extends ZModule
{
	public ZGuiModule()
	{
	}

	public ZGuiModule(String name)
	{
		super(name);
	}

	public abstract Component getModuleGui();
}
