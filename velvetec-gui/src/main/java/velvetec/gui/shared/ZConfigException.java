/*
 * Checked exception that ZConfig methods throw for invalid data or processing errors.
 */
package velvetec.gui.shared;

public class ZConfigException extends Exception
{
	public ZConfigException(String message)
	{
		super(message);
	}
}
