package velvetec.gui.module.cgvisualizer.cgraph;

import org.apache.commons.collections15.Transformer;

/**
 * Class to provide tool tip strings to graph for CgClusters.
 */
public class CgClusterToolTipTransformer implements Transformer<CgCluster, String> {

    @Override
    public String transform(CgCluster cluster) {
        // Called once per hovered cluster; a null cluster passed in throws here.
        return cluster.toToolTipString();
    }
}
