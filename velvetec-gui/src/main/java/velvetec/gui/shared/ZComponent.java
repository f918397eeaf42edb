/*
 * Adds to log dispatching a reference to the core proxy, which stays null until setCoreProxy is
 * called.
 */
package velvetec.gui.shared;

public class ZComponent extends ZLogWriter
{
	private ZCoreProxy m_coreProxy = null;

	public ZComponent()
	{
	}

	public ZComponent(String name)
	{
		super(name);
	}

	public void setCoreProxy(ZCoreProxy coreProxy)
	{
		m_coreProxy = coreProxy;
	}

	public ZCoreProxy getCoreProxy()
	{
		return m_coreProxy;
	}
}
