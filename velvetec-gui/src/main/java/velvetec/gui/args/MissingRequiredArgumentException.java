/*
 * Thrown when an argument that was found has a required companion that was absent; it keeps the
 * owner token and the companion's short name.
 */
package velvetec.gui.args;

public class MissingRequiredArgumentException extends ArgumentException
{
    private String m_missingArg = null;
    public MissingRequiredArgumentException(String arg,String missingArg)
    {
        super(arg);
        m_missingArg = missingArg;
    }
    public String getMessage()
    {
        return("Argument '"+getArgument()+"' requires '"+m_missingArg+"' argument to be specified, but this argument is missing.");
    }
}
