/*
 * Argument kind of which at most one may appear on a single command line.
 */
package velvetec.gui.args;

public class SwitchArgument extends Argument
{
    public SwitchArgument(String shortName,String description)
    {
        super(shortName,description);
    }
    public SwitchArgument(String shortName,String longName,String description)
    {
        super(shortName,longName,description);
    }
}
