/*
 * All tests share one verifier server process and one core connected to it: connect() starts the
 * server jar on a free port, waits for its first output line, builds the module tabs and connects,
 * and stopServer() disconnects and then destroys the process. The core's status observer feeds a
 * blocking queue, and command() clears that queue, dispatches a command and polls until the wanted
 * status arrives or 90 seconds pass. verify() types both inputs, sends "verify" and returns only
 * the Output text added since. Because the frontend is shared, tests that switch radio buttons put
 * them back in finally blocks.
 */
package velvetec.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static velvetec.gui.Components.addModule;
import static velvetec.gui.Components.buttons;
import static velvetec.gui.Components.call;
import static velvetec.gui.Components.findAll;
import static velvetec.gui.Components.tab;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import velvetec.gui.core.Core;
import velvetec.gui.shared.ZCommandEvent;

/**
 * Connect, verify and disconnect, run through the core and the plug-ins loaded from the assembled
 * folder against the verifier server stand-in started from that folder.
 */
public class VerifyTest {

    /**
     * Status codes as given by Core.CoreStatus.getStatus; command() skips any other code while it
     * waits.
     */
    private static final int NOT_CONNECTED = 0;
    private static final int CONNECTION_FAILED = 4;
    private static final int CONNECTED = 5;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static Process server;
    private static Core core;
    /**
     * Filled by the observer added in startCore and emptied by each command call.
     */
    private static final BlockingQueue<Integer> statuses = new LinkedBlockingQueue<>();
    private static final JTabbedPane modules = new JTabbedPane();
    private static Component frontend;

