package velvetec.gui.module.stvisualizer;

import velvetec.gui.shared.ZPlugin;

/**
 * The description object for the search tree visualizer plugin.
 */

public class SearchTreeVisualizerPlugin implements ZPlugin {

    /**
     * Returns the string id of this plugin.
     * 
     * @return The string id of this plugin.
     */
    @Override
    public String sid() {
        // This id identifies the plugin when it is loaded by reflection and must be unique among
        // plugins.
        return "st-visualizer";
    }

    /**
     * Returns the name of the interface this plugin implements.
     * 
     * @return Name of the implemented interface.
     */
    @Override
    public String implement() {
        // The loader uses this name to treat the object from create() as a GUI module.
        return "ZGuiModule";
    }

    /**
     * Creates a plugin object of this plugin. 
     * Based on this object the plugin can be
     * used.
     * 
     * @return Newly created plugin object.
     */
    @Override
    public Object create() {
        // Each call builds a separate module with its own GUI and search tree.
        return new SearchTreeVisualizer();
    }

}
