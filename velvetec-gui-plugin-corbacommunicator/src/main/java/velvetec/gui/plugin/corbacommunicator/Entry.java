/*
 * Entry point that supplies the plugin descriptor; each call returns a new
 * CorbaCommunicatorPlugin.
 */
package velvetec.gui.plugin.corbacommunicator;

import velvetec.gui.shared.ZPlugin;
import velvetec.gui.shared.ZPluginEntry;

//===============================Entry==========================================
public class Entry implements ZPluginEntry
{                      
 public ZPlugin getPlugin()
 {
  return new CorbaCommunicatorPlugin();
 }                                                           
}
