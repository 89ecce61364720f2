/*
 * Builds an About dialog that shows the product version, an auto-update check box, OK and Cancel
 * buttons, and a scroll pane used for update details. Button clicks, plus Enter and Escape
 * anywhere in the window, go through small listener classes that receive this dialog.
 * onDetailsAction starts the work the first time resultTable is null: checkForUpdates fills
 * infoMap via fillInfo and starts UpdateCheckThread and ResourceLoader with this dialog. Later
 * calls read resultTable and open an address in the browser. The static mode, also read by the
 * file filter and window listener, selects the full behaviour at 0.
 */
package com.ixnelix.registertoolkit.ui;

import com.ixnelix.layout.AlignedFlowLayout;
import com.ixnelix.registertoolkit.browser.BrowserLauncher;
import com.ixnelix.registertoolkit.i18n.Messages;
import com.ixnelix.registertoolkit.register.LicenseStore;
import com.ixnelix.registertoolkit.register.RegisterToolkit;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class AboutDialog extends JDialog
{
    JPanel mainPanel = new JPanel();
    JLabel iconLabel = new JLabel();
    JLabel versionLabel = new JLabel();
    JCheckBox autoUpdateCheckBox = new JCheckBox();
    JButton cancelButton = new JButton();
    JButton okButton = new JButton();
    JPanel buttonPanel = new JPanel();
    BorderLayout mainLayout = new BorderLayout();
    BorderLayout contentLayout = new BorderLayout();
    AlignedFlowLayout buttonLayout = new AlignedFlowLayout();
    JPanel centerPanel = new JPanel();
    JPanel iconPanel = new JPanel();
    JPanel detailPanel = new JPanel();
    JPanel checkBoxPanel = new JPanel();
    JLabel loadingLabel = new JLabel();
    /**
     * Filled by fillInfo with version, short product name and platform, plus serial and key when
     * engine.isExpired() is true; checkForUpdates reads it right after filling.
     */
    Hashtable infoMap = new Hashtable();

    /**
     * Null means no update result yet; onDetailsAction uses that to decide whether to start a
     * check instead of reading results.
     */
    Hashtable resultTable = null;
    FlowLayout checkBoxLayout = new FlowLayout();
    FlowLayout iconLayout = new FlowLayout();

    TitledBorder border = new TitledBorder("");
    AlignedFlowLayout detailLayout = new AlignedFlowLayout();
    JScrollPane scrollPane = new JScrollPane();
    JTextArea textArea = new JTextArea();
    JFrame ownerFrame;
    /**
     * Fetched once when the dialog is constructed, so later engine changes in RegisterToolkit are
     * not seen.
     */
    LicenseStore engine = RegisterToolkit.getRegisterEngine();
    /**
     * Cached on first use by the icon lookups, so classForName runs once per class load rather
     * than per icon.
     */
    static Class resourceClass;
    /**
     * Static and default 0; the dialog, LicenseFileFilter and WindowClickListener all branch on
     * it, and 0 takes the full path.
     */
    public static int mode;

    /**
     * Exceptions from building the components are printed and swallowed, so the dialog can still
     * appear partly built. It is positioned over frame only after pack has fixed its size.
     */
    public AboutDialog(JFrame frame, String title, boolean modal)
    {
        super(frame, title, modal);
        try {
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);

            initComponents();
            pack();
            setLocationRelativeTo(frame);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the same dialog without an owner or positioning; the title comes from xorString.
     */
    public AboutDialog() {
        setTitle(xorString(""));
        try {
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);

            initComponents();
            pack();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void initComponents() throws Exception
    {
        this.mainPanel.setLayout(this.mainLayout);
        setResizable(false);
        // Identical minimum, maximum and preferred sizes pin the label at 188x32 regardless of the
        // version text's length.
        this.versionLabel.setMaximumSize(new Dimension(188, 32));
        this.versionLabel.setMinimumSize(new Dimension(188, 32));
        this.versionLabel.setPreferredSize(new Dimension(188, 32));
        this.versionLabel.setHorizontalAlignment(SwingConstants.CENTER);

        this.versionLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        this.versionLabel.setText(new StringBuffer().append(Messages.getString(xorString(""))).append(RegisterToolkit.getVersion()).append(xorString("")).toString());

        this.autoUpdateCheckBox.setText(Messages.getString(xorString("")));
        this.autoUpdateCheckBox.addActionListener(new ThirdActionListener(this));
        this.cancelButton.setText(Messages.getString(xorString("")));
        this.cancelButton.addActionListener(new FirstActionListener(this));
        this.okButton.setText(Messages.getString(xorString("")));
        this.okButton.addActionListener(new SecondActionListener(this));
        this.buttonPanel.setLayout(this.buttonLayout);
        this.buttonLayout.setAlignment(AlignedFlowLayout.ALIGN_RIGHT);
        this.centerPanel.setLayout(this.contentLayout);
        this.detailPanel.setLayout(this.detailLayout);
        this.loadingLabel.setHorizontalAlignment(SwingConstants.CENTER);
        this.loadingLabel.setIcon(new ImageIcon((resourceClass == null ? (resourceClass = classForName(xorString(""))) : resourceClass)
                .getResource(xorString(""))));
        this.textArea.setOpaque(false);
        this.textArea.setEditable(false);
        this.textArea.setLineWrap(true);
        this.textArea.setWrapStyleWord(true);
        this.scrollPane.setBorder(this.border);

        this.scrollPane.setPreferredSize(new Dimension(253, 80));
        this.checkBoxPanel.setLayout(this.checkBoxLayout);
        this.iconPanel.setLayout(this.iconLayout);
        this.iconLayout.setHgap(0);
        this.iconLayout.setVgap(0);
        this.contentLayout.setHgap(5);
        this.contentLayout.setVgap(5);
        this.checkBoxLayout.setAlignment(FlowLayout.LEFT);
        getContentPane().add(this.mainPanel);
        this.buttonPanel.add(this.okButton);
        this.buttonPanel.add(this.cancelButton);
        this.iconPanel.add(this.iconLabel);
        this.mainPanel.add(this.buttonPanel, xorString(""));
        this.mainPanel.add(this.iconPanel, xorString(""));
        this.mainPanel.add(this.centerPanel, xorString(""));
        this.checkBoxPanel.add(this.autoUpdateCheckBox);
        this.centerPanel.add(this.checkBoxPanel, xorString(""));
        this.centerPanel.add(this.detailPanel, xorString(""));

        this.detailPanel.add(this.versionLabel, null);
        this.detailPanel.add(this.scrollPane, null);
        this.iconLabel.setIcon(new ImageIcon((resourceClass == null ? (resourceClass = classForName(xorString(""))) : resourceClass)
                .getResource(xorString(""))));

        // the check box is ticked when automatic checking is off
        boolean autoCheck = RegisterToolkit.isAutoCheckForUpdate();
        // In mode 0 the stored setting is inverted before display, so auto-check on leaves the box
        // unticked; other modes show the setting as is.
        if (mode == 0) {
            autoCheck = !autoCheck;
        }
        this.autoUpdateCheckBox.setSelected(autoCheck);

        // WHEN_IN_FOCUSED_WINDOW makes Enter and Escape fire whichever component has focus; these
        // are new listener instances, separate from the ones added to the buttons.
        this.okButton.registerKeyboardAction(new SecondActionListener(this), KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

        this.cancelButton.registerKeyboardAction(new FirstActionListener(this), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * fillInfo must run first because the start condition reads infoMap. In mode 0,
     * UpdateCheckThread starts only when the engine reports true and the checked entry is
     * non-empty; a timestamp line is printed either way. ResourceLoader starts on every call.
     */
    public void checkForUpdates()
    {
        fillInfo();
        if (mode == 0) {
            if ((this.engine.isExpired()) && (!((String)this.infoMap.get(xorString("")))
                    .equalsIgnoreCase("")))
            {
                // DateFormat.format(Object) accepts a Number as milliseconds since the epoch,
                // which is why a Long of the current time works here.
                System.out.println(new StringBuffer().append(xorString("")).append(new SimpleDateFormat(xorString("")).format(new Long(System.currentTimeMillis()))).append(xorString("")).toString());

                new UpdateCheckThread(this).start();

            }

            System.out.println(new StringBuffer().append(xorString(""))
                    .append(new SimpleDateFormat(xorString("")).format(new Long(System.currentTimeMillis()))).append(xorString("")).toString());

        }

        new ResourceLoader(this, this).start();
    }

    /**
     * Maps a system property to a platform label: in mode 0, a value starting with a given prefix
     * gets one fixed label, and any other value replaces both os and platform with another. Other
     * modes use the raw property. Each present entry is then printed, with found reloaded from the
     * next key before each print.
     */
    private void fillInfo()
    {
        // Copies the static mode once so every branch below sees the same value.
        int mode = AboutDialog.mode;
        String os = System.getProperty(xorString(""));

        String platform;
        if (mode == 0) {
            if (os.startsWith(xorString("")))
            {
                platform = xorString("");
                if (mode != 0) {
                    os = xorString("");
                    platform = os;
                }
            }
            else {
                os = xorString("");
                platform = os;
            }
        }
        else
        {
            platform = os;
        }
        this.infoMap.put(xorString(""), RegisterToolkit.getVersion());
        this.infoMap.put(xorString(""), RegisterToolkit.getShortProductName());
        this.infoMap.put(xorString(""), platform);

        // found first carries the engine check deciding whether serial and key are added;
        // afterwards it is reused as the presence test for each printed entry.
        boolean found = this.engine.isExpired();

        if (mode == 0) {
            if (found) {
                this.infoMap.put(xorString(""), this.engine.getSerial());
                this.infoMap.put(xorString(""), this.engine.getKey());

            }

            System.out.println(new StringBuffer().append(xorString("")).append(new SimpleDateFormat(xorString("")).format(new Long(System.currentTimeMillis()))).append(xorString("")).toString());

            found = this.infoMap.containsKey(xorString(""));

        }

        if (mode == 0) {
            if (found) System.out.println(new StringBuffer().append(xorString("")).append(this.infoMap.get(xorString("")))
                        .toString());
            found = this.infoMap.containsKey(xorString(""));
        }

        if (mode == 0) {
            if (found) System.out.println(new StringBuffer().append(xorString(""))
                        .append(this.infoMap.get(xorString(""))).toString());

            found = this.infoMap.containsKey(xorString(""));
        }

        if (mode == 0) {
            if (found) System.out.println(new StringBuffer().append(xorString(""))
                        .append(this.infoMap.get(xorString(""))).toString());

            found = this.infoMap.containsKey(xorString(""));
        }

        if (mode == 0) {
            if (found) System.out.println(new StringBuffer().append(xorString(""))
                        .append(this.infoMap.get(xorString(""))).toString());

            found = this.infoMap.containsKey(xorString(""));
        }

        if (found) System.out.println(new StringBuffer().append(xorString(""))
                    .append(this.infoMap.get(xorString(""))).toString());

        System.out.println(xorString(""));
    }

    /**
     * On the first call in mode 0 the viewport swaps to the loading label, the check starts and
     * the method returns. Later calls pick one string from resultTable through several lookups,
     * returning early when a required key is missing or a checked value is non-empty. The chosen
     * string, after any rewriting, is opened in the browser.
     */
    public void onDetailsAction(ActionEvent e) {
        int mode = AboutDialog.mode;

        // no result yet: show the loading label and start the check
        Hashtable table = this.resultTable;
        if (mode == 0) {
            if (table == null) {
                this.scrollPane.getViewport().removeAll();
                this.scrollPane.getViewport().add(this.loadingLabel);
                checkForUpdates();

                if (mode == 0) return;
            }
            table = this.resultTable;
        }

        boolean found = table.containsKey(xorString(""));
        String info;
        lookup: {
            if (mode == 0) {
                if (!found) return;
                info = (String)this.resultTable.get(xorString(""));
                if (mode != 0) break lookup;
                found = info.equalsIgnoreCase("");
            }

            if (!found) {
                info = (String)this.resultTable.get(xorString(""));
                if (mode == 0) {
                    if (!info.equalsIgnoreCase("")) return;
                    info = (String)this.resultTable.get(xorString(""));
                }
            }
            else
            {
                info = (String)this.resultTable.get(xorString(""));
            }
        }

        // replaceAll treats its first argument as a regular expression and its replacement as a
        // pattern where $ and backslash are special, so the strings used must suit that.
        int index = info.indexOf(xorString(""));
        if (mode == 0) {
            if (index != -1)
            {
                info = info.replaceAll(xorString(""), xorString(""));
                if (mode == 0) {
                    BrowserLauncher.open(info);
                    return;
                }
            }
            if (mode != 0) {
                BrowserLauncher.open(info);
                return;
            }
            index = info.indexOf(xorString(""));
        }

        if (index != -1) {
            info = info.replaceAll(xorString(""), xorString(""));
        }
        BrowserLauncher.open(info);
    }

    /**
     * Disposing matches the DISPOSE_ON_CLOSE default, so closing by button or by window frame ends
     * the same way.
     */
    public void onCancel(ActionEvent e)
    {
        dispose();
    }

    /**
     * Mirrors the inverted display: in mode 0 a ticked box turns auto-check off and an unticked
     * one turns it on. In other modes the tick state is stored directly.
     */
    public void onAutoCheckToggled(ActionEvent e)
    {
        int mode = AboutDialog.mode;

        boolean selected = this.autoUpdateCheckBox.isSelected();

        if (mode == 0) {
            if (selected) {
                RegisterToolkit.setAutoCheckForUpdate(false);
                if (mode == 0) return;
            }
            selected = true;
        }

        RegisterToolkit.setAutoCheckForUpdate(selected);
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError carrying the
     * same message, so it can be called inline in field expressions.
     */
    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Same position-cycled XOR as the other files, with the key 20, 68, 61, 16, 18; a second pass
     * restores the text.
     */
    private static String xorString(String text)
    {
        char[] chars = text.toCharArray();
        int length = chars.length;
        int index = 0;

        // XOR each character with a key that repeats every five positions
        while (index < length) {
            chars[index] = (char) (chars[index] ^ (index % 5 == 0 ? 20 : index % 5 == 1 ? 68 : index % 5 == 2 ? 61 : index % 5 == 3 ? 16 : 18));
            index++;
        }

        return new String(chars);
    }
}
