package velvetec.gui.plugin.corbacommunicator.remote;

import org.omg.CORBA.portable.ObjectImpl;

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
		// A copy is returned so callers cannot change the shared table.
		return (String[]) _type_ids.clone();
	}

	public short forwardCustomEvent(String evtSid, String evtData) {
		// IClientPOA writes the result as an unsigned short.
		return _IServerStub.invoke(this, "forwardCustomEvent", out -> {
			// evtSid is written first and evtData second, the order in which the other side reads
			// them.
			out.write_string(evtSid);
			out.write_string(evtData);
		});
	}

}
