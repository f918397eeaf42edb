/*
 * Builds a settings window that edits four configuration values held by a Core: the verifier
 * server host and port, the log level, and the GUI language. The constructor lays out three tabs
 * and a button row, then loadConfig copies the stored values, or defaults, into the widgets. OK
 * and Apply call saveConfig, which writes the widget contents back under the same keys that
 * loadConfig reads; Cancel and the window close box only dispose the dialog. The language list is
 * filled from the Core's available locales, both at load time and when Refresh is pressed. The
 * dialog reaches its Core only through getConfiguration, getAvailableLocales and logError.
 */
package velvetec.gui;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.UIManager;

import velvetec.gui.core.Core;
import velvetec.gui.shared.DefaultConfig;
import velvetec.gui.shared.LocalizationLocale;
import velvetec.gui.shared.ZConfigException;

/**
 * This is the class that desclares the Settings Dialog of the all-in-one
 * application: ZETA-V All In One.
 * It declares standard <<Ok>>, <<Cancel>> and <<Apply>> buttons; and three
 * tabs for modifying user preferences and application settings:
 * An overview is given below:
 * 1) "General" contains general system settings, specifically Language
 * Settings, used to support internationalization.
 * 2) "Connection" specifies application's server(s) details/settings:
 * (a) "Verifier Server" contains settings for the Server handling verification
 * operations of the ZETA-V project. It supports use of "default" settings:
 * "HostName: localhost" and "port 24680", which can be overriden by
 * values defined by the user.
 * 3) "Logging" contains general settings to specify how logging should be done:
 * Log Level: value from {0, 1, 2, 3, 4, 5, 6, 7}.
 */
public class SettingsDialog extends JDialog {

    /** Creates new form SettingsDialog */
    public SettingsDialog(java.awt.Frame parent, boolean modal, Core core) {
        // The parent frame and modality go straight to JDialog; when modal is true, showing the
        // dialog blocks the caller until OK, Cancel or the close box disposes it.
        super(parent, modal);

        // The field initializer that sets m_core to null has already run by this point, so this
        // assignment is the one that sticks. It must come before loadConfig, which reads the
        // configuration through it.
        m_core = core;

        // The widgets must exist before loadConfig writes stored values into them, so these two
        // calls cannot be swapped.
        initComponents();

        // The constructor never calls setVisible, so the caller must show the dialog after
        // construction; by then every widget already holds the stored or default values.
        loadConfig();
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {//GEN-BEGIN:initComponents
        // Every widget is created up front so later lines can configure and nest them in any
        // order. The nesting built below is mainPane holding mainTabbedPane with three tab panels,
        // plus btnPane along the bottom.
        mainPane = new JPanel();
        mainTabbedPane = new JTabbedPane();
        generalPane = new JPanel();
        gpLanguage = new JPanel();
        gpLpCbLanguages = new JComboBox<>();
        gpLpBtnRefresh = new JButton();
        gpFill = new JPanel();
        connPane = new JPanel();
        cpVerifierServer = new JPanel();
        cpVSpUseDefaults = new JCheckBox();
        cpVSpLHostName = new JLabel();
        cpVSpTFHostName = new JTextField();
        cpVSpLPort = new JLabel();
        cpVSpTFPort = new JTextField();
        cpFill = new JPanel();
        logPane = new JPanel();
        lpGeneral = new JPanel();
        lpGpLLogLevel = new JLabel();
        lpGpSpLogLevel = new JSpinner();
        lpFill = new JPanel();
        btnPane = new JPanel();
        bpFill = new JPanel();
        btnOk = new JButton();
        btnApply = new JButton();
        btnCancel = new JButton();

        // Closing through the title bar disposes the dialog without saving, exactly like Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Settings");

        // The border colour equals the background colour, so the matte border acts as one pixel of
        // grey padding at the left and right.
        mainPane.setBackground(new java.awt.Color(204, 204, 204));
        mainPane.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 1, new java.awt.Color(204, 204, 204)));
        mainPane.setLayout(new java.awt.BorderLayout());

