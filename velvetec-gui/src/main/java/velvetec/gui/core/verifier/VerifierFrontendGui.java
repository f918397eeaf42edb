/*
 * Swing panel for preparing and launching a verification run. A system specification and a
 * security assertion are each typed in, picked as a local file or named as a remote file.
 * Configuration tabs edit a module chain, a log level and the choice of config source, and the
 * Output and Log tabs show results and remote log lines. The module chain lives in two
 * index-aligned lists, a display model and a list of ModuleInfo records, with m_actualItemIndex
 * marking the record shown in the detail fields. Panel settings are copied into the config object
 * of the VerifierFrontend given to setModule, which is then saved, loaded or serialized. On a
 * vf-verify command the panel dispatches subscribe, configure, transferTextFile and verify
 * requests through that frontend, in that order, and turns the verify response and remote log
 * events into text.
 */
package velvetec.gui.core.verifier;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileNameExtensionFilter;

import velvetec.gui.shared.ZCommandEvent;
import velvetec.gui.shared.ZConfigException;
import velvetec.gui.shared.ZEvent;
import velvetec.gui.shared.ZEventListener;
import velvetec.gui.shared.ZRequestEvent;
import velvetec.gui.shared.ZResponseEvent;

/**
 * The panel is built once by initComponents and also acts as a ZEventListener, whose
 * zEventDispatched reacts to COMMAND, RESPONSE and REMOTE events and ignores other event ids.
 * Nearly all state lives in Swing components and in the fields below, which are read and written
 * from listener callbacks.
 */
public class VerifierFrontendGui extends JPanel implements ZEventListener {
    /**
     * Fallback log level for when the stored value is missing, not a number or outside 0 to 7. It
     * equals the initial value of the log-level spinner model, so a failed read leaves the spinner
     * as it started.
     */
    private static final int DEFAULT_LOG_LEVEL = 3;
    /**
     * Name under which verify transfers the specification text or local file. interpretVariable
     * also returns it for INPUT_SP when the remote-file option is not chosen, so module inputs
     * that mention $INPUT_SP resolve to the same name the transfer uses.
     */
    private static final String XFER_SP_INPUT_FILENAME = "./sp-formulas.in";
    /**
     * Assertion counterpart of the constant above: verify transfers under this name, and INPUT_SA
     * resolves to it whenever the assertion pane is not set to a remote file.
     */
    private static final String XFER_SA_INPUT_FILENAME = "./sa-formulas.in";
    
    
    /**
     * Frontend used for config access, error and debug logging, and event dispatch. It is null
     * until setModule runs, and most handlers dereference it without a check, so setModule must
     * come before any save, load, verify or event delivery.
     */
    private VerifierFrontend m_vf = null;
    
    /**
     * Path of the last configuration file loaded successfully or saved under an explicit path. It
     * stays null until one of those happens, and while it is null the plain Save button only shows
     * an error dialog.
     */
    private String m_configFileName = null; 
    
    /**
     * Display model of the module chain list. Entry i holds the entry name of m_moduleInfoList
     * element i, and every add, remove and clear in this class changes both lists together so
     * their indices stay matched.
     */
    private DefaultListModel m_moduleChainListModel = new DefaultListModel();
    /**
     * Records behind the list, one per module in chain order. saveConfig walks this list to write
     * the module keys and the '|'-joined chain, and loadConfig rebuilds it from those same keys.
     */
    private List<ModuleInfo> m_moduleInfoList = new ArrayList<ModuleInfo>();
    /**
     * Index of the module whose values fill the Module Information fields, or -1 when no module is
     * current. The focus-lost handlers and the adjusting selection event write edits back into the
     * record at this index.
     */
    private int m_actualItemIndex = -1;
    
    /**
     * Prefix for each remote log line, giving the hour, minute and second in brackets followed by
     * a space, for example '[09:41:07] '.
     */
    private DateFormat m_logTimeFormat = new SimpleDateFormat("[HH:mm:ss] ");


    /** 
     * Creates new form VerifierFrontendGui.
     */
    public VerifierFrontendGui() {
        // Builds the whole component tree. The frontend is not set yet, so nothing that calls m_vf
        // may run before setModule.
        initComponents();
    }


    /**
     * Stores the frontend that every save, load, log and dispatch call in this panel goes through.
     * A later call replaces it, and the method does nothing else.
     */
    public void setModule(VerifierFrontend vf) {
        m_vf = vf;
    }


    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // All components are created first, and the rest of the method configures them, wires
        // their listeners and adds them to containers. Top-level tabs are added in the order
        // Input, Output, Log, Configuration.
        spPaneBtnGroup = new ButtonGroup();
        saPaneBtnGroup = new ButtonGroup();
        tbCpGpBtnGroup = new ButtonGroup();
        mainTabbedPane = new JTabbedPane();
        inputPane = new JPanel();
        jSplitPane1 = new JSplitPane();
        spPane = new JPanel();
        spPaneRBtnInput = new JRadioButton();
        spInputSPane = new JScrollPane();
        spPaneInputTArea = new JTextArea();
        spPaneRBtnLocalFile = new JRadioButton();
        spPaneRBtnRemoteFile = new JRadioButton();
        spPaneTFLocalFile = new JTextField();
        spPaneTFRemoteFile = new JTextField();
        spPaneSave = new JButton();
        spPaneLoad = new JButton();
        spPaneBrowse = new JButton();
        spPaneCheck = new JButton();
        saPane = new JPanel();
        saPaneRBtnInput = new JRadioButton();
        saInputSPane = new JScrollPane();
        saPaneInputTArea = new JTextArea();
        saPaneRBtnLocalFile = new JRadioButton();
        saPaneRBtnRemoteFile = new JRadioButton();
        saPaneTFLocalFile = new JTextField();
        saPaneTFRemoteFile = new JTextField();
        saPaneSave = new JButton();
        saPaneLoad = new JButton();
        saPaneBrowse = new JButton();
        saPaneCheck = new JButton();
        outputPane = new JPanel();
        outPaneSPane = new JScrollPane();
        outPaneTA = new JTextArea();
        outPaneBtnSave = new JButton();
        logPane = new JPanel();
        logPaneSPane = new JScrollPane();
        logPaneTA = new JTextArea();
        logPaneBtnSave = new JButton();
        pConfiguration = new JPanel();
        tbConfiguration = new JTabbedPane();
        tbCpGeneral = new JPanel();
        tbCpGpConfig = new JPanel();
        tbCpGpRBtnUseFile = new JRadioButton();
        tbCpGpCpLVerifierConfigFile = new JLabel();
        tbCpGpCpTFVerifierConfigFile = new JTextField();
        tbCpGpCpBtnCheck = new JButton();
        tbCpGpRBtnUseConfig = new JRadioButton();
        tbCpGpCpLConfigFile = new JLabel();
        tbCpGpCpTFConfigFile = new JTextField();
        tbCpGpCpBtnSave = new JButton();
        tbCpGpCpBtnSaveAs = new JButton();
        tbCpGpCpBtnLoad = new JButton();
        tbCpGpCpFill = new JPanel();
        tbCpLpLoggers1 = new JPanel();
        tbCpVerification = new JPanel();
        tbCpVpModuleChain = new JPanel();
        tbCpVpMCspModuleList = new JScrollPane();
        tbCpVpMClModuleList = new JList();
        tbCpVpMCpModuleInfo = new JPanel();
        miLConfigEntryName = new JLabel();
        miLModuleSid = new JLabel();
        miTFConfigEntryName = new JTextField();
        miTFModuleSid = new JTextField();
        miPInput = new JPanel();
        miPiLInfo = new JLabel();
        miPiLData = new JLabel();
        miPiTFInfo = new JTextField();
        miPiTFData = new JTextField();
        tbCpVpModuleListBtnAdd = new JButton();
        tbCpVpModuleListBtnDelete = new JButton();
        tbCpVpModuleListBtnFill = new JPanel();
        tbCpLogging = new JPanel();
        tbCpLpGeneral = new JPanel();
        tbCpLpGpLLogLevel = new JLabel();
        tbCpLpGpSpLogLevel = new JSpinner();
        tbCpLpLoggers = new JPanel();

