/*
 * An event of type LOG carrying a severity level and an optional message, null with the level-only
 * constructor.
 */
package velvetec.gui.shared;

public class ZLogEvent extends ZEvent
{
	/**
	 * Levels run from 1 for ERROR to 7 for DEBUG; they are separate from ZEvent type ids, so ERROR
	 * and LOG share the value 1 without clashing.
	 */
	public static final int ERROR       = 1;
	public static final int WARNING     = 2;
	public static final int INFORMATION = 3;
	public static final int FINE        = 4;
	public static final int FINER       = 5;
	public static final int FINEST      = 6;
	public static final int DEBUG       = 7;
	private int m_level;
	private String m_message;

	public ZLogEvent(ZObject source, int level)
	{
		super(source, LOG, null);
		m_level = level;
		m_message = null;
	}

	public ZLogEvent(ZObject source, int level, String message)
	{
		super(source, LOG, null);
		m_level = level;
		m_message = message;
	}
	
	public int getLevel()
	{
		return m_level;
	}
	
	public String getMessage()
	{
		return m_message;
	}
}
