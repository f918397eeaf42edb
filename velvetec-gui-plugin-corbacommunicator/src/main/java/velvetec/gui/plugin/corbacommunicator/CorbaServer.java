/*
 * Runs a CORBA server in its own daemon that receives events from the remote verifier and passes
 * them on through a servant. configure writes host and port into the ORB properties; run then
 * starts the ORB with them, activates the servant under the root POA, publishes its IOR for the
 * client and blocks in the ORB loop until stop shuts it down. The IOR stays null until run has
 * activated the servant.
 */
package velvetec.gui.plugin.corbacommunicator;

import java.util.Properties;

import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAManagerPackage.AdapterInactive;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

import velvetec.gui.shared.DefaultConfig;
import velvetec.gui.shared.DescribedData;
import velvetec.gui.shared.ZEvent;
import velvetec.gui.shared.ZStoppable;
import velvetec.gui.shared.ZStoppableDaemon;

//=====================================CORBA Server=============================
public class CorbaServer extends ZStoppableDaemon
{
 private ORB m_orb = null;
 /**
  * This is the JVM's system properties object itself, so configure changes these values for the
  * whole process.
  */
 private Properties m_properties = System.getProperties();
 private String m_ior = null;
 private CorbaServerServant m_servant = null;
  
 public CorbaServer()
 {
  super("Corba Server");
 }
 
 public void run()
 {
  logFiner("Initializing CORBA system.");
  m_orb = ORB.init(new String[0], m_properties);
  
  m_servant = new CorbaServerServant(this);
  
  try
  {
   // The servant is activated before _this() is called on it, and the POA manager is activated so
   // requests are dispatched once the ORB loop runs.
   POA rootPOA = POAHelper.narrow(m_orb.resolve_initial_references("RootPOA"));
   rootPOA.activate_object(m_servant);
   org.omg.CORBA.Object obj = m_servant._this();
   m_ior = m_orb.object_to_string(obj);
   rootPOA.the_POAManager().activate();
   logFiner("Starting CORBA server [" + "host " + m_properties.getProperty("org.omg.CORBA.ORBInitialHost") +
                                     ", port " + m_properties.getProperty("org.omg.CORBA.ORBInitialPort") + "].");
   // Blocks this daemon thread until stop shuts the ORB down.
   m_orb.run();
  }
  catch(InvalidName e)
  {
   logError("Specified invalid Portable Object Adapter.");
  }
  catch(ServantAlreadyActive e)
  {
   logError("CORBA server servant already active");
  }
  catch(WrongPolicy e)
  {
   logError("Wrong policy settings for used servant");
  }
  catch(AdapterInactive e)
  {
   logError("Portable Object Adapter manager is in inactive state");
  }
 }
 
 public int stop(boolean wait)
 {
  // Returns NOT_RUNNING when the ORB was never started or was already stopped, otherwise OK.
  if(m_orb == null)
   return ZStoppable.NOT_RUNNING;
  
  m_orb.shutdown(wait);
  m_orb.destroy();
  // Clearing the field makes a second stop return NOT_RUNNING.
  m_orb = null;
  return ZStoppable.OK;
 }
 
 public void configure(DescribedData data)
 {
  if(data.getDescription().equals("host:port"))
  {
   // For "example:24680" the host is "example" and the port "24680"; the split is at the first
   // colon, so the value must contain one.
   int delim = data.getString().indexOf(":");
   m_properties.put("org.omg.CORBA.ORBInitialHost", data.getString().substring(0, delim));
   m_properties.put("org.omg.CORBA.ORBInitialPort", data.getString().substring(delim + 1));
  }
  else if(data.getDescription().equals("host"))
  {
   m_properties.put("org.omg.CORBA.ORBInitialHost", data.getString());
   // The default port is the one the client uses too.
   m_properties.put("org.omg.CORBA.ORBInitialPort", DefaultConfig.SERVER_PORT);
  }
  else if(data.getDescription().equals("port"))
  {
   m_properties.put("org.omg.CORBA.ORBInitialHost", DefaultConfig.SERVER_HOSTNAME);
   m_properties.put("org.omg.CORBA.ORBInitialPort", data.getString());
  }
  else
  {
   logWarning("Invalid configuration data '" + data.getDescription() + "'.");
   m_properties.put("org.omg.CORBA.ORBInitialHost", DefaultConfig.SERVER_HOSTNAME);
   m_properties.put("org.omg.CORBA.ORBInitialPort", DefaultConfig.SERVER_PORT);
  }
 }
 
 public String getServerIor()
 {
  return m_ior;
 }
 
 public void zEventDispatched(ZEvent e)
 {
 }
}
