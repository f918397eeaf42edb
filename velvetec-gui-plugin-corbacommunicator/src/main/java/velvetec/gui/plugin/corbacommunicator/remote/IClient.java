package velvetec.gui.plugin.corbacommunicator.remote;

import org.omg.CORBA.portable.IDLEntity;

/**
 * Interface definition: IClient.
 * 
 */
public interface IClient extends IClientOperations, org.omg.CORBA.Object, IDLEntity {
} // interface IClient
