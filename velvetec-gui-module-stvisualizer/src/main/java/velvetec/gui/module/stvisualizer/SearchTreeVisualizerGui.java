/*
 * Shows a two-tab Swing panel whose "Search Tree" tab draws a JUNG tree that always starts with a
 * root node stored under id 0. Remote "stNodeAdded" events hang a new node under the parent found
 * in m_nodeTable by id, and a fresh TreeLayout is then built for the whole tree. Core status
 * changes drive the rest: CONNECTED asks the owner module to subscribe again, and VERIFYING trims
 * the tree back to the root. setModule must run before any CONNECTED status arrives, because that
 * path dispatches through m_stv.
 */
package velvetec.gui.module.stvisualizer;

import edu.uci.ics.jung.algorithms.layout.Layout;
import edu.uci.ics.jung.algorithms.layout.TreeLayout;
import edu.uci.ics.jung.graph.DelegateTree;
import edu.uci.ics.jung.graph.Tree;
import edu.uci.ics.jung.visualization.DefaultVisualizationModel;
import edu.uci.ics.jung.visualization.GraphZoomScrollPane;
import edu.uci.ics.jung.visualization.VisualizationViewer;
import edu.uci.ics.jung.visualization.control.DefaultModalGraphMouse;
import edu.uci.ics.jung.visualization.control.ModalGraphMouse;
import edu.uci.ics.jung.visualization.decorators.EdgeShape;
import edu.uci.ics.jung.visualization.decorators.ToStringLabeller;
import edu.uci.ics.jung.visualization.renderers.Renderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import velvetec.gui.core.Core;
import velvetec.gui.module.stvisualizer.stree.StEdge;
import velvetec.gui.module.stvisualizer.stree.StNode;
import velvetec.gui.module.stvisualizer.stree.StNodeFillPaintTransformer;
import velvetec.gui.module.stvisualizer.stree.StNodeToolTipTransformer;
import velvetec.gui.shared.ZEvent;
import velvetec.gui.shared.ZEventListener;
import velvetec.gui.shared.ZRequestEvent;

/**
 * The gui component of the search tree visualizer.
 */
public class SearchTreeVisualizerGui extends javax.swing.JPanel implements ZEventListener, Observer {

    /**
     * Reference to the owner.
     */
    private SearchTreeVisualizer m_stv = null;

    /**
     * The visualization area 
     */

    private Tree<StNode, StEdge> m_tree = null;
    /**
     * The layout is replaced after every added node, while m_dvm stays the same model object and
     * only receives the new layout.
     */
    private Layout<StNode, StEdge> m_layout = null;
    private DefaultVisualizationModel m_dvm = null;
    private VisualizationViewer<StNode, StEdge> m_vv = null;
    private GraphZoomScrollPane m_gzsp = null;
    private ModalGraphMouse m_mgm = null; 

    /**
     * Map hold the tree nodes in order to have
     * a fast lookup by the id of the inequality 
     * of them.
     */
    private Map<Integer, StNode> m_nodeTable = new HashMap<>();

    /**
     * The configuration tab is created but gets no controls, only GroupLayout gaps that give it a
     * size.
     */
    private JPanel configPane;
    private JTabbedPane mainTabbedPane;
    private JPanel stPane;


    /**
     * Creates new form SearchTreeVisualizerGui
     */
    public SearchTreeVisualizerGui() {
        // initComponents must run first because it creates stPane, which initTreeComponents fills
        // with the graph view; reversing the calls would fail on a null stPane.
        initComponents();

        initTreeComponents();
    }
    
