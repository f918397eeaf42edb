package velvetec.gui.module.stvisualizer;

import velvetec.gui.shared.ZEvent;
import velvetec.gui.shared.ZObject;

/**
 * Remote event triggered if a new search tree node was added to the search tree.
 * The event contains further information, such as the inequality of the new node,
 * the parent node id etc.
 */
public class ZRemoteStNodeAddedEvent extends ZEvent {

    /**
     * Inequality as object.
     */
    private IdInequalityTuple m_inequality = null;

    /**
     * Parent node of the added search tree node.
     */
    private int m_parent = 0;

    /**
     * Signals whether the node is unsatisfiable.
     */
    private boolean m_isUnsatisfiable = false;

    /**
     * List of clauses as text.
     */
    private String m_clauses = null;


    /**
     * Initializes this search-tree-node-added event.
     * 
     * @param source The source of this event.
     */
    public ZRemoteStNodeAddedEvent(ZObject source) {
        // Every constructor uses id REMOTE and string id "stNodeAdded"; the GUI relies on both to
        // recognise and cast this event.
        super(source, REMOTE, "stNodeAdded");
    }

    /**
     * Initializes this event with given search tree node id and the inequality.
     * 
     * @param source The source of this event.
     * @param inequality The inequality as object.
     * @param parent Integer value determining the parent node.
     */
    public ZRemoteStNodeAddedEvent(ZObject source, IdInequalityTuple inequality, int parent) {
        // Unsatisfiable stays false and clauses stay null with this constructor.
        super(source, REMOTE, "stNodeAdded");

        m_inequality = inequality;
        m_parent = parent;
    }

    /**
     * Initializes this event with given search tree node id and the inequality.
     * 
     * @param source The source of this event.
     * @param inequality The inequality as object.
     * @param parent Integer value determining the parent node.
     * @param isUnsatisfiable Whether the node is unsatisfiable.
     * @param clauses The list of clauses as text.
     */
    public ZRemoteStNodeAddedEvent(ZObject source, IdInequalityTuple inequality, int parent, boolean isUnsatisfiable, String clauses) {
        // This is the only constructor the remote handler uses, so events from the core always
        // carry clauses and the unsat flag.
        super(source, REMOTE, "stNodeAdded");

        m_inequality = inequality;
        m_parent = parent;
        m_isUnsatisfiable = isUnsatisfiable;
        m_clauses = clauses;
    }


    /**
     * Returns the inequality as object.
     * 
     * @return The inequality as object.
     */
    public IdInequalityTuple getInequality() {
        return m_inequality;
    }

    /**
     * Returns the parent node of this node 
     * as integer value.
     * 
     * @return Parent node as integer value.
     */
    public int getParent() {
        // The parent is an inequality id, looked up in the GUI node table; 0 refers to the root.
        return m_parent;
    }

    /**
     * Returns if the node is unsatisfiable or not.
     * 
     * @return True if the node is unsatisfiable 
     * otherwise false.
     */
    public boolean isUnsatisfiable() {
        return m_isUnsatisfiable;
    }

    /**
     * Returns the list of clauses as text.
     * 
     * @return The list of clauses as text.
     */
    public String getClauses() {
        return m_clauses;
    }

}
