package velvetec.gui.plugin.corbacommunicator.remote;

/**
 * Interface definition: IClient.
 * 
 */
public interface IClientOperations {
	/**
	 * Returns a status code; the skeleton sends it as an unsigned short, so negative values are
	 * not preserved.
	 */
	short forwardCustomEvent(String evtSid, String evtData);
} // interface IClientOperations
