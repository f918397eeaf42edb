/*
 * Argument kind that takes no value; it is also used to hold bound companions with their binding
 * descriptions.
 */
package velvetec.gui.args;

public class NoParameterArgument extends Argument
{
    public NoParameterArgument(String shortName,String description)
    {
        super(shortName,description);
    }
    public NoParameterArgument(String shortName,String longName,String description)
    {
        super(shortName,longName,description);
    }
}
