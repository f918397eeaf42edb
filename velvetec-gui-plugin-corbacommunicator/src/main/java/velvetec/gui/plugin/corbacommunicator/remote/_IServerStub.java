package velvetec.gui.plugin.corbacommunicator.remote;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/**
 * Stub class : IServer, the client side of the remote verifier server
 * 
 */
public class _IServerStub extends ObjectImpl implements IServer {

	/**
	 * Writes the arguments of one operation into a request.
	 */
	interface Arguments {
		/**
		 * Arguments must be written in the order the operation declares them, because the other
		 * side reads them in sequence.
		 */
		void write(OutputStream out);
	}

	// Type strings for this class and its superclases
	private static final String _type_ids[] = {
		"IDL:remote/IServer:1.0"
	};

	public String[] _ids() {
		// A copy is returned so callers cannot change the shared table.
		return (String[]) _type_ids.clone();
	}

	public short forwardEventsTo(String strTarget) {
		return invoke("forwardEventsTo", out -> out.write_string(strTarget));
	}

	public short cancelEventForwarding(String strTarget) {
		return invoke("cancelEventForwarding", out -> out.write_string(strTarget));
	}

	public short subscribeForBasicEvents(int evtType) {
		// The int is written as a 32-bit IDL long.
		return invoke("subscribeForBasicEvents", out -> out.write_long(evtType));
	}

	public short subscribeForCustomEvents(String evtSid) {
		return invoke("subscribeForCustomEvents", out -> out.write_string(evtSid));
	}

	public short cancelBasicEventSubscription(int evtType) {
		return invoke("cancelBasicEventSubscription", out -> out.write_long(evtType));
	}

	public short cancelCustomEventSubscription(String evtSid) {
		return invoke("cancelCustomEventSubscription", out -> out.write_string(evtSid));
	}

	public short transferTextFile(String fileName, String fileContent) {
		return invoke("transferTextFile", out -> {
			out.write_string(fileName);
			out.write_string(fileContent);
		});
	}

	public short configure(String strTarget, String strName, String configData) {
		return invoke("configure", out -> {
			out.write_string(strTarget);
			out.write_string(strName);
			out.write_string(configData);
		});
	}

	public short verify() {
		// verify takes no arguments, so the request carries only the operation name.
		return invoke("verify", out -> {});
	}

	private short invoke(String operation, Arguments arguments) {
		return invoke(this, operation, arguments);
	}

	/**
	 * Sends one operation through the stub and reads its result, written by the other side as an
	 * unsigned short. The request is sent again when the ORB asks for remarshalling. _IClientStub
	 * sends its operation this way too.
	 */
	static short invoke(ObjectImpl stub, String operation, Arguments arguments) {
		while (true) {
			// Reset on every attempt so that the finally block releases only this attempt's reply.
			InputStream in = null;
			try {
				// True asks for a reply, so _invoke waits for the result.
				OutputStream out = stub._request(operation, true);
				arguments.write(out);
				in = stub._invoke(out);
				// Java has no unsigned short, so values above 32767 come back negative.
				return in.read_ushort();
			} catch (RemarshalException e) {
				// The request is rebuilt from the start, and the lambda writes the arguments
				// again.
				continue;
			} catch (ApplicationException e) {
				// Neither IServer nor IClient declares user exceptions.
				throw new MARSHAL(e.getId());
			} finally {
				// _releaseReply accepts null, which is what it gets when _invoke threw before a
				// reply arrived.
				stub._releaseReply(in);
			}
		}
	}

}
