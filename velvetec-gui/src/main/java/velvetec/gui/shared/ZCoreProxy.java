package velvetec.gui.shared;

import java.util.Observer;
import java.util.ResourceBundle;

/**
 * The view of the core given to modules: creating instances and events, subscribing to events, and
 * looking up localization. Event ids may be integers or strings.
 */
public interface ZCoreProxy
{
	/**
	 * creates and registers entities which has Object as type and could be used
	 * among the ZObjects
	 * @param eiid extension interface identificator
	 * @return Object if entity exists or null otherwise
	 */
	public Object createInstance(String eiid);

	/**
	 * creates an EventObject with the given ID and name
	 * @param name - the name of the factory
	 * @param id - the id of the corresponding event type
	 * @return The EventObject with the corresponding info or null if there is an error
	 */
	public ZEvent createEvent(String name, String id);

	/**
	 * This function must be called only if the corresponding module is already loaded.
	 * It adds the EventObject handler to the map of available object handlers so that
	 * new objects can be created via factories
	 * @param factory - the EventObjectFactory to add
	 * @return The result of the operation
	 */
	public int registerEventHandler(ZEventHandler factory);

	/**
	 * Register an obsevrer that will be notified when a new kernel
	 * status is reached.
	 * @param observer - the observer to register
	 */
	public void registerCoreStatusObserver(Observer observer);
	
	/**
	 * Subscribe an observer to get notified on particular event type.
	 * @param eventId
	 * @param eventListener - the observer to register
	 * @return the result of the operation
	 */
	public int subscribeForEvents(int eventId, ZEventListener eventListener);
	
	/**
	 * Subscribe an observer to get notified on particular event type.
	 * @param eventId
	 * @param eventListener - the observer to register
	 * @return the result of the operation
	 */
	public int subscribeForEvents(String eventId, ZEventListener eventListener);

	/**
	 * Get the localization
	 * @return localization ResourceBundle
	 */
	public ResourceBundle getLocalization();

	/**
	 * Get the localized String corresponding to the given key
	 * @param key
	 * @return string corresponding to the given key or null if not found
	 */
	public String getLocalizedString(String key);
}
