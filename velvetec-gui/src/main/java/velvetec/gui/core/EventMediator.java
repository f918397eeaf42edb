package velvetec.gui.core;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import velvetec.gui.shared.ZEvent;
import velvetec.gui.shared.ZEventListener;

/**
 * This class contains the queue where the events are placed as long as the event processor isn't free.
 * It serves as the hub for all events that are collected.
 * 
 */
public class EventMediator implements ZEventListener, Runnable {
	/**
	 * Event subsystem return values.
	 */
	public static final int OK = 0;
	public static final int INVALID_EVENT = 1;
	public static final int ALREADY_REGISTERED = 2;
	public static final int ALREADY_STARTED = 3;
	public static final int NOT_RUNNING = 4;
	
	/**
	 * Pre-defined events subscriptions. Listeners may subscribe while the mediator thread
	 * delivers, so each list is copied on write.
	 */
	private List<List<ZEventListener> > m_basicSubscriptions = new ArrayList<List<ZEventListener> >();
	
	/**
	 * Custom events subscriptions, in a concurrent map for the same reason.
	 */
	private Map<String, List<ZEventListener> > m_customSubscriptions = new ConcurrentHashMap<String, List<ZEventListener> >();
	
	/**
	 * Queue for incoming events.
	 */
	private final Deque<ZEvent> m_eventQueue = new ArrayDeque<ZEvent>();
	
	/**
	 * Flag requesting the processing to stop. When true, it will stop the processing.
	 */
	private boolean m_stop = false;
	
	/** 
	 * Reference to the event processing thread. If thread is running, this reference points to
	 * Thread object, otherwise it's null. 
	 */
	private Thread m_thread = null;

	/**
	 * Event mediator constructor.
	 */
	public EventMediator()
	{
		// One subscription list for each pre-defined event id.
		for (int i = 0; i < ZEvent.LAST_BASIC_EVENT; ++i)
			m_basicSubscriptions.add(new CopyOnWriteArrayList<ZEventListener> ());
	}
	
	@Override
	public void zEventDispatched(ZEvent event) {
		// This only enqueues. Listeners run later on the mediator thread, so dispatch never blocks
		// on listener work.
		synchronized (m_eventQueue) {
			m_eventQueue.addLast(event);
			// TODO: Should we notify only a single listening thread or all of them?
			m_eventQueue.notify();
		}
	}
	
	@Override
	public void run() {
		startEventProcessing();
	}
	
	public int subscribe(int evtId, ZEventListener evtListener) {
		if (evtId < 0 || evtId >= ZEvent.LAST_BASIC_EVENT)
			return INVALID_EVENT;
		
		for (ZEventListener l : m_basicSubscriptions.get(evtId)) {
			if (l == evtListener) {
				return ALREADY_REGISTERED;
			}
		}
	
		m_basicSubscriptions.get(evtId).add(evtListener);
		
		return OK;
	}
	
	public int subscribe(String evtSid, ZEventListener evtListener) {
		if (m_customSubscriptions.containsKey(evtSid)) {
			for (ZEventListener l : m_customSubscriptions.get(evtSid)) {
				if (l == evtListener) {
					return ALREADY_REGISTERED;
				}
			}
		}
		else {
			m_customSubscriptions.put(evtSid, new CopyOnWriteArrayList<ZEventListener>());
		}
		
		m_customSubscriptions.get(evtSid).add(evtListener);
		
		return OK;
	}

	
	public int start() {
		if (m_thread != null)
			return ALREADY_STARTED;
		
		m_stop = false;
		m_thread = new Thread(this, "Event Subsystem Daemon");
		m_thread.start();
		
		return OK;
	}
	
	public int stop(boolean wait) throws InterruptedException {
		if (m_thread == null)
			return NOT_RUNNING;
		
		// The flag is not volatile but is read under the queue lock, which is taken after the
		// write, so the woken thread sees it.
		m_stop = true;

		synchronized (m_eventQueue) {
			m_eventQueue.notifyAll();
		}
		
		if (wait) {
			// TODO: Does this need exception control?
			m_thread.join();
			// m_thread is cleared only when waiting; without wait, a later start() returns
			// ALREADY_STARTED.
			m_thread = null;
		}
		
		return OK;
	}
	
	private void propagate(ZEvent event, List<ZEventListener> dest) {
		for (ZEventListener l : dest)
			l.zEventDispatched(event);
	}
	
	private void startEventProcessing() {
		while (true) {
			// Waiting for an event.
			ZEvent event = waitForEvent();
			if (event == null) {
				return; // Stopping mechanism is activated. 
			}
			processEnqueuedEvent(event);
		}
	}
	
	private void processEnqueuedEvent(ZEvent event) {
		// CUSTOM and REMOTE events are dispatched by their string id.
		if (event.getId() == ZEvent.CUSTOM || event.getId() == ZEvent.REMOTE) {
			// A custom event with no subscribers is dropped.
			if (m_customSubscriptions.containsKey(event.getStringId())) {
				propagate(event, m_customSubscriptions.get(event.getStringId()));
			}
		}
		else if (!m_basicSubscriptions.get(event.getId()).isEmpty()) {
			propagate(event, m_basicSubscriptions.get(event.getId()));
		}	
	}
	
	private ZEvent waitForEvent() {
        synchronized (m_eventQueue) {
            for (;;) {
                // Queued events are drained before the stop flag is checked, so events posted
                // before stop() still get delivered.
                if (!m_eventQueue.isEmpty()) 
                	return m_eventQueue.removeFirst();
                
                if (m_stop)
                	return null;
                
                try { 
                	m_eventQueue.wait(); 
                }
                catch (InterruptedException e) { 
                	// We don't care, the loop condition will ensure proper flow.
                }
            }
        }
	}
}
