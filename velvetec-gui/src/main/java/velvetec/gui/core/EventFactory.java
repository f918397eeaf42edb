package velvetec.gui.core;

import java.util.ArrayList;
import java.util.List;

import velvetec.gui.shared.ZEvent;
import velvetec.gui.shared.ZEventHandler;

/**
 * Event factory. Currently EventFactory supports that clients (plugins and modules) can create there own Event type, 
 * whether or not it is for internal usage or is an external event. On creating ZEvent, input for new instance is 
 * string. It's passed to a handler that know's how to do interpretation.
 * 
 */
public class EventFactory {
	
	/** Handler registration OK. */
	public static final int HANDLER_REGISTERED_OK = 0;
	
	/** Handler already registered. */
	public static final int HANDLER_ALREADY_REGISTERED = 1;
	
	/** List of event handlers. */
	private List<ZEventHandler> m_zEvtHandlerList = new ArrayList<ZEventHandler>();
	
	/**
	 * Register new event handler.
	 * 
	 * @param	evtHandler	Event handler to register.
	 * @return	Registration status.
	 */
	int registerZEventHandler(ZEventHandler evtHandler) {
		// Duplicates are detected by identity, not equals, so two equal handler objects can both
		// be registered.
		for (ZEventHandler zEvtHandler : m_zEvtHandlerList) {
			if (zEvtHandler == evtHandler) {
				return HANDLER_ALREADY_REGISTERED;
			}
		}
		m_zEvtHandlerList.add(evtHandler);
		return HANDLER_REGISTERED_OK;
	}
	
	/**
	 * Create new ZEvent instance.
	 * 
	 * @param	evtSid	Event SID.
	 * @param	evtData	Event data.
	 * @return	New ZEvent instance, or null if no handler can create it.
	 */
	ZEvent createZEvent(String evtSid, String evtData) {
		// The first registered handler that accepts the SID wins, so registration order decides
		// between handlers that overlap.
		for (ZEventHandler zEvtHandler : m_zEvtHandlerList) {
			if (zEvtHandler.canCreateZEvent(evtSid)) {
				return zEvtHandler.createZEvent(evtData);
			}
		}
		return null;
	}

}
