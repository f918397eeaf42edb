package velvetec.gui.shared;

/**
 * Transport used by the core both to serve and to connect. Status codes are shared by the start
 * and stop methods.
 */
public interface ZCommunicator
{
	/**
	 * Start methods return OK or ALREADY_STARTED. Stop methods return a status such as STOPPED_OK
	 * or NOT_RUNNING.
	 */
	public static final int OK = 0;
	public static final int ALREADY_STARTED = 1;
	public static final int STOPPED_OK = 2;
	public static final int NOT_RUNNING = 3;
	/**
	 * this method initialize a communicator for fulfilling its responsibilities;
	 * @param evtListener ZEventListener that handles events generated through listening
	 * @param core a ZCoreProxy that could be used to subscribe for events and
	 * generally communicates with the core;
	 */
	public void init(ZEventListener evtListener, ZCoreProxy core);

	/**
	 * this method add the communicator to be server for listening
	 * @param config DescribedData containing a description of the server and all its
	 * information
	 * @return ALREADY_STARTED if communicator is already up as a server and OK otherwise;
	 * @throws ZCommunicatorException if something fails while server is being started
	 */
	public int startServer(DescribedData config) throws ZCommunicatorException;

	/**
	 * this method remove the communicator from being a server for listening
	 * and frees therefore all its resources
	 * @param wait flag that indicates whether the method should wait for communicator
	 * service at least till it becomes NOT_RUNNING
	 * @return the status of the communicator
	 */
	public int stopServer(boolean wait);
	/**
	 * this method add the communicator to be client for listening
	 * @param config DescribedData containing a description of the client and
	 * all its information
	 * @return ALREADY_STARTED if communicator is already up as a client and OK otherwise;
	 * @throws ZCommunicatorException if something fails while client is being started
	 */
	public int startClient(DescribedData config) throws ZCommunicatorException;

	/**
	 * this method remove the communicator from being a client for listening
	 * and frees therefore all its resources
	 * @param wait flag that indicates whether the method should wait for communicator
	 * service at least till it becomes NOT_RUNNING
	 * @return the status of the communicator
	 */
	public int stopClient(boolean wait);
}
