package velvetec.gui.plugin.corbacommunicator.remote;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper class : IClient
 * 
 */
public abstract class IClientHelper {

	/**
	 * Insert IClient into an any
	 * 
	 * @param a an any
	 * @param that the value to insert into the any
	 */
	public static void insert(Any a, IClient that) {
		// The output stream comes from the any itself, so the reference is marshalled with the
		// same ORB before being read back as the any's value.
		OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}

	/**
	 * Extract IClient from an any
	 * 
	 * @return the extracted IClient
	 */
	public static IClient extract(final Any a) {
		return read(a.create_input_stream());
	}

	// typecode
	private static TypeCode typeCode = null;

	/**
	 * Return the IClient TypeCode
	 * 
	 * @return a TypeCode
	 */
	public static synchronized TypeCode type() {
		// Built once on first call and cached; the method is synchronized so concurrent callers
		// never build two instances.
		if (typeCode == null) {
			typeCode = ORB.init().create_interface_tc(id(), "IClient");
		}
		return typeCode;
	}

	/**
	 * Return the IClient IDL ID
	 * 
	 * @return an ID
	 */
	public static String id() {
		return typeId;
	}

	/**
	 * Must match the repository ID in IClientPOA; a mismatch makes narrow throw BAD_PARAM.
	 */
	private static String typeId = "IDL:remote/IClient:1.0";

	/**
	 * Read IClient from a marshalled stream
	 * 
	 * @param istream the input stream
	 * @return the readed IClient
	 */
	public static IClient read(InputStream istream) {
		// Passing the stub class lets the ORB build an _IClientStub directly, so narrow usually
		// takes the instanceof path.
		return narrow(istream.read_Object(_IClientStub.class));
	}

	/**
	 * Write IClient into a marshalled stream
	 * 
	 * @param ostream the output stream
	 * @param value IClient whose data wil be marshalled
	 */
	public static void write(OutputStream ostream, IClient value) {
		ostream.write_Object(value);
	}

	/**
	 * Narrow CORBA::Object to IClient
	 * 
	 * @param obj the CORBA Object
	 * @return IClient Object
	 */
	public static IClient narrow(org.omg.CORBA.Object obj) {
		// A null reference narrows to null rather than failing.
		if (obj == null)
			return null;
		else if (obj instanceof IClient)
			return (IClient) obj;
		else if (!obj._is_a(id()))
			throw new BAD_PARAM();
		else {
			// Reuses the remote delegate so the new stub talks to the same object without another
			// round trip.
			Delegate delegate = ((ObjectImpl) obj)._get_delegate();
			_IClientStub stub = new _IClientStub();
			stub._set_delegate(delegate);
			return stub;
		}
	}

	/**
	 * Unchecked Narrow CORBA::Object to IClient
	 * 
	 * @param obj the CORBA Object
	 * @return IClient Object
	 */
	public static IClient unchecked_narrow(org.omg.CORBA.Object obj) {
		// Skips the remote _is_a check, so a wrong type only shows up when an operation is
		// invoked.
		if (obj == null)
			return null;
		else if (obj instanceof IClient)
			return (IClient) obj;
		else {
			Delegate delegate = ((ObjectImpl) obj)._get_delegate();
			_IClientStub stub = new _IClientStub();
			stub._set_delegate(delegate);
			return stub;
		}
	}

}
