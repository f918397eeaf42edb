/*
 * Abstract base for one command-line argument, holding a short name, an optional long name and a
 * description; the subclasses only mark which kind of argument it is.
 */
package velvetec.gui.args;

public abstract class Argument implements Comparable<Argument>
{
    private String m_shortName = null;
    private String m_longName = null;
    private String m_description = null;
    public Argument(String shortName,String description)
    {
        m_shortName = shortName;
        m_description = description;
    }
    public Argument(String shortName,String longName,String description)
    {
        m_shortName = shortName;
        m_longName = longName;
        m_description = description;
    }
    public String getShortName()
    {
        return(m_shortName);
    }
    public String getLongName()
    {
        return(m_longName);
    }
    public String getDescription()
    {
        return(m_description);
    }
    /**
     * Compares by short name only, so sorted sets treat arguments with equal short names as one
     * entry and list them alphabetically.
     */
    public int compareTo(Argument arg)
    {
        return(getShortName().compareTo(arg.getShortName()));
    }
}
