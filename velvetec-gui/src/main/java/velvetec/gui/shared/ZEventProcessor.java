package velvetec.gui.shared;

/**
 * Interface for ZEvent processor
 */
public interface ZEventProcessor
{
	/**
	 * This methid should be called once a new ZEvent is available
	 * for processing
	 * @param event - the event to process
	 */
	void processEnqueuedZEvent(ZEvent event);
}
