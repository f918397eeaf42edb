package velvetec.gui.shared;

/**
 * Keyed configuration store that can be written as XML or read back from it. executeConfigCommand
 * reports its outcome with the three codes below.
 */
public interface ZConfig
{
        /**
         * 0 means success, 1 means an unknown command, and 2 means the argument does not match the
         * command.
         */
        public static final int CONFIG_COMMAND_EXECUTED_OK = 0;
        public static final int INVALID_CONFIG_COMMAND = 1;
        public static final int INVALID_CONFIG_COMMAND_ARGUMENT = 2;
	/**
	 * this method saves the actual state of the configuration to a file
	 * @param filePath path of the file to save the configuration to
	 * @throws ZConfigException if a processing error is encountered
	 */
	public void saveConfig(String filePath) throws ZConfigException;
	/**
	 * this method loads the configuration from the given file and updates internal
	 * configuration data in the spirit of the settings therein.
	 * @param filePath path of the file describing a configuration set
	 * @throws ZConfigException if the loaded data is invalid or a processing error is encountered
	 */
	public void loadConfig(String filePath) throws ZConfigException;
	/**
	 * this method parses the given XML data and updates internal configuration data
	 * in the spirit of the settings therein.
	 * @param configXmlData xml data describing a configuration set
	 * @throws ZConfigException if the given XML data is invalid or a processing error is encountered
	 */
	public void parseConfig(String configXmlData) throws ZConfigException;

	/**
	 * this method generates XML data related to the actual state of the configuration 
	 * @return XML data representing the actual configuration
	 * @throws ZConfigException if a processing error is encountered
	 */
	public String getConfig() throws ZConfigException;
	/**
	 * this method returns the value of a configuration parameter identified by given key and
	 * falls back to provided default value
	 * @param key identifier which specifies the configuration parameter
	 * @param defaultValue value which is returned if requested configuration parameter is not present
	 * @return string representation of configuration parameter or default value
	 * @throws ZConfigException if parsing of given string fails
	 */
	public String getString(String key, String defaultValue) throws ZConfigException;
	
	/**
 	 * this method updates the configuration parameter identified by given key
 	 * @param key identifier which specifies the configuration parameter
	 * @param value value of the parameter
	 * @throws ZConfigException if parsing of given string fails
	 */
	public void setString(String key, String value) throws ZConfigException;
	/**
	 * this method deletes the configuration parameter identified by the given key and 
	 * and deletes if specified recursively all its sub-elements with variously defined
	 * configuration parameters
	 * @param key identifier which specifies the configuration parameter
	 * @param deleteRecursively flag which indicates whether all available sub-element 
	 * keys should be routed for deletion if exist
	 * @throws ZConfigException if parsing of given string fails
	 */
	public void deleteEntry(String key, boolean deleteRecursively) throws ZConfigException;
	/**
 	 * this method performs a command related to the plugin, depending on the message and 
 	 * its argument
 	 * @param message message which specifies the command to be executed
	 * @param argument argument which could be used from the command
	 * @return  CONFIG_COMMAND_EXECUTED_OK on success, INVALID_CONFIG_COMMAND if message doesn't
	 * correspond to a valid command or INVALID_CONFIG_COMMAND_ARGUMENT if argument doesn't
	 * correspond to given message
	 * @throws ZConfigException if parsing of given string fails
	 */
	public int executeConfigCommand(String message, Object argument) throws ZConfigException;
}
