package velvetec.gui.lang;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;

/* Class Language Pack Creator
 *
 * This class creates localization packs.
 *
 * Utility calls 'jar' command wrapped by JDK. JDK is needed.
 *
 */

public class LanguagePackCreator {

	private static final String TMP_FOLDER = "lpc-temp";
	private static final String LANGUAGE_FOLDER = "languages";

	public void createLanguagePack(String locFileName, String localizationName, String langIsoCode) throws IOException {

		File tmpFolder = new File(TMP_FOLDER);

		if (!tmpFolder.isDirectory()) {

			if (!tmpFolder.mkdir()) {

				throw new IOException("Couldn't create temporary folder.");
			}
		}

		File langFolder = new File(LANGUAGE_FOLDER);

		if (!langFolder.isDirectory()) {

			if (!langFolder.mkdir()) {

				throw new IOException("Couldn't create language folder.");
			}
		}

		// localizationName must contain a dot, or substring throws; e.g. "velvetec.gui.lang.VelvetecGUI"
		// gives folder lpc-temp/velvetec/gui/lang.
		File locFolder = new File(TMP_FOLDER+"/"+localizationName.substring(0,
			localizationName.lastIndexOf('.')).replace('.', '/'));

		if (!locFolder.isDirectory()) {

			if (!locFolder.mkdirs()) {

				throw new IOException("Couldn't create folder hierarchy.");
			}
		}

		BufferedWriter bw = new BufferedWriter(
			new OutputStreamWriter(
			new FileOutputStream(TMP_FOLDER+"/MANIFEST.MF"), "UTF-8"));

		// The manifest starts with a newline and ends with one; the trailing newline ends the last
		// attribute section.
		bw.write("\nName: " + localizationName.replace('.', '/') + "_" + langIsoCode + ".lang\n" +
			"Localization-Name: " + localizationName + "\n" +
			"Localization-Locale: " + langIsoCode + "\n"); // One newline at end is important!

		bw.close();
		// The .lang file is placed at the path named in the manifest, e.g.
		// velvetec/gui/lang/VelvetecGUI_cs.lang.
		copyFile(locFileName, TMP_FOLDER+"/"+localizationName.replace('.', '/') + "_" + langIsoCode + ".lang");

		// Packs the top-level package folder, e.g. "velvetec", from the temp folder into
		// languages/<name>_<code>.jar.
		String cmd[] = {"jar", "cfm", LANGUAGE_FOLDER+"/"+localizationName + "_" + langIsoCode + ".jar",
			TMP_FOLDER+"/MANIFEST.MF", "-C", TMP_FOLDER, localizationName.substring(0, localizationName.indexOf('.'))};

		try {

			Process p = Runtime.getRuntime().exec(cmd);
			// Waits for jar to finish so the exit code is final before it is checked.
			p.waitFor();

			if (p.exitValue() != 0) {

				throw new IOException("Couldn't create language pack. Execution of 'jar' command exited with return code " +
					p.exitValue() + ".");
			}

		} catch (InterruptedException e) {

			throw new IOException("Couldn't create language pack. Creation process interrupted.");
		}

		// The temp folder is removed only after a successful jar run; on earlier failures it stays
		// behind.
		if (!deleteDirectory(TMP_FOLDER)) {

			throw new IOException("Couldn't delete temporary directory");
		}
	}

	private void copyFile(File src, File dest) throws IOException {

		// Copies character by character with the platform default encoding.
		FileReader fr = new FileReader(src);
		FileWriter fw = new FileWriter(dest);

		int c;

		while ((c = fr.read()) != -1) fw.write(c);

		fr.close();
		fw.close();
	}

	private void copyFile(String src, String dest) throws IOException {

		copyFile(new File(src), new File(dest));
	}

	/**
	 * Deletes children first, since File.delete fails on a non-empty directory; stops at the first
	 * failure.
	 */
	private boolean deleteDirectory(File dir) {

		if (dir.isDirectory()) {

			String entries[] = dir.list();

			for (int i=0; i<entries.length; i++) {

				if (!deleteDirectory(new File(dir, entries[i]))) return false;
			}
		}

		return dir.delete();
	}

	private boolean deleteDirectory(String dirName) {

		return deleteDirectory(new File(dirName));
	}
}
