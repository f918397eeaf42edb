/*
 * Argument kind that takes exactly one following value, converted according to a type name of
 * string, integer, double or boolean.
 */
package velvetec.gui.args;

public class OneParameterArgument extends Argument
{
    /**
     * Matched case-insensitively wherever it is checked, but printed as given.
     */
    private String m_dataType;
    public OneParameterArgument(String shortName,String description,String dataType)
    {
        super(shortName,description);
        m_dataType = dataType;
    }
    public OneParameterArgument(String shortName,String longName,String description,String dataType)
    {
        super(shortName,longName,description);
        m_dataType = dataType;
    }
    public String getParameterDataType()
    {
        return(m_dataType);
    }
}
