package velvetec.gui.module.cgvisualizer.cgraph;

import velvetec.gui.module.cgvisualizer.IdNameTuple;

/**
 * Class wraps IdNameTuples and weight values containing information about edge.
 */
public class CgEdge {
    
    /**
     * Only weight shows in the graph label; id and the endpoint tuples appear only in the tooltip.
     */
    private int m_id = 0;
    private int m_weight = 0;
    private IdNameTuple m_source = null;
    private IdNameTuple m_destination = null;
    private IdNameTuple m_from = null;
    private IdNameTuple m_to = null;
    
    public CgEdge(int id, int weight) {
        m_id = id;
        m_weight = weight;
    }

    public CgEdge(int id, int weight, IdNameTuple source, IdNameTuple destination) {
        
        m_id = id;
        m_weight = weight;
        m_source = source;
        m_destination = destination;
    }
    
    /**
     * Source and destination give the ids and inner names; from and to supply the outer names
     * shown before the parentheses.
     */
    public CgEdge(int id, int weight, IdNameTuple source, IdNameTuple destination, IdNameTuple from, IdNameTuple to) {
        
        m_id = id;
        m_weight = weight;
        m_source = source;
        m_destination = destination;
        m_from = from;
        m_to = to;
    }

    @Override
    public String toString() {
        return Integer.toString(m_weight);
    }
    
    /**
     * Needs source, destination, from and to all set; edges built with the shorter constructors
     * throw a NullPointerException here unless the setters were called first.
     */
    public String toToolTipString() {
        // Each line reads "[source id] from name(source name)", mirroring the cluster tooltip's
        // "cluster(node)" form.
        String toolTipText = new String("<html><b>Edge </b>[<font color=\"Blue\">" +
                m_id + "</font>]<br>" +
                "<b>Weight: </b>" + m_weight + "<br><b>From: </b>[<font color=\"Blue\">" +
                m_source.getId() + "</font>] " + m_from.getName() +
                "(" + m_source.getName() +
                ")<br><b>To: </b>[<font color=\"Blue\">" +
                m_destination.getId() + "</font>] " + m_to.getName()
                 + "(" + m_destination.getName() + ")" + "</html>");
                
        return toolTipText;
    }
    
    /**
     * Retrieves the value of the m_source field.
     *
     * @return a value of the m_source field
     */
    public IdNameTuple getSource() {
        return m_source;
    }

    /**
     * Sets the value for the m_source field.
     *
     * @param source the new value
     */
    public void setSource(IdNameTuple source) {
        m_source = source;
    }

    /**
     * Retrieves the value of the m_destination field.
     *
     * @return a value of the m_destination field
     */
    public IdNameTuple getDestination() {
        return m_destination;
    }

    /**
     * Sets the value for the m_destination field.
     *
     * @param destination the new value
     */
    public void setDestination(IdNameTuple destination) {
        m_destination = destination;
    }

    public IdNameTuple getFrom() {
        return m_from;
    }

    public void setFrom(IdNameTuple from) {
        m_from = from;
    }

    public IdNameTuple getTo() {
        return m_to;
    }

    public void setTo(IdNameTuple to) {
        m_to = to;
    }
}
