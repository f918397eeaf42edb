/*
 * Thrown when a one-parameter argument is the last token and has no value.
 */
package velvetec.gui.args;

public class MissingArgumentParameterException extends ArgumentException
{
    public MissingArgumentParameterException(String arg)
    {
        super(arg);
    }
    public String getMessage()
    {
        return("Argument '"+getArgument()+"' is missing a parameter.");
    }
}
