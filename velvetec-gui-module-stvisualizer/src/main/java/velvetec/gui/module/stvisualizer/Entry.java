package velvetec.gui.module.stvisualizer;

import velvetec.gui.shared.ZPlugin;
import velvetec.gui.shared.ZPluginEntry;

/**
 * The entry of the search tree visualize plugin.
 */
public class Entry implements ZPluginEntry {

    /**
     * Returns the description object of this plugin. Such a description object
     * is used for automatically loading and reflectively creating this plugin.
     *
     * @return The description object of this plugin.
     */
    @Override
    public ZPlugin getPlugin() {
        // A fresh description object is built on each call, so callers never share one instance.
        return new SearchTreeVisualizerPlugin();
    }

}
