/*
 * Stand-in for JarClassLoader 1.x, which no registry here serves: only the members that
 * ExtensionsManager calls.
 */
package xeus.jcl;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

/**
 * Creates objects of classes loaded through a JarClassLoader.
 */
public class JclObjectFactory
{
	private static final JclObjectFactory INSTANCE = new JclObjectFactory();

	public static JclObjectFactory getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Loads the class through the given loader and calls its no-argument constructor.
	 */
	public Object create(JarClassLoader jcl, String className) throws IOException, ClassNotFoundException,
			InstantiationException, IllegalAccessException, InvocationTargetException, NoSuchMethodException
	{
		return jcl.loadClass(className).getDeclaredConstructor().newInstance();
	}
}
