/*
 * Part of the stand-in for the remote verifier server: the server-side skeleton of IServer, the
 * counterpart of the communicator's IClientPOA.
 */
package verifierstub;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

import velvetec.gui.plugin.corbacommunicator.remote.IServerHelper;
import velvetec.gui.plugin.corbacommunicator.remote.IServerOperations;

/**
 * Reads each operation's arguments in declaration order and writes its result as an unsigned
 * short, as the client's _IServerStub reads it.
 */
public abstract class IServerPOA extends Servant implements IServerOperations, InvokeHandler
{
	public OutputStream _invoke(String method, InputStream in, ResponseHandler rh)
	{
		short result;
		switch (method)
		{
			case "forwardEventsTo":
				result = forwardEventsTo(in.read_string());
				break;
			case "cancelEventForwarding":
				result = cancelEventForwarding(in.read_string());
				break;
			case "subscribeForBasicEvents":
				result = subscribeForBasicEvents(in.read_long());
				break;
			case "subscribeForCustomEvents":
				result = subscribeForCustomEvents(in.read_string());
				break;
			case "cancelBasicEventSubscription":
				result = cancelBasicEventSubscription(in.read_long());
				break;
			case "cancelCustomEventSubscription":
				result = cancelCustomEventSubscription(in.read_string());
				break;
			case "transferTextFile":
				result = transferTextFile(in.read_string(), in.read_string());
				break;
			case "configure":
				result = configure(in.read_string(), in.read_string(), in.read_string());
				break;
			case "verify":
				result = verify();
				break;
			default:
				throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
		}
		OutputStream out = rh.createReply();
		out.write_ushort(result);
		return out;
	}

	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		return new String[] { IServerHelper.id() };
	}
}
