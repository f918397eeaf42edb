/*
 * Exposes one ZPlugin through getPlugin.
 */
package velvetec.gui.shared;

public interface ZPluginEntry
{
	public ZPlugin getPlugin();
}
