package velvetec.gui.shared;

import java.awt.event.KeyEvent;

/**
 * Small helpers shared by the GUI classes.
 */
public class Utils
{
	/**
	 * Returns the virtual key code of the first character of a mnemonic string, e.g. "F" or "f"
	 * gives KeyEvent.VK_F.
	 */
	public static int StringToVirtualKey(String mnemonic)
	{
		// An empty string throws StringIndexOutOfBoundsException; characters after the first are
		// ignored.
		return KeyEvent.getExtendedKeyCodeForChar(mnemonic.charAt(0));
	}
}
