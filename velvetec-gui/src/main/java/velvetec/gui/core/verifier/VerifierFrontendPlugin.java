package velvetec.gui.core.verifier;

import velvetec.gui.shared.ZPlugin;

/* Class Verifier Frontend Plugin
 *
 * Plugin is appended to list of available plugins
 * and Velvetec Verifier Frontend thus can be used as GUI module.
 *
 */

public class VerifierFrontendPlugin implements ZPlugin {

	@Override
	public String sid() {

		// This sid and the "ZGuiModule" interface name identify the plugin in the list of
		// available plugins.
		return "verifier-frontend";
	}

	@Override
	public String implement() {

		return "ZGuiModule";
	}

	@Override
	public Object create() {

		return new VerifierFrontend();
	}
}
