package velvetec.gui.module.stvisualizer.stree;

import edu.uci.ics.jung.visualization.picking.PickedState;

import java.awt.Color;
import java.awt.Paint;

import org.apache.commons.collections15.Transformer;

public class StNodeFillPaintTransformer implements Transformer<StNode, Paint>
{
	private PickedState<StNode> m_ps = null;
	
	public StNodeFillPaintTransformer(PickedState<StNode> ps)
	{
		m_ps = ps;
	}
	
	/**
	 * The checks run in order, so picking outranks the unsatisfiable colour and an unsatisfiable
	 * root stays green.
	 */
	@Override
	public Paint transform(StNode node)
	{
		// Selected node is Yellow
		if (m_ps.isPicked(node))
			return Color.YELLOW;
		
		// Unsatisfiable node is Green
		if (node.isUnsatisfiable())
			return Color.GREEN;
		
		// Satisfiable root node is White
		if (node.getParent() == null)
			return Color.WHITE;
		
		// Satisfiable non-root node is Red
		return Color.RED;
	}

}
