/*
 * Each command-line test starts Main in a separate JVM inside a temporary folder. It then checks
 * the exit status, the merged output and the files left there. The exit statuses checked are 0 for
 * the successful runs, 1 for refused arguments, and 2 for the case of an unreadable localization
 * given with -f. Two tests work in-process: one drives ArgumentProcessor with System.out captured,
 * the other loads the language pack the child wrote through LocalizationManager.
 */
package velvetec.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import velvetec.gui.args.ArgumentProcessor;
import velvetec.gui.args.SwitchArgument;
import velvetec.gui.shared.LocalizationLocale;
import velvetec.gui.shared.LocalizationManager;

/**
 * The command-line tasks, each run as "java velvetec.gui.Main ..." in a folder of its own, since
 * Main ends in System.exit.
 */
public class MainTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Holds the standard output and error of the last runMain call, merged by redirectErrorStream.
     * Assertions pass it as their failure message.
     */
    private String output;

    private int runMain(String... args) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>(Arrays.asList(
                System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), Main.class.getName()));
        command.addAll(Arrays.asList(args));
        // The child runs in the temporary folder, so relative names such as template.properties,
        // de.properties and languages resolve there.
        Process process = new ProcessBuilder(command).directory(folder.getRoot()).redirectErrorStream(true).start();
        // The output is read to its end before waitFor, so a child that fills the pipe can't stall
        // while the test waits for it to exit.
        output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return process.waitFor();
    }

    private String read(String name) throws IOException {
        return Files.readString(new File(folder.getRoot(), name).toPath());
    }

    @Test
    public void helpPrintsUsage() throws Exception {
        assertEquals(0, runMain("-h"));
        assertTrue(output, output.startsWith("Usage:\n  java -jar velvetec-gui.jar [-clp | -glt | -h]"));
        assertTrue(output, output.contains("Required arguments:"));
    }

    @Test
    public void helpListsSwitchWithoutDescription() {
        ArgumentProcessor processor = new ArgumentProcessor();
        // With a null description, help must end with the bare switch name on its own line under
        // Switches.
        processor.addArgument(new SwitchArgument("-v", null, null));
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // printHelp writes to System.out, so that stream is swapped for a buffer and restored in
        // finally even if printHelp throws.
        System.setOut(new PrintStream(printed, true));
        try {
            processor.printHelp("velvetec", false);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString(), printed.toString().endsWith("Switches:\n  -v\n"));
    }

    @Test
    public void templateIsBuiltFromBundledLocalization() throws Exception {
        assertEquals(0, runMain("-glt"));
        String template = read("template.properties");
        // Each template entry is a comment block with a description and the original text,
        // followed by "key = text".
        assertTrue(template, template.contains("#   Menu File\n#\n# Original text:\n#   File\n#\nMainFrame.mmFile.text = File\n"));
        assertTrue(template, template.contains("\nGlobal.cause = Cause\n"));
    }

    @Test
    public void templateUpdateKeepsExistingTranslation() throws Exception {
        Files.writeString(new File(folder.getRoot(), "de.properties").toPath(), "# old\nMainFrame.mmFile.text = Datei\n");
        assertEquals(0, runMain("-glt", "-u", "de.properties"));
        String updated = read("de.properties");
        // The update keeps the existing translation Datei under the refreshed original-text
        // comment, and adds keys the file lacked with their bundled English text.
        assertTrue(updated, updated.contains("#   File\n#\nMainFrame.mmFile.text = Datei\n"));
        assertTrue(updated, updated.contains("\nMainFrame.mmHelp.text = Help\n"));

        // A default localization that can't be read leaves the file to update as it was.
        Files.writeString(new File(folder.getRoot(), "colon.properties").toPath(), "A.text = Alpha\nB.text: Beta\n");
        // The file to update is compared with its state after the first update, so a failed run
        // must not have written to it.
        assertEquals(2, runMain("-glt", "-f", "colon.properties", "-u", "de.properties"));
        assertEquals(updated, read("de.properties"));
    }

    @Test
    public void languagePackIsOfferedAndServed() throws Exception {
        Files.writeString(new File(folder.getRoot(), "de.properties").toPath(), "MainFrame.mmFile.text = Datei\n");
        // The output is the failure message, so a nonzero status shows what the child printed.
        assertEquals(output, 0, runMain("-clp", "-f", "de.properties", "-ln", "velvetec.gui.lang.VelvetecGUI", "-lic", "de"));
        File languages = new File(folder.getRoot(), "languages");
        // The pack jar is named from the -ln base name and the -lic code.
        assertTrue(new File(languages, "velvetec.gui.lang.VelvetecGUI_de.jar").isFile());

        LocalizationManager manager = new LocalizationManager("velvetec.gui.lang.VelvetecGUI");
        assertEquals(0, manager.loadLanguagePacks(languages.getPath()));
        List<String> isoCodes = new ArrayList<>();
        for (LocalizationLocale locale : manager.getAvailableLocales()) {
            isoCodes.add(locale.getIsoCode());
        }
        // The packs loaded from the folder must offer de, and en_US must appear beside it.
        assertTrue(isoCodes.toString(), isoCodes.contains("de") && isoCodes.contains("en_US"));
        manager.changeLocale(new Locale("de"));
        assertEquals("Datei", manager.getLocalization().getString("MainFrame.mmFile.text"));
        // Keys the pack lacks come from the bundled localization.
        assertEquals("Help", manager.getLocalization().getString("MainFrame.mmHelp.text"));
    }

    @Test
    public void invalidArgumentsAreRefused() throws Exception {
        assertEquals(1, runMain("-x"));
        assertTrue(output, output.contains("Invalid argument '-x'"));
        // Without -ln the run exits with 1, and the absent languages folder shows it stopped
        // before writing anything.
        assertEquals(1, runMain("-clp", "-f", "de.properties", "-lic", "de"));
        assertTrue(output, output.contains("requires '-ln'"));
        assertTrue(!new File(folder.getRoot(), "languages").exists());
    }
}
