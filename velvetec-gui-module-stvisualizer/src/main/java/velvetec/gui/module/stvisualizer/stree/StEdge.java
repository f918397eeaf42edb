/*
 * Holds a parent and a child StNode, and its toString returns an empty string.
 */
package velvetec.gui.module.stvisualizer.stree;

public class StEdge
{
	private StNode m_parent = null;
	private StNode m_child = null;
	
	@Override
	public String toString()
	{
		return "";
	}
}
