/*
 * Stand-in for JarClassLoader 1.x, which no registry here serves: only the members that
 * ExtensionsManager calls, built on the JDK's URLClassLoader.
 */
package xeus.jcl;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;

import xeus.jcl.exception.JclException;

/**
 * One class loader for all added jars; classes are looked up in the application's class path
 * first, so shared types stay the same on both sides.
 */
public class JarClassLoader extends URLClassLoader
{
	public JarClassLoader()
	{
		super(new URL[0], JarClassLoader.class.getClassLoader());
	}

	/**
	 * Adds the jar file at the given path to this loader.
	 */
	public void add(String path) throws IOException, JclException
	{
		File jar = new File(path);
		if (!jar.isFile())
		{
			throw new JclException("'" + path + "' is not a jar file.");
		}
		addURL(jar.toURI().toURL());
	}
}
