/*
 * Gives each node's HTML tooltip by calling StNode.toToolTipString.
 */
package velvetec.gui.module.stvisualizer.stree;

import org.apache.commons.collections15.Transformer;

public class StNodeToolTipTransformer implements Transformer<StNode, String> {

	@Override
	public String transform(StNode node) {
		return node.toToolTipString();
	}

}
