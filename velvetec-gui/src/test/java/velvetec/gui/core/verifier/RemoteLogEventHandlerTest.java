/*
 * Checks that RemoteLogEventHandler maps a log-event payload onto a ZRemoteLogEvent. The event
 * must carry the REMOTE id, the "log" string id, the source name, the level and the unescaped
 * message. The handler must answer only "log" in canCreateZEvent and return null for payloads it
 * refuses.
 */
package velvetec.gui.core.verifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import velvetec.gui.shared.ZEvent;

public class RemoteLogEventHandlerTest {

    private final RemoteLogEventHandler handler = new RemoteLogEventHandler();

    @Test
    public void payloadBecomesRemoteLogEvent() {
        assertTrue(handler.canCreateZEvent("log"));
        assertFalse(handler.canCreateZEvent("cgEdgeAdded"));
        ZRemoteLogEvent event = (ZRemoteLogEvent) handler.createZEvent(
                "<log-event><source>verifier</source><level>3</level><message>x - y &lt;= 2</message></log-event>");
        assertEquals(ZEvent.REMOTE, event.getId());
        assertEquals("log", event.getStringId());
        assertEquals("verifier", event.getZSource().getName());
        assertEquals(3, event.getLevel());
        assertEquals("x - y <= 2", event.getMessage());
    }

    @Test
    public void incompleteOrForeignPayloadGivesNull() {
        // The refused payloads are a payload with no message, level 8, a non-numeric level, an
        // st-node-added-event root, and a bare string that is not XML. Level 3 passes in the first
        // test.
        assertNull(handler.createZEvent("<log-event><source>s</source><level>3</level></log-event>"));
        assertNull(handler.createZEvent("<log-event><source>s</source><level>8</level><message>m</message></log-event>"));
        assertNull(handler.createZEvent("<log-event><source>s</source><level>high</level><message>m</message></log-event>"));
        assertNull(handler.createZEvent("<st-node-added-event><source>s</source><level>3</level><message>m</message></st-node-added-event>"));
        assertNull(handler.createZEvent("log"));
    }
}
