/*
 * Thrown when the same argument appears twice on one command line, under either name.
 */
package velvetec.gui.args;

public class DuplicateArgumentException extends ArgumentException
{
    public DuplicateArgumentException(String arg)
    {
        super(arg);
    }
    public String getMessage()
    {
        return("Duplicate argument found. Argument '"+getArgument()+"' occurs more than once.");
    }
}
