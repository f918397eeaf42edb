/*
 * Thrown when a second, different switch appears; it keeps the token that introduced the first
 * switch.
 */
package velvetec.gui.args;

public class SwitchArgumentException extends ArgumentException
{
    private String m_switch = null;
    public SwitchArgumentException(String arg,String switchArg)
    {
        super(arg);
        m_switch = switchArg;
    }
    public String getMessage()
    {
        return("More than one switch argument found. Argument '"+getArgument()+"' cannot be used with argument '"+m_switch+"'.");
    }
}
