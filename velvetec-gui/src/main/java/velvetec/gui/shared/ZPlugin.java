package velvetec.gui.shared;

/**
 * this interface defined a minimal interface that every plugin should implements 
 * and which needed by the ZCore to validate a plugin and its functionality
 */
public interface ZPlugin
{
	/**
	 * returns the string id of the plugin which uniquely identifies it
	 * @return string id of the plugin
	 */
	public String sid();
	/**
	 * return the actual iface id that the plugin implements
	 * @return an iface id
	 */
        public String implement();
	/**
	 * return the actual Object that the plugin could give to the core
	 * @return an Object if there is such
	 */
        public Object create();
}
