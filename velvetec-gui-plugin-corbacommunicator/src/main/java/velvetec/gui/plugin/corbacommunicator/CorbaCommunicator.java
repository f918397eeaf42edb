package velvetec.gui.plugin.corbacommunicator;

import velvetec.gui.shared.DescribedData;
import velvetec.gui.shared.ZCommunicator;
import velvetec.gui.shared.ZCommunicatorException;
import velvetec.gui.shared.ZCoreProxy;
import velvetec.gui.shared.ZEvent;
import velvetec.gui.shared.ZEventListener;
import velvetec.gui.shared.ZModule;

//==========================CORBA based ZCommunicator============================
public class CorbaCommunicator extends ZModule implements ZCommunicator
{
 private CorbaServer m_server = new CorbaServer();
 private CorbaClient m_client = new CorbaClient();
 
 public CorbaCommunicator()
 {
  super();
 }
 
 /**
  * The same listener and core proxy are shared by the module, server and client so their events
  * reach one place.
  */
 public void init(ZEventListener evtListener, ZCoreProxy coreProxy)
 {
  addZEventListener(evtListener);
  setCoreProxy(coreProxy);                    
  m_server.addZEventListener(evtListener);
  m_server.setCoreProxy(coreProxy);
  
  m_client.addZEventListener(evtListener);
  m_client.setCoreProxy(coreProxy);
  getCoreProxy().subscribeForEvents(ZEvent.REQUEST, m_client);
 }
 
 public int startServer(DescribedData data) throws ZCommunicatorException
 {
  logFiner("Configuring CORBA server.");
  m_server.configure(data);
  logInfo("Starting CORBA server.");
  // A daemon start result of 2 is reported to callers as 1, anything else as 0.
  if(m_server.start() == 2)
   return 1;
  return 0;
 }
 
 public int stopServer(boolean wait)
 {
  // A stop result of 1 means the server was not running and maps to 3; success maps to 2.
  if(m_server.stop(wait) == 1)
   return 3;
  return 2; 
 }
 
 public int startClient(DescribedData data) throws ZCommunicatorException
 {
  logFiner("Configuring CORBA client.");
  m_client.configure(data);
  // The client needs the server for its IOR when subscribing and disconnecting.
  m_client.setServer(m_server);
  
  logFiner("Connecting to Velvetec verifier server.");
  // Connection happens before the daemon starts, so a failure throws before any request is
  // processed.
  m_client.connect();
  
  logInfo("Starting CORBA client.");
  if(m_client.start() == 2)
   return 1;
  return 0;
 }
 
 public int stopClient(boolean wait)
 {
  // Disconnect only runs when the daemon actually stopped.
  if(m_client.stop(wait) == 1)
   return 3;
  m_client.disconnect();
  return 2; 
 }
 
 public void zEventDispatched(ZEvent e)
 {
 }
}
