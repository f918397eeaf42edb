/*
 * Describes the plugin to the host: its id, the name of the interface it implements, and a factory
 * that builds a new CorbaCommunicator on each call.
 */
package velvetec.gui.plugin.corbacommunicator;

import velvetec.gui.shared.ZPlugin;

//=======================CORBA Communicator Plugin===============================
public class CorbaCommunicatorPlugin implements ZPlugin
{
 public String sid()
 {
  return "corba-communicator";
 }
 
 public String implement()
 {
  return "ZCommunicator";
 }
 
 public Object create()
 {
  return new CorbaCommunicator();
 }
}
