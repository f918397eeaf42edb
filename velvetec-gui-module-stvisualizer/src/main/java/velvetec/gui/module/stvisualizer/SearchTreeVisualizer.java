package velvetec.gui.module.stvisualizer;

import java.awt.Component;

import velvetec.gui.shared.ZEvent;
import velvetec.gui.shared.ZGuiModule;

/**
 * The main class of the search tree visualizer.
 */
public class SearchTreeVisualizer extends ZGuiModule {

    /**
     * Reference to the gui component of the search tree visualizer.
     */
    private SearchTreeVisualizerGui m_gui = new SearchTreeVisualizerGui();


    /**
     * Constructs a new instance and assigns a name to it.
     */
    public SearchTreeVisualizer() {
        super("Search Tree Visualizer");
    }

    /**
     * The handler is registered before subscribing so incoming "stNodeAdded" data can be turned
     * into events once subscription takes effect. The GUI gets its owner first because its status
     * observer dispatches through it.
     */
    public int init() {
        m_gui.setModule(this);

        // register search-tree-node-added event
        getCoreProxy().registerEventHandler(new RemoteStNodeAddedEventHandler());
        
        // add the gui as observer to the core status
        getCoreProxy().registerCoreStatusObserver(m_gui);

        // subscribe for search-tree-node-added event
        getCoreProxy().subscribeForEvents("stNodeAdded", m_gui);

        return INIT_OK;
    }

    public Component getModuleGui() {
        return m_gui;
    }

    /**
     * Events for this module are handled by the GUI, which is subscribed directly, so nothing is
     * done here.
     */
    public void zEventDispatched(ZEvent event) {
    }
    
}
