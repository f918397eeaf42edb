/*
 * Base event holding a ZObject source, a numeric type and an optional string id for named custom
 * events.
 */
package velvetec.gui.shared;

import java.util.EventObject;

public class ZEvent extends EventObject
{
	/*
	 * global event types are defined here
	 */
	public static final int SYSTEM = 0;
	public static final int LOG = 1;
	public static final int COMMAND = 2;
	public static final int REQUEST = 3;
	public static final int RESPONSE = 4;
	public static final int LAST_BASIC_EVENT = 5;
	/**
	 * The string-only constructor sets the type to CUSTOM and keeps the name in m_sid; the
	 * int-only constructor leaves the string id null.
	 */
	public static final int CUSTOM = 1000;
	public static final int REMOTE = 1001;
	private int m_id;
	private String m_sid;

	public ZEvent(ZObject source, int id)
	{
		super(source);		
		m_id = id;
		m_sid = null;
	}

	public ZEvent(ZObject source, String sid)
	{
		super(source);
		m_id = CUSTOM;
		m_sid = sid;
	}

	public ZEvent(ZObject source, int id, String sid)
	{
		super(source);
		m_id = id;
		m_sid = sid;
	}

	public ZObject getZSource()
	{
		// This cast holds because every constructor takes a ZObject source.
		return (ZObject) getSource();
	}

	public int getId()
	{
		return m_id;
	}

	public String getStringId()
	{
		return m_sid;
	}
}
