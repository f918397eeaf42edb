/*
 * An event of type RESPONSE that carries a response string and an optional payload, null with the
 * two-argument constructor; its string id is always null.
 */
package velvetec.gui.shared;

public class ZResponseEvent extends ZEvent
{
	private String m_response;
	private Object m_data;
	
	public ZResponseEvent(ZObject source, String response)
	{
		super(source, RESPONSE);
		m_response = response;
		m_data = null;
	}
	
	public ZResponseEvent(ZObject source, String response, Object data)
	{
		super(source, RESPONSE);
		m_response = response;
		m_data = data;
	}
	
	public String getResponse()
	{
		return m_response;
	}
	
	public Object getData()
	{
		return m_data;
	}
}
