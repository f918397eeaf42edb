package velvetec.gui.module.cgvisualizer;

import velvetec.gui.shared.ZPlugin;
import velvetec.gui.shared.ZPluginEntry;

/**
 * A <code>ZPluginEntry</code> plugin returns instances of a specific
 * plugin that can be dynamically loaded at runtime by ZeTa. This class
 * provides instances of the CGV.
 */
public class Entry implements ZPluginEntry {
    /**
     * A new plugin descriptor is returned on each call.
     */
    public ZPlugin getPlugin () {
        return new ConstraintGraphVisualizerPlugin ();
    }
}
