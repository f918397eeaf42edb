/*
 * An event of type REQUEST that carries a request string and an optional payload, null with the
 * two-argument constructor; its string id is always null.
 */
package velvetec.gui.shared;

public class ZRequestEvent extends ZEvent
{
	private String m_request;
	private Object m_data;
	
	public ZRequestEvent(ZObject source, String request)
	{
		super(source, REQUEST);
		m_request = request;
		m_data = null;
	}
	
	public ZRequestEvent(ZObject source, String request, Object data)
	{
		super(source, REQUEST);
		m_request = request;
		m_data = data;
	}
	
	public String getRequest()
	{
		return m_request;
	}
	
	public Object getData()
	{
		return m_data;
	}
}
