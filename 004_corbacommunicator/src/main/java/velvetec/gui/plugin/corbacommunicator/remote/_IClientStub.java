package velvetec.gui.plugin.corbacommunicator.remote;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/**
 * Stub class : IClient, used by the verifier server to forward events to this client
 * 
 */
public class _IClientStub extends ObjectImpl implements IClient {

	// Type strings for this class and its superclases
	private static final String _type_ids[] = {
		"IDL:remote/IClient:1.0"
	};

	public String[] _ids() {
		return (String[]) _type_ids.clone();
	}

	public short forwardCustomEvent(String evtSid, String evtData) {
		while (true) {
			InputStream in = null;
			try {
				OutputStream out = _request("forwardCustomEvent", true);
				out.write_string(evtSid);
				out.write_string(evtData);
				in = _invoke(out);
				// IClientPOA writes the result as an unsigned short.
				return in.read_ushort();
			} catch (RemarshalException e) {
				continue;
			} catch (ApplicationException e) {
				// IClient declares no user exceptions.
				throw new MARSHAL(e.getId());
			} finally {
				_releaseReply(in);
			}
		}
	}

}
