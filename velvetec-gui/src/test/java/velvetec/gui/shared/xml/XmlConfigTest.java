/*
 * Exercises XmlConfig through its commands and path keys. Each instance is built by config, except
 * where a test needs another order. The cases cover adding and overwriting entries, deleting with
 * and without recursion, round trips through text and files, naming the root after init, refusing
 * bad input, and checking command arguments.
 */
package velvetec.gui.shared.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import velvetec.gui.shared.ZConfig;
import velvetec.gui.shared.ZConfigException;

public class XmlConfigTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Sets the root name before init. rootNameHoldsWhenSetAfterInit covers the other order.
     */
    private static XmlConfig config(String rootNodeName) throws ZConfigException {
        XmlConfig config = new XmlConfig();
        config.executeConfigCommand("setRootNodeName", rootNodeName);
        config.executeConfigCommand("init", null);
        return config;
    }

    @Test
    public void keysArePathsOfElementsUnderTheRoot() throws Exception {
        XmlConfig config = config("velvetec-gui");
        // Reading an absent key gives the default and adds nothing, since getString never creates
        // elements.
        assertEquals("none", config.getString("subsystem/communication/host", "none"));
        config.setString("subsystem/communication/host", "localhost");
        config.setString("subsystem/communication/port", "24680");
        // The second write to port replaces the text of the same element, so the serialized tail
        // holds one port with 24681.
        config.setString("subsystem/communication/port", "24681");
        assertEquals("localhost", config.getString("subsystem/communication/host", null));
        assertTrue(config.getConfig(), config.getConfig().endsWith(
                "<velvetec-gui><subsystem><communication><host>localhost</host><port>24681</port></communication></subsystem></velvetec-gui>"));
    }

    @Test
    public void deleteEntryRemovesTheSubtreeOnlyWhenRecursive() throws Exception {
        XmlConfig config = config("velvetec-verifier-frontend");
        config.setString("verification/run/chain", "a|b");
        config.setString("verification/module/a/name", "reader");
        // module holds child elements, so a non-recursive delete only strips its own text and the
        // nested name survives. name is a leaf, so it goes even without recursion.
        config.deleteEntry("verification/module", false);
        assertEquals("reader", config.getString("verification/module/a/name", null));
        config.deleteEntry("verification/module/a/name", false);
        assertNull(config.getString("verification/module/a/name", null));
        config.deleteEntry("verification", true);
        assertNull(config.getString("verification/run/chain", null));
        // Deleting a key that is already gone is expected to return quietly.
        config.deleteEntry("verification", true);
    }

    @Test
    public void documentSurvivesTextAndFileRoundTrips() throws Exception {
        XmlConfig config = config("velvetec-gui");
        config.setString("gui/modules", "cg-visualizer;st-visualizer");
        // The markup characters must come back unchanged, so getConfig escapes them and
        // parseConfig restores them.
        config.setString("gui/title", "a < b & \"c\"");

        XmlConfig parsed = config("velvetec-gui");
        parsed.parseConfig(config.getConfig());
        assertEquals("a < b & \"c\"", parsed.getString("gui/title", null));

        String path = new File(folder.getRoot(), "velvetec-gui.cfg").getPath();
        // parsed is saved and a third instance loads the file, so the value crosses both text and
        // file forms.
        parsed.saveConfig(path);
        XmlConfig loaded = config("velvetec-gui");
        loaded.loadConfig(path);
        assertEquals("cg-visualizer;st-visualizer", loaded.getString("gui/modules", null));
    }

    @Test
    public void rootNameHoldsWhenSetAfterInit() throws Exception {
        XmlConfig config = new XmlConfig();
        config.executeConfigCommand("init", null);
        // The root created by init is renamed to log-event, so the parse that follows accepts a
        // log-event document and replaces level 3 with 1.
        config.executeConfigCommand("setRootNodeName", "log-event");
        config.setString("level", "3");
        config.parseConfig("<log-event><level>1</level></log-event>");
        assertEquals("1", config.getString("level", null));
        assertTrue(config.getConfig().endsWith("<log-event><level>1</level></log-event>"));
    }

    @Test
    public void invalidInputIsRefused() throws Exception {
        XmlConfig config = config("log-event");
        config.setString("level", "3");
        // A wrong root, text that is not XML and an unclosed element are each refused. The
        // assertion after the loop shows the earlier document kept its level 3.
        for (String xml : new String[] { "<cg-edge-added-event/>", "not xml", "<log-event>" }) {
            try {
                config.parseConfig(xml);
                fail(xml);
            } catch (ZConfigException e) {
            }
        }
        assertEquals("3", config.getString("level", null));
        // Each key holds an empty part, including the empty key and trailing or leading slashes.
        for (String key : new String[] { "", "a//b", "/a", "a/" }) {
            try {
                config.getString(key, null);
                fail("'" + key + "'");
            } catch (ZConfigException e) {
            }
        }
        try {
            // "my module" contains a space, which is not allowed in an XML element name.
            config.setString("verification/module/my module/name", "x");
            fail();
        } catch (ZConfigException e) {
        }
        try {
            config.loadConfig(new File(folder.getRoot(), "missing.cfg").getPath());
            fail();
        } catch (ZConfigException e) {
        }
        try {
            // A directory path can't be opened for writing.
            config.saveConfig(folder.getRoot().getPath());
            fail();
        } catch (ZConfigException e) {
        }
    }

    @Test
    public void commandsCheckTheirArguments() throws Exception {
        // A fresh instance with no init, showing that argument checks come before any use of the
        // document. null passes no instanceof check.
        XmlConfig config = new XmlConfig();
        assertEquals(ZConfig.INVALID_CONFIG_COMMAND, config.executeConfigCommand("reset", null));
        assertEquals(ZConfig.INVALID_CONFIG_COMMAND_ARGUMENT, config.executeConfigCommand("setRootNodeName", 1));
        assertEquals(ZConfig.INVALID_CONFIG_COMMAND_ARGUMENT, config.executeConfigCommand("setEventListener", "x"));
        assertEquals(ZConfig.INVALID_CONFIG_COMMAND_ARGUMENT, config.executeConfigCommand("setCoreProxy", null));
        assertEquals(ZConfig.CONFIG_COMMAND_EXECUTED_OK, config.executeConfigCommand("init", null));
    }
}
