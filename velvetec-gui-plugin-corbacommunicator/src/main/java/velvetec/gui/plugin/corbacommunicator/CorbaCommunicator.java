/*
 * Exposes the CORBA server and client as one ZCommunicator module. init hands the event listener
 * and core proxy to itself and to both daemons, and the start and stop methods configure the
 * daemons and translate their results into ZCommunicator codes. The client is given the server so
 * that remote events can be forwarded to it.
 */
package velvetec.gui.plugin.corbacommunicator;

import velvetec.gui.shared.DescribedData;
import velvetec.gui.shared.ZCommunicator;
import velvetec.gui.shared.ZCommunicatorException;
import velvetec.gui.shared.ZCoreProxy;
import velvetec.gui.shared.ZDaemon;
import velvetec.gui.shared.ZEvent;
import velvetec.gui.shared.ZEventListener;
import velvetec.gui.shared.ZModule;
import velvetec.gui.shared.ZStoppable;

//==========================CORBA based ZCommunicator============================
public class CorbaCommunicator extends ZModule implements ZCommunicator
{
 private CorbaServer m_server = new CorbaServer();
 private CorbaClient m_client = new CorbaClient();
 
 public CorbaCommunicator()
 {
  super();
 }
 
 public void init(ZEventListener evtListener, ZCoreProxy coreProxy)
 {
  addZEventListener(evtListener);
  setCoreProxy(coreProxy);                    
  m_server.addZEventListener(evtListener);
  m_server.setCoreProxy(coreProxy);
  
  m_client.addZEventListener(evtListener);
  m_client.setCoreProxy(coreProxy);
  // This subscription routes REQUEST events from the core into the client's queue.
  getCoreProxy().subscribeForEvents(ZEvent.REQUEST, m_client);
 }
 
 public int startServer(DescribedData data) throws ZCommunicatorException
 {
  logFiner("Configuring CORBA server.");
  m_server.configure(data);
  logInfo("Starting CORBA server.");
  // A daemon that already runs is reported to callers as ALREADY_STARTED, anything else as OK.
  if(m_server.start() == ZDaemon.ALREADY_STARTED)
   return ZCommunicator.ALREADY_STARTED;
  return ZCommunicator.OK;
 }
 
 public int stopServer(boolean wait)
 {
  // A server that was not running maps to NOT_RUNNING; success maps to STOPPED_OK.
  if(m_server.stop(wait) == ZStoppable.NOT_RUNNING)
   return ZCommunicator.NOT_RUNNING;
  return ZCommunicator.STOPPED_OK; 
 }
 
 public int startClient(DescribedData data) throws ZCommunicatorException
 {
  logFiner("Configuring CORBA client.");
  m_client.configure(data);
  m_client.setServer(m_server);
  
  logFiner("Connecting to Velvetec verifier server.");
  // The connect result is not checked; a failure surfaces as ZCommunicatorException before the
  // client daemon is started.
  m_client.connect();
  
  logInfo("Starting CORBA client.");
  if(m_client.start() == ZDaemon.ALREADY_STARTED)
   return ZCommunicator.ALREADY_STARTED;
  return ZCommunicator.OK;
 }
 
 public int stopClient(boolean wait)
 {
  if(m_client.stop(wait) == ZStoppable.NOT_RUNNING)
   return ZCommunicator.NOT_RUNNING;
  // Disconnect runs only when stop reported a running daemon; otherwise the remote subscriptions
  // are left as they are.
  m_client.disconnect();
  return ZCommunicator.STOPPED_OK; 
 }
 
 public void zEventDispatched(ZEvent e)
 {
 }
}
