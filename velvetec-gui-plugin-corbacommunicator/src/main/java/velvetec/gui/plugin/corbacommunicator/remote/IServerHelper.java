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
 * Helper class : IServer
 * 
 */
public abstract class IServerHelper {

	/**
	 * Insert IServer into an any
	 * 
	 * @param a an any
	 * @param that the value to insert into the any
	 */
	public static void insert(Any a, IServer that) {
		// The reference is marshalled through the any's own stream, then read back as its value.
		OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}

	/**
	 * Extract IServer from an any
	 * 
	 * @return the extracted IServer
	 */
	public static IServer extract(final Any a) {
		return read(a.create_input_stream());
	}

	// typecode
	private static TypeCode typeCode = null;

	/**
	 * Return the IServer TypeCode
	 * 
	 * @return a TypeCode
	 */
	public static synchronized TypeCode type() {
		// Created lazily once and reused; synchronized to avoid racing initialisation.
		if (typeCode == null) {
			typeCode = ORB.init().create_interface_tc(id(), "IServer");
		}
		return typeCode;
	}

	/**
	 * Return the IServer IDL ID
	 * 
	 * @return an ID
	 */
	public static String id() {
		return typeId;
	}

	/**
	 * Repository ID checked by narrow; it must match the server-side type ID.
	 */
	private static String typeId = "IDL:remote/IServer:1.0";

	/**
	 * Read IServer from a marshalled stream
	 * 
	 * @param istream the input stream
	 * @return the readed IServer
	 */
	public static IServer read(InputStream istream) {
		// Supplying the stub class lets the ORB return an _IServerStub directly.
		return narrow(istream.read_Object(_IServerStub.class));
	}

	/**
	 * Write IServer into a marshalled stream
	 * 
	 * @param ostream the output stream
	 * @param value IServer whose data wil be marshalled
	 */
	public static void write(OutputStream ostream, IServer value) {
		ostream.write_Object(value);
	}

	/**
	 * Narrow CORBA::Object to IServer
	 * 
	 * @param obj the CORBA Object
	 * @return IServer Object
	 */
	public static IServer narrow(org.omg.CORBA.Object obj) {
		if (obj == null)
			return null;
		else if (obj instanceof IServer)
			return (IServer) obj;
		else if (!obj._is_a(id()))
			throw new BAD_PARAM();
		else {
			Delegate delegate = ((ObjectImpl) obj)._get_delegate();
			_IServerStub stub = new _IServerStub();
			stub._set_delegate(delegate);
			return stub;
		}
	}

	/**
	 * Unchecked Narrow CORBA::Object to IServer
	 * 
	 * @param obj the CORBA Object
	 * @return IServer Object
	 */
	public static IServer unchecked_narrow(org.omg.CORBA.Object obj) {
		// No _is_a check here, so a type mismatch surfaces only on the first call.
		if (obj == null)
			return null;
		else if (obj instanceof IServer)
			return (IServer) obj;
		else {
			Delegate delegate = ((ObjectImpl) obj)._get_delegate();
			_IServerStub stub = new _IServerStub();
			stub._set_delegate(delegate);
			return stub;
		}
	}

}
