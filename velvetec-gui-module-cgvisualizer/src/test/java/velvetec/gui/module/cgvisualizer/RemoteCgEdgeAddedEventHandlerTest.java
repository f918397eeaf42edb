/*
 * Checks that RemoteCgEdgeAddedEventHandler turns a cg-edge-added-event payload into a
 * ZRemoteCgEdgeAddedEvent, and that it returns null for payloads it refuses. ENDPOINTS holds the
 * four endpoint tuples, each an id and a name. Tests splice it into payloads, or edit it with
 * replace to break one field.
 */
package velvetec.gui.module.cgvisualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RemoteCgEdgeAddedEventHandlerTest {

    /**
     * The from endpoints carry id 2 and name y, and the to endpoints carry id 1 and name x, so the
     * assertions can tell the from side from the to side by either field.
     */
    private static final String ENDPOINTS = "<from><id>2</id><name>y</name></from><from-node><id>2</id><name>y</name></from-node>"
            + "<to><id>1</id><name>x</name></to><to-node><id>1</id><name>x</name></to-node>";

    private final RemoteCgEdgeAddedEventHandler handler = new RemoteCgEdgeAddedEventHandler();

    @Test
    public void payloadBecomesEdgeAddedEvent() {
        assertTrue(handler.canCreateZEvent("cgEdgeAdded"));
        // A weight of -2 is accepted here, while the next test shows an edge id of -1 is refused.
        ZRemoteCgEdgeAddedEvent event = (ZRemoteCgEdgeAddedEvent) handler.createZEvent(
                "<cg-edge-added-event><source>verifier</source><id>1</id><weight>-2</weight>" + ENDPOINTS + "</cg-edge-added-event>");
        assertEquals("cgEdgeAdded", event.getStringId());
        assertEquals(1, event.getEdgeId());
        assertEquals(-2, event.getEdgeWeight());
        assertEquals(2, event.getFrom().getId());
        assertEquals("y", event.getFromNode().getName());
        assertEquals("x", event.getTo().getName());
        assertEquals(1, event.getToNode().getId());
    }

    @Test
    public void incompleteOrForeignPayloadGivesNull() {
        // Each payload breaks one rule. The first lacks the to-node element, the second has edge
        // id -1, and the third has a non-numeric id in both from and from-node. The last has a
        // log-event root.
        assertNull(handler.createZEvent("<cg-edge-added-event><source>s</source><id>1</id><weight>2</weight>"
                + ENDPOINTS.replace("<to-node><id>1</id><name>x</name></to-node>", "") + "</cg-edge-added-event>"));
        assertNull(handler.createZEvent("<cg-edge-added-event><source>s</source><id>-1</id><weight>2</weight>" + ENDPOINTS + "</cg-edge-added-event>"));
        assertNull(handler.createZEvent("<cg-edge-added-event><source>s</source><id>1</id><weight>2</weight>"
                + ENDPOINTS.replace("<id>2</id>", "<id>two</id>") + "</cg-edge-added-event>"));
        assertNull(handler.createZEvent("<log-event><source>s</source><id>1</id><weight>2</weight>" + ENDPOINTS + "</log-event>"));
    }
}
