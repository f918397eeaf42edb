package velvetec.gui.lang;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

/* Class Localization Template Creator
 *
 * Utility used for creating templates for VelvetecGUI localizations.
 *
 * Template contains all keys and descriptions found in the default
 * localization and translation unit can use it for easier localization
 * updates and for beginners, who want to do so.
 *
 * Template is updated against previous version of localization. Old
 * key-value pairs are used there, if it is necessary.
 *
 */

public class LocalizationTemplateCreator {

	public static final int OK = 0;
	public static final int FILE_NOT_FOUND = 1;
	public static final int FAILED = 2;

	public int createTemplate(String defFileName, String updFileName) {

		BufferedReader br = null;
		BufferedWriter bw = null;
		StringWriter update = null;
		Map<String, String> entryTable = null;

		// Without a file name the template is built from the bundled default localization.
		if (defFileName == null) {

			br = new BufferedReader(new InputStreamReader(
				getClass().getResourceAsStream("/velvetec/gui/lang/VelvetecGUI.properties")));

		} else {

			try {

				br = new BufferedReader(new FileReader(defFileName));

			} catch (FileNotFoundException e) {

				System.err.println("Couldn't open '" + defFileName + "' file.\nCause: " + e.getLocalizedMessage());
				return FILE_NOT_FOUND;
			}
		}

		try {

			if (updFileName == null) {

				bw = new BufferedWriter(new FileWriter("template.properties"));

			} else {

				// Existing translations are read first. The update is built in memory and written
				// over the file only once the whole default localization went through, so a
				// failure leaves the file as it was.
				entryTable = getTranslatedEntries(updFileName);
				update = new StringWriter();
				bw = new BufferedWriter(update);
			}

			String line = null;
			String comment = "#\n# Description:";
			String key = null;
			String value = null;
			String original = new String();
			int pos;
			boolean keyValueContinuation = false;

			// Each key-value pair is written after a comment block holding the collected
			// description lines and the original text.
			while ((line = br.readLine()) != null) {

				// A value ending in a backslash continues on following lines until a line without
				// one.
				if (keyValueContinuation) {

					line = line.trim();

					if (line.endsWith("\\")) {

						comment += "\n#   " + line.substring(0, line.length()-1).trim();
						original += "\n  " + line;

					} else {

						keyValueContinuation = false;
						comment += "\n#   " + line + "\n#";
						original += line;

						// When the updated file already has this key, its translation replaces the
						// original text.
						if ((entryTable != null) && (entryTable.containsKey(key))) {

							original = key + " = " + entryTable.get(key);
						}

						bw.write(comment + "\n" + original + "\n");
						bw.flush();

						// The description buffer is reset after each written entry so it collects
						// only the next entry's comments.
						comment = "#\n# Description:";
					}

				} else {

					// Empty lines are kept as they are; a line of only spaces is not empty and
					// falls to the key-value branch.
					if (line.isEmpty()) { // Newline

						bw.write("\n");
						continue;
					}

					// Lines starting with '#' or '!' are comments in properties files and become
					// description text.
					switch (line.charAt(0)) {

					case '#':
					case '!': // Part of description

						comment += "\n#   " + line.substring(1).trim();
						break;

					default:

						line = line.trim();

						pos = line.indexOf('=');

						// Only '=' is accepted as separator; a line without it aborts the whole
						// run as FAILED.
						if (pos == -1) {

							throw new IOException("File '" + defFileName + "' contains invalid key-value pair '" + line + "'.");
						}

						key = line.substring(0, pos).trim();
						value = line.substring(pos + 1).trim();

						original = key + " = " + value;

						if (value.endsWith("\\")) { // Multi-line

							keyValueContinuation = true;
							comment += "\n#\n# Original text:\n#   " + value.substring(0, value.length()-1).trim();

						} else { // Single-line

							comment += "\n#\n# Original text:\n#   " + value + "\n#";

							if ((entryTable != null) && (entryTable.containsKey(key))) {

								original = key + " = " + entryTable.get(key);
							}

							bw.write(comment + "\n" + original + "\n");
							bw.flush();

							comment = "#\n# Description:";
						}
					}
				}
			}

			bw.close();

			if (update != null) {

				bw = new BufferedWriter(new FileWriter(updFileName));
				bw.write(update.toString());
				bw.close();
			}

		} catch (IOException e) {

			System.err.println("Couldn't create localization template file.\nCause: " + e.getLocalizedMessage());
			return FAILED;

		} finally {

			// The reader and a writer left open by a failure are closed either way.
			try {

				br.close();
				if (bw != null) bw.close();

			} catch (IOException e) {
			}
		}

		return OK;
	}

	/**
	 * Builds a key to value map from an existing localization, skipping comments and blank lines.
	 */
	private Map<String, String> getTranslatedEntries(String locFileName) throws IOException {

		boolean keyValueContinuation = false;
		String line = null;
		String key = null;
		String value = null;
		int pos;

		Map<String, String> entryTable = new HashMap<String, String>();
		BufferedReader br = new BufferedReader(new FileReader(locFileName));

		while ((line = br.readLine()) != null) {

			if (keyValueContinuation) {

				line = line.trim();
				// Continuation lines are joined with a newline and two-space indent, matching the
				// layout written back to the template.
				value += "\n  " + line;

				if (!line.endsWith("\\")) {

					keyValueContinuation = false;
					// A duplicate key replaces the earlier value.
					entryTable.put(key, value);
				}

			} else {

				if (line.isEmpty()) continue;

				switch (line.charAt(0)) {

				case '#':
				case '!':

					continue;

				default:

					line = line.trim();

					pos = line.indexOf('=');

					if (pos == -1) {

						br.close();
						throw new IOException("File '" + locFileName + "' contains invalid key-value pair '" + line + "'.");
					}

					key = line.substring(0, pos).trim();
					value = line.substring(pos + 1).trim();

					if (value.endsWith("\\")) {

						keyValueContinuation = true;
						continue;
					}

					entryTable.put(key, value);
				}
			}
		}

		br.close();
		return entryTable;
	}
}
