package velvetec.gui.plugin.corbacommunicator.remote;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder class : IServerHolder will be used to manage the passing of IServer arguments in out/inout
 * methods
 * 
 */
public final class IServerHolder implements Streamable {
	/**
	 * Null until set or read; _write sends it as is.
	 */
	public IServer value = null;

	public IServerHolder() {}

	public IServerHolder(IServer initialValue) {
		value = initialValue;
	}

	public void _read(InputStream i) {
		// Overwrites value with the reference read from the stream.
		value = IServerHelper.read(i);
	}

	public void _write(OutputStream o) {
		IServerHelper.write(o, value);
	}

	public TypeCode _type() {
		return IServerHelper.type();
	}

}
