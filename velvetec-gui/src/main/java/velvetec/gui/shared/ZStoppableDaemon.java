package velvetec.gui.shared;

/**
 * Daemon which can be stopped
 */
public abstract class ZStoppableDaemon extends ZDaemon implements ZStoppable
{
	/**
	 * Combines a daemon thread with the stop contract of ZStoppable.
	 */
	public ZStoppableDaemon()
	{
	}

	public ZStoppableDaemon(String name)
	{
		super(name);
	}
}
