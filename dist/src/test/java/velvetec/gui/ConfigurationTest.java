/*
 * Each test starts a Core in the working directory, so all of them read and rewrite the same
 * velvetec-gui.cfg. Setup saves that file's text and the default locale, and teardown writes them
 * back and deletes any languages folder, so what one test stores never reaches the next. The tests
 * change values on a running core, call updateConfiguration and then start a second core to check
 * what it reads back. The verifier configuration test works the frontend panel through Components
 * and calls its save and load methods by reflection, skipping the file dialogs.
 */
package velvetec.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static velvetec.gui.Components.addModule;
import static velvetec.gui.Components.buttons;
import static velvetec.gui.Components.findAll;
import static velvetec.gui.Components.tab;

import java.awt.Component;
import java.awt.EventQueue;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import velvetec.gui.core.Core;
import velvetec.gui.lang.LanguagePackCreator;
import velvetec.gui.shared.LocalizationLocale;
import velvetec.gui.shared.ZConfig;

/**
 * The program's settings file, its languages and the verifier configuration, each through a core
 * started in the assembled folder.
 */
public class ConfigurationTest {

    /**
     * A relative path, so it resolves against the working directory where the cores look for their
     * settings.
     */
    private static final Path SETTINGS = Paths.get("velvetec-gui.cfg");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String shippedSettings;
    private Locale locale;

    /**
     * If the settings file is absent, readString throws here and every test fails in setup.
     */
    @Before
    public void keepShippedState() throws Exception {
        shippedSettings = Files.readString(SETTINGS);
        locale = Locale.getDefault();
    }

    @After
    public void restoreShippedState() throws Exception {
        Files.writeString(SETTINGS, shippedSettings);
        Locale.setDefault(locale);
        if (Files.exists(Paths.get("languages"))) {
            // Files.walk lists a folder before its contents, so reverse order deletes files first;
            // File.delete on a folder that still has entries does nothing.
            Files.walk(Paths.get("languages")).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        }
    }

    /**
     * Every call builds a separate core that reads the settings file as it stands now, and 0 from
     * initCore is taken as success.
     */
    private static Core startCore() {
        Core core = new Core();
        assertEquals(0, core.initCore());
        return core;
    }

    @Test
    public void settingsAreKeptForTheNextStart() throws Exception {
        Core core = startCore();
        ZConfig settings = core.getConfiguration();
        assertTrue(Files.readString(SETTINGS).contains("<modules>cg-visualizer;st-visualizer</modules>"));
        assertTrue(Files.exists(Paths.get("velvetec-gui.log")));
        // What Tools -> Settings -> OK does.
        settings.setString("subsystem/communication/host", "verifier.example");
        settings.setString("subsystem/communication/port", "24681");
        settings.setString("subsystem/logging/log-level", "5");
        settings.setString("gui/language", "en_US");
        core.updateConfiguration();

        // A fresh core sees the four values only if updateConfiguration wrote them to the file.
        ZConfig next = startCore().getConfiguration();
        assertEquals("verifier.example", next.getString("subsystem/communication/host", null));
        assertEquals("24681", next.getString("subsystem/communication/port", null));
        assertEquals("5", next.getString("subsystem/logging/log-level", null));
        assertEquals("en_US", next.getString("gui/language", null));
        assertEquals("cg-visualizer;st-visualizer", next.getString("gui/modules", null));
    }

    @Test
    public void languageChosenInSettingsIsUsedAfterRestart() throws Exception {
        File translation = folder.newFile("de.properties");
        Files.writeString(translation.toPath(), "MainFrame.Title.text = Velvetec Oberflaeche\n");
        // Builds a German pack from a properties file that holds a single key.
        new LanguagePackCreator().createLanguagePack(translation.getPath(), "velvetec.gui.lang.VelvetecGUI", "de");

        Core core = startCore();
        List<String> offered = new ArrayList<>();
        for (LocalizationLocale language : core.getAvailableLocales()) {
            offered.add(language.getIsoCode());
        }
        // The offered codes are the failure message, so a miss shows what was found instead.
        assertTrue(offered.toString(), offered.contains("de"));
        core.getConfiguration().setString("gui/language", "de");
        core.updateConfiguration();

        Core restarted = startCore();
        assertEquals("Velvetec Oberflaeche", restarted.getCoreProxy().getLocalizedString("MainFrame.Title.text"));
        assertEquals("Connect", restarted.getCoreProxy().getLocalizedString("MainFrame.mmVerifier.Connect.text"));
    }

