/*
 * Runs its own run method on a new thread named after the daemon, such as "Foo Daemon" for the
 * name Foo.
 */
package velvetec.gui.shared;

public abstract class ZDaemon extends ZModule implements Runnable
{
	public static final int ALREADY_STARTED = 2;
	protected Thread m_thread = null;

	public ZDaemon()
	{
	}

	public ZDaemon(String name)
	{
		super(name);
	}

	public int start()
	{
		// A thread that has finished is replaced, so the daemon can start again.
		if (m_thread == null || !m_thread.isAlive())
		{
			m_thread = new Thread(this, getName() + " Daemon");
			m_thread.start();
			return OK;
		}
		return ALREADY_STARTED;
	}
}
