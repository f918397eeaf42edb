/*
 * Builds the application's main window: a toolbar, a menu bar, a tabbed pane that the core fills
 * with modules, and a one-line status label. User actions become a ZCommandEvent carrying
 * "connect", "disconnect" or "verify" that is handed to the core's dispatchZEvent, a settings
 * dialog followed by a configuration reload, an exit, or an information dialog. The frame learns
 * about progress only by observing the core's status object. update() moves itself onto the Swing
 * event thread, then sets which controls are enabled, the connect button's icon and the status
 * text from the current status code. The core and icons come from field initializers, the look
 * defaults are set before any component is built, and the observer and modules are attached only
 * once the components exist.
 */
package velvetec.gui;

import java.awt.Color;
import java.awt.EventQueue;
import java.util.Observable;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import velvetec.gui.core.Core;
import velvetec.gui.shared.Utils;
import velvetec.gui.shared.ZCommandEvent;

/**
 * Class for main frame of Velvetec GUI.  Frame consists of menu bar,
 * toolbar, tabbed pane and status line, where the actual core
 * status is shown.  Also contains all functions, that can be called
 * from GUI, such as connect, disconnect and verify.  Through the
 * update() function it also gets and reacts on the core status.
 *
 */
public class MainFrame extends javax.swing.JFrame implements java.util.Observer {

    /**
     * Default constructor, initializes GUI core and sets up
     * interface.
     */
    public MainFrame() {
        // The core is created by the field initializer before this body runs, so it already exists
        // here. A return of Core.FAILED from initCore() is the only failure checked, and the
        // process exits with status 1 before any window is built.
        if (getCore().initCore() == Core.FAILED) {
            // No window has been built at this point, so the failure is reported only on standard
            // error.
            System.err.println("Fatal error: Couldn't initialize Velvetec GUI core!");
            System.exit(1);
        }
        
        // Swing components read UIManager defaults when they install their UI, so these must be
        // set before initComponents creates the tabbed pane. Set later, they would not affect the
        // components built here. They are process-wide defaults, so they also apply to tabbed
        // panes and split panes created afterwards anywhere in the program.
        UIManager.put("TabbedPane.selected", new Color(238, 238, 238));
        UIManager.put("TabbedPane.contentAreaColor", new Color(238, 238, 238));
        UIManager.put("SplitPaneDivider.border", new EmptyBorder(0, 0, 0, 0));
        
        // Must run before the status observer is added and before initModules, because update()
        // and initModules both use component fields that this call assigns; until then those
        // fields are null.
        initComponents();
        
        // Status observer added to core (we watch the core state from the frame)
        getCore().addStatusObserver(this);
        // Modules initialized into the main tabbed pane
        getCore().initModules(mainTabbedPane);
    }
    
