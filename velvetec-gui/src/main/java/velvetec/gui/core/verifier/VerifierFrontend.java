package velvetec.gui.core.verifier;

import java.awt.Component;

import velvetec.gui.shared.ZConfig;
import velvetec.gui.shared.ZConfigException;
import velvetec.gui.shared.ZEvent;
import velvetec.gui.shared.ZGuiModule;

/* Class Verifier Frontend Module
 *
 * Implements ZGuiModule for the verifier frontend and its communication
 * with the core.
 *
 */

public class VerifierFrontend extends ZGuiModule {

	private VerifierFrontendGui m_gui;
	private ZConfig m_verifierConfig;

	public VerifierFrontend() {

		super("Verifier Frontend");
		m_gui = new VerifierFrontendGui();
		m_verifierConfig = null;
	}

	@Override
	public int init() {

		// A null result means no XML configuration object could be created, and init reports
		// INIT_FAILED.
		m_verifierConfig = (ZConfig)getCoreProxy().createInstance("internal-xml-cfg");

		if (m_verifierConfig == null) {

			logError("Cannot get object for XML configuration handling.");
			return INIT_FAILED;
		}

		try {

			m_verifierConfig.executeConfigCommand("setEventListener", this);
			m_verifierConfig.executeConfigCommand("setCoreProxy", getCoreProxy());
			m_verifierConfig.executeConfigCommand("setRootNodeName", "velvetec-verifier-frontend");
			// Listener, proxy and root node name are set before "init", so init runs with them in
			// place.
			m_verifierConfig.executeConfigCommand("init", null);

		} catch (ZConfigException e) {

			logError(e.getLocalizedMessage());
			return INIT_FAILED;
		}

		// Handler registration and subscriptions happen only after configuration succeeded.
		m_gui.setModule(this);
		getCoreProxy().registerEventHandler(new RemoteLogEventHandler());
		getCoreProxy().subscribeForEvents(ZEvent.COMMAND, m_gui);
		getCoreProxy().subscribeForEvents(ZEvent.RESPONSE, m_gui);
		// Log events arrive by sid "log", matching RemoteLogEventHandler.canCreateZEvent.
		getCoreProxy().subscribeForEvents("log", m_gui);

		return INIT_OK;
	}

	@Override
	public void zEventDispatched(ZEvent evt) {

	}

	public ZConfig getConfig() {

		return m_verifierConfig;
	}

	@Override
	public Component getModuleGui() {

		return m_gui;
	}
}
