package velvetec.gui.module.cgvisualizer;

import velvetec.gui.shared.ZPlugin;

public class ConstraintGraphVisualizerPlugin implements ZPlugin {
    /**
     * SID of this plugin.
     */
    public String sid () {
        // Identifier that ZeTa uses to find this plugin.
        return "cg-visualizer";
    }

    /**
     * Interface implemented by this plugin.
     *
     * @return the name of the interface.
     */
    public String implement () {
        // The loader expects the object returned by create() to be a ZGuiModule.
        return "ZGuiModule";
    }

    /**
     * Create the plugin, i.e, instantiate a ZeTa application module/plugin.
     * 
     * @return the plugin
     */
    public Object create () {
	// Each call returns a new module instance.
	return new ConstraintGraphVisualizer ();
    }
}
