/*
 * Base checked exception for parse failures; it keeps the offending token, and subclasses override
 * getMessage.
 */
package velvetec.gui.args;

public class ArgumentException extends Exception
{
    private String m_arg = null;
    public ArgumentException(String arg)
    {
        m_arg = arg;
    }
    public String getArgument()
    {
        return(m_arg);
    }
    public String getMessage()
    {
        return("Error while processing argument '"+m_arg+"'.");
    }
}
