/*
 * Turns each log call into a ZLogEvent of the matching level and passes it straight to every
 * listener registered on the inherited dispatcher, in registration order; when no listener is
 * registered the message is dropped.
 */
package velvetec.gui.shared;

public class ZLogWriter extends ZEventDispatcher
{
	/*
	 * Provides a basic log functionality.
	 */

	public ZLogWriter()
	{
	}

	public ZLogWriter(String name)
	{
		super(name);
	}

	public void logError(String message)
	{
		// The writer itself is the event source, so listeners can identify it through getZSource
		// and getName.
		dispatchZEvent(new ZLogEvent(this, ZLogEvent.ERROR, message));
	}

	public void logWarning(String message)
	{
		dispatchZEvent(new ZLogEvent(this, ZLogEvent.WARNING, message));
	}

	public void logInfo(String message)
	{
		dispatchZEvent(new ZLogEvent(this, ZLogEvent.INFORMATION, message));
	}

	public void logFine(String message)
	{
		dispatchZEvent(new ZLogEvent(this, ZLogEvent.FINE, message));
	}

	public void logFiner(String message)
	{
		dispatchZEvent(new ZLogEvent(this, ZLogEvent.FINER, message));
	}

	public void logFinest(String message)
	{
		dispatchZEvent(new ZLogEvent(this, ZLogEvent.FINEST, message));
	}

	public void logDebug(String message)
	{
		dispatchZEvent(new ZLogEvent(this, ZLogEvent.DEBUG, message));
	}
}
