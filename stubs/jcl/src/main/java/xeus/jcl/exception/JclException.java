/*
 * Stand-in for JarClassLoader 1.x, which no registry here serves: only the members that
 * ExtensionsManager calls.
 */
package xeus.jcl.exception;

public class JclException extends Exception
{
	public JclException(String message)
	{
		super(message);
	}
}
