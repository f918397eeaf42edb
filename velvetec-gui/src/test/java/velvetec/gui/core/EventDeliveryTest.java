/*
 * Runs EventMediator and ZEventProcessingDaemon on their own threads. Each test watches them from
 * the test thread through a blocking queue or stop's return value, with a timeout turning a hang
 * into a failure.
 */
package velvetec.gui.core;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import velvetec.gui.shared.ZEvent;
import velvetec.gui.shared.ZEventListener;
import velvetec.gui.shared.ZEventProcessingDaemon;
import velvetec.gui.shared.ZObject;
import velvetec.gui.shared.ZStoppable;

/**
 * The threads that carry events: the core's event mediator and the event processing daemons that
 * the core scheduler and the communicator's client are built on.
 */
public class EventDeliveryTest {

    @Test(timeout = 20000)
    public void listenerSubscribingDuringDeliveryKeepsTheMediatorRunning() throws Exception {
        EventMediator mediator = new EventMediator();
        BlockingQueue<String> delivered = new LinkedBlockingQueue<>();
        ZEventListener late = event -> delivered.add("late");
        // The first listener subscribes another while an event is being delivered. The expected
        // order "first first late" means the new listener misses that event but receives the next
        // one.
        mediator.subscribe("ping", event -> {
            delivered.add("first");
            mediator.subscribe("ping", late);
        });
        mediator.start();
        ZObject source = new ZObject() { };
        mediator.zEventDispatched(new ZEvent(source, "ping"));
        mediator.zEventDispatched(new ZEvent(source, "ping"));
        StringBuilder order = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            // poll waits up to five seconds per item, and a stalled mediator puts "null" into the
            // string, failing the assertion instead of blocking.
            order.append(delivered.poll(5, TimeUnit.SECONDS)).append(' ');
        }
        assertEquals("first first late ", order.toString());
        mediator.stop(true);
    }

    @Test(timeout = 20000)
    public void daemonStoppedRightAfterStartEnds() {
        // Starting and at once stopping 200 daemons gives a race between start and stop many
        // chances to show. stop(true) must return ZStoppable.OK every time.
        for (int i = 0; i < 200; i++) {
            ZEventProcessingDaemon daemon = new ZEventProcessingDaemon("Test") {
                @Override
                public void processEnqueuedZEvent(ZEvent event) {
                }
            };
            daemon.start();
            assertEquals(ZStoppable.OK, daemon.stop(true));
        }
    }
}
