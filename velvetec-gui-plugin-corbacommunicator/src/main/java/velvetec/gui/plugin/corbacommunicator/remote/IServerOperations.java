/*
 * Operations of the IServer remote object; each returns a short status, with codes such as OK and
 * FAILED defined on IServer.
 */
package velvetec.gui.plugin.corbacommunicator.remote;

/**
 * Interface definition: IServer.
 * 
 */
public interface IServerOperations {
	short forwardEventsTo(String strTarget);

	short cancelEventForwarding(String strTarget);

	/**
	 * Basic events are chosen by an int type, custom ones by a string id.
	 */
	short subscribeForBasicEvents(int evtType);

	short subscribeForCustomEvents(String evtSid);

	short cancelBasicEventSubscription(int evtType);

	short cancelCustomEventSubscription(String evtSid);

	short transferTextFile(String fileName, String fileContent);

	short configure(String strTarget, String strName, String configData);

	short verify();
} // interface IServerOperations
