package velvetec.gui.module.cgvisualizer;

/**
 * This class defines a data holder for an <id, name> tuple of a constraint graph entity.
 */
public class IdNameTuple {

    /**
     * Id of the entity.
     */
    private int m_id = 0;

    /**
     * Name of the entity.
     */
    private String m_name = null;


    /**
     * Initializes this tuple with the given id and name.
     * 
     * @param id The id of the entity.
     * @param name The name of the entity, may be null.
     */
    public IdNameTuple(int id, String name) {
        // Nothing is checked here; the event handler rejects negative ids before it builds a
        // tuple. There are no setters, so the values stay as given.
        m_id = id;
        m_name = name;
    }


    /**
     * Returns the id of the entity.
     * 
     * @return Entity id.
     */
    public int getId() {
        return m_id;
    }

    /**
     * Returns the name of the entity.
     * 
     * @return Entity name or null.
     */
    public String getName() {
        return m_name;
    }

}
