package velvetec.gui.core.verifier;

import velvetec.gui.shared.ZConfigException;
import velvetec.gui.shared.ZEvent;
import velvetec.gui.shared.ZEventHandler;
import velvetec.gui.shared.ZRemoteObject;
import velvetec.gui.shared.xml.XmlConfig;

/* Class Remote Log Event Handler
 *
 * Implementation of ZEventHandler interface for remote log messages.
 * XML configuration file is used to transfer information about log
 * message and log level. So, the configuration component is directed
 * to read log message information from this XML file.
 *
 */

public class RemoteLogEventHandler implements ZEventHandler {

	public RemoteLogEventHandler() {

		super();
	}

	@Override
	public ZEvent createZEvent(String evtData) {

		XmlConfig xml = new XmlConfig();

		try {

			// Order matters: the config must be initialised and given its root node name before
			// the event data is parsed.
			xml.executeConfigCommand("init", null);
			xml.executeConfigCommand("setRootNodeName", "log-event");
			// Any parse failure yields null instead of an event.
			xml.parseConfig(evtData);

		} catch (ZConfigException e) {

			return null;
		}

		try {

			String source = xml.getString("source", null);

			if (source == null) return null;

			String level = xml.getString("level", null);

			if (level == null) return null;

			// A non-numeric level throws NumberFormatException, which is turned into null below.
			int logLevel = Integer.parseInt(level);

			// Accepts only levels 1 (ERROR) through 7 (DEBUG).
			if (logLevel>ZRemoteLogEvent.DEBUG || logLevel<ZRemoteLogEvent.ERROR) return null;

			String message = xml.getString("message", null);

			if (message == null) return null;

			return new ZRemoteLogEvent(new ZRemoteObject(source), logLevel, message);

		} catch (ZConfigException ex) {

			return null;

		} catch (NumberFormatException e) {

			return null;
		}
	}

	@Override
	public boolean canCreateZEvent(String evtSid) {

		// Only events with the "log" sid are handled here.
		return evtSid.equals("log");
	}
}