    private void initComponents() {

        mainTabbedPane = new JTabbedPane();
        stPane = new JPanel();
        configPane = new JPanel();

        setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, new Color(238, 238, 238)));
        setFocusable(false);
        setLayout(new BorderLayout());

        mainTabbedPane.setBackground(new Color(220, 220, 220));
        mainTabbedPane.setDoubleBuffered(true);
        mainTabbedPane.setFocusable(false);
        mainTabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));

        stPane.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, new Color(238, 238, 238)));
        stPane.setDoubleBuffered(true);
        stPane.setLayout(new BorderLayout());
        mainTabbedPane.addTab("Search Tree", stPane);

        configPane.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, new Color(238, 238, 238)));
        GroupLayout configPaneLayout = new GroupLayout(configPane);
        configPane.setLayout(configPaneLayout);
        // Each gap has a minimum of 0, a preferred size of 393 wide by 270 high and a maximum of
        // Short.MAX_VALUE, so the empty pane can still grow.
        configPaneLayout.setHorizontalGroup(
            configPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 393, Short.MAX_VALUE)
        );
        configPaneLayout.setVerticalGroup(
            configPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 270, Short.MAX_VALUE)
        );
        mainTabbedPane.addTab("Configuration", configPane);

        add(mainTabbedPane, BorderLayout.CENTER);

        mainTabbedPane.getAccessibleContext().setAccessibleName("null");
    }

    /**
     * Sets the owner of this component.
     * 
     * @param stv The owner of this component.
     */
    public void setModule(SearchTreeVisualizer stv) {
        // The owner is needed in update, where a CONNECTED status dispatches the subscription
        // request through it.
        m_stv = stv;
    }

    private void initTreeComponents() {
        m_tree = new DelegateTree<>();

        // root node of the search tree
        StNode rootNode = new StNode(new IdInequalityTuple(0, "Search tree root"));
        m_tree.addVertex(rootNode);
        // Remote events name their parent by id, and the event handler rejects only negative ids,
        // so a parent id of 0 attaches a node directly under this root.
        m_nodeTable.put(0, rootNode);

        // init the layout
        m_layout = new TreeLayout<>(m_tree);

        // init the visualization model
        m_dvm = new DefaultVisualizationModel(m_layout);
        m_vv = new VisualizationViewer<>(m_dvm);
        m_vv.setPreferredSize(new Dimension(350, 350));

        // init the transformer to pick the nodes
        m_mgm = new DefaultModalGraphMouse();
        // Picking mode makes mouse clicks select vertices, which feeds the picked-vertex listener
        // below.
        m_mgm.setMode(ModalGraphMouse.Mode.PICKING);
        m_vv.setGraphMouse(m_mgm);
        // pick all nodes to the root when a node was picked
        m_vv.getPickedVertexState().addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {
                // When a node becomes selected, the loop walks up through getParent to the root
                // and picks each parent edge and ancestor. For a node at depth 2, it picks the
                // edge to its parent, the parent, the edge to the root and the root.
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    StNode node = (StNode)e.getItem();

                    while (node.getParent() != null) {
                        m_vv.getPickedEdgeState().pick(m_tree.getParentEdge(node), true);
                        node = node.getParent();
                        m_vv.getPickedVertexState().pick(node, true);
                        m_vv.repaint();
                    }
                } else if (e.getStateChange() == ItemEvent.DESELECTED) {
                    // Deselecting any vertex clears every picked edge, not only the edges on that
                    // vertex's path.
                    m_vv.getPickedEdgeState().clear();
                }
            }
            
        });

        // init the visualization viewers
        m_vv.getRenderContext().setVertexLabelTransformer(new ToStringLabeller<StNode>());
        m_vv.getRenderContext().setEdgeLabelTransformer(new ToStringLabeller<StEdge>());
        // The fill transformer is handed the picked-vertex state so that node colours can depend
        // on what is currently picked.
        m_vv.getRenderContext().setVertexFillPaintTransformer(new StNodeFillPaintTransformer(m_vv.getPickedVertexState()));
        m_vv.getRenderContext().setEdgeShapeTransformer(new EdgeShape.Line<StNode, StEdge>());
        // Vertex labels, taken from each node's toString, are drawn centred on the vertex.
        m_vv.getRenderer().getVertexLabelRenderer().setPosition(Renderer.VertexLabel.Position.CNTR);
        m_vv.setVertexToolTipTransformer(new StNodeToolTipTransformer());

        m_gzsp = new GraphZoomScrollPane(m_vv);

        stPane.add(m_gzsp, BorderLayout.CENTER);
    }

    @Override
    public void zEventDispatched(ZEvent event) {
        // REMOTE is the id every ZRemoteStNodeAddedEvent constructor passes, so the cast below
        // holds for both checks passing.
        if (event.getId() == ZEvent.REMOTE) {
            if (event.getStringId().equals("stNodeAdded")) {
                ZRemoteStNodeAddedEvent stNodeAddedEvt = (ZRemoteStNodeAddedEvent)event;

                // get the parent node
                StNode parent = m_nodeTable.get(stNodeAddedEvt.getParent());

                // create the new node
                StNode node = new StNode(stNodeAddedEvt.getInequality(), parent, stNodeAddedEvt.isUnsatisfiable(), stNodeAddedEvt.getClauses());
                // The table is keyed by the new node's inequality id. A repeated id overwrites the
                // earlier map entry, while the earlier node remains in the tree.
                m_nodeTable.put(node.getInequality().getId(), node);

                // add it to the tree
                m_tree.addEdge(new StEdge(), parent, node);

                // Building a new TreeLayout over the whole tree gives positions that include the
                // new node; setting it on the shared model updates the viewer.
                m_layout = new TreeLayout<>(m_tree);
                m_dvm.setGraphLayout(m_layout);
            }
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof Core.CoreStatus) {
            Core.CoreStatus coreStatus = (Core.CoreStatus)o;

            // Any status other than the two handled below is ignored.
            switch (coreStatus.getStatus()) {    
                // Once connected the module re-requests the "stNodeAdded" subscription through
                // the core. A new verification resets the tree to just the root.
                case Core.CoreStatus.CONNECTED:
                    m_stv.dispatchZEvent(new ZRequestEvent(m_stv, "subscribeForEvents", "stNodeAdded"));
                    break;
                case Core.CoreStatus.VERIFYING:
                    // first iterate over all tree nodes 
                    // and remove them (except the root itself)
                    for (StNode node : m_nodeTable.values()) {
                        // The root is the only node with no parent, so this test keeps it in the
                        // tree while every other node is removed.
                        if (node.getParent() != null) {
                            m_tree.removeVertex(node);
                        }
                    }

                    // reinitialize the table only with the root node
                    StNode root = m_nodeTable.get(0);
                    // Emptying the table and putting the root back means ids from the previous run
                    // no longer resolve to old nodes, and they can be used again.
                    m_nodeTable.clear();
                    m_nodeTable.put(0, root);
                    break;
            }
        }
    }
    
}
