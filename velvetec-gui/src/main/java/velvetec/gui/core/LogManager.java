package velvetec.gui.core;

import java.io.IOException;

import velvetec.gui.shared.DefaultConfig;
import velvetec.gui.shared.ZEvent;
import velvetec.gui.shared.ZEventListener;
import velvetec.gui.shared.ZLogEvent;
import velvetec.gui.shared.ZLogger;

/* Class Log Manager
 *
 * This is base logging class for logging messages of Velvetec's GUI.
 * LogManager class based on pub/sub factory.
 * Listens for ZLogEvents and decides where log event should send,
 * according to inner settings or doesn't send it all.
 *
 * Listens:
 * 		ZLogEvent
 */

public class LogManager implements ZEventListener {

	private ZLogger m_infoLogger;
	private ZLogger m_warnLogger;
	private ZLogger m_errLogger;
	private int m_logLevel;

	public LogManager() {
		super();

		m_infoLogger = null;
		m_warnLogger = null;
		m_errLogger = null;

		// The default level lets errors, warnings and info through; FINE to DEBUG are dropped
		// until setLogLevel raises it.
		m_logLevel = DefaultConfig.DEFAULT_LOG_LEVEL;
	}

	@Override
	public void zEventDispatched(ZEvent evt) {

		// Only LOG events are cast to ZLogEvent, so other event kinds never reach the cast.
		if (evt.getId() != ZEvent.LOG) return;

		ZLogEvent logEvt = (ZLogEvent)evt;

		// Lower numbers are more severe; an event passes when its level is at or below the
		// threshold.
		if (logEvt.getLevel() > m_logLevel) return;

		try {

			// INFORMATION to FINEST all fall to the info logger with an "info:" prefix; no logger
			// may be null for a level that passes.
			switch (logEvt.getLevel()) {

			case ZLogEvent.ERROR:
				m_errLogger.logLine("error: " + logEvt.getZSource().getName() + ": " + logEvt.getMessage());
				break;

			case ZLogEvent.WARNING:
				m_warnLogger.logLine("warning: " + logEvt.getZSource().getName() + ": " + logEvt.getMessage());
				break;

			case ZLogEvent.DEBUG:
				m_infoLogger.logLine("debug: " + logEvt.getZSource().getName() + ": " + logEvt.getMessage());
				break;

			default:
				m_infoLogger.logLine("info: " + logEvt.getZSource().getName() + ": " + logEvt.getMessage());
			}

		} catch (IOException e) {

			System.err.println("Velvetec GUI logging subsystem: Fatal error: Couldn't log a log message");
		}
	}

	public void setInformationLogger(ZLogger logger) {

		m_infoLogger = logger;
	}

	public void setWarningLogger(ZLogger logger) {

		m_warnLogger = logger;
	}

	public void setErrorLogger(ZLogger logger) {

		m_errLogger = logger;
	}

	public void setLogLevel(int logLevel) {

		m_logLevel = logLevel;
	}
}
