/*
 * Server skeleton for IClient: _invoke maps each incoming operation name to a case number, reads
 * the arguments, calls a subclass's forwardCustomEvent and writes its short result into the reply;
 * _this returns the servant as a typed IClient reference via IClientHelper.
 */
package velvetec.gui.plugin.corbacommunicator.remote;

import java.util.Hashtable;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Interface definition: IClient.
 * 
 */
public abstract class IClientPOA extends Servant implements IClientOperations,
		InvokeHandler {

	/**
	 * Operation name to case number; a name missing here makes _invoke throw BAD_OPERATION before
	 * any argument is read.
	 */
	private static Hashtable methods = new Hashtable();
	static {
		methods.put("forwardCustomEvent", new Integer(0));
	}

	public OutputStream _invoke(String method, InputStream in,
			ResponseHandler rh) {
		OutputStream out = null;
		Integer __method = (Integer) methods.get(method);
		if (__method == null)
			throw new BAD_OPERATION(0,
					CompletionStatus.COMPLETED_MAYBE);

		switch (__method.intValue()) {

			/**
			 * Operation forwardCustomEvent
			 */
			case 0:

				/** Read args */
				String evtSid = in.read_string();
				// Arguments are read in marshalling order, event id then data.
				String evtData = in.read_string();

				/** Call the method */
				short result = 0;
				// Supplied by the concrete subclass.
				result = forwardCustomEvent(evtSid, evtData);

				/** Prepare the response */
				out = rh.createReply();
				/** Write the results if there are */
				out.write_ushort(result);
				break;

			default:
				throw new BAD_OPERATION(0,
						CompletionStatus.COMPLETED_MAYBE);
		}

		return out;
	}

	// Type strings for this class and its superclases
	private static final String _type_ids[] = {
		"IDL:remote/IClient:1.0"
	};

	public String[] _all_interfaces(POA poa, byte[] obj_id) {
		// A copy is returned so callers cannot alter the shared id array.
		return (String[]) _type_ids.clone();
	}

	public IClient _this() {
		return IClientHelper.narrow(super._this_object());
	}

	public IClient _this(ORB orb) {
		return IClientHelper.narrow(super._this_object(orb));
	}

}
