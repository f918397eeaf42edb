/*
 * Pairs a free-text description with an untyped payload, the form in which ZCommunicator start
 * methods take their configuration.
 */
package velvetec.gui.shared;

public class DescribedData
{
	private String m_description;
	private Object m_data;
	
	public DescribedData()
	{
		// The no-argument constructor gives an empty description and null data.
		m_description = new String();
		m_data = null;
	}
	
	public DescribedData(String description, Object data)
	{
		m_description = description;
		m_data = data;
	}
	
	public String getDescription()
	{
		return m_description;
	}
	
	public Object getData()
	{
		return m_data;
	}
	
	public String getString()
	{
		// Casts the payload, so non-String data throws ClassCastException and null data returns
		// null.
		return (String)m_data;
	}
	
	public void setDescription(String description)
	{
		m_description = description;
	}
	
	public void setData(Object data)
	{
		m_data = data;
	}
}
