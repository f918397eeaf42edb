package velvetec.gui.module.stvisualizer;

import velvetec.gui.shared.ZConfigException;
import velvetec.gui.shared.ZEvent;
import velvetec.gui.shared.ZEventHandler;
import velvetec.gui.shared.ZRemoteObject;
import velvetec.gui.shared.xml.XmlConfig;

/**
 * The handler for creating a new remote search tree node added event.
 */
public class RemoteStNodeAddedEventHandler implements ZEventHandler {

    /**
     * Creates a remote new event using the provided event data string.
     * 
     * @param evtData Event data.
     * @return Node-added-event object or null if the creation of the object failed.
     */
    @Override
    public ZEvent createZEvent(String evtData) {
        // Any missing field, parse failure or negative id yields null rather than an exception, so
        // callers must treat null as a dropped event.
        XmlConfig parser = new XmlConfig();

        // parse event data
        try {
            // The parser must be initialised and given the expected root element name before
            // parsing, otherwise the event data is not read as a node-added event.
            parser.executeConfigCommand("init", null);
            parser.executeConfigCommand("setRootNodeName", "st-node-added-event");
            parser.parseConfig(evtData);
        } catch (ZConfigException e) {
            return null;
        }

        try {
            // get the source of the event
            String source = parser.getString("source", null);
            if (source == null) {
                return null;
            }

            // get the inequality id
            String id = parser.getString("id", null);
            if (id == null) {
                return null;
            }
            // Zero is accepted here although it equals the root id and INVALID_ID, so a node with
            // id 0 replaces the root entry in the GUI lookup table.
            int inequalityId = Integer.parseInt(id);
            if (inequalityId < 0) {
                return null;
            }
            
            // get the parent node id
            String parent = parser.getString("parent", null);
            if (parent == null) {
                return null;
            }
            int parentId = Integer.parseInt(parent);
            if (parentId < 0) {
                return null;
            }

            // get the inequality as string
            String inequality = parser.getString("inequality", null);
            if (inequality == null) {
                return null;
            }

            // get the is-unsatisfiable flag
            String unsat = parser.getString("unsat", null);
            if (unsat == null) {
                return null;
            }
            boolean isUnsatisfiable = false;
            // Only the exact text "1" marks the node unsatisfiable; "true", "0" or any other value
            // all mean satisfiable.
            if (unsat.equals("1")) {
                isUnsatisfiable = true;
            }
            
            // get the clauses as string
            String clauses = parser.getString("clauses", null);
            // An empty clauses string is accepted; only an absent element rejects the event.
            if (clauses == null) {
                return null;
            }

            // create the event object
            return new ZRemoteStNodeAddedEvent(new ZRemoteObject(source), new IdInequalityTuple(inequalityId, inequality), parentId, isUnsatisfiable, clauses);
        } catch (ZConfigException e) {
            return null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Checks if the search tree visualizer can create a new remote event with the specified
     * type name. This type name is also the string id of the event.
     * 
     * @param evtSid Event type name.
     * @return True if the search tree visualizer can create a new remote event with the
     * specified type name otherwise false. 
     */
    @Override
    public boolean canCreateZEvent(String evtSid) {
        // This string must match the id passed to subscribeForEvents and the string id set by
        // ZRemoteStNodeAddedEvent, or no event is created or delivered.
        return evtSid.equals("stNodeAdded");
    }

}
