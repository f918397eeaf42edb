/*
 * Holds built-in defaults for log level, server host and port, extension and library search paths,
 * communicator choice and interface language.
 */
package velvetec.gui.shared;

public class DefaultConfig
{
	public static final int DEFAULT_LOG_LEVEL = 3;
	
	public static final String SERVER_HOSTNAME = "localhost";
	public static final String SERVER_PORT = "24680";
	
	/**
	 * Each path setting lists two directories joined by a semicolon.
	 */
	public static final String DEFAULT_EXTENSIONS_PATH = "./plugins;./modules";
	public static final String DEFAULT_LIBRARIES_PATH = "./plugins/lib;./modules/lib";
	
	public static final String DEFAULT_COMMUNICATOR = "corba-communicator";
	
	public static final String DEFAULT_LANGUAGE_ISO_CODE = "en_US";
}
