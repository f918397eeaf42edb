/*
 * A component that also listens for events and has init and activate steps; the default steps
 * always succeed, returning INIT_OK and ACTIVATION_OK.
 */
package velvetec.gui.shared;

public abstract class ZModule extends ZComponent
	implements ZEventListener 
{
	public static final int INIT_OK = 0;
	public static final int INIT_FAILED = 1;
	public static final int ACTIVATION_OK = 2;
	public static final int ACTIVATION_FAILED = 3;

	public ZModule()
	{
	}

	public ZModule(String name)
	{
		super(name);
	}

	public int init()
	{
		return INIT_OK;
	}

	public int activate()
	{
		return ACTIVATION_OK;
	}
}
