/*
 * Parses the command-line switches, then does one of three tasks and exits with a status code:
 * print help, generate a localization template, or build a language pack. With none of those
 * switches it opens the Swing main window. The switch checks run in order, so -h wins over -glt,
 * and -glt wins over -clp.
 */
package velvetec.gui;

import java.awt.EventQueue;
import java.io.IOException;

import velvetec.gui.args.ArgumentException;
import velvetec.gui.args.ArgumentProcessor;
import velvetec.gui.args.OneParameterArgument;
import velvetec.gui.args.SwitchArgument;
import velvetec.gui.lang.LanguagePackCreator;
import velvetec.gui.lang.LocalizationTemplateCreator;

public class Main {
	public static void main(String[] args) {
		ArgumentProcessor ap = new ArgumentProcessor();
		ap.addArgument(new SwitchArgument("-h", "--help", "Print this help."));
		ap.addArgument(new SwitchArgument("-glt", "--generate-localization-template",
				"Generate localization template, the template will be stored as file named 'template.properties'."));
		ap.addArgument(new SwitchArgument("-clp", "--create-language-pack",
				"Create language pack from specified localization file."));
		ap.addArgument(new OneParameterArgument("-f", "--file", null, "string"));
		ap.addArgument(new OneParameterArgument("-u", "--update", null, "string"));
		ap.addArgument(new OneParameterArgument("-ln", "--localization-name", null, "string"));
		ap.addArgument(new OneParameterArgument("-lic", "--localization-iso-code", null, "string"));
		// -clp is bound to -f, -ln and -lic as required arguments, while -glt takes -f and -u only
		// as optional ones.
		ap.bindRequiredArgument("-clp", "-f", "File containing localized strings.");
		ap.bindRequiredArgument("-clp", "-ln", "Name identifying the localization.");
		ap.bindRequiredArgument("-clp", "-lic", "Language ISO code identifying localized strings language.");
		ap.bindOptionalArgument("-glt", "-f", "Localization file from which the template will be generated. If no localization file specified, internal localization file will be used.");
		ap.bindOptionalArgument("-glt", "-u", "Localization file which will be updated with new entries.");
		try
		{
			ap.processArguments(args);
		}
		catch (ArgumentException e)
		{
			// A parse failure ends the program with status 1 before any task runs.
			System.err.println("Error: " + e.getMessage());
			System.exit(1);
		}
		if (ap.haveSwitchArgument("-h"))
		{
			ap.printHelp("java -jar velvetec-gui.jar", false);
			System.exit(0);
		}
		else if (ap.haveSwitchArgument("-glt"))
		{
			LocalizationTemplateCreator ltfc = new LocalizationTemplateCreator();
			// The value the template creator returns becomes the process exit status.
			int result = ltfc.createTemplate(ap.getString("-f"), ap.getString("-u"));
			System.exit(result);
		}
		else if (ap.haveSwitchArgument("-clp"))
		{
			LanguagePackCreator lpc = new LanguagePackCreator();
			try
			{
				lpc.createLanguagePack(ap.getString("-f"), ap.getString("-ln"), ap.getString("-lic"));
			}
			catch (IOException e)
			{
				System.err.println("Error: " + e.getMessage());
				System.exit(1);
			}
			// Status 0 is reached only when the language pack is built without an IOException.
			System.exit(0);
		}
		// These anti-aliasing properties are set before any Swing component exists, so the window
		// is created with them in place.
		System.setProperty("awt.useSystemAAFontSettings", "on");
		System.setProperty("swing.aatext", "true");
		// The frame is built on the AWT event dispatch thread, as Swing requires.
		EventQueue.invokeLater(new Runnable() {
			public void run()
			{
				MainFrame frame = new MainFrame();
				frame.setVisible(true);
			}
		});
	}
}
