package velvetec.gui.module.cgvisualizer;

import java.awt.Component;

import velvetec.gui.shared.ZEvent;
import velvetec.gui.shared.ZGuiModule;

public class ConstraintGraphVisualizer extends ZGuiModule {

    private ConstraintGraphVisualizerGui m_gui =
        new ConstraintGraphVisualizerGui();
    
    /**
     * The string passed to super is the module's display name.
     */
    public ConstraintGraphVisualizer () {
        super ("Constraint Graph Visualizer");
    }
    
    public int init () {
        m_gui.setModule (this);
        // The handler turns the remote "cgEdgeAdded" payload into typed events, and the
        // subscription routes those events to the GUI.
        getCoreProxy ().registerEventHandler (
            new RemoteCgEdgeAddedEventHandler ());
        // The GUI observes core status so it can subscribe again once connected and drop its
        // graph when a verification starts.
        getCoreProxy ().registerCoreStatusObserver (m_gui);
        getCoreProxy ().subscribeForEvents ("cgEdgeAdded", m_gui);
        return INIT_OK;
    }
    
    public Component getModuleGui () {
        return m_gui;
    }

    public void zEventDispatched (ZEvent event) {
    }
}
