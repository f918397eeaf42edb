/*
 * Reads properties from a stream and makes setParent public, so LocalizationManager can chain pack
 * bundles after they are built.
 */
package velvetec.gui.shared;

import java.io.IOException;
import java.io.InputStream;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public class LocalizationResourceBundle extends PropertyResourceBundle
{
	public LocalizationResourceBundle(InputStream stream) throws IOException
	{
		super(stream);
	}

	@Override
	public void setParent(ResourceBundle parent)
	{
		this.parent = parent;
	}
}
