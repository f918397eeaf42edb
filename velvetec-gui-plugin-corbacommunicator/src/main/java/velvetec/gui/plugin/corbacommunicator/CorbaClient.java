/*
 * Sends requests from the GUI to a remote verifier server over CORBA and keeps track of the event
 * subscriptions it has made there. connect turns the configured corbaloc address into an IServer
 * reference; queued request events then arrive in processEnqueuedZEvent, which picks a remote call
 * by the request name. Subscriptions ask the remote side to send events to the IOR of the local
 * CorbaServer, so setServer must have been called and that server must have published its IOR
 * before subscribing. disconnect cancels each recorded subscription and the forwarding before
 * dropping the reference.
 */
package velvetec.gui.plugin.corbacommunicator;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.omg.CORBA.ORB;

import velvetec.gui.plugin.corbacommunicator.remote.IServer;
import velvetec.gui.plugin.corbacommunicator.remote.IServerHelper;
import velvetec.gui.shared.DefaultConfig;
import velvetec.gui.shared.DescribedData;
import velvetec.gui.shared.ZCommunicatorException;
import velvetec.gui.shared.ZEvent;
import velvetec.gui.shared.ZEventProcessingDaemon;
import velvetec.gui.shared.ZRequestEvent;
import velvetec.gui.shared.ZResponseEvent;

//=====================================CORBA Client=============================
public class CorbaClient extends ZEventProcessingDaemon
{
 /**
  * Return codes of connect and disconnect.
  */
 public static final int CONNECTED_OK = 0;
 public static final int ALREADY_CONNECTED = 1;
 public static final int DISCONNECTED_OK = 2;
 public static final int NOT_CONNECTED = 3;
 
 /**
  * corbaloc address built by configure; connect throws while it is still null.
  */
 private String m_target = null;
 /**
  * Remote server reference; null means not connected, and every queued request is then dropped
  * with a debug message.
  */
 private IServer m_iSrv = null;
 private CorbaServer m_server = null;
 
 /**
  * Basic event ids and custom event names subscribed on the remote side, kept so disconnect can
  * cancel each of them.
  */
 private Set<Integer> m_basicEventSubscriptions = new HashSet<Integer>();
 private Set<String> m_customEventSubscriptions = new HashSet<String>();
				
 public CorbaClient()
 {
  super("Corba Client");
 }
 
 public void processEnqueuedZEvent(ZEvent event)
 {
  if(m_iSrv == null)
  {
   logDebug("Cannot process received request.\nCause: Not connected to server.");
   return;
  }
  
  // Events with any other id are ignored without a log entry.
  if(event.getId() == ZEvent.REQUEST)
  {
   ZRequestEvent request = (ZRequestEvent)event;
   if(request.getRequest().equals("subscribeForEvents"))
   {
    // Forwarding to the local server's IOR is requested on every subscription, before the data
    // type is checked, so an invalid parameter still leaves forwarding requested.
    m_iSrv.forwardEventsTo(m_server.getServerIor());
    
    // An Integer selects a basic event and a String a custom event; the id is recorded only after
    // the remote call returns.
    if(request.getData() instanceof Integer)
    {
     Integer evtId = (Integer)request.getData();
     m_iSrv.subscribeForBasicEvents(evtId);
     m_basicEventSubscriptions.add(evtId);
    }
    else if(request.getData() instanceof String)
    {
     String evtSid = (String)request.getData();
     m_iSrv.subscribeForCustomEvents(evtSid);
     m_customEventSubscriptions.add(evtSid);
    }
    else
    {
     logDebug("Cannot process received 'subscribeForEvents' request.\nCause: Invalid parameter.");
     return;
    }
   }
   else if(request.getRequest().equals("configure"))
   {
    if(!(request.getData() instanceof List))
    {
     logDebug("Cannot process received 'configure' request.\nCause: Invalid request data.");
     return;
    }
    
    // The three strings are passed to the remote configure in the order they appear in the list.
    List<String> args = (List<String>)request.getData();
    if(args.size() != 3)
    {
     logDebug("Cannot process received 'configure' request.\nCause: Invalid number of parameters.");
     return;
    }
   
    m_iSrv.configure(args.get(0), args.get(1), args.get(2));
   }
   else if(request.getRequest().equals("transferTextFile"))
   {
    if(!(request.getData() instanceof List))
    {
     logDebug("Cannot process received 'transferTextFile' request.\nCause: Invalid request data.");
     return;
    }
    
    List<String> args = (List<String>)request.getData();
    if(args.size() != 3)
    {
     logDebug("Cannot process received 'transferTextFile' request.\nCause: Invalid number of parameters.");
     return;
    }
    
    // The second argument picks where the text comes from: "file" reads the path given in the
    // third argument, "data" sends the third argument itself; the first argument is passed on
    // unchanged as the first remote argument.
    if(args.get(1).equals("file"))
    {
     String text = new String();
     try(BufferedReader br = new BufferedReader(new FileReader(args.get(2))))
     {
      String line = null;
      // readLine strips line terminators, so each line gets "\n" back: "a" and "b" lines are
      // sent as "a\nb\n".
      while((line = br.readLine()) != null)
       text = text.concat(line + "\n");
     }
     catch(IOException e)
     {
      // A read failure is only logged and nothing is sent to the server.
      logDebug("Error while processing 'transferTextFile' request.\nCause: " + e.getLocalizedMessage());
      return;
     }
     // An empty file sends an empty string.
     m_iSrv.transferTextFile(args.get(0), text);
    }
    else if(args.get(1).equals("data"))
    {
     m_iSrv.transferTextFile(args.get(0), args.get(2));
    }
    else
    {
     logDebug("Cannot process received 'transferTextFile' request.\nCause: Invalid source specification.");
     return;
    }
   }
   else if(request.getRequest().equals("verify"))
   {
    // The remote result maps to a response event: 0 gives "valid", 1 gives "not-valid", and any
    // other value gives "error".
    switch(m_iSrv.verify())
    {
     case 0 :
      dispatchZEvent(new ZResponseEvent(this, "verify", "valid"));
      break;
      
     case 1 :
      dispatchZEvent(new ZResponseEvent(this, "verify", "not-valid"));
      break;
      
     default :
      dispatchZEvent(new ZResponseEvent(this, "verify", "error"));
    }
   }
   else
   {
    logDebug("Cannot process received request.\nCause: Unknown request.");
    return;
   }
  }
 }
 
