package velvetec.gui.plugin.corbacommunicator.remote;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder class : IClientHolder will be used to manage the passing of IClient arguments in out/inout
 * methods
 * 
 */
public final class IClientHolder implements Streamable {
	/**
	 * Starts null; _write marshals whatever is here, including null.
	 */
	public IClient value = null;

	public IClientHolder() {}

	public IClientHolder(IClient initialValue) {
		value = initialValue;
	}

	public void _read(InputStream i) {
		// Replaces any previous value with the unmarshalled reference.
		value = IClientHelper.read(i);
	}

	public void _write(OutputStream o) {
		IClientHelper.write(o, value);
	}

	public TypeCode _type() {
		return IClientHelper.type();
	}

}
