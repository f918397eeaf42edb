package velvetec.gui.shared;

/**
 * Callback invoked synchronously by a dispatcher for each event it sends.
 */
public interface ZEventListener
{
	/**
	 * This method is called when an event is dispatched by a Dispatcher and notifies the listener
	 * for the event described with "event" argument
	 * @param event which was dispatched
	 */
	public void zEventDispatched(ZEvent event);
}
