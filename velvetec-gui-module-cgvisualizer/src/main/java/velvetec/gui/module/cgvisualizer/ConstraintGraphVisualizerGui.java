/*
 * Shows a constraint graph that is built one edge at a time from remote "cgEdgeAdded" events, in a
 * tabbed panel that also has an empty configuration tab. m_clusterTable maps each cluster id to
 * its CgCluster vertex, so repeated ids reuse one vertex and only unseen ids add new ones. Every
 * change to the graph runs with the layout locked and its relaxer paused, and the layout is
 * reinitialised after each added edge. Core status updates ask for the subscription again on
 * CONNECTED and empty the graph and table on VERIFYING. setModule must be called before any
 * CONNECTED update, because that branch calls methods on m_cgv.
 */
package velvetec.gui.module.cgvisualizer;

import edu.uci.ics.jung.algorithms.layout.AbstractLayout;
import edu.uci.ics.jung.algorithms.layout.FRLayout2;
import edu.uci.ics.jung.algorithms.layout.util.Relaxer;
import edu.uci.ics.jung.graph.DirectedSparseGraph;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.visualization.GraphZoomScrollPane;
import edu.uci.ics.jung.visualization.VisualizationViewer;
import edu.uci.ics.jung.visualization.control.DefaultModalGraphMouse;
import edu.uci.ics.jung.visualization.control.ModalGraphMouse;
import edu.uci.ics.jung.visualization.decorators.ToStringLabeller;
import edu.uci.ics.jung.visualization.renderers.Renderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import velvetec.gui.core.Core;
import velvetec.gui.module.cgvisualizer.cgraph.CgCluster;
import velvetec.gui.module.cgvisualizer.cgraph.CgClusterToolTipTransformer;
import velvetec.gui.module.cgvisualizer.cgraph.CgEdge;
import velvetec.gui.module.cgvisualizer.cgraph.CgEdgeToolTipTransformer;
import velvetec.gui.shared.ZEvent;
import velvetec.gui.shared.ZEventListener;
import velvetec.gui.shared.ZRequestEvent;

/**
 * The CGV GUI.
 */
public class ConstraintGraphVisualizerGui extends JPanel implements ZEventListener, Observer {

    /**
     * Stays null until setModule runs; update uses it to send the subscription request.
     */
    private ConstraintGraphVisualizer m_cgv = null;
    
    /* the graph */
    private Graph <CgCluster, CgEdge> m_graph = null;

    /* the layout */
    private AbstractLayout <CgCluster, CgEdge> m_layout = null;

    /* the visual component and renderer for the graph */
    private VisualizationViewer <CgCluster, CgEdge> m_vv = null;

    /* pane for scrolling the graph */
    private GraphZoomScrollPane m_gzsp = null;

    /* mouse handling for graph rendering */
    private ModalGraphMouse m_mgm = null;

    /* mapping: ID -> cluster
     */
    private Map <Integer, CgCluster> m_clusterTable =
        new HashMap <Integer, CgCluster> ();
    
    public ConstraintGraphVisualizerGui () {
        initComponents ();
        // Must run after initComponents, because it adds the graph scroll pane into cgPane, which
        // initComponents creates.
        initGraphComponents ();
    }

