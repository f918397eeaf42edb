/*
 * Stand-in for JarClassLoader 1.x, which no registry here serves: only the members that
 * ExtensionsManager calls.
 */
package xeus.jcl;

public class JclUtils
{
	/**
	 * Returns the object when it is an instance of the type, else null.
	 */
	public static Object cast(Object object, Class<?> type)
	{
		return type.isInstance(object) ? object : null;
	}
}