    @Test
    public void windowWithoutExtraModulesStartsNotConnected() throws Exception {
        Core core = startCore();
        // Clearing gui/modules before initModules means no module besides the frontend is loaded.
        core.getConfiguration().setString("gui/modules", "");
        List<Integer> statuses = new ArrayList<>();
        core.addStatusObserver((status, arg) -> statuses.add(((Core.CoreStatus) status).getStatus()));
        JTabbedPane modules = new JTabbedPane();
        assertEquals(0, core.initModules(modules));
        assertEquals(1, modules.getTabCount());
        // Exactly one status notification, 0, which the tests treat as not connected.
        assertEquals("[0]", statuses.toString());
    }

    @Test
    public void verifierConfigurationIsSavedAndLoaded() throws Exception {
        JTabbedPane modules = new JTabbedPane();
        assertEquals(0, startCore().initModules(modules));
        // The frontend is always the first tab that initModules adds.
        Component frontend = modules.getComponentAt(0);
        Component verification = tab(frontend, "Verification");
        addModule(verification, "sp", "reader", "specification", "$INPUT_SP");
        addModule(verification, "sa", "reader", "assertion", "$INPUT_SA");
        findAll(tab(frontend, "Logging"), JSpinner.class).get(0).setValue(5);

        // What Configuration -> Save As and Load do once a file is chosen.
        String path = new File(folder.getRoot(), "verifier.cfg").getPath();
        // getDeclaredMethod searches only the runtime class itself, and setAccessible lifts access
        // checks, so the call works whatever its modifiers.
        Method save = frontend.getClass().getDeclaredMethod("saveConfig", String.class);
        save.setAccessible(true);
        save.invoke(frontend, path);
        String saved = Files.readString(Paths.get(path));
        assertTrue(saved, saved.contains("<log-level>5</log-level>"));
        assertTrue(saved, saved.contains("<sa><name>reader</name><input><info>assertion</info><data>$INPUT_SA</data></input></sa>"));
        // The chain lists module names in the order they were added, joined by '|'.
        assertTrue(saved, saved.contains("<run><chain>sp|sa</chain></run>"));

        JButton delete = buttons(verification, JButton.class, "Delete").get(0);
        delete.doClick();
        delete.doClick();
        // invokeAndWait returns only after events queued before it on the event thread have run,
        // so updates from the two clicks are finished before the list is read.
        EventQueue.invokeAndWait(() -> { });
        JList<?> chain = findAll(verification, JList.class).get(0);
        assertEquals(0, chain.getModel().getSize());
        String empty = new File(folder.getRoot(), "empty.cfg").getPath();
        save.invoke(frontend, empty);
        // Changing the level to 3 after saving means the check at 239 passes only if loading
        // restores 5.
        findAll(tab(frontend, "Logging"), JSpinner.class).get(0).setValue(3);

        Method load = frontend.getClass().getDeclaredMethod("loadConfig", String.class);
        load.setAccessible(true);
        load.invoke(frontend, path);
        assertEquals(2, chain.getModel().getSize());
        assertEquals("sa", chain.getModel().getElementAt(1));
        assertEquals(5, findAll(tab(frontend, "Logging"), JSpinner.class).get(0).getValue());
        // The fourth text field shows the input data of sa, the second module in the chain.
        assertEquals("$INPUT_SA", findAll(verification, JTextField.class).get(3).getText());

        // A chain loaded empty leaves no module to edit or delete.
        load.invoke(frontend, empty);
        assertEquals(0, chain.getModel().getSize());
        // With no module left, the first field is no longer editable.
        assertFalse(findAll(verification, JTextField.class).get(0).isEditable());
    }
}
