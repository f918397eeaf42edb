/*
 * Holds one cluster's id/name tuple and its member nodes, and renders them as a plain label or an
 * HTML tool tip that lists every member.
 */
package velvetec.gui.module.cgvisualizer.cgraph;

import java.util.HashMap;
import java.util.Map;

import velvetec.gui.module.cgvisualizer.IdNameTuple;

/**
 * Class wraps IdNameTuple and maps containing information about cluster nodes.
 *
 */
public class CgCluster {

    private IdNameTuple m_cluster = null;
    /**
     * Keyed by node id, so adding a node whose id is already present replaces the earlier entry.
     */
    private Map<Integer, IdNameTuple> m_nodeTable = new HashMap<Integer, IdNameTuple>();

    public CgCluster(IdNameTuple cluster) {
        m_cluster = cluster;
    }

    @Override
    public String toString() {
        // Falls back to the id when no name is set, so id 7 with a null name shows "7".
        return ((m_cluster.getName() != null) ? m_cluster.getName() : Integer.toString(m_cluster.getId()));
    }

    public String toToolTipString() {
        String toolTipText = new String("<html><b>Cluster:</b><br>");
        toolTipText = toolTipText.concat("[<font color=\"Blue\">"
                + m_cluster.getId() + "</font>] " + m_cluster.getName()
                + "<br><br><b>Cluster nodes:</b>");
        
        // Members appear in HashMap iteration order, not insertion order, and each is written as
        // cluster name plus node name, such as "[3] A(b)".
        for (IdNameTuple node : m_nodeTable.values()) {
            toolTipText = toolTipText.concat("<br>[<font color=\"Blue\">" +
                    node.getId() + "</font>] " + m_cluster.getName() + "(" +
                    node.getName() + ")");
        }
        
        toolTipText = toolTipText.concat("</html>");
        
        return toolTipText;
    }

    public IdNameTuple getClusterInfo() {
        return m_cluster;
    }
    
    public void addNode(IdNameTuple node) {
        m_nodeTable.put(node.getId(), node);
    }
}
