package velvetec.gui.shared;

/**
 * represents the remote one
 */
public class ZRemoteObject extends ZObject
{
	/**
	 * Stands for an object on the far side of a communicator.
	 */
	public ZRemoteObject()
	{
	}

	public ZRemoteObject(String name)
	{
		super(name);
	}
}