 /**
  * For example "host" with "example" gives corbaloc::example:24680/VelvetecServer; "port" assumes
  * localhost.
  */
 public void configure(DescribedData data)
 {
  // Any other description falls back to localhost on port 24680.
  if(data.getDescription().equals("host:port"))
   m_target = "corbaloc::" + data.getString() + "/VelvetecServer";
  else if(data.getDescription().equals("host"))
   m_target = "corbaloc::" + data.getString() + ":" + DefaultConfig.SERVER_PORT + "/VelvetecServer";
  else if(data.getDescription().equals("port"))
   m_target = "corbaloc::localhost:" + data.getString() + "/VelvetecServer";
  else
  {
   logFiner("No configuration data specified, using defaults.");
   m_target = "corbaloc::localhost:24680/VelvetecServer";
  }
 }
 
 public int connect() throws ZCommunicatorException
 {
  // A second connect while connected keeps the existing reference and changes nothing.
  if(m_iSrv != null)
   return ALREADY_CONNECTED;
  
  try
  {
   // The ORB is set up with no arguments or properties; only the corbaloc string locates the
   // server.
   ORB orb = ORB.init(new String[0], null);
   
   if(m_target == null)
    throw new ZCommunicatorException("Velvetec verifier server location not specified");
   
   org.omg.CORBA.Object obj = orb.string_to_object(m_target);
   if(obj == null)
    throw new ZCommunicatorException("Cannot convert Velvetec verifier server location to object reference");
  
   m_iSrv = IServerHelper.narrow(obj);
   if(m_iSrv == null)
    throw new ZCommunicatorException("Target Velvetec verifier server object is not a required IServer object");
  
   return CONNECTED_OK;
  }
  catch(ZCommunicatorException e)
  {
   throw e;
  }
  catch(Exception e)
  {
   // Other failures are rethrown as ZCommunicatorException carrying the cause's message when there
   // is a cause, otherwise the exception's own message.
   throw new ZCommunicatorException(e.getCause() != null ? e.getCause().getLocalizedMessage() : e.getLocalizedMessage());
  }
 }
 
 public int disconnect()
 {
  if(m_iSrv == null)
   return NOT_CONNECTED;
  
  for(Integer i : m_basicEventSubscriptions)
   m_iSrv.cancelBasicEventSubscription(i);
  
  for(String s : m_customEventSubscriptions)
   m_iSrv.cancelCustomEventSubscription(s);
  
  // Forwarding is cancelled for the IOR that m_server reports now, which matches the subscription
  // only while the same server instance is set.
  m_iSrv.cancelEventForwarding(m_server.getServerIor());
  // The sets are emptied with the connection; modules subscribe again once connected.
  m_basicEventSubscriptions.clear();
  m_customEventSubscriptions.clear();
  m_iSrv = null;
  return DISCONNECTED_OK;
 }
 
 public void setServer(CorbaServer server)
 {
  m_server = server;
 }
}