    // <editor-fold defaultstate="collapsed">
    private void initComponents() {

        // The initial enabled states set below (Disconnect and Verify off, Connect on) match the
        // state that update() sets for NOT_CONNECTED.
        mainToolBar = new javax.swing.JToolBar();
        mtbBtnConnectDisconnect = new javax.swing.JButton();
        mtbSeparator01 = new javax.swing.JLabel();
        mtbBtnVerify = new javax.swing.JButton();
        mtbSeparator02 = new javax.swing.JLabel();
        mtbBtnSettings = new javax.swing.JButton();
        mtbFill = new javax.swing.JLabel();
        mainPane = new javax.swing.JPanel();
        mainTabbedPane = new javax.swing.JTabbedPane();
        statusPane = new javax.swing.JPanel();
        statusPaneText = new javax.swing.JLabel();
        mainMenu = new javax.swing.JMenuBar();
        mmFile = new javax.swing.JMenu();
        mmFileExit = new javax.swing.JMenuItem();
        mmVerifier = new javax.swing.JMenu();
        mmVerifierConnect = new javax.swing.JMenuItem();
        mmVerifierDisconnect = new javax.swing.JMenuItem();
        mmVerifierSeparator01 = new javax.swing.JSeparator();
        mmVerifierVerify = new javax.swing.JMenuItem();
        mmTools = new javax.swing.JMenu();
        mmToolsSettings = new javax.swing.JMenuItem();
        mmHelp = new javax.swing.JMenu();
        mmHelpAbout = new javax.swing.JMenuItem();
        mmFill = new javax.swing.JMenu();

        // Closing the window ends the whole process, the same outcome as the File menu's exit
        // item.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle(getLocalizedString("MainFrame.Title.text"));
        // The window cannot be resized below 640 by 512 pixels, whatever pack() computes from the
        // preferred sizes below.
        setMinimumSize(new java.awt.Dimension(640, 512));

        mainToolBar.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 2, 1, 2, new java.awt.Color(204, 204, 204)));
        mainToolBar.setRollover(true);
        mainToolBar.setMaximumSize(new java.awt.Dimension(10000, 100));

        // The icon set here is also the button's initial connect state, because the click handler
        // decides what to send by comparing the current icon against the icon fields.
        mtbBtnConnectDisconnect.setIcon(m_iconConnect);
        mtbBtnConnectDisconnect.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 1, 1, 1, javax.swing.UIManager.getDefaults().getColor("TabbedPane.darkShadow")));
        mtbBtnConnectDisconnect.setFocusable(false);
        mtbBtnConnectDisconnect.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        // Equal minimum, maximum and preferred sizes pin each toolbar button at 32 by 32 pixels
        // inside the toolbar's box-based layout.
        mtbBtnConnectDisconnect.setMaximumSize(new java.awt.Dimension(32, 32));
        mtbBtnConnectDisconnect.setMinimumSize(new java.awt.Dimension(32, 32));
        mtbBtnConnectDisconnect.setOpaque(false);
        mtbBtnConnectDisconnect.setPreferredSize(new java.awt.Dimension(32, 32));
        mtbBtnConnectDisconnect.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        mtbBtnConnectDisconnect.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mtbBtnConnectDisconnectClicked(evt);
            }
        });

        mainToolBar.add(mtbBtnConnectDisconnect);

        // Separators are bordered labels fixed at 2 by 32 pixels, sized like the buttons so the
        // row stays one height.
        mtbSeparator01.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 1, 1, 1, new java.awt.Color(204, 204, 204)));
        mtbSeparator01.setMaximumSize(new java.awt.Dimension(2, 32));
        mtbSeparator01.setMinimumSize(new java.awt.Dimension(2, 32));
        mtbSeparator01.setPreferredSize(new java.awt.Dimension(2, 32));
        mainToolBar.add(mtbSeparator01);

        mtbBtnVerify.setIcon(m_iconVerify);
        mtbBtnVerify.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 1, 1, 1, javax.swing.UIManager.getDefaults().getColor("TabbedPane.darkShadow")));
        // Verify starts disabled; update() enables it only for CONNECTED.
        mtbBtnVerify.setEnabled(false);
        mtbBtnVerify.setFocusable(false);
        mtbBtnVerify.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        mtbBtnVerify.setMaximumSize(new java.awt.Dimension(32, 32));
        mtbBtnVerify.setMinimumSize(new java.awt.Dimension(32, 32));
        mtbBtnVerify.setOpaque(false);
        mtbBtnVerify.setPreferredSize(new java.awt.Dimension(32, 32));
        mtbBtnVerify.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        mtbBtnVerify.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mtbBtnVerifyClicked(evt);
            }
        });

        mainToolBar.add(mtbBtnVerify);

        mtbSeparator02.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 1, 1, 1, new java.awt.Color(204, 204, 204)));
        mtbSeparator02.setMaximumSize(new java.awt.Dimension(2, 32));
        mtbSeparator02.setMinimumSize(new java.awt.Dimension(2, 32));
        mtbSeparator02.setPreferredSize(new java.awt.Dimension(2, 32));
        mainToolBar.add(mtbSeparator02);

        mtbBtnSettings.setIcon(m_iconSettings);
        mtbBtnSettings.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 1, 1, 1, javax.swing.UIManager.getDefaults().getColor("TabbedPane.darkShadow")));
        mtbBtnSettings.setFocusable(false);
        mtbBtnSettings.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        mtbBtnSettings.setMaximumSize(new java.awt.Dimension(32, 32));
        mtbBtnSettings.setMinimumSize(new java.awt.Dimension(32, 32));
        mtbBtnSettings.setOpaque(false);
        mtbBtnSettings.setPreferredSize(new java.awt.Dimension(32, 32));
        mtbBtnSettings.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        mtbBtnSettings.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mtbBtnSettingsClicked(evt);
            }
        });

        mainToolBar.add(mtbBtnSettings);

        // The filler may shrink to 0 or stretch to 10000 pixels wide, so it takes up whatever
        // toolbar width the three buttons and two separators leave. It is opaque so its grey
        // background actually paints that area.
        mtbFill.setBackground(new java.awt.Color(204, 204, 204));
        mtbFill.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 1, 1, 1, new java.awt.Color(204, 204, 204)));
        mtbFill.setMaximumSize(new java.awt.Dimension(10000, 32));
        mtbFill.setMinimumSize(new java.awt.Dimension(0, 32));
        mtbFill.setOpaque(true);
        mtbFill.setPreferredSize(new java.awt.Dimension(0, 32));
        mainToolBar.add(mtbFill);

        getContentPane().add(mainToolBar, java.awt.BorderLayout.NORTH);

        mainPane.setBackground(new java.awt.Color(204, 204, 204));
        mainPane.setBorder(javax.swing.BorderFactory.createMatteBorder(0, 1, 0, 1, new java.awt.Color(204, 204, 204)));
        mainPane.setLayout(new java.awt.BorderLayout());

        mainTabbedPane.setBackground(new java.awt.Color(220, 220, 220));
        mainTabbedPane.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 1, 1, 1, new java.awt.Color(204, 204, 204)));
        mainTabbedPane.setFocusable(false);
        mainTabbedPane.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        mainTabbedPane.setMinimumSize(new java.awt.Dimension(400, 250));
        mainTabbedPane.setPreferredSize(new java.awt.Dimension(400, 250));
        mainPane.add(mainTabbedPane, java.awt.BorderLayout.CENTER);

        getContentPane().add(mainPane, java.awt.BorderLayout.CENTER);

        statusPane.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 2, 2, 2, new java.awt.Color(204, 204, 204)));
        // BorderLayout's PAGE_END slot uses the preferred height, so the status bar is 23 pixels
        // tall.
        statusPane.setMaximumSize(new java.awt.Dimension(1004, 23));
        statusPane.setMinimumSize(new java.awt.Dimension(0, 0));
        statusPane.setPreferredSize(new java.awt.Dimension(400, 23));
        statusPane.setLayout(new javax.swing.BoxLayout(statusPane, javax.swing.BoxLayout.LINE_AXIS));

        // Clears only the bold bit of the current style and keeps the others, at size 12; for
        // example a BOLD|ITALIC style of 3 becomes 3 & ~1 = 2, plain italic.
        statusPaneText.setFont(statusPaneText.getFont().deriveFont(statusPaneText.getFont().getStyle() & ~java.awt.Font.BOLD, 12));
        // The leading space matches the one changeStatusMessage prepends. This first text is fixed
        // rather than localized and stays until update() sets a message.
        statusPaneText.setText(" Not connected");
        statusPaneText.setAlignmentY(0.0F);
        statusPaneText.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 1, 1, 1, javax.swing.UIManager.getDefaults().getColor("TabbedPane.darkShadow")));
        // A label's default maximum equals its preferred size, so this 1000-pixel maximum lets the
        // horizontal BoxLayout stretch the bordered label across the bar instead of hugging its
        // text.
        statusPaneText.setMaximumSize(new java.awt.Dimension(1000, 20));
        statusPane.add(statusPaneText);

        getContentPane().add(statusPane, java.awt.BorderLayout.PAGE_END);

        mainMenu.setBackground(new java.awt.Color(204, 204, 204));
        mainMenu.setBorder(javax.swing.BorderFactory.createMatteBorder(2, 2, 1, 2, new java.awt.Color(204, 204, 204)));
        mainMenu.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));

        // The menu borders omit inner sides: File has no right side, the middle menus have neither
        // side, and Fill has no left. Adjacent menus therefore share single lines and the whole
        // bar reads as one framed strip.
        mmFile.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 1, 1, 0, javax.swing.UIManager.getDefaults().getColor("TabbedPane.darkShadow")));
        // Mnemonics come from the localized bundle as strings and are turned into key codes by
        // Utils.StringToVirtualKey, so each localization can set its own access key.
        mmFile.setMnemonic(Utils.StringToVirtualKey(getLocalizedString("MainFrame.mmFile.mnemonic")));
        mmFile.setText(getLocalizedString("MainFrame.mmFile.text"));
        mmFile.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        mmFile.setOpaque(true);

        mmFileExit.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        mmFileExit.setMnemonic(Utils.StringToVirtualKey(getLocalizedString("MainFrame.mmFile.Exit.mnemonic")));
        mmFileExit.setText(getLocalizedString("MainFrame.mmFile.Exit.text"));
        mmFileExit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mmFileExitClicked(evt);
            }
        });

        mmFile.add(mmFileExit);

        mainMenu.add(mmFile);

        mmVerifier.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 0, 1, 0, javax.swing.UIManager.getDefaults().getColor("TabbedPane.darkShadow")));
        mmVerifier.setMnemonic(Utils.StringToVirtualKey(getLocalizedString("MainFrame.mmVerifier.mnemonic")));
        mmVerifier.setText(getLocalizedString("MainFrame.mmVerifier.text"));
        mmVerifier.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        mmVerifier.setOpaque(true);

        mmVerifierConnect.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        mmVerifierConnect.setMnemonic(Utils.StringToVirtualKey(getLocalizedString("MainFrame.mmVerifier.Connect.mnemonic")));
        mmVerifierConnect.setText(getLocalizedString("MainFrame.mmVerifier.Connect.text"));
        mmVerifierConnect.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mmVerifierConnectClicked(evt);
            }
        });

        mmVerifier.add(mmVerifierConnect);

        mmVerifierDisconnect.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        mmVerifierDisconnect.setMnemonic(Utils.StringToVirtualKey(getLocalizedString("MainFrame.mmVerifier.Disconnect.mnemonic")));
        mmVerifierDisconnect.setText(getLocalizedString("MainFrame.mmVerifier.Disconnect.text"));
        mmVerifierDisconnect.setEnabled(false);
        mmVerifierDisconnect.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mmVerifierDisconnectClicked(evt);
            }
        });

        mmVerifier.add(mmVerifierDisconnect);

        mmVerifier.add(mmVerifierSeparator01);

        mmVerifierVerify.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        mmVerifierVerify.setMnemonic(Utils.StringToVirtualKey(getLocalizedString("MainFrame.mmVerifier.Verify.mnemonic")));
        mmVerifierVerify.setText(getLocalizedString("MainFrame.mmVerifier.Verify.text"));
        mmVerifierVerify.setEnabled(false);
        mmVerifierVerify.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mmVerifierVerifyClicked(evt);
            }
        });

        mmVerifier.add(mmVerifierVerify);

        mainMenu.add(mmVerifier);

        mmTools.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 0, 1, 0, javax.swing.UIManager.getDefaults().getColor("TabbedPane.darkShadow")));
        mmTools.setMnemonic(Utils.StringToVirtualKey(getLocalizedString("MainFrame.mmTools.mnemonic")));
        mmTools.setText(getLocalizedString("MainFrame.mmTools.text"));
        mmTools.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        mmTools.setOpaque(true);

        mmToolsSettings.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        mmToolsSettings.setMnemonic(Utils.StringToVirtualKey(getLocalizedString("MainFrame.mmTools.Settings.mnemonic")));
        mmToolsSettings.setText(getLocalizedString("MainFrame.mmTools.Settings.text"));
        mmToolsSettings.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mmToolsSettingsClicked(evt);
            }
        });

        mmTools.add(mmToolsSettings);

        mainMenu.add(mmTools);

        mmHelp.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 0, 1, 0, javax.swing.UIManager.getDefaults().getColor("TabbedPane.darkShadow")));
        mmHelp.setMnemonic(Utils.StringToVirtualKey(getLocalizedString("MainFrame.mmHelp.mnemonic")));
        mmHelp.setText(getLocalizedString("MainFrame.mmHelp.text"));
        mmHelp.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        mmHelp.setOpaque(true);

        mmHelpAbout.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        mmHelpAbout.setMnemonic(Utils.StringToVirtualKey(getLocalizedString("MainFrame.mmHelp.About.mnemonic")));
        mmHelpAbout.setText(getLocalizedString("MainFrame.mmHelp.About.text"));
        mmHelpAbout.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mmHelpAboutClicked(evt);
            }
        });

        mmHelp.add(mmHelpAbout);

        mainMenu.add(mmHelp);

        // The fill menu is disabled so it cannot open. Its 10000-pixel maximum width lets the menu
        // bar's box layout stretch it over the remaining width, closing the border strip at the
        // right edge.
        mmFill.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 0, 1, 1, javax.swing.UIManager.getDefaults().getColor("TabbedPane.darkShadow")));
        mmFill.setEnabled(false);
        mmFill.setMaximumSize(new java.awt.Dimension(10000, 32767));
        mmFill.setOpaque(true);
        mainMenu.add(mmFill);

        setJMenuBar(mainMenu);

        // Because the tabbed pane's preferred size is fixed at 400 by 250, the tabs that
        // initModules adds afterwards do not change the size computed here.
        pack();
    }
    // </editor-fold>
    
    // <editor-fold defaultstate="collapsed">
    // actionPerformed methods
    private void mmVerifierConnectClicked(java.awt.event.ActionEvent evt) {
        getCore().dispatchZEvent(new ZCommandEvent(getCore(), "connect"));
    }

    /**
     * Reachable only in CONNECTED, the one state in which update() enables this item. The menu and
     * toolbar paths build identical events, with the core as source plus a command string, so a
     * changed command name must be changed in both places.
     */
    private void mmVerifierDisconnectClicked(java.awt.event.ActionEvent evt) {
        getCore().dispatchZEvent(new ZCommandEvent(getCore(), "disconnect"));
    }

    /**
     * The tests use == on Icon objects. This works only because update() assigns these same field
     * instances; a newly created icon with the same image would match neither branch.
     */
    private void mtbBtnConnectDisconnectClicked(java.awt.event.ActionEvent evt) {
        // The icon identity decides the command. While m_iconConnecting is shown, a click matches
        // neither branch and does nothing. While VERIFYING the icon stays m_iconConnected and the
        // button is never disabled, so a click there sends "disconnect".
        if (mtbBtnConnectDisconnect.getIcon() == m_iconConnect) {
            getCore().dispatchZEvent(new ZCommandEvent(getCore(), "connect"));
        }
        else if (mtbBtnConnectDisconnect.getIcon() == m_iconConnected) {
            getCore().dispatchZEvent(new ZCommandEvent(getCore(), "disconnect"));
        }
    }

    /**
     * Verify is enabled only for CONNECTED, so this handler runs only while connected.
     */
    private void mtbBtnVerifyClicked(java.awt.event.ActionEvent evt) {
        getCore().dispatchZEvent(new ZCommandEvent(getCore(), "verify"));
    }

    /**
     * updateConfiguration runs once setVisible returns, whatever the user did in the dialog.
     * mtbBtnSettingsClicked repeats these steps exactly, so the two handlers must change together.
     */
    private void mmToolsSettingsClicked(java.awt.event.ActionEvent evt) {
        SettingsDialog settingsDlg = new SettingsDialog(this, true, m_core);
        settingsDlg.setVisible(true);
        m_core.updateConfiguration();
    }

    /**
     * Settings stay reachable in every connection state, because update() never touches the
     * enabled state of this button or of the Tools menu item.
     */
    private void mtbBtnSettingsClicked(java.awt.event.ActionEvent evt) {
        SettingsDialog settingsDlg = new SettingsDialog(this, true, m_core);
        settingsDlg.setVisible(true);
        m_core.updateConfiguration();
    }

    private void mmVerifierVerifyClicked(java.awt.event.ActionEvent evt) {
        // Sends the same command as the toolbar Verify button; update() enables both only for
        // CONNECTED.
        getCore().dispatchZEvent(new ZCommandEvent(getCore(), "verify"));
    }

    /**
     * Ends the process directly with status 0, as the close button does under EXIT_ON_CLOSE; no
     * core method is called first.
     */
    private void mmFileExitClicked(java.awt.event.ActionEvent evt) {
        System.exit(0);
    }

    private void mmHelpAboutClicked(java.awt.event.ActionEvent evt) {
        // Only the dialog title is looked up through getLocalizedString; the message text is
        // fixed.
        JOptionPane.showMessageDialog(this, "Velvetec GUI 0.1\nIng. Alex Novak \u00a9 2009", getLocalizedString("AboutDlg.Title.text"), JOptionPane.INFORMATION_MESSAGE);
    }
    // </editor-fold>
    
    // Variables declaration
    private javax.swing.JMenuBar mainMenu;
    private javax.swing.JPanel mainPane;
    /**
     * Handed to the core's initModules, which fills it; this class adds no tabs itself.
     */
    private javax.swing.JTabbedPane mainTabbedPane;
    private javax.swing.JToolBar mainToolBar;
    private javax.swing.JMenu mmFile;
    private javax.swing.JMenuItem mmFileExit;
    /**
     * Disabled placeholder menu that only fills out the menu bar's width.
     */
    private javax.swing.JMenu mmFill;
    private javax.swing.JMenu mmHelp;
    private javax.swing.JMenuItem mmHelpAbout;
    private javax.swing.JMenu mmTools;
    private javax.swing.JMenuItem mmToolsSettings;
    private javax.swing.JMenu mmVerifier;
    private javax.swing.JMenuItem mmVerifierConnect;
    private javax.swing.JMenuItem mmVerifierDisconnect;
    private javax.swing.JSeparator mmVerifierSeparator01;
    private javax.swing.JMenuItem mmVerifierVerify;
    /**
     * Its current icon doubles as the connection state that the click handler reads.
     */
    private javax.swing.JButton mtbBtnConnectDisconnect;
    private javax.swing.JButton mtbBtnSettings;
    private javax.swing.JButton mtbBtnVerify;
    /**
     * Stretchable filler on the right end of the toolbar.
     */
    private javax.swing.JLabel mtbFill;
    private javax.swing.JLabel mtbSeparator01;
    private javax.swing.JLabel mtbSeparator02;
    private javax.swing.JPanel statusPane;
    /**
     * Written only by initComponents, with its initial text, and by changeStatusMessage.
     */
    private javax.swing.JLabel statusPaneText;
    // End of variables declaration
    
    /**
     * Accessor for current instance of GUI core.
     * @return GUI core instance.
     */
    private Core getCore() {
        // The field is assigned once by its initializer and never reassigned in this class, so
        // every caller gets the same core.
        return m_core;
    }
    
    /**
     * Returns localized string obtained through the core proxy.
     * Used for string reuse throughout the frame.
     * @param key (given in 'bundleName.key' format)
     * @return Localized string
     */
    private String getLocalizedString(String key) {
        // Safe to call from initComponents because field initializers create the core before any
        // constructor body runs.
        return m_core.getCoreProxy().getLocalizedString(key);
    }
    
    // Observing functions
    /**
     * Observes changes, which arrive from GUI core, and reacts
     * on CoreStatus changes.
     */
    @Override
    public void update(final Observable o, final Object arg) {
        // Everything below touches Swing components, so it runs only on the event dispatch thread;
        // any other notifying thread reposts the call instead.
        if (SwingUtilities.isEventDispatchThread()) {
            // Notifications from any other Observable are ignored.
            if (o instanceof Core.CoreStatus) {
                Core.CoreStatus coreStatus = (Core.CoreStatus)o;
                
                // Controls switching
                switch (coreStatus.getStatus()) {
                    // Not connected / failed to...
                    case Core.CoreStatus.NOT_CONNECTED:
                    // Both failure states leave the controls exactly as for not-connected, so the
                    // user can try Connect again; they differ only in the status text chosen
                    // below.
                    case Core.CoreStatus.STARTING_SERVER_FAILED:
                    case Core.CoreStatus.CONNECTION_FAILED:
                        // Disable some of the controls
                        mmVerifierConnect.setEnabled(true);
                        mmVerifierDisconnect.setEnabled(false);
                        mmVerifierVerify.setEnabled(false);
                        mtbBtnConnectDisconnect.setIcon(m_iconConnect);
                        mtbBtnVerify.setEnabled(false);
                        break;
                    // Connecting / disconnecting / starting / stopping server
                    case Core.CoreStatus.STARTING_SERVER:
                    // During any of these transitions all verifier menu items and Verify are off,
                    // and the button shows m_iconConnecting, which the click handler ignores. No
                    // connect, disconnect or verify command can be issued from this frame until
                    // the core reports another state.
                    case Core.CoreStatus.CONNECTING:
                    case Core.CoreStatus.STOPPING_SERVER:
                    case Core.CoreStatus.DISCONNECTING:
                        // Disable some of the controls
                        mmVerifierConnect.setEnabled(false);
                        mmVerifierDisconnect.setEnabled(false);
                        mmVerifierVerify.setEnabled(false);
                        mtbBtnConnectDisconnect.setIcon(m_iconConnecting);
                        mtbBtnVerify.setEnabled(false);
                        break;
                    // Connected
                    case Core.CoreStatus.CONNECTED:
                        // Turn on some of the controls
                        mmVerifierConnect.setEnabled(false);
                        // CONNECTED is the only state that enables Disconnect and Verify. The
                        // toolbar button shows m_iconConnected, so a click on it sends
                        // "disconnect".
                        mmVerifierDisconnect.setEnabled(true);
                        mmVerifierVerify.setEnabled(true);
                        mtbBtnConnectDisconnect.setIcon(m_iconConnected);
                        mtbBtnVerify.setEnabled(true);
                        break;
                    // Verifying
                    case Core.CoreStatus.VERIFYING:
                        // Disable some of the controls
                        mmVerifierConnect.setEnabled(false);
                        // Unlike the transition states, this one keeps m_iconConnected, so the
                        // toolbar button is the one control here that can still issue a command.
                        mmVerifierDisconnect.setEnabled(false);
                        mmVerifierVerify.setEnabled(false);
                        mtbBtnConnectDisconnect.setIcon(m_iconConnected);
                        mtbBtnVerify.setEnabled(false);
                        break;
                    // Codes outside the listed cases leave every control as it was.
                    default:
                        break;
                }
                
                // Status message switching
                switch (coreStatus.getStatus()) {
                    // Not connected
                    case Core.CoreStatus.NOT_CONNECTED:
                        // Control states are grouped above, while here each status code has its
                        // own message key, which is why the two switches are kept separate.
                        changeStatusMessage(getLocalizedString("MainFrame.statMsg.notConnected"));
                        break;
                    // Starting server
                    case Core.CoreStatus.STARTING_SERVER:
                        changeStatusMessage(getLocalizedString("MainFrame.statMsg.sSrv"));
                        break;
                    // Failed to start server
                    case Core.CoreStatus.STARTING_SERVER_FAILED:
                        changeStatusMessage(getLocalizedString("MainFrame.statMsg.fStartSrv"));
                        break;
                    // Connecting
                    case Core.CoreStatus.CONNECTING:
                        changeStatusMessage(getLocalizedString("MainFrame.statMsg.conn"));
                        break;
                    // Failed to connect
                    case Core.CoreStatus.CONNECTION_FAILED:
                        changeStatusMessage(getLocalizedString("MainFrame.statMsg.fConn"));
                        break;
                    // Connected
                    case Core.CoreStatus.CONNECTED:
                        changeStatusMessage(getLocalizedString("MainFrame.statMsg.connected"));
                        break;
                    // Stopping server
                    case Core.CoreStatus.STOPPING_SERVER:
                        changeStatusMessage(getLocalizedString("MainFrame.statMsg.stSrv"));
                        break;
                    // Disconnecting
                    case Core.CoreStatus.DISCONNECTING:
                        changeStatusMessage(getLocalizedString("MainFrame.statMsg.disconn"));
                        break;
                    // Verifying
                    case Core.CoreStatus.VERIFYING:
                        changeStatusMessage(getLocalizedString("MainFrame.statMsg.verf"));
                        break;
                    // An unlisted code keeps the previous message.
                    default:
                        break;
                }
            }
        }
        else {
            // Reposts the same call with the same arguments onto the event queue. The parameters
            // are final so the anonymous Runnable can capture them, and the reposted call takes
            // the branch above because it runs on the event dispatch thread.
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    update(o, arg);
                }
            });
        }
        
    }
    // End of observer functions
    
    /**
     * Changes message, that actually shows core status in string
     * form.
     * @param message New message
     */
    private void changeStatusMessage(String message) {
        // The leading space keeps the text off the label's left border, matching the initial " Not
        // connected".
        statusPaneText.setText(" " + message);
    }
    
    // GUI core
    private Core m_core = new Core();
    
    // Toolbar icons
    private Icon m_iconConnect = new ImageIcon(getClass().getResource("/velvetec/gui/resources/" + ResourceBundle.getBundle("velvetec.gui.resources.Resources").getString("icon.connect")));
    /**
     * This is the icon shown while connecting, disconnecting, or starting or stopping the
     * server. It is never compared in the click handler, so that button does nothing while it is
     * shown.
     */
    private Icon m_iconConnecting = new ImageIcon(getClass().getResource("/velvetec/gui/resources/" + ResourceBundle.getBundle("velvetec.gui.resources.Resources").getString("icon.connecting")));
    /**
     * Shown while connected or verifying; the click handler sends "disconnect" when it finds this
     * instance on the button.
     */
    private Icon m_iconConnected = new ImageIcon(getClass().getResource("/velvetec/gui/resources/" + ResourceBundle.getBundle("velvetec.gui.resources.Resources").getString("icon.connected")));
    /**
     * Each icon path is the fixed resource folder plus a file name looked up in the Resources
     * bundle. A missing bundle or key throws MissingResourceException while the frame is being
     * constructed.
     */
    private Icon m_iconVerify = new ImageIcon(getClass().getResource("/velvetec/gui/resources/" + ResourceBundle.getBundle("velvetec.gui.resources.Resources").getString("icon.verify")));
    /**
     * Like the verify icon, set once in initComponents and never changed afterwards.
     */
    private Icon m_iconSettings = new ImageIcon(getClass().getResource("/velvetec/gui/resources/" + ResourceBundle.getBundle("velvetec.gui.resources.Resources").getString("icon.settings")));
}