    private static String freePort() throws Exception {
        // Port 0 lets the system pick an unused port, and the socket closes at the end of the try
        // so the server can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            return Integer.toString(socket.getLocalPort());
        }
    }

    private static Core startCore(BlockingQueue<Integer> statuses) {
        Core core = new Core();
        assertEquals(0, core.initCore());
        // The observer is added after initCore, so statuses reported during initialisation never
        // reach the queue.
        core.addStatusObserver((status, arg) -> statuses.add(((Core.CoreStatus) status).getStatus()));
        return core;
    }

    /** Sends a command as the window's menu does and waits for the core to reach the status. */
    private static void command(Core core, BlockingQueue<Integer> statuses, String command, int status) throws Exception {
        // Clearing first stops a status left from an earlier command from ending this wait.
        statuses.clear();
        core.dispatchZEvent(new ZCommandEvent(core, command));
        Integer reached;
        do {
            reached = statuses.poll(90, TimeUnit.SECONDS);
        } while (reached != null && reached != status);
        assertEquals("status after '" + command + "'", Integer.valueOf(status), reached);
    }

    @BeforeClass
    public static void connect() throws Exception {
        String port = freePort();
        // The JVM of the running Java home starts the jar, and stderr is merged so the first line
        // read is whatever the server prints first.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-jar", "verifier-server.jar", port)
                .redirectErrorStream(true).start();
        // readLine blocks until the server reports it is listening, so the core never connects
        // before the port is open.
        String started = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        assertEquals("Verifier server stand-in listening on port " + port + ".", started);

        core = startCore(statuses);
        assertEquals(0, core.initModules(modules));
        frontend = modules.getComponentAt(0);
        // Host and port go on the live configuration before the connect command is sent.
        core.getConfiguration().setString("subsystem/communication/host", "localhost");
        core.getConfiguration().setString("subsystem/communication/port", port);
        command(core, statuses, "connect", CONNECTED);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Disconnecting first lets the core close its connection while the server is still
        // running.
        command(core, statuses, "disconnect", NOT_CONNECTED);
        server.destroy();
    }

    private static JTextArea pane(String title) {
        return findAll(tab(frontend, title), JTextArea.class).get(0);
    }

    /** Types both inputs, verifies and returns what Output shows for it. */
    private static String verify(String specification, String assertion) throws Exception {
        List<JTextArea> inputs = findAll(tab(frontend, "Input"), JTextArea.class);
        inputs.get(0).setText(specification);
        inputs.get(1).setText(assertion);
        // The Output length is taken before verifying, so the substring at 362 holds only this
        // run's text.
        int shown = pane("Output").getText().length();
        command(core, statuses, "verify", CONNECTED);
        return pane("Output").getText().substring(shown);
    }

    @Test
    public void specificationThatImpliesAssertionIsValid() throws Exception {
        // The assertion x - z <= 5 is negated to z - x <= -6, giving the cycle 2 + 3 - 6 = -1,
        // which is negative, so it holds. For x - z <= 4 the negation z - x <= -5 sums to 0, so no
        // negative cycle and no validity; this input also uses ';' as a separator.
        assertEquals("System valid.\n", verify("x - y <= 2\ny - z <= 3", "x - z <= 5"));
        assertEquals("System NOT valid.\n", verify("x - y <= 2; y - z <= 3", "x - z <= 4"));
    }

    @Test
    public void unreadableItemFailsVerification() throws Exception {
        // 'x < y' does not match X - Y <= C, so the server's parse step fails and verify reports
        // ERROR instead of a result.
        assertEquals("Verification process failed.\n", verify("x - y <= 2\nx < y", "x - y <= 3"));
        assertTrue(pane("Log").getText(), pane("Log").getText().contains(
                "error: verifier-server: Cannot read 'x < y' as a constraint X - Y <= C.\n"));
    }

    @Test
    public void serverLogLinesReachLogPane() throws Exception {
        verify("x - y <= 2\ny - z <= 3", "x - z <= 5");
        // Lines the server logs while verifying appear in the Log pane with their level and
        // source.
        assertTrue(pane("Log").getText(), pane("Log").getText().contains("info: verifier-server: Assertion 'x - z <= 5' holds.\n"));
    }

    @Test
    public void visualizersShowReportedEdgesAndNodes() throws Exception {
        // Two specification constraints give two edges over x, y and z, and two assertion
        // constraints give two tree nodes.
        verify("x - y <= 2\ny - z <= 3", "x - z <= 5\nx - y <= 1");
        // Tabs 1 and 2 are the two visualizers, in the order of the gui/modules setting.
        Object constraintGraph = graph(modules.getComponentAt(1));
        List<String> clusters = new ArrayList<>();
        for (Object cluster : (Collection<?>) call(constraintGraph, "getVertices")) {
            clusters.add(cluster.toString());
        }
        // Sorting makes the check independent of the order the vertex collection returns.
        clusters.sort(null);
        assertEquals("[x, y, z]", clusters.toString());
        assertEquals(2, call(constraintGraph, "getEdgeCount"));
        // The root and one node for each assertion constraint.
        assertEquals(3, call(graph(modules.getComponentAt(2)), "getVertexCount"));
    }

    private static Object graph(Component moduleGui) throws ReflectiveOperationException {
        for (Component component : findAll(moduleGui, Component.class)) {
            // The view is matched by simple class name and reached only through call, so the test
            // needs no compile-time reference to its classes.
            if (component.getClass().getSimpleName().equals("VisualizationViewer")) {
                return call(call(component, "getGraphLayout"), "getGraph");
            }
        }
        throw new AssertionError("No graph view.");
    }

    @Test
    public void specificationFromLocalFileKeepsItsLines() throws Exception {
        File specification = folder.newFile("specification.in");
        Files.writeString(specification.toPath(), "x - y <= 2\ny - z <= 3\n");
        Component input = tab(frontend, "Input");
        findAll(input, JTextField.class).get(0).setText(specification.getPath());
        buttons(input, JRadioButton.class, "From Local File").get(0).setSelected(true);
        try {
            // The typed specification is empty, so "System valid." can only come from the file's
            // two lines.
            assertEquals("System valid.\n", verify("", "x - z <= 5"));
        } finally {
            // The shared Input tab is switched back even when the assertion fails.
            buttons(input, JRadioButton.class, "From Input").get(0).setSelected(true);
        }
    }

    @Test
    public void remoteFilesAreNamedByModuleChain() throws Exception {
        File specification = folder.newFile("specification.in");
        Files.writeString(specification.toPath(), "x - y <= 2\ny - z <= 3\n");
        File assertion = folder.newFile("assertion.in");
        Files.writeString(assertion.toPath(), "x - z <= 4\n");
        Component verification = tab(frontend, "Verification");
        addModule(verification, "sp", "reader", "specification", "$INPUT_SP");
        // One module uses $NAME and the other ${NAME} in its input data.
        addModule(verification, "sa", "reader", "assertion", "${INPUT_SA}");

        Component input = tab(frontend, "Input");
        List<JTextField> paths = findAll(input, JTextField.class);
        paths.get(1).setText(specification.getPath());
        paths.get(3).setText(assertion.getPath());
        List<JRadioButton> remote = buttons(input, JRadioButton.class, "From Remote File");
        remote.get(0).setSelected(true);
        remote.get(1).setSelected(true);
        try {
            // Specification x - y <= 2 and y - z <= 3 with assertion x - z <= 4 gives the cycle 2
            // + 3 - 5 = 0, which is not negative, so the result is NOT valid.
            assertEquals("System NOT valid.\n", verify("", ""));
        } finally {
            for (JRadioButton typed : buttons(input, JRadioButton.class, "From Input")) {
                typed.setSelected(true);
            }
        }
    }

    @Test
    public void missingRemoteConfigurationFileFailsVerification() throws Exception {
        // First check that the default generated configuration verifies: the negation y - x <= -4
        // gives the cycle 2 - 4 = -2, which is negative.
        assertEquals("System valid.\n", verify("x - y <= 2", "x - y <= 3"));
        Component general = tab(frontend, "General");
        buttons(general, JRadioButton.class, "Use remote configuration file").get(0).doClick();
        findAll(general, JTextField.class).get(0).setText("/no/such/file.xml");
        try {
            // The same input must now fail because the remote configuration file cannot be read.
            assertEquals("Verification process failed.\n", verify("x - y <= 2", "x - y <= 3"));
        } finally {
            buttons(general, JRadioButton.class, "Use configuration file generated from settings here").get(0).doClick();
        }
    }

    @Test
    public void disconnectAndConnectAgain() throws Exception {
        // The same core disconnects and reconnects, then must still verify.
        command(core, statuses, "disconnect", NOT_CONNECTED);
        command(core, statuses, "connect", CONNECTED);
        assertEquals("System valid.\n", verify("x - y <= 2", "x - y <= 3"));
    }

    @Test
    public void connectWithNothingListeningFails() throws Exception {
        // The ORB retries a refused connection for a minute by default; a second is enough here.
        System.setProperty("com.sun.corba.ee.transport.ORBTCPConnectTimeouts", "100:1000:100:500");
        BlockingQueue<Integer> otherStatuses = new LinkedBlockingQueue<>();
        // A separate core with its own queue, so the shared core's statuses stay apart.
        Core other = startCore(otherStatuses);
        // A freshly freed port, on which nothing is expected to listen.
        other.getConfiguration().setString("subsystem/communication/port", freePort());
        command(other, otherStatuses, "connect", CONNECTION_FAILED);
    }
}