    private void initComponents () {
        mainTabbedPane = new JTabbedPane();
        cgPane = new JPanel();
        configPane = new JPanel();

        // A one-pixel light grey line on the left edge only; the same border is reused for both
        // tab panes.
        setBorder (BorderFactory.createMatteBorder (0, 1, 0, 0, new Color (238, 238, 238)));
        setFocusable (false);
        setLayout (new BorderLayout ());

        mainTabbedPane.setBackground (new Color (220, 220, 220));
        mainTabbedPane.setDoubleBuffered (true);
        mainTabbedPane.setFocusable (false);
        mainTabbedPane.setFont (new Font ("Dialog", Font.PLAIN, 12)); // NOI18N

        cgPane.setBorder (BorderFactory.createMatteBorder (0, 1, 0, 0, new Color (238, 238, 238)));
        cgPane.setLayout (new BorderLayout ());
        mainTabbedPane.addTab ("Constraint Graph", cgPane);

        configPane.setBorder (BorderFactory.createMatteBorder (0, 1, 0, 0, new Color (238, 238, 238)));

        // The empty configuration tab gets a preferred size of 393 by 270 pixels from two flexible
        // gaps, which can grow up to Short.MAX_VALUE.
        GroupLayout configPaneLayout = new GroupLayout (configPane);
        configPane.setLayout (configPaneLayout);
        configPaneLayout.setHorizontalGroup (
            configPaneLayout.createParallelGroup (GroupLayout.Alignment.LEADING)
            .addGap (0, 393, Short.MAX_VALUE)
        );
        configPaneLayout.setVerticalGroup (
            configPaneLayout.createParallelGroup (GroupLayout.Alignment.LEADING)
            .addGap (0, 270, Short.MAX_VALUE)
        );

        mainTabbedPane.addTab ("Configuration", configPane);

        add (mainTabbedPane, java.awt.BorderLayout.CENTER);
    }

    public void setModule (ConstraintGraphVisualizer cgv) {
        m_cgv = cgv;
    }
    
    private void initGraphComponents () {
        /* create graph */
        m_graph = new DirectedSparseGraph <CgCluster, CgEdge> ();
        
        /* initialize layout */ 
        m_layout = new FRLayout2 <CgCluster, CgEdge> (m_graph);
        // The layout area is 300 by 300, slightly smaller than the viewer's preferred 350 by 350,
        // so the graph starts with a margin inside the view.
        m_layout.setSize (new Dimension (300, 300));

        /* create visualization component */
        m_vv = new VisualizationViewer <CgCluster, CgEdge> (
                   m_layout);
        m_vv.setPreferredSize (new Dimension (350,350));

        /* set up the graph mouse handler */
        m_mgm = new DefaultModalGraphMouse ();
        // Picking mode lets the user select and drag vertices instead of panning the view.
        m_mgm.setMode (ModalGraphMouse.Mode.PICKING);
        m_vv.setGraphMouse (m_mgm);

        // Vertex and edge labels are the toString results of CgCluster and CgEdge, and vertex
        // labels are drawn centred on the vertex.
        m_vv.getRenderContext ().setVertexLabelTransformer (
            new ToStringLabeller ());
        m_vv.getRenderContext ().setEdgeLabelTransformer (
            new ToStringLabeller ());
        m_vv.getRenderer ().getVertexLabelRenderer ().setPosition (
            Renderer.VertexLabel.Position.CNTR);

        /* tool tips */
        m_vv.setVertexToolTipTransformer (new CgClusterToolTipTransformer ());
        m_vv.setEdgeToolTipTransformer (new CgEdgeToolTipTransformer ());

        /* create a GraphZoomScrollPane containing the graph */
        m_gzsp = new GraphZoomScrollPane (m_vv);
        // The scroll pane wraps the viewer so the graph can be scrolled and zoomed inside the
        // first tab.
        cgPane.add (m_gzsp, java.awt.BorderLayout.CENTER);
    }

