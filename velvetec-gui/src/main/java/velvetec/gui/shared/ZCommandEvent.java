/*
 * An event of type COMMAND that carries a command string and an optional payload, null with the
 * two-argument constructor; its string id is always null.
 */
package velvetec.gui.shared;

public class ZCommandEvent extends ZEvent
{
	private String m_command;
	private Object m_data;
	
	public ZCommandEvent(ZObject source, String command)
	{
		super(source, COMMAND);
		m_command = command;
		m_data = null;
	}
	
	public ZCommandEvent(ZObject source, String command, Object data)
	{
		super(source, COMMAND);
		m_command = command;
		m_data = data;
	}
	
	public String getCommand()
	{
		return m_command;
	}
	
	public Object getData()
	{
		return m_data;
	}
}
