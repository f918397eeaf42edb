/*
 * Checked exception that ZCommunicator start methods throw when starting fails.
 */
package velvetec.gui.shared;

public class ZCommunicatorException extends Exception
{
	public ZCommunicatorException(String message)
	{
		super(message);
	}
}
