/*
 * Thrown when a parameter value cannot be converted to its argument's declared type; it keeps the
 * rejected text and the type name for the message.
 */
package velvetec.gui.args;

public class InvalidArgumentDataException extends ArgumentException
{
    private String m_data = null;
    private String m_type = null;
    public InvalidArgumentDataException(String arg,String data,String type)
    {
        super(arg);
        m_data = data;
        m_type = type;
    }
    public String getMessage()
    {
        return("Invalid argument data. Argument '"+getArgument()+"' require "+m_type+" data type, but '"+m_data+"' data no not match this data type.");
    }
}
