package velvetec.gui.module.stvisualizer;

/**
 * This class defines a data holder for a <inequality-id, inequality> tuple.
 */
public class IdInequalityTuple {

    /**
     * Constant INVALID_ID refers to an invalid inequality id.
     */
    public final static int INVALID_ID = 0;

    
    /**
     * Id of the inequality.
     */
    private int m_id = INVALID_ID;

    /**
     * Inequality as text.
     */
    private String m_inequality = null;


    /**
     * Initializes this search tree inequality object with the given id.
     * 
     * @param id The id of the inequality.
     */
    public IdInequalityTuple(int id) {
        // The inequality text stays null with this constructor, so getInequality must be
        // null-checked by callers.
        m_id = id;
    }

    /**
     * Initializes this search tree inequality object with the given id, and inequality.
     * 
     * @param id The id of the inequality.
     * @param inequality The inequality.
     */
    public IdInequalityTuple(int id, String inequality) {
        // Neither value is validated here; the event handler rejects negative ids and null text
        // before building a tuple.
        m_id = id;
        m_inequality = inequality;
    }

    
    /**
     * Returns the search tree node id.
     * 
     * @return Search tree node id.
     */
    public int getId() {
        return m_id;
    }

    /**
     * Returns the inequality.
     *  
     * @return The inequality.
     */
    public String getInequality() {
        return m_inequality;
    }

}
