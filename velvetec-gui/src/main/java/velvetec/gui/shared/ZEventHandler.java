/*
 * Creates events from a name; the core accepts such factories through registerEventHandler.
 */
package velvetec.gui.shared;

public interface ZEventHandler
{
	public ZEvent createZEvent(String name);
	public boolean canCreateZEvent(String name);
}
