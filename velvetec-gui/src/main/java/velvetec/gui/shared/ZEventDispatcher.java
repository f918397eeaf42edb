package velvetec.gui.shared;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends events to its listeners in the order they registered, on the caller's thread.
 */
public class ZEventDispatcher extends ZObject
{
	public static final int OK = 0;
	public static final int ALREADY_REGISTERED = 1;
	private List<ZEventListener> m_zEvtListenerList = new ArrayList<>();

	public ZEventDispatcher()
	{
	}

	public ZEventDispatcher(String name)
	{
		super(name);
	}

	/**
	 * This method adds the event listener who wants to handle dispctahed events.
	 * @param evtListener ZEventListener object that describes the one who will handle
	 * dispatched events.
	 * @return OK if everything went smoothly but ALREADY_REGISTERED
	 * if the object was already registered
	 */
	public int addZEventListener(ZEventListener evtListener)
	{
		// Duplicates are detected by identity, not by equals. The list is not synchronized, so
		// listeners should be added before any dispatch begins.
		for (ZEventListener zEvtListener : m_zEvtListenerList)
		{
			if (zEvtListener == evtListener)
			{
				return ALREADY_REGISTERED;
			}
		}
		m_zEvtListenerList.add(evtListener);
		return OK;
	}

	/**
	 * This method dispatches an event to all registered listeners
	 * @param event ZEvent which should be dispatched
	 */
	public void dispatchZEvent(ZEvent event)
	{
		for (ZEventListener zEvtListener : m_zEvtListenerList)
		{
			zEvtListener.zEventDispatched(event);
		}
	}
}