    /**
     * Ignores every event except a REMOTE event whose string id is "cgEdgeAdded".
     */
    public void zEventDispatched (ZEvent event) {
        if (event.getId () == ZEvent.REMOTE) {
            if (event.getStringId ().equals ("cgEdgeAdded")) {
                // The cast depends on the id check above; another event class sent with the same
                // two ids would throw ClassCastException here.
                ZRemoteCgEdgeAddedEvent cgEdgeAddedEvt =
                    (ZRemoteCgEdgeAddedEvent) event;
                // Freezing the layout and pausing the relaxer keeps the iterative layout from
                // moving vertices while vertices and edges are being added.
                m_layout.lock (true);
                Relaxer relaxer = m_vv.getModel ().getRelaxer ();
                relaxer.pause ();

                /* prepare the from and to cluster */
                CgCluster from = null;
                CgCluster to = null;

                /* is from cluster already created? */
                if (m_clusterTable.containsKey (cgEdgeAddedEvt.getFrom ().getId ())) {
                    from = m_clusterTable.get (cgEdgeAddedEvt.getFrom ().getId ());
                }
                else {
                    from = new CgCluster (cgEdgeAddedEvt.getFrom ());
                    m_clusterTable.put (cgEdgeAddedEvt.getFrom ().getId (), from);
                    m_graph.addVertex (from);
                }

                /* is to cluster already created? */
                if (m_clusterTable.containsKey (cgEdgeAddedEvt.getTo ().getId ())) {
                    to = m_clusterTable.get (cgEdgeAddedEvt.getTo ().getId ());
                }
                else {
                    to = new CgCluster (cgEdgeAddedEvt.getTo ());
                    m_clusterTable.put (cgEdgeAddedEvt.getTo ().getId (), to);
                    m_graph.addVertex (to);
                }

                // Each endpoint's node tuple is added to its cluster before the edge is built, so
                // the edge gets cluster info that already includes both nodes.
                from.addNode (cgEdgeAddedEvt.getFromNode ());
                to.addNode (cgEdgeAddedEvt.getToNode ());

                m_graph.addEdge (
                    new CgEdge (
                        cgEdgeAddedEvt.getEdgeId (),
                        cgEdgeAddedEvt.getEdgeWeight (),
                        cgEdgeAddedEvt.getFromNode (),
                        cgEdgeAddedEvt.getToNode (),
                        from.getClusterInfo (),
                        to.getClusterInfo ()),
                    from,
                    to);

                // Reinitialising gives newly added vertices positions; the relaxer is then resumed
                // and the layout unlocked, reversing the order used at the start.
                m_layout.initialize ();
                relaxer.resume ();
                m_layout.lock (false);
            }
        }
    }

    @Override
    public void update (Observable obj, Object arg) {
        // Only core status changes are handled; any other observable is ignored.
        if (obj instanceof Core.CoreStatus) {
            Core.CoreStatus coreStatus = (Core.CoreStatus) obj;
            
            switch (coreStatus.getStatus ()) {
            // Once connected the module asks the core again for "cgEdgeAdded" events.
            case Core.CoreStatus.CONNECTED:
                // The request is sent through the module's own event dispatch, with the module as
                // its source.
                m_cgv.dispatchZEvent (new ZRequestEvent (
                    m_cgv,
                    "subscribeForEvents",
                    "cgEdgeAdded"));
                break;
            case Core.CoreStatus.VERIFYING:
                // a new verification starts: clean all data structures, with layout and relaxer
                // held still as for an added edge
                m_layout.lock (true);
                Relaxer relaxer = m_vv.getModel ().getRelaxer ();
                relaxer.pause ();
                // Removing a vertex also removes the edges attached to it, so the graph is empty
                // once this loop ends. The loop changes only the graph and not the map, so
                // iterating the map's values stays valid.
                for (CgCluster cluster : m_clusterTable.values ()) {
                    m_graph.removeVertex (cluster);
                }
                // Clearing the map means ids seen before the verification start fresh. For
                // example, an edge from cluster 3 that arrives after VERIFYING creates a new
                // CgCluster and vertex for id 3.
                m_clusterTable.clear ();
                relaxer.resume ();
                m_layout.lock (false);
                break;
            default:
                break;
            }
        }
    }
    
    // Variables declaration - do not modify                     
    private javax.swing.JPanel cgPane;
    private javax.swing.JPanel configPane;
    private javax.swing.JTabbedPane mainTabbedPane;
    // End of variables declaration                   
}
