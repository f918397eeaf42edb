package velvetec.gui.shared;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * This is a daemon for ZEvent queue processing
 */
public abstract class ZEventProcessingDaemon extends ZStoppableDaemon
		implements ZEventProcessor
{
	// events queue
	private final Deque<ZEvent> m_eventQueue = new ArrayDeque<>();
	/**
	 * This flag is not volatile. It is read inside the queue lock after notifyAll, which orders
	 * the read after stop sets it.
	 */
	private boolean m_stop = false;

	public ZEventProcessingDaemon()
	{
	}

	public ZEventProcessingDaemon(String name)
	{
		super(name);
	}

	/**
	 * this method adds event to the incoming event queue and it is notified
	 * @param event dispatched event
	 */
	@Override
	public void zEventDispatched(ZEvent event)
	{
		// Producers on any thread enqueue here, and the daemon thread takes events out in FIFO
		// order.
		synchronized (m_eventQueue)
		{
			m_eventQueue.addLast(event);
			m_eventQueue.notify();
		}
	}

	/**
	 * Clearing the flag before the thread starts lets a stopped daemon be started again, and a
	 * stop that comes before the new thread runs is kept.
	 */
	@Override
	public int start()
	{
		m_stop = false;
		return super.start();
	}

	/**
	 * Enter the processing loop
	 */
	@Override
	public void run()
	{
		startEventProcessing();
	}

	@Override
	public int stop(boolean wait)
	{
		// Without wait, the thread field stays set until the next start, because start checks
		// isAlive.
		int retCode = ZStoppable.OK;
		// return an error if there is no running thread
		if (m_thread == null || !m_thread.isAlive())
		{
			retCode = ZStoppable.NOT_RUNNING;
		}
		else
		{
			// this will break the processing loop and return from startEventProcessing
			m_stop = true;
			synchronized (m_eventQueue)
			{
				m_eventQueue.notifyAll();
			}
			if (wait)
			{
				try
				{
					// If interrupted, the join gives up and keeps the thread reference, so start
					// still sees the running thread.
					m_thread.join();
					m_thread = null;
				}
				catch (InterruptedException e)
				{
					Thread.currentThread().interrupt();
				}
			}
		}

		return retCode;
	}

	/**
	 * Main loop for the event processing: Wait for an event to be queued and 
	 * process it when it comes
	 */
	private void startEventProcessing()
	{
		while (true)
		{
			ZEvent event = waitForEvent();
			if (event != null)
			{
				// process the event
				processEnqueuedZEvent(event);
			}
			else
			{
				// no more events to process and stop is notified, so
				// exit the loop
				return;
			}
		}
	}

	/**
	 * This method put the running thread in WAIT state on awaiting a next event
	 * @return first ZEvent queued
	 */
	private ZEvent waitForEvent()
	{
		synchronized (m_eventQueue)
		{
			// if there are no events to process, wait
			while (m_eventQueue.isEmpty())
			{
				if (m_stop)
				{
					// if the thread should stop, return null
					return null;
				}
				try
				{
					m_eventQueue.wait();
				}
				catch (InterruptedException e)
				{
				}
			}
			// return the earliest queued event
			return m_eventQueue.removeFirst();
		}
	}
}
