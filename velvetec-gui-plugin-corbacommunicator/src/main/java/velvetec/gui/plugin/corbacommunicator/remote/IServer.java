package velvetec.gui.plugin.corbacommunicator.remote;

import org.omg.CORBA.portable.IDLEntity;

/**
 * Interface definition: IServer. Declares all the operations which are usable by the CORBAClient
 * plugin
 * 
 */
public interface IServer extends IServerOperations, org.omg.CORBA.Object, IDLEntity {

	// error codes
	public static final short OK = 0;
	/**
	 * Status codes returned by IServerOperations methods; OK (0) means success, any other value is
	 * a failure kind.
	 */
	public static final short FAILED = 1;
	public static final short ERROR = 2;
	public static final short FILE_NOT_FOUND = 3;
	public static final short CONFIG_READER_CREATION_FAILED = 4;
	public static final short INVALID_CONFIG_DATA = 5;
	public static final short FILE_ERROR = 6;
} // interface IServer
