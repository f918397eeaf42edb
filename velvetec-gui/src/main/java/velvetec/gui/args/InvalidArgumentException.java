/*
 * Thrown for a token that matches no registered argument name.
 */
package velvetec.gui.args;

public class InvalidArgumentException extends ArgumentException
{
    public InvalidArgumentException(String arg)
    {
        super(arg);
    }
    public String getMessage()
    {
        return("Invalid argument '"+getArgument()+"'.");
    }
}
