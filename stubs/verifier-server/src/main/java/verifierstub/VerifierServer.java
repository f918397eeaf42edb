/*
 * Stand-in for the remote verifier server, which is not to be had here: a plain CORBA server that
 * serves IServer so the program's communicator can connect, verify and receive events.
 */
package verifierstub;

import java.util.Properties;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * Serves IServer under the object key VelvetecServer, reachable at
 * corbaloc::localhost:PORT/VelvetecServer. Usage: java -jar verifier-server.jar [PORT]
 */
public class VerifierServer
{
	public static void main(String[] args) throws Exception
	{
		String port = (args.length > 0) ? args[0] : "24680";
		Properties properties = new Properties();
		properties.put("org.omg.CORBA.ORBInitialPort", port);
		properties.put("com.sun.corba.ee.POA.ORBPersistentServerPort", port);
		properties.put("com.sun.corba.ee.POA.ORBServerPort", port);
		ORB orb = ORB.init(new String[0], properties);

		POA rootPOA = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
		rootPOA.the_POAManager().activate();
		((com.sun.corba.ee.spi.orb.ORB) orb).register_initial_reference("VelvetecServer",
				rootPOA.servant_to_reference(new VerifierServant(orb)));

		System.out.println("Verifier server stand-in listening on port " + port + ".");
		orb.run();
	}
}
