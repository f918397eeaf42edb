package velvetec.gui.core.verifier;

import velvetec.gui.shared.ZEvent;
import velvetec.gui.shared.ZObject;

/* Class Velvetec Remote Log Event
 *
 * Represents remote log event, sent from back-ends.
 *
 */

public class ZRemoteLogEvent extends ZEvent {

	/**
	 * Levels run from most severe (1) to least (7); RemoteLogEventHandler rejects values outside
	 * this range.
	 */
	public static final int ERROR = 1;
	public static final int WARNING = 2;
	public static final int INFORMATION = 3;
	public static final int FINE = 4;
	public static final int FINER = 5;
	public static final int FINEST = 6;
	public static final int DEBUG = 7;

	private int m_level;
	private String m_message;

	/**
	 * The message is left null with this constructor.
	 */
	public ZRemoteLogEvent(ZObject source, int level) {

		// Every remote log event carries id REMOTE and sid "log".
		super(source, REMOTE, "log");

		m_level = level;
		m_message = null;
	}

	public ZRemoteLogEvent(ZObject source, int level, String message) {

		super(source, REMOTE, "log");

		m_level = level;
		m_message = message;
	}

	public int getLevel() {

		return m_level;
	}

	public String getMessage() {

		return m_message;
	}
}
