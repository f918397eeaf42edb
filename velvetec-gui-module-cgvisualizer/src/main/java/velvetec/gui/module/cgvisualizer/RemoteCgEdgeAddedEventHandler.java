/*
 * Builds a ZRemoteCgEdgeAddedEvent from the XML text of a "cgEdgeAdded" event. It reads source, id
 * and weight, then four id/name groups: from, from-node, to and to-node. A parse error, missing
 * field, non-numeric value or negative id makes createZEvent return null instead of throwing.
 */
package velvetec.gui.module.cgvisualizer;

import velvetec.gui.shared.ZConfigException;
import velvetec.gui.shared.ZEvent;
import velvetec.gui.shared.ZEventHandler;
import velvetec.gui.shared.ZRemoteObject;
import velvetec.gui.shared.xml.XmlConfig;

public class RemoteCgEdgeAddedEventHandler implements ZEventHandler {
    
    public RemoteCgEdgeAddedEventHandler () {
    }
    
    public ZEvent createZEvent (String evtData) {
        XmlConfig xml = new XmlConfig ();

        try {
            // The parser must be initialised and given its expected root name,
            // "cg-edge-added-event", before parseConfig is called.
            xml.executeConfigCommand ("init", null);
            xml.executeConfigCommand ("setRootNodeName",
                "cg-edge-added-event");
            xml.parseConfig (evtData);
        } catch (ZConfigException e) {
            return null;
        }

        try {
            String source = xml.getString ("source", null);
            if (source == null) return null;

            String id = xml.getString ("id", null);
            if (id == null) return null;
            int edgeId = Integer.parseInt (id);
            // Only ids are checked for sign. A weight of "-5" is accepted, but an id of "-1"
            // rejects the whole event.
            if (edgeId < 0) return null;

            String weight = xml.getString ("weight", null);
            if (weight == null) return null;
            int edgeWeight = Integer.parseInt (weight);

            /* "from" entity */
            IdNameTuple from =
                processClusterInfo (xml, "from");
            if (from == null) return null;
            
            /* "from" node */
            IdNameTuple fromNode =
                processClusterInfo (xml, "from-node");
            if (fromNode == null) return null;

            /* "to" entity */
            IdNameTuple to =
                processClusterInfo (xml, "to");
            if (to == null) return null;
            
            /* "to" node */
            IdNameTuple toNode =
                processClusterInfo (xml, "to-node");
            if (toNode == null) return null;

            return new ZRemoteCgEdgeAddedEvent (
                new ZRemoteObject (source), edgeId, edgeWeight,
                from, fromNode, to, toNode);
        } catch (ZConfigException e) {
            return null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public boolean canCreateZEvent (String evtSid) {
        return evtSid.equals ("cgEdgeAdded");
    }

    private IdNameTuple processClusterInfo (XmlConfig xml, String key) {
        try {
            String id = xml.getString (key + "/id", null);
            if (id == null) return null;
            int entityId = Integer.parseInt (id);
            if (entityId < 0) return null;
            // The name is optional: when it is missing, the tuple is still built with a null name,
            // while a missing or negative id returns null.
            String name = xml.getString (key + "/name", null);
            return new IdNameTuple (entityId, name);
        } catch (ZConfigException e) {
            return null;
        }
    }
}
