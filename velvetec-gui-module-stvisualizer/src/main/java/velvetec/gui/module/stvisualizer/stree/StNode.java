/*
 * Tree node that wraps an IdInequalityTuple, holds a single reference up to its parent, and
 * carries an unsatisfiable flag and a clause string. toString shows only the id. toToolTipString
 * builds an HTML tooltip by walking the parent chain up to the root and rewriting the clause text
 * as readable lines.
 */
package velvetec.gui.module.stvisualizer.stree;

import velvetec.gui.module.stvisualizer.IdInequalityTuple;

public class StNode
{
	private IdInequalityTuple m_inequality = null;
	private StNode m_parent = null;
	private boolean m_isUnsatisfiable = false;
	private String m_clauses = null;

	public StNode(int id)
	{
		m_inequality = new IdInequalityTuple(id);
	}
	
	public StNode (IdInequalityTuple inequality)
	{
		m_inequality = inequality;
	}
	
	public StNode (IdInequalityTuple inequality, StNode parent)
	{
		m_inequality = inequality;
		m_parent = parent;
	}
	
	public StNode (IdInequalityTuple inequality, StNode parent, boolean isUnsatisfiable, String clauses)
	{
		m_inequality = inequality;
		m_parent = parent;
		
		m_isUnsatisfiable = isUnsatisfiable;
		m_clauses = clauses;
	}
	
	@Override
	public String toString()
	{
		return Integer.toString(m_inequality.getId());
	}
	
	public String toToolTipString()
	{
		// This is a root node
		if (getParent() == null)
			return "<html><b>Search Tree Root</b></html>";
		
		String formula = "<font color=\"Yellow\"><b>not</b> </font>" + getInequalityToolTipText();
		StNode parent = getParent();
		
		// Each non-root ancestor is put in front of the text built so far, so for root→A→B viewed
		// at B the result is "not A and<br>not B"; the root adds nothing.
		while (parent != null)
		{
			if (parent.getParent() != null)
				formula = "<font color=\"Yellow\"><b>not</b> </font>" + parent.getInequalityToolTipText() + "<font color=\"Yellow\"> <b>and</b></font><br>" + formula;
			
			parent = parent.getParent();
		}
		
		// Build the string out into something more readable
		String clauses = new String();
		
		// A non-root node needs a non-null clause string here, otherwise length() throws. In the
		// rewrite, ';' becomes a line break, '<' is escaped, and " or " becomes a highlighted or
		// followed by a break.
		for (int i = 0; i < m_clauses.length(); i++)
		{
			switch (m_clauses.charAt(i))
			{
			case ' ':
				// Check if this space is a part of an " or "
				if (m_clauses.length()> i+3 && m_clauses.substring(i,i+4).equals(" or "))
				{
					clauses += " <font color=\"Yellow\"><b>or</b></font><br>";
					// Together with the loop's own increment, this steps past all four characters
					// of " or ".
					i +=3;
				}
				else
				{
					clauses += m_clauses.charAt(i);
				}
				
				break;
				
			case ';':
				clauses += "<br>";
				break;
				
			case '<':
				clauses += "&lt;";
				break;
				
			default:
				clauses += m_clauses.charAt(i);
			}
		
		}
		
		String toolTipText = "<html><b>Inequality </b>[<font color=\"Blue\">" + m_inequality.getId() + "</font>]" + "<br>" + formula + "<br><br>" +
				(m_isUnsatisfiable ? "<font color=\"Green\"><b>Is Unsatisfiable</b></font><br>" : "<font color=\"Red\"><b>Is Satisfiable</b></font><br>") +
						clauses + "</html>";
		
		return toolTipText;
	}
	
	public IdInequalityTuple getInequality()
	{
		return m_inequality;
	}
	
	/**
	 * A missing inequality text shows as ???, and '<' is escaped so that the HTML tooltip does not
	 * read it as the start of a tag.
	 */
	public String getInequalityToolTipText()
	{
		return "[<font color=\"Blue\">" + m_inequality.getId() + "</font>] " +
					   (m_inequality.getInequality() == null ? "???" : m_inequality.getInequality().replace("<", "&lt;"));  
	}
	
	public StNode getParent()
	{
		return m_parent;
	}
	
	public boolean isUnsatisfiable()
	{
		return m_isUnsatisfiable;
	}
}
