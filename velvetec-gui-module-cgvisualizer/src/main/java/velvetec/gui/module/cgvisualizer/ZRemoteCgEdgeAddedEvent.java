package velvetec.gui.module.cgvisualizer;

import velvetec.gui.shared.ZEvent;
import velvetec.gui.shared.ZObject;

/**
 * An edge has been added to the constraint graph. This information is
 * used for dynamically creating the constraint graph.
 */
public class ZRemoteCgEdgeAddedEvent extends ZEvent {

    private int m_edgeId = 0;
    private int m_edgeWeight = 0;
    private IdNameTuple m_from = null;
    private IdNameTuple m_fromNode = null;
    private IdNameTuple m_to = null;
    private IdNameTuple m_toNode = null;

    /**
     * With this constructor the edge id and weight stay at 0 and every endpoint stays null.
     */
    public ZRemoteCgEdgeAddedEvent (ZObject source) {
        super (source, REMOTE, "cgEdgeAdded");
    }

    public ZRemoteCgEdgeAddedEvent (
        ZObject source, int edgeId, int edgeWeight,
        IdNameTuple from, IdNameTuple fromNode,
        IdNameTuple to, IdNameTuple toNode) {
        // The id REMOTE and string id "cgEdgeAdded" are exactly what the GUI's zEventDispatched
        // tests for before casting.
        super (source, REMOTE, "cgEdgeAdded");
        m_edgeId = edgeId;
        m_edgeWeight = edgeWeight;
        m_from = from;
        m_fromNode = fromNode;
        m_to = to;
        m_toNode = toNode;
    }

    public int getEdgeId () {
        return m_edgeId;
    }

    public int getEdgeWeight () {
        return m_edgeWeight;
    }

    public IdNameTuple getFrom () {
        return m_from;
    }

    public IdNameTuple getFromNode () {
        return m_fromNode;
    }

    public IdNameTuple getTo () {
        return m_to;
    }

    public IdNameTuple getToNode () {
        return m_toNode;
    }
}
