/*
 * Receives custom events sent by the remote verifier and turns them into local events dispatched
 * through the owning CorbaServer.
 */
package velvetec.gui.plugin.corbacommunicator;

import velvetec.gui.plugin.corbacommunicator.remote.IClientPOA;
import velvetec.gui.shared.ZEvent;

//=============================CORBA Server Servant=============================
public class CorbaServerServant extends IClientPOA
{
 private CorbaServer m_server = null;
 
 public CorbaServerServant(CorbaServer server)
 {
  m_server = server;
 }
 
 @Override
 public short forwardCustomEvent(String evtSid, String evtData)
 {
  ZEvent event = m_server.getCoreProxy().createEvent(evtSid, evtData);
  if(event == null)
   m_server.logWarning("Couldn't create event object of type '" + evtSid + "'.");
  else
   m_server.dispatchZEvent(event);
  // Returns 0 whether or not the event could be created.
  return 0;
 }
}
