/*
 * Registers command-line arguments of three kinds, parses an argument array against them, answers
 * queries about what was found and prints a usage text. Callers add arguments first, then bind
 * required or optional companions to them, then call processArguments, and only after that query
 * with the have and get methods. Registration and binding report problems as int status codes,
 * while parsing throws ArgumentException subclasses. Each lookup table stores an argument under
 * both its short and long name, so either spelling works on the command line and in queries. Parse
 * results stay in instance fields that processArguments fills and never clears.
 */
package velvetec.gui.args;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class ArgumentProcessor
{
    /**
     * Status codes returned by addArgument and the bind methods; OK is zero and each other value
     * names one failure.
     */
    private static final int OK = 0;
    private static final int INVALID_ARGUMENT = 1;
    private static final int INVALID_DATA_TYPE = 2;
    private static final int UNKNOWN_ARGUMENT = 3;
    private static final int ALREADY_BINDED = 4;

    /**
     * Lowercase names of the parameter types that addArgument accepts and processArguments
     * converts.
     */
    private Set<String> m_allowedDataTypes = new HashSet<String>();
    /**
     * Maps each registered short and long name to the same Argument; adding a name that already
     * exists replaces the earlier entry.
     */
    private Map<String,Argument> m_argumentTable = new HashMap<String,Argument>();
    /**
     * Short name of each argument seen while parsing, mapped to the token exactly as typed, so
     * error messages quote what the user wrote.
     */
    private Map<String,String> m_foundArgumentTable = new HashMap<String,String>();
    /**
     * Both names of the single switch seen so far; empty until a switch is parsed.
     */
    private Set<String> m_switchSet = new HashSet<String>();
    /**
     * Both names of each no-parameter argument seen, used for duplicate detection and queries.
     */
    private Set<String> m_argumentSet = new HashSet<String>();
    /**
     * Converted value of each one-parameter argument seen, stored under both of its names.
     */
    private Map<String,Object> m_parameterTable = new HashMap<String,Object>();
    /**
     * Keyed by the owning argument's short name; each list holds NoParameterArgument copies of the
     * bound arguments, which carry the binding description instead of their own.
     */
    private Map<String,List<Argument>> m_reqArgTable = new HashMap<String,List<Argument>>();
    private Map<String,List<Argument>> m_optArgTable = new HashMap<String,List<Argument>>();

    public ArgumentProcessor()
    {
        m_allowedDataTypes.add("string");
        m_allowedDataTypes.add("integer");
        m_allowedDataTypes.add("double");
        m_allowedDataTypes.add("boolean");
    }
    /**
     * Registers the argument under its short name and, if present, its long name. Switch and
     * no-parameter arguments are always accepted. A one-parameter argument is accepted only when
     * its data type, compared case-insensitively, is one of the four allowed names; otherwise the
     * result is INVALID_DATA_TYPE. Any other Argument subclass gives INVALID_ARGUMENT.
     */
    public int addArgument(Argument arg)
    {
        if((arg instanceof SwitchArgument) || (arg instanceof NoParameterArgument))
        {
            m_argumentTable.put(arg.getShortName(),arg);
            if(arg.getLongName() != null)
                m_argumentTable.put(arg.getLongName(),arg);
        }
        else
        if(arg instanceof OneParameterArgument)
        {
            if(m_allowedDataTypes.contains(((OneParameterArgument)arg).getParameterDataType().toLowerCase()))
            {
                m_argumentTable.put(arg.getShortName(),arg);
                if(arg.getLongName() != null)
                    m_argumentTable.put(arg.getLongName(),arg);
            }
            else
                return(INVALID_DATA_TYPE);
        }
        else
            return(INVALID_ARGUMENT);
        return(OK);
    }
    /**
     * Records that whenever arg appears on the command line, reqArg must appear too;
     * processArguments checks this after its main loop.
     */
    public int bindRequiredArgument(Argument arg,Argument reqArg,String description)
    {
        return(bindArgument(m_reqArgTable,arg,reqArg,description));
    }
    /**
     * Either name of each argument may be given, since both are keys in the argument table; an
     * unknown name gives UNKNOWN_ARGUMENT before any binding is tried.
     */
    public int bindRequiredArgument(String argName,String reqArgName,String description)
    {
        Argument arg = m_argumentTable.get(argName), reqArg = m_argumentTable.get(reqArgName);
        if(arg == null || reqArg == null)
            return(UNKNOWN_ARGUMENT);
        return(bindRequiredArgument(arg,reqArg,description));
    }
    /**
     * Optional bindings are only listed by printHelp; processArguments never checks them.
     */
    public int bindOptionalArgument(Argument arg,Argument optArg,String description)
    {
        return(bindArgument(m_optArgTable,arg,optArg,description));
    }
    public int bindOptionalArgument(String argName,String optArgName,String description)
    {
        Argument arg = m_argumentTable.get(argName), optArg = m_argumentTable.get(optArgName);
        if(arg == null || optArg == null)
            return(UNKNOWN_ARGUMENT);
        return(bindOptionalArgument(arg,optArg,description));
    }
    public void processArguments(String[] args) throws ArgumentException
    {
        // Each token must be a registered name, and a one-parameter argument consumes the token
        // after it as its value.
        for(int i=0;i<args.length;i++)
        {
            if(!m_argumentTable.containsKey(args[i]))
                throw(new InvalidArgumentException(args[i]));
            Argument arg = m_argumentTable.get(args[i]);
            // Recorded before the kind-specific checks, so the switch-conflict message below can
            // still find the token that introduced the first switch.
            m_foundArgumentTable.put(arg.getShortName(),args[i]);
            if(arg instanceof SwitchArgument)
            {
                // Only one switch is allowed per command line. Repeating the same switch under
                // either name is a duplicate, while a different switch raises
                // SwitchArgumentException naming the token of the first switch.
                if(!m_switchSet.isEmpty())
                    if(m_switchSet.contains(args[i]))
                        throw(new DuplicateArgumentException(args[i]));
                    else
                        throw(new SwitchArgumentException(args[i],m_foundArgumentTable.get(m_argumentTable.get(m_switchSet.iterator().next()).getShortName())));
                else
                {
                    m_switchSet.add(arg.getShortName());
                    if(arg.getLongName() != null)
                        m_switchSet.add(arg.getLongName());
                }
            }
            else
            if(arg instanceof NoParameterArgument)
            {
                // Both names are added below, so giving a short name and later its long name
                // counts as a duplicate.
                if(m_argumentSet.contains(args[i]))
                    throw(new DuplicateArgumentException(args[i]));
                else
                {
                    m_argumentSet.add(arg.getShortName());
                    if(arg.getLongName() != null)
                        m_argumentSet.add(arg.getLongName());
                }
            }
            else
            if(arg instanceof OneParameterArgument)
            {
                OneParameterArgument opArg = (OneParameterArgument)arg;
                // The parameter table holds both names, so a repeat under the other spelling is
                // also caught.
                if(m_parameterTable.containsKey(args[i]))
                    throw(new DuplicateArgumentException(args[i]));
                // A parameter argument given as the last token has no value to take.
                if(i == args.length - 1)
                    throw(new MissingArgumentParameterException(args[i]));
                // The next token is taken as the value even if it is itself a registered name.
                // Example: for an integer argument, the tokens -n 5 store Integer 5 under both
                // names, and the i++ below skips the 5.
                Object value = null;
                // Booleans accept 1, true or yes and 0, false or no, with the words matched
                // case-insensitively; any other text fails.
                if(opArg.getParameterDataType().toLowerCase().equals("boolean"))
                    if(args[i+1].equals("1") || args[i+1].toLowerCase().equals("true") || args[i+1].toLowerCase().equals("yes"))
                        value = new Boolean(true);
                    else
                    if(args[i+1].equals("0") || args[i+1].toLowerCase().equals("false") || args[i+1].toLowerCase().equals("no"))
                        value = new Boolean(false);
                    else
                        throw(new InvalidArgumentDataException(args[i],args[i+1],"boolean"));
                else
                if(opArg.getParameterDataType().toLowerCase().equals("integer"))
                    try
                    {
                        // Text that is not a whole number, or that is outside the int range,
                        // raises NumberFormatException, which is reported as invalid data.
                        value = new Integer(args[i+1]);
                    }
                    catch(NumberFormatException e)
                    {
                        throw(new InvalidArgumentDataException(args[i],args[i+1],"integer"));
                    }
                else
                if(opArg.getParameterDataType().toLowerCase().equals("double"))
                    try
                    {
                        value = new Double(args[i+1]);
                    }
                    catch(NumberFormatException e)
                    {
                        throw(new InvalidArgumentDataException(args[i],args[i+1],"double"));
                    }
                else
                if(opArg.getParameterDataType().toLowerCase().equals("string"))
                    value = new String(args[i+1]);
                // value is never null here, because addArgument admits only the four types tested
                // above.
                m_parameterTable.put(arg.getShortName(),value);
                if(arg.getLongName() != null)
                    m_parameterTable.put(arg.getLongName(),value);
                // Skips the value token so it is not parsed as an argument name.
                i++;
            }
        }
        // Runs only after every token has parsed. Each required companion of each found argument
        // must also have been found, in any position; the exception quotes the owner as typed and
        // the missing companion's short name.
        for(String argName:m_foundArgumentTable.keySet())
            if(m_reqArgTable.containsKey(argName))
                for(Argument arg:m_reqArgTable.get(argName))
                    if(!m_foundArgumentTable.containsKey(arg.getShortName()))
                        throw(new MissingRequiredArgumentException(m_foundArgumentTable.get(argName),arg.getShortName()));
    }
    /**
     * Either name works, because each set and the parameter table hold both names.
     */
    public boolean haveArgument(String arg)
    {
        return(m_switchSet.contains(arg) || m_argumentSet.contains(arg) || m_parameterTable.containsKey(arg));
    }
    public boolean haveSwitchArgument(String arg)
    {
        return(m_switchSet.contains(arg));
    }
    public boolean haveNpArgument(String arg)
    {
        return(m_argumentSet.contains(arg));
    }
    public boolean haveOpArgument(String arg)
    {
        return(m_parameterTable.containsKey(arg));
    }
    /**
     * Returns null when the argument was not given or is not a one-parameter argument.
     */
    public Object getObject(String arg)
    {
        return(m_parameterTable.get(arg));
    }
    /**
     * The typed getters cast without checking, so asking for the wrong type throws
     * ClassCastException.
     */
    public String getString(String arg)
    {
        return((String)getObject(arg));
    }
    public Integer getInteger(String arg)
    {
        return((Integer)getObject(arg));
    }
    public Double getDouble(String arg)
    {
        return((Double)getObject(arg));
    }
    public Boolean getBoolean(String arg)
    {
        return((Boolean)getObject(arg));
    }
    /**
     * Prints usage, option and switch sections to standard output; reqSwitch puts braces instead
     * of brackets around the switch alternatives in the usage line.
     */
    public void printHelp(String execCmd,boolean reqSwitch)
    {
        Set<SwitchArgument> switchSet = new TreeSet<SwitchArgument>();
        Set<NoParameterArgument> npArgSet = new TreeSet<NoParameterArgument>();
        Set<OneParameterArgument> opArgSet = new TreeSet<OneParameterArgument>();
        int indArg = 2;
        int indArgDesc = 4;
        int indSwArg = 4;
        int indSwArgDesc = 6;
        int maxLineChars = 80;
        PrintStream ps = System.out;
        // Each argument is stored under both names, so values() yields it twice; the TreeSets,
        // ordered by short name, keep one copy and sort the output.
        for(Argument arg:m_argumentTable.values())
            if(arg instanceof SwitchArgument)
                switchSet.add((SwitchArgument)arg);
            else
            if(arg instanceof NoParameterArgument)
                npArgSet.add((NoParameterArgument)arg);
            else
            if(arg instanceof OneParameterArgument)
                opArgSet.add((OneParameterArgument)arg);
        String usage = execCmd+" ";
        if(!switchSet.isEmpty())
        {
            usage+=reqSwitch?"{":"[";
            for(SwitchArgument arg:switchSet)
                usage+=arg.getShortName()+" | ";
            // Strips the trailing three-character separator left by the loop, so [-a | -b |
            // becomes [-a | -b before the closing bracket is added.
            usage = usage.substring(0,usage.length()-3) + (reqSwitch?"}":"]");
        }
        for(NoParameterArgument arg:npArgSet)
            usage+=" ["+arg.getShortName()+"]";
        for(OneParameterArgument arg:opArgSet)
            usage+=" ["+arg.getShortName()+" <"+arg.getParameterDataType()+">]";
        ps.print("Usage:\n");
        printIndentedString(ps,indArg,maxLineChars,usage);
        ps.println("\nOptions:");
        // Arguments without a description are left out of the Options section.
        for(SwitchArgument arg:switchSet)
            if(arg.getDescription() != null)
                printArgument(ps,indArg,indArgDesc,maxLineChars,arg);
        for(NoParameterArgument arg:npArgSet)
            if(arg.getDescription() != null)
                printArgument(ps,indArg,indArgDesc,maxLineChars,arg);
        for(OneParameterArgument arg:opArgSet)
            if(arg.getDescription() != null)
                printArgument(ps,indArg,indArgDesc,maxLineChars,arg);
        // Every switch is listed here, description or not, followed by its bound companions.
        if(!switchSet.isEmpty())
        {
            ps.print("\nSwitches:");
            for(SwitchArgument sArg:switchSet)
            {
                ps.println();
                printArgument(ps,indArg,indArgDesc,maxLineChars,sArg);
                if(m_reqArgTable.containsKey(sArg.getShortName()))
                {
                    printIndentedString(ps,indArg,maxLineChars,"Required arguments:");
                    // The stored binding is a NoParameterArgument copy, so the real argument is
                    // fetched by short name to show its data type, while the binding's own
                    // description is printed.
                    for(Argument arg:m_reqArgTable.get(sArg.getShortName()))
                        printArgument(ps,indSwArg,indSwArgDesc,maxLineChars,m_argumentTable.get(arg.getShortName()),arg.getDescription());
                }
                if(m_optArgTable.containsKey(sArg.getShortName()))
                {
                    printIndentedString(ps,indArg,maxLineChars,"Optional arguments:");
                    for(Argument arg:m_optArgTable.get(sArg.getShortName()))
                        printArgument(ps,indSwArg,indSwArgDesc,maxLineChars,m_argumentTable.get(arg.getShortName()),arg.getDescription());
                }
            }
        }
    }
    private void printArgument(PrintStream ps,int indArg,int indArgDesc,int max,Argument arg)
    {
        printArgument(ps,indArg,indArgDesc,max,arg,null);
    }
    private void printArgument(PrintStream ps,int indArg,int indArgDesc,int max,Argument arg,String description)
    {
        // A non-null description overrides the argument's own text, for binding descriptions; with
        // neither, only the argument's names are printed.
        if(description == null)
            description = arg.getDescription();
        if((arg instanceof SwitchArgument) || (arg instanceof NoParameterArgument))
        {
            printIndentedString(ps,indArg,max,arg.getShortName()+(arg.getLongName()==null?"":", "+arg.getLongName()));
            if(description != null)
                printIndentedString(ps,indArgDesc,max,description);
        }
        else
        if(arg instanceof OneParameterArgument)
        {
            // Shows the data type after each name, for example -n <integer>, --num <integer>.
            printIndentedString(ps,indArg,max,arg.getShortName()+" <"+((OneParameterArgument)arg).getParameterDataType()+">"+(arg.getLongName()==null?"":", "+arg.getLongName()+" <"+((OneParameterArgument)arg).getParameterDataType()+">"));
            if(description != null)
                printIndentedString(ps,indArgDesc,max,description);
        }
    }
    // Prints the text indented and word-wrapped to about max characters per line.
    private void printIndentedString(PrintStream ps,int indent,int max,String str)
    {
        // size counts columns on the current line; it starts at the indent and grows by one per
        // character, spaces included, and a word is placed only when the space after it is read.
        // Trace with indent 2, max 10 and the text abc defgh ij: abc fits at size 6; the space
        // after defgh reaches 12, so that word starts a new line with size 7; the final ij, at
        // size 9, exceeds max-2 and wraps too. Words longer than a line are never split.
        int size = indent;
        String word = new String();
        String indStr = new String();
        for(int i=0;i<indent;i++)
            indStr+=" ";
        String result = indStr;
        for(int i=0;i<str.length();i++)
        {
            size++;
            switch(str.charAt(i))
            {
                case ' ':
                    // A word that ends exactly at max stays on this line, and the break follows
                    // it.
                    if(size == max)
                    {
                        result+=word+"\n"+indStr;
                        size = indent;
                    }
                    else
                    if(size > max)
                    {
                        result+="\n"+indStr+word+" ";
                        size = indent+word.length();
                    }
                    else
                        result+=word+" ";
                    word = new String();
                break;
                default:
                    word+=str.charAt(i);
                break;
            }
        }
        // The last word has no trailing space to trigger its placement, so it is placed here with
        // a two-column margin.
        if(!word.isEmpty())
            if(size > max-2)
                result+="\n"+indStr+word;
            else
                result+=word;
        ps.println(result);
    }
    /**
     * Shared by required and optional binding; both arguments must be registered under their short
     * names. Binding the same companion to the same owner again returns ALREADY_BINDED and keeps
     * the first description.
     */
    private int bindArgument(Map<String,List<Argument>> argTable,Argument arg,Argument bindArg,String description)
    {
        if(m_argumentTable.containsKey(arg.getShortName()) && m_argumentTable.containsKey(bindArg.getShortName()))
        {
            if(argTable.containsKey(arg.getShortName()))
            {
                for(Argument argument:argTable.get(arg.getShortName()))
                    if(argument.getShortName().equals(bindArg.getShortName()))
                        return(ALREADY_BINDED);
            }
            else
                argTable.put(arg.getShortName(),new ArrayList<Argument>());
            // The companion's long name is taken from the registered argument, so the copy shows
            // both names in the help text.
            argTable.get(arg.getShortName()).add(new NoParameterArgument(bindArg.getShortName(),m_argumentTable.get(bindArg.getShortName()).getLongName(),description));
        }
        else
            return(UNKNOWN_ARGUMENT);
        return(OK);
    }
}