        mainTabbedPane.setBackground(new java.awt.Color(220, 220, 220));
        mainTabbedPane.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new java.awt.Color(204, 204, 204))); // NOI18N
        // Tabs cannot take keyboard focus, so they are switched with the mouse only.
        mainTabbedPane.setFocusable(false);
        mainTabbedPane.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12)); // NOI18N

        generalPane.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, new java.awt.Color(238, 238, 238)));
        generalPane.setLayout(new java.awt.GridBagLayout());

        gpLanguage.setBorder(BorderFactory.createTitledBorder(null, "Language", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12))); // NOI18N
        gpLanguage.setLayout(new java.awt.GridBagLayout());

        gpLpCbLanguages.setMinimumSize(new java.awt.Dimension(51, 22));
        gpLpCbLanguages.setPreferredSize(new java.awt.Dimension(56, 22));

        // The numeric GridBagConstraints values in this method are library constants: fill 1 is
        // BOTH and 2 is HORIZONTAL, anchor 11 is NORTH and 17 is WEST. Here the combo box
        // stretches horizontally and takes all spare width in the Language row, while the Refresh
        // button keeps its preferred size.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = 2;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 3, 4, 2);
        gpLanguage.add(gpLpCbLanguages, gridBagConstraints);

        gpLpBtnRefresh.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12)); // NOI18N
        gpLpBtnRefresh.setText("Refresh");
        gpLpBtnRefresh.setMargin(new java.awt.Insets(1, 5, 1, 5));
        gpLpBtnRefresh.setPreferredSize(new java.awt.Dimension(64, 22));
        gpLpBtnRefresh.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                gpLpBtnRefreshClicked(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(2, 2, 4, 3);
        gpLanguage.add(gpLpBtnRefresh, gridBagConstraints);

        // The Language box sits in row 0, anchored NORTH and filled. gpFill below it takes all the
        // vertical weight, so the box stays pinned to the top of the tab when the dialog grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 11;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 2, 0, 2);
        generalPane.add(gpLanguage, gridBagConstraints);

        // This empty panel exists only for its size. The 537 by 186 gaps set its preferred size,
        // which feeds into pack(), and Short.MAX_VALUE lets it grow without limit.
        javax.swing.GroupLayout gpFillLayout = new javax.swing.GroupLayout(gpFill);
        gpFill.setLayout(gpFillLayout);
        gpFillLayout.setHorizontalGroup(
            gpFillLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 537, Short.MAX_VALUE)
        );
        gpFillLayout.setVerticalGroup(
            gpFillLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 186, Short.MAX_VALUE)
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        generalPane.add(gpFill, gridBagConstraints);

        // The tabs appear in the order of these addTab calls: General, Connection, Logging.
        mainTabbedPane.addTab("General", generalPane);

        connPane.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, new java.awt.Color(238, 238, 238)));
        connPane.setLayout(new java.awt.GridBagLayout());

        cpVerifierServer.setBorder(BorderFactory.createTitledBorder(null, "Verifier Server", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12))); // NOI18N
        cpVerifierServer.setLayout(new java.awt.GridBagLayout());

        cpVSpUseDefaults.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12)); // NOI18N
        cpVSpUseDefaults.setText("Use defaults");
        cpVSpUseDefaults.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cpVSpUseDefaultsClicked(evt);
            }
        });

        // A gridwidth of 4 spans the checkbox over all four columns of the row below: host label,
        // host field, port label and port field.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 17;
        cpVerifierServer.add(cpVSpUseDefaults, gridBagConstraints);

        cpVSpLHostName.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12)); // NOI18N
        cpVSpLHostName.setText("Host name");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 17;
        gridBagConstraints.insets = new Insets(2, 4, 4, 2);
        cpVerifierServer.add(cpVSpLHostName, gridBagConstraints);

        // The Button.darkShadow colour is read from the look and feel installed when the dialog is
        // built, so a later look-and-feel change does not update this border.
        cpVSpTFHostName.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, UIManager.getDefaults().getColor("Button.darkShadow")));
        cpVSpTFHostName.setMinimumSize(new java.awt.Dimension(4, 22));
        // The preferred width is only 4 pixels, so the field's real width comes from weightx.
        // Spare width is shared 1.0 to 0.3 with the port field; for example, 130 spare pixels give
        // about 100 to the host field and 30 to the port field.
        cpVSpTFHostName.setPreferredSize(new java.awt.Dimension(4, 22));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = 2;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 4, 2);
        cpVerifierServer.add(cpVSpTFHostName, gridBagConstraints);

        cpVSpLPort.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12)); // NOI18N
        cpVSpLPort.setText("Port");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 17;
        gridBagConstraints.insets = new Insets(2, 2, 4, 2);
        cpVerifierServer.add(cpVSpLPort, gridBagConstraints);

        cpVSpTFPort.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, UIManager.getDefaults().getColor("Button.darkShadow")));
        cpVSpTFPort.setMinimumSize(new java.awt.Dimension(4, 22));
        cpVSpTFPort.setPreferredSize(new java.awt.Dimension(4, 22));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = 2;
        // A weight of 0.3 against the host field's 1.0 gives the port field about 23 percent of
        // their combined extra width.
        gridBagConstraints.weightx = 0.3;
        gridBagConstraints.insets = new Insets(2, 2, 4, 4);
        cpVerifierServer.add(cpVSpTFPort, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 11;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 2, 0, 2);
        connPane.add(cpVerifierServer, gridBagConstraints);
        cpVerifierServer.getAccessibleContext().setAccessibleName(null);

        javax.swing.GroupLayout cpFillLayout = new javax.swing.GroupLayout(cpFill);
        cpFill.setLayout(cpFillLayout);
        cpFillLayout.setHorizontalGroup(
            cpFillLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 537, Short.MAX_VALUE)
        );
        cpFillLayout.setVerticalGroup(
            cpFillLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 161, Short.MAX_VALUE)
        );

        // This filler plays the same role as gpFill in the General tab. It is 161 pixels high
        // rather than 186; the tabbed pane takes its preferred size from its largest tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        connPane.add(cpFill, gridBagConstraints);

        mainTabbedPane.addTab("Connection", connPane);

        logPane.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, new java.awt.Color(238, 238, 238)));
        logPane.setLayout(new java.awt.GridBagLayout());

        lpGeneral.setBorder(BorderFactory.createTitledBorder(null, "General", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12))); // NOI18N
        lpGeneral.setLayout(new java.awt.GridBagLayout());

        lpGpLLogLevel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12)); // NOI18N
        lpGpLLogLevel.setText("Log level");

        // No gridx or gridy is set, so both Log level widgets use RELATIVE placement and land left
        // to right in the same row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 17;
        gridBagConstraints.insets = new Insets(2, 4, 4, 2);
        lpGeneral.add(lpGpLLogLevel, gridBagConstraints);

        lpGpSpLogLevel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12)); // NOI18N
        // The model starts at 3, with minimum 0, maximum 7 and step 1; loadConfig then replaces
        // the 3 with a stored level or the default level.
        lpGpSpLogLevel.setModel(new javax.swing.SpinnerNumberModel(3, 0, 7, 1));
        lpGpSpLogLevel.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, UIManager.getDefaults().getColor("Button.darkShadow")));
        lpGpSpLogLevel.setMinimumSize(new java.awt.Dimension(34, 22));
        lpGpSpLogLevel.setPreferredSize(new java.awt.Dimension(34, 22));

        gridBagConstraints = new GridBagConstraints();
        // A gridwidth of 0 is REMAINDER and ends the row. weightx 1.0 with a WEST anchor keeps the
        // spinner left-aligned beside its label while its cell absorbs the spare width.
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.anchor = 17;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 4, 2);
        lpGeneral.add(lpGpSpLogLevel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 11;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 2, 0, 2);
        logPane.add(lpGeneral, gridBagConstraints);

        javax.swing.GroupLayout lpFillLayout = new javax.swing.GroupLayout(lpFill);
        lpFill.setLayout(lpFillLayout);
        lpFillLayout.setHorizontalGroup(
            lpFillLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 537, Short.MAX_VALUE)
        );
        lpFillLayout.setVerticalGroup(
            lpFillLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 186, Short.MAX_VALUE)
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        logPane.add(lpFill, gridBagConstraints);

        mainTabbedPane.addTab("Logging", logPane);

        mainPane.add(mainTabbedPane, java.awt.BorderLayout.CENTER);

        getContentPane().add(mainPane, java.awt.BorderLayout.CENTER);

        btnPane.setBackground(new java.awt.Color(204, 204, 204));
        btnPane.setBorder(BorderFactory.createMatteBorder(1, 2, 2, 2, new java.awt.Color(204, 204, 204)));
        btnPane.setMinimumSize(new java.awt.Dimension(0, 0));
        // BorderLayout.SOUTH uses only the preferred height, so the button row stays 25 pixels
        // tall at any dialog size; its 400-pixel width is stretched to the dialog width.
        btnPane.setPreferredSize(new java.awt.Dimension(400, 25));
        btnPane.setLayout(new java.awt.GridBagLayout());

        bpFill.setBackground(new java.awt.Color(204, 204, 204));

        javax.swing.GroupLayout bpFillLayout = new javax.swing.GroupLayout(bpFill);
        bpFill.setLayout(bpFillLayout);
        bpFillLayout.setHorizontalGroup(
            bpFillLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 343, Short.MAX_VALUE)
        );
        bpFillLayout.setVerticalGroup(
            bpFillLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );

        // bpFill takes all extra width, which pushes OK, Apply and Cancel to the right edge.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = 2;
        gridBagConstraints.weightx = 1.0;
        btnPane.add(bpFill, gridBagConstraints);

        btnOk.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12)); // NOI18N
        btnOk.setText("OK");
        btnOk.setMargin(new java.awt.Insets(1, 5, 1, 5));
        btnOk.setPreferredSize(new java.awt.Dimension(64, 22));
        btnOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnOkClicked(evt);
            }
        });

        // Columns 1 to 3 hold OK, Apply and Cancel in that order, with 2-pixel insets between
        // them.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 2);
        btnPane.add(btnOk, gridBagConstraints);

        btnApply.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12)); // NOI18N
        btnApply.setText("Apply");
        btnApply.setMargin(new java.awt.Insets(1, 5, 1, 5));
        btnApply.setPreferredSize(new java.awt.Dimension(64, 22));
        btnApply.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnApplyClicked(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 2, 0, 2);
        btnPane.add(btnApply, gridBagConstraints);

        btnCancel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12)); // NOI18N
        btnCancel.setText("Cancel");
        btnCancel.setMargin(new java.awt.Insets(1, 5, 1, 5));
        btnCancel.setPreferredSize(new java.awt.Dimension(64, 22));
        btnCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelClicked(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        btnPane.add(btnCancel, gridBagConstraints);

        getContentPane().add(btnPane, java.awt.BorderLayout.SOUTH);

        // pack sizes the dialog from the preferred sizes set above, which come mostly from the
        // filler panels and the tab contents.
        pack();
    }//GEN-END:initComponents

    /**
     * Saves, then closes. saveConfig catches ZConfigException itself, so the dialog closes even
     * when saving fails and the error is only logged.
     */
    private void btnOkClicked(ActionEvent evt) {//GEN-FIRST:event_btnOkClicked
        saveConfig();
        dispose();
    }//GEN-LAST:event_btnOkClicked

    /**
     * Discards unsaved edits; values already written with Apply stay in the configuration.
     */
    private void btnCancelClicked(ActionEvent evt) {//GEN-FIRST:event_btnCancelClicked
        dispose();
    }//GEN-LAST:event_btnCancelClicked

    /**
     * Writes the same values as OK but leaves the dialog open, so the user can keep editing.
     */
    private void btnApplyClicked(ActionEvent evt) {//GEN-FIRST:event_btnApplyClicked
        saveConfig();
    }//GEN-LAST:event_btnApplyClicked

    /**
     * Ticking the box locks both fields and overwrites them with the default host and port.
     * Unticking only unlocks them and leaves the default text in place for editing. Nothing is
     * written until OK or Apply.
     */
    private void cpVSpUseDefaultsClicked(ActionEvent evt) {//GEN-FIRST:event_cpVSpUseDefaultsClicked
        if (cpVSpUseDefaults.isSelected()) {

            cpVSpTFHostName.setEditable(false);
            cpVSpTFPort.setEditable(false);

            cpVSpTFHostName.setText(DefaultConfig.SERVER_HOSTNAME);
            cpVSpTFPort.setText(DefaultConfig.SERVER_PORT);

        } else {
            cpVSpTFHostName.setEditable(true);
            cpVSpTFPort.setEditable(true);
        }
    }//GEN-LAST:event_cpVSpUseDefaultsClicked

    /**
     * Rebuilding the list drops the current selection, and the combo box then shows the first
     * locale. An earlier choice must be picked again before saving.
     */
    private void gpLpBtnRefreshClicked(ActionEvent evt) {//GEN-FIRST:event_gpLpBtnRefreshClicked
        refreshLanguages();
    }//GEN-LAST:event_gpLpBtnRefreshClicked

    /**
     * Runs once, from the constructor. Languages are listed first because the language-selection
     * loop below searches the combo box items.
     */
    private void loadConfig() {

        // Load languages
        refreshLanguages();

        // Load the rest of the prefereneces into the dialog
        try {
            // A missing key yields the default host or port; if both come out as defaults, Use
            // defaults is ticked below.
            cpVSpTFHostName.setText(m_core.getConfiguration().getString("subsystem/communication/host", DefaultConfig.SERVER_HOSTNAME));
            cpVSpTFPort.setText(m_core.getConfiguration().getString("subsystem/communication/port", DefaultConfig.SERVER_PORT));

            // The box is ticked only when both values equal the defaults. If either differs, the
            // fields keep their initial editable state and show the stored text.
            if (cpVSpTFHostName.getText().equals(DefaultConfig.SERVER_HOSTNAME) && cpVSpTFPort.getText().equals(DefaultConfig.SERVER_PORT)) {
                cpVSpUseDefaults.setSelected(true);
                cpVSpTFHostName.setEditable(false);
                cpVSpTFPort.setEditable(false);
            }

            try {
                // A missing key yields "invalid", which cannot parse, so it takes the same path as
                // a malformed stored value and the spinner falls back to the default level.
                int logLevel = Integer.parseInt(m_core.getConfiguration().getString("subsystem/logging/log-level", "invalid"));
                // The bounds match the spinner model of 0 to 7; setting a value outside that range
                // on a SpinnerNumberModel throws IllegalArgumentException, so out-of-range stored
                // levels are replaced with the default here.
                if ((logLevel > 7) || (logLevel < 0)) {
                    // set some dummy reasonable value
                    lpGpSpLogLevel.setValue(DefaultConfig.DEFAULT_LOG_LEVEL);
                } else {
                    // The int is autoboxed to Integer, which matches the Integer values of the
                    // spinner model.
                    lpGpSpLogLevel.setValue(logLevel);
                }
            } catch (NumberFormatException ne) {
                // set some dummy reasonable value
                lpGpSpLogLevel.setValue(DefaultConfig.DEFAULT_LOG_LEVEL);
            }

            // An exact ISO-code match wins and stops the loop; otherwise en_US is selected if it
            // is listed, or else the first item stays selected. Example: with items de_DE, en_US,
            // fr_FR and stored fr_FR, i=1 selects en_US, then i=2 matches fr_FR, selects it and
            // breaks. With stored xx_XX, en_US stays selected.
            String langIsoCode = m_core.getConfiguration().getString("gui/language", DefaultConfig.DEFAULT_LANGUAGE_ISO_CODE);
            for (int i = 0; i < gpLpCbLanguages.getItemCount(); i++) {
                String itemIsoCode = ((LocalizationLocale) gpLpCbLanguages.getItemAt(i)).getIsoCode();
                if (itemIsoCode.equals(langIsoCode)) {
                    gpLpCbLanguages.setSelectedIndex(i);
                    break;
                }
                // This test comes after the exact-match test, so it records a fallback but never
                // stops the search; a later exact match still overrides it.
                if (itemIsoCode.equals("en_US")) {
                    gpLpCbLanguages.setSelectedIndex(i);
                }
            }
        } catch (ZConfigException ze) {
            // Any configuration failure skips the rest of the loading. Widgets not yet set keep
            // their construction-time values, such as log level 3 or empty host and port fields.
            m_core.logError(ze.getLocalizedMessage());
        }
    }

    /**
     * Writes the four keys in a fixed order. A ZConfigException on one write skips all later
     * writes, so earlier keys can be stored while later ones are not. Host and port are stored
     * exactly as the field text.
     */
    private void saveConfig() {
        try {
            m_core.getConfiguration().setString("subsystem/communication/host", cpVSpTFHostName.getText());
            m_core.getConfiguration().setString("subsystem/communication/port", cpVSpTFPort.getText());
            // The spinner holds an Integer, so toString gives plain digits such as 5, which
            // loadConfig parses back with Integer.parseInt.
            m_core.getConfiguration().setString("subsystem/logging/log-level", lpGpSpLogLevel.getValue().toString());
            // The combo box is raw, so the item is cast to LocalizationLocale to get the ISO code
            // that loadConfig's language loop compares against.
            m_core.getConfiguration().setString("gui/language",
                    ((LocalizationLocale) gpLpCbLanguages.getItemAt(gpLpCbLanguages.getSelectedIndex())).getIsoCode());

        } catch (ZConfigException ze) {
            m_core.logError(ze.getLocalizedMessage());
        }
    }

    /**
     * Clears the combo box and refills it in the order that getAvailableLocales returns, so each
     * call reflects whatever locales the Core reports at that moment.
     */
    private void refreshLanguages() {
        gpLpCbLanguages.removeAllItems();
        for (LocalizationLocale locale : m_core.getAvailableLocales()) {
            gpLpCbLanguages.addItem(locale);
        }
    }

    //GEN-BEGIN:variables
    // Variables declaration - do not modify
    private JPanel bpFill;
    private JButton btnApply;
    private JButton btnCancel;
    private JButton btnOk;
    private JPanel btnPane;
    private JPanel connPane;
    private JPanel cpFill;
    private JLabel cpVSpLHostName;
    private JLabel cpVSpLPort;
    private JTextField cpVSpTFHostName;
    private JTextField cpVSpTFPort;
    private JCheckBox cpVSpUseDefaults;
    private JPanel cpVerifierServer;
    private JPanel generalPane;
    private JPanel gpFill;
    private JPanel gpLanguage;
    private JButton gpLpBtnRefresh;
    /**
     * The field is declared raw although it is constructed with a diamond, so items come back as
     * Object and are cast to LocalizationLocale wherever they are read.
     */
    private JComboBox gpLpCbLanguages;
    private JPanel logPane;
    private JPanel lpFill;
    private JPanel lpGeneral;
    private JLabel lpGpLLogLevel;
    private JSpinner lpGpSpLogLevel;
    private JPanel mainPane;
    private JTabbedPane mainTabbedPane;
    // End of variables declaration//GEN-END:variables
    private Core m_core = null;
}
