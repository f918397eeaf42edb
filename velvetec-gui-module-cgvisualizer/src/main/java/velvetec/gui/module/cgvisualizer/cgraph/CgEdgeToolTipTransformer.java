package velvetec.gui.module.cgvisualizer.cgraph;

import org.apache.commons.collections15.Transformer;

/**
 * Class to provide tool tip strings to graph for CgEdges.
 */
public class CgEdgeToolTipTransformer implements Transformer<CgEdge, String> {

    @Override
    public String transform(CgEdge edge) {
        // The tooltip text is rebuilt on every call rather than cached, so setter changes show
        // immediately.
        return edge.toToolTipString();
    }
}