        // The panel uses BorderLayout with the main tabbed pane in the center, so the tabs fill
        // whatever space the host gives the panel.
        setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, new Color(238, 238, 238)));
        setFocusable(false);
        setLayout(new BorderLayout());

        mainTabbedPane.setBackground(new Color(220, 220, 220));
        mainTabbedPane.setFocusable(false);
        mainTabbedPane.setFont(new Font("Dialog", Font.PLAIN, 12));

        inputPane.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, new Color(238, 238, 238)));
        // A horizontal box holding only the split pane, so the split pane takes the whole Input
        // tab.
        inputPane.setLayout(new BoxLayout(inputPane, BoxLayout.LINE_AXIS));

        jSplitPane1.setBorder(null);
        jSplitPane1.setDividerSize(8);
        jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
        // Vertical split with the specification pane on top and the assertion pane below. A resize
        // weight of 0.6 gives the top part 60 percent of any extra height, so 100 extra pixels
        // become 60 above the divider and 40 below it.
        jSplitPane1.setResizeWeight(0.6);

        spPane.setBorder(BorderFactory.createTitledBorder(null, "System Specification", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12)));
        // Three-column grid. Row 0 holds the From Input radio across all three columns. Rows 1 to
        // 3 hold the text area over columns 0 and 1, with Save and Load in column 2. Row 4 holds
        // the local-file radio, path field and Browse, and row 5 holds the remote-file radio, path
        // field and Check. The assertion pane repeats this grid.
        spPane.setLayout(new GridBagLayout());

        // The three source radios share one ButtonGroup, so selecting one clears the other two.
        // From Input starts selected, which makes verify send the area's text unless the user
        // picks another source.
        spPaneBtnGroup.add(spPaneRBtnInput);
        spPaneRBtnInput.setFont(new Font("Dialog", Font.PLAIN, 12));
        spPaneRBtnInput.setSelected(true);
        spPaneRBtnInput.setText("From Input");
        // Radios in this pane do not take keyboard focus, so after a click their handler can move
        // focus into the matching input field instead.
        spPaneRBtnInput.setFocusable(false);
        // Clicking the radio focuses its text area, and the area's focus listener selects the
        // radio. Whichever of the two the user clicks, the pair ends up selected and focused
        // together.
        spPaneRBtnInput.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                spInputRBtnClicked(evt);
            }
        });

        // A fresh constraints object is made for each component because GridBagLayout copies
        // constraints when a component is added. Fields that are not set keep the
        // GridBagConstraints defaults, so this radio lands in the first cell.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        spPane.add(spPaneRBtnInput, gridBagConstraints1);

        spInputSPane.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, UIManager.getDefaults().getColor("Button.darkShadow")));

        spPaneInputTArea.setColumns(20);
        spPaneInputTArea.setRows(5);
        spPaneInputTArea.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                spPaneInputTAreaFocusGained(evt);
            }
        });
        spInputSPane.setViewportView(spPaneInputTArea);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.gridheight = 3;
        // The area gets fill BOTH and weights of 1.0 in both directions, so it absorbs all extra
        // width and height. The buttons in column 2 keep their preferred size.
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 3, 2, 0);
        spPane.add(spInputSPane, gridBagConstraints1);

        spPaneBtnGroup.add(spPaneRBtnLocalFile);
        spPaneRBtnLocalFile.setFont(new Font("Dialog", Font.PLAIN, 12));
        spPaneRBtnLocalFile.setText("From Local File");
        spPaneRBtnLocalFile.setFocusable(false);
        spPaneRBtnLocalFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                spLocalFileRBtnClicked(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        spPane.add(spPaneRBtnLocalFile, gridBagConstraints1);

        spPaneBtnGroup.add(spPaneRBtnRemoteFile);
        spPaneRBtnRemoteFile.setFont(new Font("Dialog", Font.PLAIN, 12));
        spPaneRBtnRemoteFile.setText("From Remote File");
        spPaneRBtnRemoteFile.setFocusable(false);
        spPaneRBtnRemoteFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                spRemoteFileRBtnClicked(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        spPane.add(spPaneRBtnRemoteFile, gridBagConstraints1);

        spPaneTFLocalFile.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, UIManager.getDefaults().getColor("Button.darkShadow")));
        // A preferred width of only 2 at a height of 22 lets the grid weight, not the text length,
        // decide the field's width. The weightx of 1.0 given below then stretches the field across
        // its column.
        spPaneTFLocalFile.setMinimumSize(new Dimension(2, 22));
        spPaneTFLocalFile.setPreferredSize(new Dimension(2, 22));
        // Focusing the local path field selects the local-file radio, so typing a path is enough
        // to make verify send that file.
        spPaneTFLocalFile.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                spPaneTFLocalFileFocusGained(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        spPane.add(spPaneTFLocalFile, gridBagConstraints1);

        spPaneTFRemoteFile.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, UIManager.getDefaults().getColor("Button.darkShadow")));
        spPaneTFRemoteFile.setMinimumSize(new Dimension(2, 22));
        spPaneTFRemoteFile.setPreferredSize(new Dimension(2, 22));
        spPaneTFRemoteFile.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                spPaneTFRemoteFileFocusGained(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        spPane.add(spPaneTFRemoteFile, gridBagConstraints1);

        spPaneSave.setFont(new Font("Dialog", Font.PLAIN, 12));
        spPaneSave.setLabel("Save");
        spPaneSave.setMargin(new Insets(1, 5, 1, 5));
        // Save writes the specification area to a chosen file through saveFormulas. Load appends a
        // chosen file to the area through loadFormulas.
        spPaneSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                spInputSaveClicked(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(0, 4, 2, 2);
        spPane.add(spPaneSave, gridBagConstraints1);

        spPaneLoad.setFont(new Font("Dialog", Font.PLAIN, 12));
        spPaneLoad.setLabel("Load");
        spPaneLoad.setMargin(new Insets(1, 5, 1, 5));
        spPaneLoad.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                spInputLoadClicked(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 4, 2, 2);
        spPane.add(spPaneLoad, gridBagConstraints1);

        spPaneBrowse.setFont(new Font("Dialog", Font.PLAIN, 12));
        spPaneBrowse.setText("Browse");
        spPaneBrowse.setMargin(new Insets(1, 5, 1, 5));
        // Browse only fills the local path field and selects the local-file radio. Nothing is read
        // from the file until verify sends its path.
        spPaneBrowse.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                spLocalFileBrowseClicked(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 4, 2, 2);
        spPane.add(spPaneBrowse, gridBagConstraints1);

        spPaneCheck.setFont(new Font("Dialog", Font.PLAIN, 12));
        spPaneCheck.setLabel("Check");
        spPaneCheck.setMargin(new Insets(1, 5, 1, 5));

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 4, 2, 2);
        spPane.add(spPaneCheck, gridBagConstraints1);

        // The specification grid goes in the upper half of the split pane, and the assertion grid
        // built next goes in the lower half.
        jSplitPane1.setTopComponent(spPane);

        saPane.setBorder(BorderFactory.createTitledBorder(null, "Security Assertion", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12)));
        saPane.setLayout(new GridBagLayout());

        saPaneBtnGroup.add(saPaneRBtnInput);
        saPaneRBtnInput.setFont(new Font("Dialog", Font.PLAIN, 12));
        saPaneRBtnInput.setSelected(true);
        saPaneRBtnInput.setText("From Input");
        saPaneRBtnInput.setFocusable(false);
        // Same radio and field pairing as in the specification pane, wired to the sa* handlers and
        // to saPaneInputTArea.
        saPaneRBtnInput.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saInputRBtnClicked(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        saPane.add(saPaneRBtnInput, gridBagConstraints1);

        saInputSPane.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, UIManager.getDefaults().getColor("Button.darkShadow")));

        saPaneInputTArea.setColumns(20);
        saPaneInputTArea.setRows(5);
        saPaneInputTArea.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                saPaneInputTAreaFocusGained(evt);
            }
        });
        saInputSPane.setViewportView(saPaneInputTArea);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.gridheight = 3;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 3, 2, 0);
        saPane.add(saInputSPane, gridBagConstraints1);

        saPaneBtnGroup.add(saPaneRBtnLocalFile);
        saPaneRBtnLocalFile.setFont(new Font("Dialog", Font.PLAIN, 12));
        saPaneRBtnLocalFile.setText("From Local File");
        saPaneRBtnLocalFile.setFocusable(false);
        saPaneRBtnLocalFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saLocalFileRBtnClicked(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        saPane.add(saPaneRBtnLocalFile, gridBagConstraints1);

        saPaneBtnGroup.add(saPaneRBtnRemoteFile);
        saPaneRBtnRemoteFile.setFont(new Font("Dialog", Font.PLAIN, 12));
        saPaneRBtnRemoteFile.setText("From Remote File");
        saPaneRBtnRemoteFile.setFocusable(false);
        saPaneRBtnRemoteFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saRemoteFileRBtnClicked(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        saPane.add(saPaneRBtnRemoteFile, gridBagConstraints1);

        saPaneTFLocalFile.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, UIManager.getDefaults().getColor("Button.darkShadow")));
        saPaneTFLocalFile.setMinimumSize(new Dimension(2, 22));
        saPaneTFLocalFile.setPreferredSize(new Dimension(2, 22));
        saPaneTFLocalFile.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                saPaneTFLocalFileFocusGained(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        saPane.add(saPaneTFLocalFile, gridBagConstraints1);

        saPaneTFRemoteFile.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, UIManager.getDefaults().getColor("Button.darkShadow")));
        saPaneTFRemoteFile.setMinimumSize(new Dimension(2, 22));
        saPaneTFRemoteFile.setPreferredSize(new Dimension(2, 22));
        saPaneTFRemoteFile.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                saPaneTFRemoteFileFocusGained(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        saPane.add(saPaneTFRemoteFile, gridBagConstraints1);

        saPaneSave.setFont(new Font("Dialog", Font.PLAIN, 12));
        saPaneSave.setLabel("Save");
        saPaneSave.setMargin(new Insets(1, 5, 1, 5));
        saPaneSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saInputSaveClicked(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(0, 4, 2, 2);
        saPane.add(saPaneSave, gridBagConstraints1);

        saPaneLoad.setFont(new Font("Dialog", Font.PLAIN, 12));
        saPaneLoad.setLabel("Load");
        saPaneLoad.setMargin(new Insets(1, 5, 1, 5));
        saPaneLoad.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saInputLoadClicked(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 4, 2, 2);
        saPane.add(saPaneLoad, gridBagConstraints1);

        saPaneBrowse.setFont(new Font("Dialog", Font.PLAIN, 12));
        saPaneBrowse.setText("Browse");
        saPaneBrowse.setMargin(new Insets(1, 5, 1, 5));
        saPaneBrowse.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saLocalFileBrowseClicked(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 4, 2, 2);
        saPane.add(saPaneBrowse, gridBagConstraints1);

        saPaneCheck.setFont(new Font("Dialog", Font.PLAIN, 12));
        saPaneCheck.setLabel("Check");
        saPaneCheck.setMargin(new Insets(1, 5, 1, 5));

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 4, 2, 2);
        saPane.add(saPaneCheck, gridBagConstraints1);

        jSplitPane1.setBottomComponent(saPane);

        inputPane.add(jSplitPane1);

        // Input, Output, Log and Configuration occupy indices 0 to 3 of mainTabbedPane in this
        // order of addTab calls.
        mainTabbedPane.addTab("Input", inputPane);

        outputPane.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, new Color(238, 238, 238)));
        outputPane.setLayout(new GridBagLayout());

        outPaneSPane.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, UIManager.getDefaults().getColor("TabbedPane.darkShadow")));

        outPaneTA.setColumns(20);
        // The output area is read-only. Text reaches it only through the append calls in
        // zEventDispatched.
        outPaneTA.setEditable(false);
        outPaneTA.setRows(5);
        outPaneSPane.setViewportView(outPaneTA);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        outputPane.add(outPaneSPane, gridBagConstraints1);

        outPaneBtnSave.setFont(new Font("Dialog", Font.PLAIN, 12));
        outPaneBtnSave.setText("Save");
        outPaneBtnSave.setMargin(new Insets(1, 10, 1, 10));
        // Save writes the whole output text to a chosen file, adding '.out' when needed.
        outPaneBtnSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                outBtnSaveClicked(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(3, 0, 2, 2);
        outputPane.add(outPaneBtnSave, gridBagConstraints1);

        mainTabbedPane.addTab("Output", outputPane);

        logPane.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, new Color(238, 238, 238)));
        logPane.setLayout(new GridBagLayout());

        logPaneSPane.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, UIManager.getDefaults().getColor("TabbedPane.darkShadow")));

        logPaneTA.setColumns(20);
        // The log area is read-only as well and grows by one line per remote log event handled in
        // zEventDispatched.
        logPaneTA.setEditable(false);
        logPaneTA.setRows(5);
        logPaneSPane.setViewportView(logPaneTA);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        logPane.add(logPaneSPane, gridBagConstraints1);

        logPaneBtnSave.setFont(new Font("Dialog", Font.PLAIN, 12));
        logPaneBtnSave.setText("Save");
        logPaneBtnSave.setMargin(new Insets(1, 10, 1, 10));
        logPaneBtnSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                logBtnSaveClicked(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(3, 0, 2, 2);
        logPane.add(logPaneBtnSave, gridBagConstraints1);

        mainTabbedPane.addTab("Log", logPane);

        pConfiguration.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, new Color(238, 238, 238)));
        pConfiguration.setLayout(new BoxLayout(pConfiguration, BoxLayout.LINE_AXIS));

        tbConfiguration.setBackground(new Color(220, 220, 220));
        tbConfiguration.setFocusable(false);
        tbConfiguration.setFont(new Font("Dialog", Font.PLAIN, 12));

        tbCpGeneral.setLayout(new GridBagLayout());

        tbCpGpConfig.setBorder(BorderFactory.createTitledBorder(null, "Configuration", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12)));
        tbCpGpConfig.setLayout(new GridBagLayout());

        // Two radios choose the config source verify sends: a remote file path, or the serialized
        // config built from these tabs. The second option starts selected, which matches the
        // Verification and Logging tabs starting enabled.
        tbCpGpBtnGroup.add(tbCpGpRBtnUseFile);
        tbCpGpRBtnUseFile.setFont(new Font("Dialog", Font.PLAIN, 12));
        tbCpGpRBtnUseFile.setText("Use remote configuration file");
        tbCpGpRBtnUseFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                tbCpGpRBtnUseFileClicked(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 5;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        tbCpGpConfig.add(tbCpGpRBtnUseFile, gridBagConstraints1);

        tbCpGpCpLVerifierConfigFile.setFont(new Font("Dialog", Font.PLAIN, 12));
        tbCpGpCpLVerifierConfigFile.setText("Configuration file");

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(2, 4, 2, 2);
        tbCpGpConfig.add(tbCpGpCpLVerifierConfigFile, gridBagConstraints1);

        // The remote config path stays read-only until the remote-file radio is clicked. The two
        // config-source handlers switch its editable state.
        tbCpGpCpTFVerifierConfigFile.setEditable(false);
        tbCpGpCpTFVerifierConfigFile.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, UIManager.getDefaults().getColor("Button.darkShadow")));
        tbCpGpCpTFVerifierConfigFile.setMinimumSize(new Dimension(4, 22));
        tbCpGpCpTFVerifierConfigFile.setPreferredSize(new Dimension(4, 22));

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        tbCpGpConfig.add(tbCpGpCpTFVerifierConfigFile, gridBagConstraints1);

        // Check button placed at the end of the remote config path row. No listener is attached to
        // it here.
        tbCpGpCpBtnCheck.setFont(new Font("Dialog", Font.PLAIN, 12));
        tbCpGpCpBtnCheck.setText("Check");
        tbCpGpCpBtnCheck.setMargin(new Insets(1, 5, 1, 5));

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 4);
        tbCpGpConfig.add(tbCpGpCpBtnCheck, gridBagConstraints1);

        tbCpGpBtnGroup.add(tbCpGpRBtnUseConfig);
        tbCpGpRBtnUseConfig.setFont(new Font("Dialog", Font.PLAIN, 12));
        tbCpGpRBtnUseConfig.setSelected(true);
        tbCpGpRBtnUseConfig.setText("Use configuration file generated from settings here");
        tbCpGpRBtnUseConfig.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                tbCpGpRBtnUseConfigClicked(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 5;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        tbCpGpConfig.add(tbCpGpRBtnUseConfig, gridBagConstraints1);

        tbCpGpCpLConfigFile.setFont(new Font("Dialog", Font.PLAIN, 12));
        tbCpGpCpLConfigFile.setText("Configuration file");

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(2, 4, 2, 2);
        tbCpGpConfig.add(tbCpGpCpLConfigFile, gridBagConstraints1);

        // Shows the file last loaded or saved. It is read-only because it only mirrors
        // m_configFileName.
        tbCpGpCpTFConfigFile.setEditable(false);
        tbCpGpCpTFConfigFile.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, UIManager.getDefaults().getColor("Button.darkShadow")));
        tbCpGpCpTFConfigFile.setMinimumSize(new Dimension(4, 22));
        tbCpGpCpTFConfigFile.setPreferredSize(new Dimension(4, 22));

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 4);
        tbCpGpConfig.add(tbCpGpCpTFConfigFile, gridBagConstraints1);

        tbCpGpCpBtnSave.setFont(new Font("Dialog", Font.PLAIN, 12));
        tbCpGpCpBtnSave.setText("Save");
        tbCpGpCpBtnSave.setMargin(new Insets(1, 5, 1, 5));
        tbCpGpCpBtnSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                configFileSaveClicked(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.insets = new Insets(2, 2, 4, 2);
        tbCpGpConfig.add(tbCpGpCpBtnSave, gridBagConstraints1);

        tbCpGpCpBtnSaveAs.setFont(new Font("Dialog", Font.PLAIN, 12));
        tbCpGpCpBtnSaveAs.setText("Save As...");
        tbCpGpCpBtnSaveAs.setMargin(new Insets(1, 5, 1, 5));
        tbCpGpCpBtnSaveAs.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                configFileSaveAsClicked(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.insets = new Insets(2, 2, 4, 2);
        tbCpGpConfig.add(tbCpGpCpBtnSaveAs, gridBagConstraints1);

        tbCpGpCpBtnLoad.setFont(new Font("Dialog", Font.PLAIN, 12));
        tbCpGpCpBtnLoad.setText("Load");
        tbCpGpCpBtnLoad.setMargin(new Insets(1, 5, 1, 5));
        tbCpGpCpBtnLoad.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                configFileLoadClicked(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 4, 4);
        tbCpGpConfig.add(tbCpGpCpBtnLoad, gridBagConstraints1);

        // An empty panel with a gap running from zero to unbounded in both directions acts as a
        // stretchable spacer. Placed in columns 0 and 1 of the button row with weightx 1.0, it
        // pushes Save, Save As and Load to the right edge.
        GroupLayout tbCpGpCpFillLayout = new GroupLayout(tbCpGpCpFill);
        tbCpGpCpFill.setLayout(tbCpGpCpFillLayout);
        tbCpGpCpFillLayout.setHorizontalGroup(
            tbCpGpCpFillLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        tbCpGpCpFillLayout.setVerticalGroup(
            tbCpGpCpFillLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        tbCpGpConfig.add(tbCpGpCpFill, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.NORTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 2, 0, 2);
        // The Configuration box is anchored north with no vertical weight, so it keeps its
        // preferred height at the top of the General tab.
        tbCpGeneral.add(tbCpGpConfig, gridBagConstraints1);

        // Another spacer panel, preferring 541 by 159 pixels. Its weighty of 1.0 takes the spare
        // height below the Configuration box.
        GroupLayout tbCpLpLoggers1Layout = new GroupLayout(tbCpLpLoggers1);
        tbCpLpLoggers1.setLayout(tbCpLpLoggers1Layout);
        tbCpLpLoggers1Layout.setHorizontalGroup(
            tbCpLpLoggers1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 541, Short.MAX_VALUE)
        );
        tbCpLpLoggers1Layout.setVerticalGroup(
            tbCpLpLoggers1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 159, Short.MAX_VALUE)
        );

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        tbCpGeneral.add(tbCpLpLoggers1, gridBagConstraints1);

        // The configuration sub-tabs are General, Verification and Logging at indices 0, 1 and 2.
        // The config-source radios enable and disable tabs 1 and 2 by these numbers, so reordering
        // these addTab calls changes which tabs they affect.
        tbConfiguration.addTab("General", tbCpGeneral);

        tbCpVerification.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, new Color(238, 238, 238)));
        tbCpVerification.setLayout(new BoxLayout(tbCpVerification, BoxLayout.LINE_AXIS));

        tbCpVpModuleChain.setBorder(BorderFactory.createTitledBorder(null, "Module Chain", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12)));
        tbCpVpModuleChain.setLayout(new GridBagLayout());

        tbCpVpMCspModuleList.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, UIManager.getDefaults().getColor("TabbedPane.darkShadow")));
        // A preferred size of 100 by 130 gives the scrolled module list a starting size, and the
        // grid weights below then decide how it grows.
        tbCpVpMCspModuleList.setPreferredSize(new Dimension(100, 130));

        tbCpVpMClModuleList.setFont(new Font("Dialog", Font.PLAIN, 12));
        // The JList shows m_moduleChainListModel directly, so adding, setting or removing model
        // entries updates the visible list. Selection changes go to moduleChainItemSelected.
        tbCpVpMClModuleList.setModel(m_moduleChainListModel);
        tbCpVpMClModuleList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                moduleChainItemSelected(evt);
            }
        });
        tbCpVpMCspModuleList.setViewportView(tbCpVpMClModuleList);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        // The list gets 0.2 of the extra width and the Module Information panel in column 3 gets
        // 0.8, so 100 extra pixels split into 20 and 80.
        gridBagConstraints1.weightx = 0.2;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(8, 3, 3, 4);
        tbCpVpModuleChain.add(tbCpVpMCspModuleList, gridBagConstraints1);

        tbCpVpMCpModuleInfo.setBorder(BorderFactory.createTitledBorder(null, "Module Information", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12)));
        tbCpVpMCpModuleInfo.setLayout(new GridBagLayout());

        miLConfigEntryName.setFont(new Font("Dialog", Font.PLAIN, 12));
        miLConfigEntryName.setText("Config Entry Name");

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 4, 2, 2);
        tbCpVpMCpModuleInfo.add(miLConfigEntryName, gridBagConstraints1);

        miLModuleSid.setFont(new Font("Dialog", Font.PLAIN, 12));
        miLModuleSid.setText("String identifier (SID)");

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 4, 2, 2);
        tbCpVpMCpModuleInfo.add(miLModuleSid, gridBagConstraints1);

        // The four module fields start read-only. They become editable only once a module exists,
        // through moduleChainAddClicked or loadConfig, and deleting the last module locks them
        // again.
        miTFConfigEntryName.setEditable(false);
        miTFConfigEntryName.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, UIManager.getDefaults().getColor("Button.darkShadow")));
        miTFConfigEntryName.setMinimumSize(new Dimension(100, 22));
        miTFConfigEntryName.setPreferredSize(new Dimension(100, 22));
        // Each module field writes its text into the current record when it loses focus. For this
        // field, that is also how a rename reaches the list row.
        miTFConfigEntryName.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                miTFConfigEntryNameFocusLost(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 4);
        tbCpVpMCpModuleInfo.add(miTFConfigEntryName, gridBagConstraints1);

        miTFModuleSid.setEditable(false);
        miTFModuleSid.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, UIManager.getDefaults().getColor("Button.darkShadow")));
        miTFModuleSid.setMinimumSize(new Dimension(100, 22));
        miTFModuleSid.setPreferredSize(new Dimension(100, 22));
        miTFModuleSid.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                miTFModuleSidFocusLost(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 4);
        tbCpVpMCpModuleInfo.add(miTFModuleSid, gridBagConstraints1);

        miPInput.setBorder(BorderFactory.createTitledBorder(null, "Input", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12)));
        miPInput.setLayout(new GridBagLayout());

        miPiLInfo.setFont(new Font("Dialog", Font.PLAIN, 12));
        miPiLInfo.setText("Info");

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 4, 2, 2);
        miPInput.add(miPiLInfo, gridBagConstraints1);

        miPiLData.setFont(new Font("Dialog", Font.PLAIN, 12));
        miPiLData.setText("Data");

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 4, 4, 2);
        miPInput.add(miPiLData, gridBagConstraints1);

        miPiTFInfo.setEditable(false);
        miPiTFInfo.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, UIManager.getDefaults().getColor("Button.darkShadow")));
        miPiTFInfo.setMinimumSize(new Dimension(2, 22));
        miPiTFInfo.setPreferredSize(new Dimension(2, 22));
        miPiTFInfo.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                miPiTFInfoFocusLost(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 4);
        miPInput.add(miPiTFInfo, gridBagConstraints1);

        miPiTFData.setEditable(false);
        miPiTFData.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, UIManager.getDefaults().getColor("Button.darkShadow")));
        miPiTFData.setMinimumSize(new Dimension(2, 22));
        miPiTFData.setPreferredSize(new Dimension(2, 22));
        miPiTFData.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                miPiTFDataFocusLost(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(2, 2, 4, 4);
        miPInput.add(miPiTFData, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        tbCpVpMCpModuleInfo.add(miPInput, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTH;
        gridBagConstraints1.weightx = 0.8;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 1, 0);
        tbCpVpModuleChain.add(tbCpVpMCpModuleInfo, gridBagConstraints1);

        // Add appends a placeholder module and Delete removes the current one. Both keep the list
        // model and the record list aligned.
        tbCpVpModuleListBtnAdd.setFont(new Font("Dialog", Font.PLAIN, 12));
        tbCpVpModuleListBtnAdd.setText("Add");
        tbCpVpModuleListBtnAdd.setMargin(new Insets(1, 10, 1, 10));
        tbCpVpModuleListBtnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                moduleChainAddClicked(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(2, 2, 3, 2);
        tbCpVpModuleChain.add(tbCpVpModuleListBtnAdd, gridBagConstraints1);

        tbCpVpModuleListBtnDelete.setFont(new Font("Dialog", Font.PLAIN, 12));
        tbCpVpModuleListBtnDelete.setText("Delete");
        tbCpVpModuleListBtnDelete.setMargin(new Insets(1, 10, 1, 10));
        tbCpVpModuleListBtnDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                moduleChainDeleteClicked(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(2, 2, 3, 4);
        tbCpVpModuleChain.add(tbCpVpModuleListBtnDelete, gridBagConstraints1);

        GroupLayout tbCpVpModuleListBtnFillLayout = new GroupLayout(tbCpVpModuleListBtnFill);
        tbCpVpModuleListBtnFill.setLayout(tbCpVpModuleListBtnFillLayout);
        tbCpVpModuleListBtnFillLayout.setHorizontalGroup(
            tbCpVpModuleListBtnFillLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 73, Short.MAX_VALUE)
        );
        tbCpVpModuleListBtnFillLayout.setVerticalGroup(
            tbCpVpModuleListBtnFillLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 27, Short.MAX_VALUE)
        );

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 0.2;
        // Spacer under the list, sharing the list's 0.2 width weight, so the Add and Delete
        // buttons sit under the right end of the list.
        tbCpVpModuleChain.add(tbCpVpModuleListBtnFill, gridBagConstraints1);

        tbCpVerification.add(tbCpVpModuleChain);

        tbConfiguration.addTab("Verification", tbCpVerification);

        tbCpLogging.setLayout(new GridBagLayout());

        tbCpLpGeneral.setBorder(BorderFactory.createTitledBorder(null, "General", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12)));
        tbCpLpGeneral.setLayout(new GridBagLayout());

        tbCpLpGpLLogLevel.setFont(new Font("Dialog", Font.PLAIN, 12));
        tbCpLpGpLLogLevel.setText("Log level");

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(2, 4, 4, 2);
        tbCpLpGeneral.add(tbCpLpGpLLogLevel, gridBagConstraints1);

        tbCpLpGpSpLogLevel.setFont(new Font("Dialog", Font.PLAIN, 12));
        // The spinner ranges from 0 to 7 in steps of 1 and starts at 3. loadConfig accepts stored
        // levels only in this same range, and saveConfig writes the spinner value as text, for
        // example '5'.
        tbCpLpGpSpLogLevel.setModel(new SpinnerNumberModel(3, 0, 7, 1));
        tbCpLpGpSpLogLevel.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, UIManager.getDefaults().getColor("Button.darkShadow")));
        tbCpLpGpSpLogLevel.setMinimumSize(new Dimension(34, 22));
        tbCpLpGpSpLogLevel.setPreferredSize(new Dimension(34, 22));

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(2, 2, 4, 2);
        tbCpLpGeneral.add(tbCpLpGpSpLogLevel, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.NORTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 2, 0, 2);
        tbCpLogging.add(tbCpLpGeneral, gridBagConstraints1);

        GroupLayout tbCpLpLoggersLayout = new GroupLayout(tbCpLpLoggers);
        tbCpLpLoggers.setLayout(tbCpLpLoggersLayout);
        tbCpLpLoggersLayout.setHorizontalGroup(
            tbCpLpLoggersLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 541, Short.MAX_VALUE)
        );
        tbCpLpLoggersLayout.setVerticalGroup(
            tbCpLpLoggersLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 255, Short.MAX_VALUE)
        );

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        tbCpLogging.add(tbCpLpLoggers, gridBagConstraints1);

        // Logging is the third sub-tab, index 2, the last of the two tabs switched by the
        // config-source radios.
        tbConfiguration.addTab("Logging", tbCpLogging);

        pConfiguration.add(tbConfiguration);

        mainTabbedPane.addTab("Configuration", pConfiguration);

        // The tabbed pane is the panel's only child, placed in the BorderLayout center.
        add(mainTabbedPane, BorderLayout.CENTER);
    }//GEN-END:initComponents
        
    private void configFileLoadClicked(ActionEvent evt) {//GEN-FIRST:event_configFileLoadClicked
        // The chooser only filters which files are listed. If the dialog is cancelled nothing
        // changes, and an approved choice goes to loadConfig(String) as an absolute path.
        JFileChooser fchDlg = new JFileChooser();
        FileNameExtensionFilter filter = new FileNameExtensionFilter("Velvetec GUI Verifier Configuration File (*.cfg, *.xml)", "cfg", "xml");
        fchDlg.setFileFilter(filter);
        int result = fchDlg.showOpenDialog(this);
        if (result == JFileChooser.APPROVE_OPTION) {
            loadConfig(fchDlg.getSelectedFile().getAbsolutePath());
        }
    }//GEN-LAST:event_configFileLoadClicked

    private void configFileSaveAsClicked(ActionEvent evt) {//GEN-FIRST:event_configFileSaveAsClicked
        JFileChooser fchDlg = new JFileChooser();
        FileNameExtensionFilter filter = new FileNameExtensionFilter("Velvetec GUI Verifier Configuration File (*.cfg, *.xml)", "cfg", "xml");
        fchDlg.setFileFilter(filter);
        int result = fchDlg.showSaveDialog(this);
        if (result == JFileChooser.APPROVE_OPTION) {
            // Adds '.cfg' unless the chosen name already ends in '.cfg' or '.xml'. The check is
            // case-sensitive, so 'setup' becomes 'setup.cfg' and 'setup.XML' becomes
            // 'setup.XML.cfg'.
            if (!(fchDlg.getSelectedFile().getAbsolutePath().endsWith(".cfg")) && !(fchDlg.getSelectedFile().getAbsolutePath().endsWith(".xml"))) {
                saveConfig(fchDlg.getSelectedFile().getAbsolutePath() + ".cfg");
            } else {
                saveConfig(fchDlg.getSelectedFile().getAbsolutePath());
            }
        }
    }//GEN-LAST:event_configFileSaveAsClicked

    private void configFileSaveClicked(ActionEvent evt) {//GEN-FIRST:event_configFileSaveClicked
        // Passing null makes saveConfig(String) reuse m_configFileName. If no file has been loaded
        // or saved under a path yet, it shows an error dialog instead.
        saveConfig(null);
    }//GEN-LAST:event_configFileSaveClicked

    private void moduleChainAddClicked(ActionEvent evt) {//GEN-FIRST:event_moduleChainAddClicked
        // Appends a placeholder to both lists at the same index, unlocks the module fields and
        // selects the new last row. That selection reaches moduleChainItemSelected, which shows
        // the new record and makes it current.
        m_moduleChainListModel.addElement("new-module");
        m_moduleInfoList.add(new ModuleInfo("new-module"));
        miTFConfigEntryName.setEditable(true);
        miTFModuleSid.setEditable(true);
        miPiTFInfo.setEditable(true);
        miPiTFData.setEditable(true);
        tbCpVpMClModuleList.setSelectedIndex(m_moduleChainListModel.size() - 1);
    }//GEN-LAST:event_moduleChainAddClicked

    /**
     * Handles selection in two phases. While the selection is still adjusting, as during a mouse
     * press or drag, it copies the four fields into the record at m_actualItemIndex and renames
     * that list row. On the final event it loads the newly selected record into the fields and
     * makes its index current. A programmatic setSelectedIndex normally arrives only as a final
     * event, so it loads without writing anything back.
     */
    private void moduleChainItemSelected(ListSelectionEvent evt) {//GEN-FIRST:event_moduleChainItemSelected
        if (evt.getValueIsAdjusting()) {
            if (m_actualItemIndex != -1) {
                ModuleInfo moduleInfo = m_moduleInfoList.get(m_actualItemIndex);
                // Renaming the row here keeps the display matched to the entry name typed before
                // the user clicked another row.
                m_moduleChainListModel.set(m_actualItemIndex, miTFConfigEntryName.getText());
                moduleInfo.setEntryName(miTFConfigEntryName.getText());
                moduleInfo.setSid(miTFModuleSid.getText());
                moduleInfo.setInputInfo(miPiTFInfo.getText());
                moduleInfo.setInputData(miPiTFData.getText());
            }
        } else {
            // When the selection is empty, the fields and the current index are left as they are.
            if (tbCpVpMClModuleList.getSelectedIndex() == -1) {
                return;
            }
                        
            ModuleInfo moduleInfo = m_moduleInfoList.get(tbCpVpMClModuleList.getSelectedIndex());
            miTFConfigEntryName.setText(moduleInfo.getEntryName());
            miTFModuleSid.setText(moduleInfo.getSid());
            miPiTFInfo.setText(moduleInfo.getInputInfo());
            miPiTFData.setText(moduleInfo.getInputData());
            // From here on, the focus-lost handlers and the next adjusting event write into this
            // record.
            m_actualItemIndex = tbCpVpMClModuleList.getSelectedIndex();
        }
    }//GEN-LAST:event_moduleChainItemSelected

    private void miTFConfigEntryNameFocusLost(FocusEvent evt) {//GEN-FIRST:event_miTFConfigEntryNameFocusLost
        // With no modules there is no record to update. Otherwise the new name goes both to the
        // record at m_actualItemIndex and to the matching list row, keeping the two lists' names
        // equal.
        if (m_moduleInfoList.isEmpty()) {
            return;
        }
        m_moduleChainListModel.set(m_actualItemIndex, miTFConfigEntryName.getText());
        m_moduleInfoList.get(m_actualItemIndex).setEntryName(miTFConfigEntryName.getText());
    }//GEN-LAST:event_miTFConfigEntryNameFocusLost

    private void miTFModuleSidFocusLost(FocusEvent evt) {//GEN-FIRST:event_miTFModuleSidFocusLost
        if (m_moduleInfoList.isEmpty()) {
            return;
        }
        // Only the record changes here, because the list shows entry names, not SIDs.
        m_moduleInfoList.get(m_actualItemIndex).setSid(miTFModuleSid.getText());
    }//GEN-LAST:event_miTFModuleSidFocusLost

    private void miPiTFInfoFocusLost(FocusEvent evt) {//GEN-FIRST:event_miPiTFInfoFocusLost
        if (m_moduleInfoList.isEmpty()) {
            return;
        }
        // Info text is stored as typed. Variable references such as $INPUT_SA are expanded only in
        // the copy that verify serializes.
        m_moduleInfoList.get(m_actualItemIndex).setInputInfo(miPiTFInfo.getText());
    }//GEN-LAST:event_miPiTFInfoFocusLost

    private void miPiTFDataFocusLost(FocusEvent evt) {//GEN-FIRST:event_miPiTFDataFocusLost
        if (m_moduleInfoList.isEmpty()) {
            return;
        }
        // Data text is stored unexpanded too, so saved config files keep their $ references.
        m_moduleInfoList.get(m_actualItemIndex).setInputData(miPiTFData.getText());
    }//GEN-LAST:event_miPiTFDataFocusLost

    private void moduleChainDeleteClicked(ActionEvent evt) {//GEN-FIRST:event_moduleChainDeleteClicked
        // the deletion runs later on the event dispatch thread
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // With no current module there is nothing to delete.
                if (m_actualItemIndex == -1) {
                    return;
                }
                // Picks the record to show before removing anything: the next one if it exists,
                // else the previous one, else none. With three modules, deleting index 1 shows
                // index 2, deleting index 2 shows index 1, and deleting the only module shows a
                // blank record and locks the fields.
                int deleteItemIndex = m_actualItemIndex;
                ModuleInfo moduleInfo = null;
                if (m_actualItemIndex + 1 < m_moduleInfoList.size()) {
                    m_actualItemIndex++;
                    moduleInfo = m_moduleInfoList.get(m_actualItemIndex);
                } else if (m_moduleInfoList.size() > 1) {
                    m_actualItemIndex--;
                    moduleInfo = m_moduleInfoList.get(m_actualItemIndex);
                } else {
                    m_actualItemIndex = -1;
                    // A fresh no-argument ModuleInfo supplies the values shown after the last
                    // module is deleted.
                    moduleInfo = new ModuleInfo();
                    miTFConfigEntryName.setEditable(false);
                    miTFModuleSid.setEditable(false);
                    miPiTFInfo.setEditable(false);
                    miPiTFData.setEditable(false);
                }
                miTFConfigEntryName.setText(moduleInfo.getEntryName());
                miTFModuleSid.setText(moduleInfo.getSid());
                miPiTFInfo.setText(moduleInfo.getInputInfo());
                miPiTFData.setText(moduleInfo.getInputData());
                tbCpVpMClModuleList.setSelectedIndex(m_actualItemIndex);
                // Removal comes last and uses the saved index on both lists, so the two stay the
                // same length and aligned.
                m_moduleInfoList.remove(deleteItemIndex);
                m_moduleChainListModel.remove(deleteItemIndex);
            }});
    }//GEN-LAST:event_moduleChainDeleteClicked

    private void spInputSaveClicked(ActionEvent evt) {//GEN-FIRST:event_spInputSaveClicked
        // Save and Load for both panes share saveFormulas and loadFormulas and differ only in
        // which text area they pass.
        saveFormulas(spPaneInputTArea);
    }//GEN-LAST:event_spInputSaveClicked

    private void saInputSaveClicked(ActionEvent evt) {//GEN-FIRST:event_saInputSaveClicked
        saveFormulas(saPaneInputTArea);
    }//GEN-LAST:event_saInputSaveClicked

    private void spInputLoadClicked(ActionEvent evt) {//GEN-FIRST:event_spInputLoadClicked
        // Load for the specification pane. It adds the file's lines to the text already in the
        // area.
        loadFormulas(spPaneInputTArea);
    }//GEN-LAST:event_spInputLoadClicked

    private void saInputLoadClicked(ActionEvent evt) {//GEN-FIRST:event_saInputLoadClicked
        loadFormulas(saPaneInputTArea);
    }//GEN-LAST:event_saInputLoadClicked

    private void spLocalFileBrowseClicked(ActionEvent evt) {//GEN-FIRST:event_spLocalFileBrowseClicked
        JFileChooser fchDlg = new JFileChooser();
        FileNameExtensionFilter filter = new FileNameExtensionFilter("Velvetec Verifier Input Formula File (*.in, *.txt)", "in", "txt");
        fchDlg.setFileFilter(filter);
        int result = fchDlg.showOpenDialog(this);
        if (result == JFileChooser.APPROVE_OPTION) {
            // Only an approved choice fills the path field, but the local-file radio below is
            // selected even after a cancel, so the pane then uses whatever path the field already
            // holds.
            spPaneTFLocalFile.setText(fchDlg.getSelectedFile().getAbsolutePath());
        }
        spPaneRBtnLocalFile.setSelected(true);
    }//GEN-LAST:event_spLocalFileBrowseClicked

    private void saLocalFileBrowseClicked(ActionEvent evt) {//GEN-FIRST:event_saLocalFileBrowseClicked
        JFileChooser fchDlg = new JFileChooser();
        FileNameExtensionFilter filter = new FileNameExtensionFilter("Velvetec Verifier Input Formula File (*.in, *.txt)", "in", "txt");
        fchDlg.setFileFilter(filter);
        int result = fchDlg.showOpenDialog(this);
        if (result == JFileChooser.APPROVE_OPTION) {
            saPaneTFLocalFile.setText(fchDlg.getSelectedFile().getAbsolutePath());
        }
        saPaneRBtnLocalFile.setSelected(true);
    }//GEN-LAST:event_saLocalFileBrowseClicked

    private void spPaneInputTAreaFocusGained(FocusEvent evt) {//GEN-FIRST:event_spPaneInputTAreaFocusGained
        // Focusing the area selects From Input, so typing formulas is enough for verify to send
        // them as data.
        spPaneRBtnInput.setSelected(true);
    }//GEN-LAST:event_spPaneInputTAreaFocusGained

    private void spInputRBtnClicked(ActionEvent evt) {//GEN-FIRST:event_spInputRBtnClicked
        // Pairs with the area's focus listener: clicking the radio moves focus into the area.
        spPaneInputTArea.requestFocus();
    }//GEN-LAST:event_spInputRBtnClicked

    private void spPaneTFLocalFileFocusGained(FocusEvent evt) {//GEN-FIRST:event_spPaneTFLocalFileFocusGained
        spPaneRBtnLocalFile.setSelected(true);
    }//GEN-LAST:event_spPaneTFLocalFileFocusGained

    private void spLocalFileRBtnClicked(ActionEvent evt) {//GEN-FIRST:event_spLocalFileRBtnClicked
        spPaneTFLocalFile.requestFocus();
    }//GEN-LAST:event_spLocalFileRBtnClicked

    private void spPaneTFRemoteFileFocusGained(FocusEvent evt) {//GEN-FIRST:event_spPaneTFRemoteFileFocusGained
        // Focusing the remote path selects the remote-file radio. verify then skips this pane's
        // transfer and INPUT_SP resolves to the path typed here.
        spPaneRBtnRemoteFile.setSelected(true);
    }//GEN-LAST:event_spPaneTFRemoteFileFocusGained

    private void spRemoteFileRBtnClicked(ActionEvent evt) {//GEN-FIRST:event_spRemoteFileRBtnClicked
        // Clicking the remote radio moves focus to the remote path field so the path can be typed
        // at once.
        spPaneTFRemoteFile.requestFocus();
    }//GEN-LAST:event_spRemoteFileRBtnClicked

    private void saPaneInputTAreaFocusGained(FocusEvent evt) {//GEN-FIRST:event_saPaneInputTAreaFocusGained
        saPaneRBtnInput.setSelected(true);
    }//GEN-LAST:event_saPaneInputTAreaFocusGained

    private void saInputRBtnClicked(ActionEvent evt) {//GEN-FIRST:event_saInputRBtnClicked
        saPaneInputTArea.requestFocus();
    }//GEN-LAST:event_saInputRBtnClicked

    private void saPaneTFLocalFileFocusGained(FocusEvent evt) {//GEN-FIRST:event_saPaneTFLocalFileFocusGained
        saPaneRBtnLocalFile.setSelected(true);
    }//GEN-LAST:event_saPaneTFLocalFileFocusGained

    private void saLocalFileRBtnClicked(ActionEvent evt) {//GEN-FIRST:event_saLocalFileRBtnClicked
        saPaneTFLocalFile.requestFocus();
    }//GEN-LAST:event_saLocalFileRBtnClicked

    private void saPaneTFRemoteFileFocusGained(FocusEvent evt) {//GEN-FIRST:event_saPaneTFRemoteFileFocusGained
        saPaneRBtnRemoteFile.setSelected(true);
    }//GEN-LAST:event_saPaneTFRemoteFileFocusGained

    private void saRemoteFileRBtnClicked(ActionEvent evt) {//GEN-FIRST:event_saRemoteFileRBtnClicked
        saPaneTFRemoteFile.requestFocus();
    }//GEN-LAST:event_saRemoteFileRBtnClicked
    
    private void outBtnSaveClicked(ActionEvent evt) {//GEN-FIRST:event_outBtnSaveClicked
        // Saves the Output tab. On approval, '.out' is added unless the name already ends in
        // '.out' or '.txt', so 'run1' becomes 'run1.out'.
        JFileChooser fchDlg = new JFileChooser();
        FileNameExtensionFilter filter = new FileNameExtensionFilter("Output Text File (*.out, *.txt)", "out", "txt");
        fchDlg.setFileFilter(filter);
        int result = fchDlg.showSaveDialog(this);
        if (result == JFileChooser.APPROVE_OPTION) {
            String path = null;
            if (!fchDlg.getSelectedFile().getAbsolutePath().endsWith(".out") && !fchDlg.getSelectedFile().getAbsolutePath().endsWith(".txt")) {
                path = fchDlg.getSelectedFile().getAbsolutePath() + ".out";
            } else {
                path = fchDlg.getSelectedFile().getAbsolutePath();
            }
            // try-with-resources closes the writer even if the write fails. An IOException is
            // logged through m_vf and also shown in an error dialog, and there is no retry.
            // FileWriter uses the platform default charset.
            try (FileWriter fw = new FileWriter(path)) {
                fw.write(outPaneTA.getText());
                fw.flush();
            } catch (IOException e) {
                m_vf.logError("Cannot save output to '" + path + "' file.\nCause: " + e.getLocalizedMessage());
                JOptionPane.showMessageDialog(this, "Cannot save output to '" + path + "' file.\nCause: " + e.getLocalizedMessage(), "Save Output Error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }//GEN-LAST:event_outBtnSaveClicked

    private void logBtnSaveClicked(ActionEvent evt) {//GEN-FIRST:event_logBtnSaveClicked
        // Saves the Log tab the same way, defaulting to '.log', so 'trace' becomes 'trace.log'
        // while 'trace.txt' is kept as it is.
        JFileChooser fchDlg = new JFileChooser();
        FileNameExtensionFilter filter = new FileNameExtensionFilter("Log Text File (*.log, *.txt)", "log", "txt");
        fchDlg.setFileFilter(filter);
        int result = fchDlg.showSaveDialog(this);
        if (result == JFileChooser.APPROVE_OPTION) {
            String path = null;
            if (!fchDlg.getSelectedFile().getAbsolutePath().endsWith(".log") && !fchDlg.getSelectedFile().getAbsolutePath().endsWith(".txt")) {
                path = fchDlg.getSelectedFile().getAbsolutePath() + ".log";
            } else {
                path = fchDlg.getSelectedFile().getAbsolutePath();
            }
            try (FileWriter fw = new FileWriter(path)) {
                fw.write(logPaneTA.getText());
                fw.flush();
            } catch (IOException e) {
                m_vf.logError("Cannot save log to '" + path + "' file.\nCause: " + e.getLocalizedMessage());
                JOptionPane.showMessageDialog(this, 
                        "Cannot save log to '" + path + "' file.\nCause: " + e.getLocalizedMessage(), 
                        "Save Log Error", 
                        JOptionPane.ERROR_MESSAGE);
            }
        }
    }//GEN-LAST:event_logBtnSaveClicked

    private void tbCpGpRBtnUseFileClicked(ActionEvent evt) {//GEN-FIRST:event_tbCpGpRBtnUseFileClicked
        // Indices 1 and 2 are the Verification and Logging sub-tabs. With a remote config file
        // chosen, verify sends only that file's path, so those settings are locked and the path
        // field becomes editable.
        tbConfiguration.setEnabledAt(1, false);
        tbConfiguration.setEnabledAt(2, false);
        tbCpGpCpTFVerifierConfigFile.setEditable(true);
    }//GEN-LAST:event_tbCpGpRBtnUseFileClicked

    private void tbCpGpRBtnUseConfigClicked(ActionEvent evt) {//GEN-FIRST:event_tbCpGpRBtnUseConfigClicked
        // Switching back to the generated config re-enables both sub-tabs and locks the remote
        // path field again.
        tbConfiguration.setEnabledAt(1, true);
        tbConfiguration.setEnabledAt(2, true);
        tbCpGpCpTFVerifierConfigFile.setEditable(false);
    }//GEN-LAST:event_tbCpGpRBtnUseConfigClicked
    
    /**
     * Maps a variable name to its value. INPUT_SP and INPUT_SA become the remote path typed in
     * their pane when that pane's remote-file radio is selected, and the fixed transfer name
     * otherwise. Any other name comes back unchanged without its '$', so 'HOME' gives 'HOME' and
     * an empty name gives an empty string.
     */
    private String interpretVariable(String name) {
        if (name.equals("INPUT_SP")) {
            if (spPaneRBtnRemoteFile.isSelected()) {
                return spPaneTFRemoteFile.getText();
            } else {
                // This covers both From Input and From Local File, since verify transfers both
                // under this name.
                return XFER_SP_INPUT_FILENAME;
            }
        } else if (name.equals("INPUT_SA")) {
            if (saPaneRBtnRemoteFile.isSelected()) {
                return saPaneTFRemoteFile.getText();
            } else {
                return XFER_SA_INPUT_FILENAME;
            }
        } else if (name.equals("INPUT_ALL")) {
            // INPUT_ALL is not interpreted yet
        }
        
        return name;
    }
    
    /**
     * Expands $NAME and ${NAME} in one left-to-right pass. A name is made of ASCII letters, digits
     * and '_', and '$$' yields a single '$'. inVar means a '$' has been read and var is collecting
     * the name, and inBrackets means a '{' came right after that '$'.
     */
    private String interpretVariables(String text) {
        String result = new String();
        String var = null;
        boolean inVar = false;
        boolean inBrackets = false;
        
        for (int i = 0; i < text.length(); i++) {
            if (inVar) {
                // A '$' right after '$' is an escape, so '$$' writes one '$'. After a name, a '$'
                // ends that name and starts a new reference, so '$A$B' writes the values of A and
                // B back to back.
                if (text.charAt(i) == '$') {
                    if (var.isEmpty()) {
                        result += '$';
                        inVar = false;
                        inBrackets = false;
                    } else {
                        result += interpretVariable(var);
                        var = new String();
                        inVar = true;
                        inBrackets = false;
                    }
                } else if (text.charAt(i) == '{') {
                    // A '{' after part of a name ends the name and is copied literally, so '$A{'
                    // gives A's value and then '{'. Right after '$' it opens a bracketed name
                    // instead.
                    if (!var.isEmpty()) {
                        result += interpretVariable(var);
                        inVar = false;
                        inBrackets = false;
                        result += text.charAt(i);
                    } else {
                        inBrackets = true;
                    }
                } else if (text.charAt(i) == '}') {
                    // A '}' ends the name and is dropped only when it closes a '${'. With the
                    // local source selected, '${INPUT_SP}x' gives './sp-formulas.inx', while '$X}'
                    // gives 'X}'.
                    boolean closesBrackets = inBrackets;
                    result += interpretVariable(var);
                    inVar = false;
                    inBrackets = false;
                    if (!closesBrackets) {
                        result += '}';
                    }
                } else if (('A' <= text.charAt(i) && text.charAt(i) <= 'Z') 
                           || ('a' <= text.charAt(i) && text.charAt(i) <= 'z') 
                           || ('0' <= text.charAt(i) && text.charAt(i) <= '9')
                           || (text.charAt(i) == '_')) {
                    // Name characters are collected here. Any other character ends the reference
                    // in the branch below.
                    var += text.charAt(i);
                } else {
                    // Any other character ends the name and is copied as it is, even inside '${',
                    // so '${A B}' gives 'A B}'.
                    result += interpretVariable(var);
                    inVar = false;
                    inBrackets = false;
                    result += text.charAt(i);
                }
            } else if (text.charAt(i) == '$') {
                var = new String();
                inVar = true;
                inBrackets = false;
            } else {
                result += text.charAt(i);
            }
        }
        
        // When the text ends inside a reference, an open '${NAME' is written back as '{NAME'
        // without its '$'. Otherwise the pending name is expanded, so a lone trailing '$' adds
        // nothing.
        if (inVar) {
            if (inBrackets) {
                result += "{" + var;
            } else {
                result += interpretVariable(var);
            }
        }
        
        return result;
    }
    
    /**
     * Copies the log level and the module chain from the panel into m_vf's config object,
     * expanding variables in module input info and data only when interpretVars is true. Each
     * module writes its SID as name, plus input/info and input/data, under
     * verification/module/<entry name>, and the entry names joined by '|' go to
     * verification/run/chain. A ZConfigException is only logged, so a failure partway through
     * keeps whatever was written before it.
     */
    private void saveConfig(boolean interpretVars) {
        try {
            // Asks the config to delete the subsystem and verification entries, passing true to
            // each call, before every key under them is rewritten from the panel. No key outside
            // these two branches is written here.
            m_vf.getConfig().deleteEntry("subsystem", true);
            m_vf.getConfig().deleteEntry("verification", true);

            m_vf.getConfig().setString("subsystem/logging/log-level", tbCpLpGpSpLogLevel.getValue().toString());

            String moduleChain = new String();
            for (ModuleInfo mi : m_moduleInfoList) {
                // Two modules with the same entry name write to the same keys, and the chain then
                // lists that name twice.
                m_vf.getConfig().setString("verification/module/" + mi.getEntryName() + "/name", mi.getSid());
                m_vf.getConfig().setString("verification/module/" + mi.getEntryName() + "/input/info", (interpretVars) ? interpretVariables(mi.getInputInfo()) : mi.getInputInfo());
                m_vf.getConfig().setString("verification/module/" + mi.getEntryName() + "/input/data", (interpretVars) ? interpretVariables(mi.getInputData()) : mi.getInputData());
                moduleChain += mi.getEntryName() + "|";
            }

            if (!moduleChain.isEmpty()) {
                // Drops the trailing '|', so 'parse|check|' becomes 'parse|check'. An empty module
                // list writes an empty chain.
                moduleChain = moduleChain.substring(0, moduleChain.length() - 1);
            }

            m_vf.getConfig().setString("verification/run/chain", moduleChain);
        } catch (ZConfigException e) {
            m_vf.logError(e.getLocalizedMessage());
        }
    }
    
    /**
     * Refreshes the config from the panel without expanding variables, then writes it to a file. A
     * null path means the remembered file, and if none exists an error dialog is shown. A non-null
     * path is written and becomes the remembered file. Save errors are logged and shown in a
     * dialog.
     */
    private void saveConfig(String path) {
        saveConfig(false);
        
        try {
            if (path == null) {
                if (m_configFileName == null) {
                    JOptionPane.showMessageDialog(this, "No configuration file specified!", "Save Configuration Error", JOptionPane.ERROR_MESSAGE);
                } else {
                    m_vf.getConfig().saveConfig(m_configFileName);
                    // Re-displays the remembered name after a successful save to it.
                    tbCpGpCpTFConfigFile.setText(m_configFileName);
                }
            } else {
                m_vf.getConfig().saveConfig(path);
                // The path is remembered only after saveConfig returns without an exception, so a
                // failed Save As keeps the previous file name.
                m_configFileName = path;
                tbCpGpCpTFConfigFile.setText(path);
            } 
        } catch (ZConfigException e) {
            m_vf.logError("Cannot save configuration to '" + path + "' file.\nCause: " + e.getLocalizedMessage());
            JOptionPane.showMessageDialog(this, "Cannot save configuration to '" + path + "' file.\nCause: " + e.getLocalizedMessage(), "Save Configuration Error", JOptionPane.ERROR_MESSAGE);
        }
    }
    
    
    /**
     * Fills the panel from the config object m_vf currently holds: first the log level, then the
     * module chain, rebuilt record by record from verification/run/chain and the per-module keys.
     * Missing module keys read as empty strings, and a ZConfigException is only logged.
     */
    private void loadConfig() {
        try {
            try {
                // The default 'invalid' forces a NumberFormatException when the key is missing.
                // Missing, non-numeric and out-of-range values all end at DEFAULT_LOG_LEVEL, so
                // '5' sets 5 while '9' and 'abc' both set 3.
                int logLevel = Integer.parseInt(m_vf.getConfig().getString("subsystem/logging/log-level", "invalid"));
                if (logLevel <= 7 && logLevel >= 0) {
                    tbCpLpGpSpLogLevel.setValue(logLevel);
                } else {
                    tbCpLpGpSpLogLevel.setValue(DEFAULT_LOG_LEVEL);
                }
            } catch (NumberFormatException e) {
                tbCpLpGpSpLogLevel.setValue(DEFAULT_LOG_LEVEL);
            }

            // The list and the info list are cleared together so their indices stay aligned. No
            // module is current until one is loaded, so the fields are read-only until then.
            m_moduleInfoList.clear();
            m_moduleChainListModel.clear();
            m_actualItemIndex = -1;
            miTFConfigEntryName.setEditable(false);
            miTFModuleSid.setEditable(false);
            miPiTFInfo.setEditable(false);
            miPiTFData.setEditable(false);

            // An empty or missing chain leaves the list empty, m_actualItemIndex at -1 and the
            // fields locked.
            String moduleChain = m_vf.getConfig().getString("verification/run/chain", "");

            if (!moduleChain.isEmpty()) {
                // StringTokenizer skips empty tokens, so 'a||b' or a leading '|' still yields only
                // modules a and b. Each token serves both as the list entry and as the path
                // segment of the module keys.
                StringTokenizer tokenizer = new StringTokenizer(moduleChain, "|");
                String token = null;
                ModuleInfo mi = null;

                while (tokenizer.hasMoreTokens()) {
                    token = tokenizer.nextToken();
                    mi = new ModuleInfo(token);
                    // Keys are read from the same paths saveConfig(boolean) writes, so a saved
                    // chain loads back into matching records.
                    mi.setSid(m_vf.getConfig().getString("verification/module/" + token + "/name", ""));
                    mi.setInputInfo(m_vf.getConfig().getString("verification/module/" + token + "/input/info", ""));
                    mi.setInputData(m_vf.getConfig().getString("verification/module/" + token + "/input/data", ""));
                    m_moduleInfoList.add(mi);
                    m_moduleChainListModel.addElement(mi.getEntryName());
                    miTFConfigEntryName.setEditable(true);
                    miTFModuleSid.setEditable(true);
                    miPiTFInfo.setEditable(true);
                    miPiTFData.setEditable(true);
                    // Selecting each new row makes moduleChainItemSelected show it. After the
                    // loop, the last module is the one shown and current.
                    tbCpVpMClModuleList.setSelectedIndex(m_moduleChainListModel.size() - 1);
                }
            }
        } catch (ZConfigException e) {
            m_vf.logError(e.getLocalizedMessage());
        }
    }
    
    /**
     * Loads the file into the config object, then remembers its path and repopulates the panel. On
     * a ZConfigException it logs the error, shows a dialog and returns before the remembered file
     * or any panel state changes.
     */
    private void loadConfig(String path) {
        if (path == null) {
            JOptionPane.showMessageDialog(this, "No configuration file specified!", "Load Configuration Error", JOptionPane.ERROR_MESSAGE);
        }
        
        try {
            m_vf.getConfig().loadConfig(path);
        } catch (ZConfigException e) {
            m_vf.logError("Cannot load configuration from '" + path + "' file.\nCause: " + e.getLocalizedMessage());
            JOptionPane.showMessageDialog(this, "Cannot load configuration from '" + path + "' file.\nCause: " + e.getLocalizedMessage(), "Load Configuration Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        // Path and field are updated only after a successful load, and loadConfig() then rebuilds
        // the panel from the loaded values.
        m_configFileName = path;
        tbCpGpCpTFConfigFile.setText(path);
        
        loadConfig();
    }
    
    /**
     * Writes a text area's content to a chosen file, adding '.in' unless the name ends in '.in' or
     * '.txt', so 'spec' becomes 'spec.in'. Errors are logged and shown in a dialog, and a
     * cancelled dialog writes nothing.
     */
    private void saveFormulas(JTextArea formulas) {
        JFileChooser fchDlg = new JFileChooser();
        FileNameExtensionFilter filter = new FileNameExtensionFilter("Velvetec Verifier Input Formula File (*.in, *.txt)", "in", "txt");
        fchDlg.setFileFilter(filter);
        int result = fchDlg.showSaveDialog(this);
        if (result == JFileChooser.APPROVE_OPTION) {
            String path = null;
            if (!fchDlg.getSelectedFile().getAbsolutePath().endsWith(".in") && !fchDlg.getSelectedFile().getAbsolutePath().endsWith(".txt")) {
                path = fchDlg.getSelectedFile().getAbsolutePath() + ".in";
            } else {
                path = fchDlg.getSelectedFile().getAbsolutePath();
            }
            try (FileWriter fw = new FileWriter(path)) {
                fw.write(formulas.getText());
                fw.flush();
            } catch (IOException e) {
                m_vf.logError("Cannot save input formulas to '" + path + "' file.\nCause: " + e.getLocalizedMessage());
                JOptionPane.showMessageDialog(this, 
                        "Cannot save input formulas to '" + path + "' file.\nCause: " + e.getLocalizedMessage(), 
                        "Save Formulas Error", 
                        JOptionPane.ERROR_MESSAGE);
            }
        }
    }
    
    /**
     * Appends each line of the chosen file to the given area followed by '\n', so existing text
     * stays in front and a last line without a newline still gets one. readLine removes line
     * terminators, so CRLF files load with plain newlines. If an IOException occurs midway, the
     * lines read so far stay in the area.
     */
    private void loadFormulas(JTextArea formulas) {
        JFileChooser fchDlg = new JFileChooser();
        FileNameExtensionFilter filter = new FileNameExtensionFilter("Velvetec Verifier Input Formula File (*.in, *.txt)", "in", "txt");
        fchDlg.setFileFilter(filter);
        int result = fchDlg.showOpenDialog(this);
        if (result == JFileChooser.APPROVE_OPTION) {
            String path = fchDlg.getSelectedFile().getAbsolutePath();
            try (BufferedReader br = new BufferedReader(new FileReader(path))) {
                String line = null;
                while ((line = br.readLine()) != null) {
                    formulas.append(line + "\n");
                }
            } catch (IOException e) {
                m_vf.logError("Cannot load input formulas from '" + path + "' file.\nCause: " + e.getLocalizedMessage());
                JOptionPane.showMessageDialog(this, 
                        "Cannot load input formulas from '" + path + "' file.\nCause: " + e.getLocalizedMessage(), 
                        "Load Formulas Error", 
                        JOptionPane.ERROR_MESSAGE);
            }
        }
    }
    
    
    // called on the "vf-verify" command
    private void verify() {
        // The log-events subscription request is dispatched first, before the configure, transfer
        // and verify requests below.
        m_vf.dispatchZEvent(new ZRequestEvent(m_vf, "subscribeForEvents", ZEvent.LOG));
        
        // Writes the config with variables expanded and serializes it for sending, then writes it
        // again unexpanded, so m_vf's config and any later save keep their $ references. If
        // serialization fails, the method returns before any further request, and the expanded
        // values stay in the config.
        saveConfig(true);
        String config;
        try {
            config = m_vf.getConfig().getConfig();
        } catch (ZConfigException e) {
            m_vf.logError("Cannot serialize the configuration.\nCause: " + e.getLocalizedMessage());
            return;
        }
        saveConfig(false);
        
        // the configuration is sent before the input files
        List<String> args = new ArrayList<String>();
        // 'data' sends the serialized text itself, while 'file' sends only the path typed for a
        // remote config file. The serialized text is built in both cases but sent only in the
        // first.
        args.add("internal-xml-cfg-reader");
        if (tbCpGpRBtnUseConfig.isSelected()) {
            args.add("data");
            args.add(config);
        } else {
            args.add("file");
            args.add(tbCpGpCpTFVerifierConfigFile.getText());
        }
        m_vf.dispatchZEvent(new ZRequestEvent(m_vf, "configure",  args));
        
        // A remote source sends no transfer request, and INPUT_SP then resolves to the remote path
        // instead of the transfer name.
        if (!spPaneRBtnRemoteFile.isSelected()) {
            args = new ArrayList<String>();
            args.add(XFER_SP_INPUT_FILENAME);
            // From Input sends the area's text with 'data', and From Local File sends the local
            // path with 'file'. One of the two is selected whenever remote is not, since the three
            // radios share a group.
            if (spPaneRBtnInput.isSelected()) {
                args.add("data");
                args.add(spPaneInputTArea.getText());
            } else if (spPaneRBtnLocalFile.isSelected()) {
                args.add("file");
                args.add(spPaneTFLocalFile.getText());
            }
            m_vf.dispatchZEvent(new ZRequestEvent(m_vf, "transferTextFile", args));
        }
        
        // The assertion input follows the same rules under its own transfer name, after the
        // specification transfer.
        if (!saPaneRBtnRemoteFile.isSelected()) {
            args = new ArrayList<String>();
            args.add(XFER_SA_INPUT_FILENAME);
            if (saPaneRBtnInput.isSelected()) {
                args.add("data");
                args.add(saPaneInputTArea.getText());
            } else if (saPaneRBtnLocalFile.isSelected()) {
                args.add("file");
                args.add(saPaneTFLocalFile.getText());
            }
            m_vf.dispatchZEvent(new ZRequestEvent(m_vf, "transferTextFile", args));
        }
        
        // start verification
        m_vf.dispatchZEvent(new ZRequestEvent(m_vf, "verify"));
    }

    
    // ZEventListener's methods...
    public void zEventDispatched(ZEvent event) {
        // COMMAND events are handled as ZCommandEvent. Only "vf-verify" is acted on.
        if (event.getId() == ZEvent.COMMAND) {
            // The cast relies on COMMAND events being ZCommandEvent instances.
            ZCommandEvent command = (ZCommandEvent)event;
            
            if (command.getCommand().equals("vf-verify")) {
                verify();
            } else {
                // Any other command is noted at debug level and has no other effect.
                m_vf.logDebug("Ignoring command '" + command.getCommand() + "'.");
            }
        } else if (event.getId() == ZEvent.RESPONSE) {
            ZResponseEvent response = (ZResponseEvent)event;
            
            // Only a 'verify' response is handled. Its data is cast to String and compared with
            // 'valid', 'not-valid' and 'error', and any other value prints nothing.
            if (response.getResponse().equals("verify")) {
                String result = (String)response.getData();
                if (result.equals("valid")) {
                    outPaneTA.append("System valid.\n");
                } else if (result.equals("not-valid")) {
                    outPaneTA.append("System NOT valid.\n");
                } else if (result.equals("error")) {
                    outPaneTA.append("Verification process failed.\n");
                }
                
                // Dispatched after every verify response, whether or not the result string was
                // recognised.
                m_vf.dispatchZEvent(new ZCommandEvent(m_vf, "allow-verification"));
            } else {
                m_vf.logDebug("Ignoring response '" + response.getResponse() + "'.");
            }
        } else if (event.getId() == ZEvent.REMOTE) {
            // REMOTE events are cast to ZRemoteLogEvent. Those with string id 'log' each become
            // one line in the Log tab, such as '[09:41:07] warning: checker: bad input', and other
            // ids are only noted through logDebug.
            ZRemoteLogEvent rLogEvt = (ZRemoteLogEvent)event;
            
            if (event.getStringId().equals("log")) {
                Date now = new Date();
                switch (rLogEvt.getLevel()) {
                    case ZRemoteLogEvent.ERROR:
                        logPaneTA.append(m_logTimeFormat.format(now) + "error: " + rLogEvt.getZSource().getName() + ": " + rLogEvt.getMessage() + "\n");
                        break;
                    case ZRemoteLogEvent.WARNING:
                        logPaneTA.append(m_logTimeFormat.format(now) + "warning: " + rLogEvt.getZSource().getName() + ": " + rLogEvt.getMessage() + "\n");
                        break;
                    case ZRemoteLogEvent.DEBUG:
                        logPaneTA.append(m_logTimeFormat.format(now) + "debug: " + rLogEvt.getZSource().getName() + ": " + rLogEvt.getMessage() + "\n");
                        break;
                    // Any level other than ERROR, WARNING and DEBUG is labeled info.
                    default:
                        logPaneTA.append(m_logTimeFormat.format(now) + "info: " + rLogEvt.getZSource().getName() + ": " + rLogEvt.getMessage() + "\n");
                }
            } else {
                m_vf.logDebug("Ignoring remote event '" + rLogEvt.getStringId() + "'.");
            }
        }
    }

    // Variables declaration//GEN-BEGIN:variables
    private JTextField miTFConfigEntryName;
    /**
     * Holds the vertical split between the specification and assertion panes. It is the Input tab
     * at index 0.
     */
    private JPanel inputPane;
    private JSplitPane jSplitPane1;
    private JPanel logPane;
    private JButton logPaneBtnSave;
    private JScrollPane logPaneSPane;
    /**
     * Read-only log text, filled from remote log events and written out by logBtnSaveClicked.
     */
    private JTextArea logPaneTA;
    private JTabbedPane mainTabbedPane;
    private JLabel miLConfigEntryName;
    private JLabel miLModuleSid;
    private JPanel miPInput;
    private JLabel miPiLData;
    private JLabel miPiLInfo;
    /**
     * Module input data as typed. It may contain $INPUT_SP-style references, which only the copy
     * sent by verify expands.
     */
    private JTextField miPiTFData;
    private JTextField miPiTFInfo;
    /**
     * SID of the current module, stored under verification/module/<entry name>/name and not shown
     * in the list.
     */
    private JTextField miTFModuleSid;
    private JButton outPaneBtnSave;
    private JScrollPane outPaneSPane;
    /**
     * Read-only output text, appended to only by verify responses.
     */
    private JTextArea outPaneTA;
    private JPanel outputPane;
    private JPanel pConfiguration;
    private JScrollPane saInputSPane;
    private JPanel saPane;
    private JButton saPaneBrowse;
    private ButtonGroup saPaneBtnGroup;
    private JButton saPaneCheck;
    private JTextArea saPaneInputTArea;
    private JButton saPaneLoad;
    private JRadioButton saPaneRBtnInput;
    private JRadioButton saPaneRBtnLocalFile;
    /**
     * When selected, verify skips the assertion transfer and INPUT_SA resolves to
     * saPaneTFRemoteFile's text.
     */
    private JRadioButton saPaneRBtnRemoteFile;
    private JButton saPaneSave;
    private JTextField saPaneTFLocalFile;
    private JTextField saPaneTFRemoteFile;
    private JScrollPane spInputSPane;
    private JPanel spPane;
    private JButton spPaneBrowse;
    private ButtonGroup spPaneBtnGroup;
    private JButton spPaneCheck;
    private JTextArea spPaneInputTArea;
    private JButton spPaneLoad;
    private JRadioButton spPaneRBtnInput;
    private JRadioButton spPaneRBtnLocalFile;
    /**
     * When selected, verify skips the specification transfer and INPUT_SP resolves to
     * spPaneTFRemoteFile's text.
     */
    private JRadioButton spPaneRBtnRemoteFile;
    private JButton spPaneSave;
    private JTextField spPaneTFLocalFile;
    private JTextField spPaneTFRemoteFile;
    /**
     * Configuration sub-tabs. Indices 1 and 2 are switched by the config-source radios.
     */
    private JTabbedPane tbConfiguration;
    private JPanel tbCpGeneral;
    private ButtonGroup tbCpGpBtnGroup;
    private JPanel tbCpGpConfig;
    private JButton tbCpGpCpBtnCheck;
    private JButton tbCpGpCpBtnLoad;
    private JButton tbCpGpCpBtnSave;
    private JButton tbCpGpCpBtnSaveAs;
    private JPanel tbCpGpCpFill;
    private JLabel tbCpGpCpLConfigFile;
    private JLabel tbCpGpCpLVerifierConfigFile;
    /**
     * Mirror of m_configFileName, set after each successful load or save.
     */
    private JTextField tbCpGpCpTFConfigFile;
    /**
     * Path sent with 'file' in the configure request when the remote config option is selected.
     */
    private JTextField tbCpGpCpTFVerifierConfigFile;
    /**
     * Selected by default. It makes verify send the serialized panel config with 'data'.
     */
    private JRadioButton tbCpGpRBtnUseConfig;
    private JRadioButton tbCpGpRBtnUseFile;
    private JPanel tbCpLogging;
    private JPanel tbCpLpGeneral;
    private JLabel tbCpLpGpLLogLevel;
    /**
     * Log level from 0 to 7, written to subsystem/logging/log-level and read back by loadConfig.
     */
    private JSpinner tbCpLpGpSpLogLevel;
    private JPanel tbCpLpLoggers;
    private JPanel tbCpLpLoggers1;
    private JPanel tbCpVerification;
    /**
     * Visible module chain, backed by m_moduleChainListModel. Its selection drives which record
     * the detail fields edit.
     */
    private JList tbCpVpMClModuleList;
    private JPanel tbCpVpMCpModuleInfo;
    private JScrollPane tbCpVpMCspModuleList;
    private JPanel tbCpVpModuleChain;
    private JButton tbCpVpModuleListBtnAdd;
    private JButton tbCpVpModuleListBtnDelete;
    private JPanel tbCpVpModuleListBtnFill;
    // End of variables declaration//GEN-END:variables
}
