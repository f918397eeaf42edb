/*
 * Checks that RemoteStNodeAddedEventHandler maps an st-node-added-event payload onto a
 * ZRemoteStNodeAddedEvent, and returns null otherwise. payload builds every case with node id 1,
 * parent 0 and an escaped inequality. Only the root element, the unsat flag and the clauses part
 * vary.
 */
package velvetec.gui.module.stvisualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RemoteStNodeAddedEventHandlerTest {

    private final RemoteStNodeAddedEventHandler handler = new RemoteStNodeAddedEventHandler();

    private static String payload(String root, String unsat, String clauses) {
        // The &lt; entities are XML escapes, so the event must return the unescaped "z - x <= -6",
        // and the clauses the same way.
        return "<" + root + "><source>verifier</source><id>1</id><parent>0</parent><inequality>z - x &lt;= -6</inequality>"
                + "<unsat>" + unsat + "</unsat>" + clauses + "</" + root + ">";
    }

    @Test
    public void payloadBecomesNodeAddedEvent() {
        assertTrue(handler.canCreateZEvent("stNodeAdded"));
        ZRemoteStNodeAddedEvent event = (ZRemoteStNodeAddedEvent) handler.createZEvent(
                payload("st-node-added-event", "1", "<clauses>x - y &lt;= 2; y - z &lt;= 3</clauses>"));
        assertEquals("stNodeAdded", event.getStringId());
        assertEquals(1, event.getInequality().getId());
        assertEquals("z - x <= -6", event.getInequality().getInequality());
        assertEquals(0, event.getParent());
        assertTrue(event.isUnsatisfiable());
        assertEquals("x - y <= 2; y - z <= 3", event.getClauses());
        // An unsat value of 0 gives false, and an empty clauses element is accepted.
        assertFalse(((ZRemoteStNodeAddedEvent) handler.createZEvent(
                payload("st-node-added-event", "0", "<clauses/>"))).isUnsatisfiable());
    }

    @Test
    public void incompleteOrForeignPayloadGivesNull() {
        // The handler must return null in three cases: with no clauses element, with parent -1
        // where 0 passes, and with a foreign root element.
        assertNull(handler.createZEvent(payload("st-node-added-event", "1", "")));
        assertNull(handler.createZEvent(payload("st-node-added-event", "1", "<clauses/>").replace("<parent>0", "<parent>-1")));
        assertNull(handler.createZEvent(payload("cg-edge-added-event", "1", "<clauses/>")));
    }
}
