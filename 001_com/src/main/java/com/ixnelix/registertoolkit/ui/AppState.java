/*
 * Runs a registration wizard inside a Swing dialog. One CardLayout panel holds all the pages, and
 * the int field state chooses both the page that showPage displays and the branch that each
 * handler takes. handleNext, handleBack and handleSubmit move state between the STATE_ constants.
 * The online steps fill requestParams from licenseStore and the code field, send them through
 * RemoteConfigFetcher, and read responseData to pick a success, refused or connection-error page;
 * the file steps use licenseStore.exists and licenseStore.isWritable instead. Many branches test
 * AboutDialog.mode: at 0 each branch returns or breaks after its own work, and at any other value
 * control continues into the code that follows.
 */
package com.ixnelix.registertoolkit.ui;

import com.ixnelix.layout.AlignedFlowLayout;
import com.ixnelix.registertoolkit.i18n.Messages;
import com.ixnelix.registertoolkit.register.LicenseStore;
import com.ixnelix.registertoolkit.register.RegisterToolkit;
import com.ixnelix.registertoolkit.remote.RemoteConfigFetcher;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Locale;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Every widget is a field built once in buildUi, so the handlers can reach and rewire them as
 * pages change. codeField is one shared instance that is moved between the enter-code page and the
 * save page, not copied.
 */
public class AppState extends JDialog
{
    JPanel mainPanel = new JPanel();
    ImagePanel sidePanel = new ImagePanel();
    JLabel headerLabel = new JLabel();
    JLabel helpLink = new JLabel();
    JPanel cardPanel = new JPanel();
    JPanel buttonPanel = new JPanel();
    JButton backButton = new JButton();
    JButton nextButton = new JButton();
    JButton exitButton = new JButton();
    BorderLayout borderLayout = new BorderLayout();
    /**
     * Works as a pair with cardPanel: every page switch calls cardLayout.show(cardPanel, name)
     * with a name that buildUi registered.
     */
    CardLayout cardLayout = new CardLayout();
    /**
     * One instance serves as the layout of several pages, so changing its settings changes all of
     * them at once.
     */
    AlignedFlowLayout verticalLayout = new AlignedFlowLayout();
    AlignedFlowLayout alignedLayout = new AlignedFlowLayout();
    AlignedFlowLayout spacedLayout = new AlignedFlowLayout();
    FlowLayout buttonLayout = new FlowLayout();
    JLabel helpLabel = new JLabel();
    /**
     * A popup with three items, built in buildUi and wired to actions taken from codeField.
     */
    JPopupMenu contextMenu = new JPopupMenu();
    JMenuItem firstMenuItem = new JMenuItem();
    JMenuItem secondMenuItem = new JMenuItem();
    JMenuItem thirdMenuItem = new JMenuItem();
    /**
     * Maps a property value of each codeField action to the action itself. collectFieldActions
     * fills it and getAction reads it to wire the context-menu items.
     */
    Hashtable actionMap = new Hashtable();
    JPanel choicePage = new JPanel();
    JLabel choiceLabel = new JLabel();
    ButtonGroup choiceGroup = new ButtonGroup();
    JRadioButton radioActivate = new JRadioButton();
    JRadioButton radioRequest = new JRadioButton();
    JRadioButton radioLater = new JRadioButton();
    JLabel choiceNoteLabel = new JLabel();
    JLabel choiceLink = new JLabel();
    JPanel enterCodePage = new JPanel();
    JLabel codeLabel = new JLabel();
    JLabel codeHintLabel = new JLabel();
    /**
     * Holds the activation code. It is trimmed before every use, and showPage adds it to whichever
     * page it displays.
     */
    JTextField codeField = new JTextField();
    JLabel codeHelpLink = new JLabel();
    JPanel statusPage = new JPanel();
    JLabel statusLabel = new JLabel();
    JLabel statusDetailLabel = new JLabel();
    JPanel methodPage = new JPanel();
    JLabel methodLabel = new JLabel();
    JLabel methodNoteLabel = new JLabel();
    JLabel methodHintLabel = new JLabel();
    JLabel methodSubLabel = new JLabel();
    JLabel methodSubLabel2 = new JLabel();
    ButtonGroup methodGroup = new ButtonGroup();
    JRadioButton radioOnlineMethod = new JRadioButton();
    JRadioButton radioFileMethod = new JRadioButton();
    JLabel methodFileLabel = new JLabel();
    JPanel filePage = new JPanel();
    JLabel fileLabel = new JLabel();
    JLabel fileNoteLabel = new JLabel();
    JTextField licenseFileField = new JTextField();
    JButton licenseBrowseButton = new JButton();
    JPanel savePage = new JPanel();
    JLabel saveLabel = new JLabel();
    JLabel saveNoteLabel = new JLabel();
    JLabel saveHintLabel = new JLabel();
    JLabel saveFileLabel = new JLabel();
    JTextField saveFileField = new JTextField();
    JButton saveBrowseButton = new JButton();
    JPanel resultPage = new JPanel();
    JLabel resultLabel = new JLabel();
    JScrollPane resultScroll = new JScrollPane();
    /**
     * Left null here and created in buildUi from a localized string; it is read-only and sits
     * inside resultScroll's viewport.
     */
    BoldTextPane resultArea;
    JPanel finalPage = new JPanel();
    JPanel finalButtonPanel = new JPanel();
    JLabel finalLabel = new JLabel();
    JLabel finalNoteLabel = new JLabel();
    JLabel finalIconLabel = new JLabel();

    /**
     * Step codes. showPage and the three handlers switch on them, and their cases follow this
     * numeric order. That order matters: when AboutDialog.mode is not 0, a case runs on into the
     * next-numbered one.
     */
    public static final int STATE_INITIAL = 0;
    public static final int STATE_ENTER_CODE = 1;
    public static final int STATE_ACTIVATED = 2;
    public static final int STATE_ACTIVATE_CONNECT_ERROR = 3;
    public static final int STATE_ACTIVATE_REFUSED = 4;
    public static final int STATE_METHOD_CHOICE = 5;
    public static final int STATE_FILE_SELECT = 6;
    public static final int STATE_FILE_ACTIVATED = 7;
    public static final int STATE_FILE_REFUSED = 8;
    public static final int STATE_SAVE_SELECT = 9;
    public static final int STATE_SAVE_DONE = 10;
    public static final int STATE_TRANSFER = 11;
    public static final int STATE_TRANSFERRED = 12;
    public static final int STATE_TRANSFER_CONNECT_ERROR = 13;
    public static final int STATE_TRANSFER_REFUSED = 14;
    public static final int STATE_HELP = 15;
    public static final int STATE_BUSY = 16;

    /**
     * The current step. Each transition assigns it and then calls showPage(state), so the field
     * and the visible page agree.
     */
    int state;
    /**
     * The step the dialog was opened at. handleBack reads it on the help page to decide whether to
     * restore lastPage.
     */
    int initialState;
    /**
     * showPage updates this in every case except STATE_HELP and STATE_BUSY, so it still names the
     * page shown before help when handleBack leaves help.
     */
    int lastPage;
    /**
     * Reused across calls: each collectRequestParams overwrites the same keys and does not start
     * an empty table.
     */
    Hashtable requestParams = new Hashtable();
    /**
     * Replaced by each successful fetch. If a fetch throws, the previous reply stays here.
     */
    Hashtable responseData = new Hashtable();
    /**
     * Taken once per dialog from RegisterToolkit. All key, serial and file checks in this class go
     * through it.
     */
    LicenseStore licenseStore = RegisterToolkit.getRegisterEngine();
    Locale locale;
    /**
     * Static cache filled by loadClass the first time buildUi needs the icon resource. Later
     * dialogs reuse it and skip Class.forName.
     */
    static Class resourceClass;

    public static boolean flag = false;
    public static boolean paused = false;
    public static boolean bpFlag = false;
    public static boolean countRefreshes = false;
    public static boolean debugEnabled = false;
    public static boolean toggleFlag = false;
    public static boolean flipVerbose = false;

    /**
     * Builds a dialog with no owner. startState becomes the current, initial and last page, so it
     * should be one of the STATE_ codes that showPage handles.
     */
    public AppState(int startState)
    {
        // The title comes straight from decodeString and does not pass through Messages, unlike
        // the page texts.
        setTitle(decodeString(""));

        // Any exception from buildUi or pack is printed and swallowed. Construction still
        // completes, leaving a dialog that may be only partly built.
        try
        {
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            initialState = startState;
            state = startState;
            lastPage = startState;
            buildUi();
            // pack sizes the window from the preferred sizes set in buildUi, chiefly mainPanel's
            // 580 by 440.
            pack();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same setup as the other constructor, but it passes the owner, title and modality to JDialog
     * and positions the dialog relative to the owner.
     */
    public AppState(JFrame owner, String windowTitle, boolean isModal, int startState)
    {
        super(owner, windowTitle, isModal);

        try
        {
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            initialState = startState;
            state = startState;
            lastPage = startState;
            buildUi();
            pack();
            // Runs after pack so the final size is known when positioning. With a null owner,
            // Swing centres the dialog on the screen.
            setLocationRelativeTo(owner);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Creates every page once and registers each one with cardPanel under a decoded name. It then
     * wires buttons and links to listener objects that receive this dialog, shows the start page,
     * and builds the codeField context menu. Exceptions propagate to the constructor, which prints
     * them.
     */
    private void buildUi() throws Exception
    {
        headerLabel.setText(Messages.getString(decodeString("")));
        helpLink.setForeground(Color.blue);
        helpLink.setCursor(new Cursor(Cursor.HAND_CURSOR));
        helpLink.setBorder(null);
        helpLink.setOpaque(false);
        helpLink.setHorizontalAlignment(SwingConstants.TRAILING);
        helpLink.setText(Messages.getString(decodeString("")));
        // The header link gets a WindowClickListener constructed with this dialog; what a click
        // does is decided by that class.
        helpLink.addMouseListener(new WindowClickListener(this));
        alignedLayout.setAlignment(AlignedFlowLayout.ALIGN_RIGHT);
        alignedLayout.setHgap(0);
        // Side-panel content is right-aligned with no horizontal gap, using the settings applied
        // to alignedLayout just above.
        sidePanel.setLayout(alignedLayout);
        setResizable(false);
        firstMenuItem.setText(Messages.getString(decodeString("")));
        secondMenuItem.setText(Messages.getString(decodeString("")));
        thirdMenuItem.setText(Messages.getString(decodeString("")));
        sidePanel.add(headerLabel, null);
        sidePanel.add(helpLink, null);
        // cardPanel must have cardLayout before the pages are added, so that each page is
        // registered under its card name.
        cardPanel.setLayout(cardLayout);
        licenseBrowseButton.addActionListener(new LicenseBrowseListener(this));
        saveBrowseButton.addActionListener(new SaveBrowseListener(this));
        // showPage later passes decoded names to cardLayout.show. Each card name must match its
        // show call, because CardLayout does nothing for an unknown name.
        cardPanel.add(choicePage, decodeString(""));
        cardPanel.add(enterCodePage, decodeString(""));
        cardPanel.add(statusPage, decodeString(""));
        cardPanel.add(methodPage, decodeString(""));
        cardPanel.add(savePage, decodeString(""));
        cardPanel.add(filePage, decodeString(""));
        cardPanel.add(resultPage, decodeString(""));
        cardPanel.add(finalPage, decodeString(""));
        // The three navigation buttons each get a listener built with this dialog; handleNext,
        // handleBack and handleSubmit hold the state logic.
        backButton.setText(Messages.getString(decodeString("")));
        backButton.addActionListener(new BackActionListener(this));
        nextButton.setText(Messages.getString(decodeString("")));
        nextButton.addActionListener(new NextActionListener(this));
        exitButton.setText(Messages.getString(decodeString("")));
        exitButton.addActionListener(new ExitActionListener(this));
        buttonLayout.setAlignment(FlowLayout.RIGHT);
        buttonPanel.setLayout(buttonLayout);
        buttonPanel.add(backButton);
        buttonPanel.add(nextButton);
        buttonPanel.add(exitButton);
        mainPanel.setLayout(borderLayout);
        // BorderLayout constraint strings place the side panel, the card area and the button row.
        // The side panel is 155 wide and the button row is 37 high, inside the 580 by 440 main
        // panel.
        mainPanel.add(sidePanel, decodeString(""));
        mainPanel.add(cardPanel, decodeString(""));
        mainPanel.add(buttonPanel, decodeString(""));
        mainPanel.setPreferredSize(new Dimension(580, 440));
        mainPanel.setBackground(new Color(239, 235, 222));
        sidePanel.setPreferredSize(new Dimension(155, 403));
        buttonPanel.setPreferredSize(new Dimension(580, 37));
        buttonPanel.setBackground(new Color(239, 235, 222));
        helpLabel.setText(decodeString(""));
        helpLabel.setForeground(Color.blue);
        helpLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
        helpLabel.setOpaque(false);
        helpLabel.addMouseListener(new LinkClickListener(this));
        // mainPanel is added to the content pane here; everything else hangs below it.
        getContentPane().add(mainPanel);
        // The choice, enter-code, status, method, file, save and final pages all share
        // verticalLayout.
        choicePage.setLayout(verticalLayout);
        choicePage.setBackground(Color.white);
        choicePage.add(choiceLabel, null);
        choicePage.add(radioActivate, null);
        choicePage.add(radioRequest, null);
        choicePage.add(choiceNoteLabel);
        choicePage.add(choiceLink);
        choicePage.add(radioLater, null);
        choiceLabel.setFont(new Font("", Font.PLAIN, 18));
        choiceLabel.setPreferredSize(new Dimension(219, 45));
        choiceLabel.setText(Messages.getString(decodeString("")));
        radioActivate.setOpaque(false);
        radioActivate.setMargin(new Insets(2, 20, 2, 20));
        // radioActivate starts selected, so one of the three grouped options is selected from the
        // outset.
        radioActivate.setSelected(true);
        radioActivate.setText(Messages.getString(decodeString("")));
        radioActivate.setVerticalTextPosition(SwingConstants.TOP);
        radioRequest.setOpaque(false);
        radioRequest.setMargin(new Insets(2, 20, 2, 20));
        radioRequest.setText(Messages.getString(decodeString("")));
        radioRequest.setVerticalTextPosition(SwingConstants.TOP);
        radioLater.setOpaque(false);
        radioLater.setMargin(new Insets(2, 20, 2, 20));
        radioLater.setText(Messages.getString(decodeString("")));
        radioLater.setVerticalTextPosition(SwingConstants.TOP);
        // Grouping makes the three options exclusive. handleNext tests them in the order activate,
        // request, later.
        choiceGroup.add(radioActivate);
        choiceGroup.add(radioRequest);
        choiceGroup.add(radioLater);
        choiceNoteLabel.setText(Messages.getString(decodeString("")));
        choiceNoteLabel.setOpaque(false);
        choiceLink.setText(Messages.getString(decodeString("")));
        choiceLink.setForeground(Color.BLUE);
        choiceLink.setCursor(new Cursor(Cursor.HAND_CURSOR));
        choiceLink.setOpaque(false);
        choiceLink.addMouseListener(new LinkClickHandler(this));
        enterCodePage.setBackground(Color.white);
        enterCodePage.setLayout(verticalLayout);
        enterCodePage.add(codeLabel);
        enterCodePage.add(codeHintLabel);
        codeLabel.setFont(new Font("", Font.PLAIN, 18));
        codeLabel.setText(Messages.getString(decodeString("")));
        codeLabel.setPreferredSize(new Dimension(179, 45));
        codeHintLabel.setText(Messages.getString(decodeString("")));
        // codeField is sized here but not yet added to any page. showPage adds it to the
        // enter-code page or the save page when that page appears.
        codeField.setPreferredSize(new Dimension(280, 22));

        // Pre-fills codeField from the key held by licenseStore. Under mode 0, equalsIgnoreCase is
        // called on getKey's result, so getKey must not return null at this point.
        if (AboutDialog.mode == 0)
        {
            if (licenseStore.getKey().equalsIgnoreCase(""))
            {
                codeField.setText("");
            }
            else
            {
                codeField.setText(licenseStore.getKey());
            }
        }
        else
        {
            codeField.setText(licenseStore.getKey());
        }
        codeHelpLink.setText(Messages.getString(decodeString("")));
        codeHelpLink.setForeground(Color.blue);
        codeHelpLink.setCursor(new Cursor(Cursor.HAND_CURSOR));
        codeHelpLink.setOpaque(false);
        codeHelpLink.addMouseListener(new ErrorDialogClickHandler(this));
        statusPage.setBackground(Color.white);
        statusPage.setLayout(verticalLayout);
        statusPage.add(statusLabel);
        statusPage.add(statusDetailLabel);
        statusLabel.setPreferredSize(new Dimension(164, 45));
        statusLabel.setFont(new Font("", Font.PLAIN, 18));
        statusLabel.setText(Messages.getString(decodeString("")));
        statusDetailLabel.setText(Messages.getString(decodeString("")));
        methodPage.setBackground(Color.white);
        methodPage.setLayout(verticalLayout);
        methodPage.add(methodLabel);
        methodPage.add(methodNoteLabel);
        methodPage.add(methodHintLabel);
        methodPage.add(radioOnlineMethod);
        methodPage.add(methodSubLabel);
        methodPage.add(methodFileLabel);
        methodPage.add(methodSubLabel2);
        methodPage.add(radioFileMethod);
        methodLabel.setPreferredSize(new Dimension(128, 45));
        methodLabel.setFont(new Font("", Font.PLAIN, 18));
        methodLabel.setText(Messages.getString(decodeString("")));
        methodNoteLabel.setText(Messages.getString(decodeString("")));
        methodHintLabel.setText(Messages.getString(decodeString("")));
        radioOnlineMethod.setSelected(true);
        radioOnlineMethod.setMargin(new Insets(2, 20, 2, 2));
        radioOnlineMethod.setOpaque(false);
        radioOnlineMethod.setText(Messages.getString(decodeString("")));
        radioOnlineMethod.setVerticalTextPosition(SwingConstants.TOP);
        methodSubLabel.setText(Messages.getString(decodeString("")));
        methodFileLabel.setText(Messages.getString(decodeString("")));
        methodSubLabel2.setText(Messages.getString(decodeString("")));
        radioFileMethod.setOpaque(false);
        radioFileMethod.setMargin(new Insets(2, 20, 2, 2));
        radioFileMethod.setText(Messages.getString(decodeString("")));
        radioFileMethod.setVerticalTextPosition(SwingConstants.TOP);
        methodGroup.add(radioOnlineMethod);
        methodGroup.add(radioFileMethod);
        fileLabel.setPreferredSize(new Dimension(268, 45));
        fileLabel.setFont(new Font("", Font.PLAIN, 18));
        fileLabel.setText(Messages.getString(decodeString("")));
        fileNoteLabel.setText(Messages.getString(decodeString("")));
        licenseFileField.setPreferredSize(new Dimension(350, 22));
        // new File("") made absolute resolves to the working directory. The default license path
        // is that directory plus a decoded suffix.
        licenseFileField.setText(new File("").getAbsolutePath() + decodeString(""));
        licenseBrowseButton.setText(decodeString(""));
        // The path field and its browse button share one FlowLayout row, so they sit side by side
        // under the page's vertical layout.
        JPanel panel = new JPanel(new FlowLayout());
        panel.add(licenseFileField);
        panel.add(licenseBrowseButton);
        panel.setOpaque(false);
        filePage.setLayout(verticalLayout);
        filePage.setBackground(Color.white);
        filePage.add(fileLabel);
        filePage.add(fileNoteLabel);
        filePage.add(panel);
        savePage.setLayout(verticalLayout);
        savePage.setBackground(Color.white);
        savePage.add(saveLabel);
        savePage.add(saveNoteLabel);
        saveLabel.setFont(new Font("", Font.PLAIN, 18));
        saveLabel.setPreferredSize(new Dimension(270, 45));
        saveLabel.setText(Messages.getString(decodeString("")));
        saveNoteLabel.setText(Messages.getString(decodeString("")));
        saveHintLabel.setText(Messages.getString(decodeString("")));
        saveFileField.setPreferredSize(new Dimension(350, 22));
        // The default save path is built the same way as the license path; browseSaveFile can
        // replace it later.
        saveFileField.setText(new File("").getAbsolutePath() + decodeString(""));
        saveBrowseButton.setText(decodeString(""));
        resultPage.setBackground(Color.white);
        resultPage.add(resultLabel);
        resultPage.add(resultScroll);
        resultLabel.setFont(new Font("", Font.PLAIN, 18));
        resultLabel.setText(Messages.getString(decodeString("")));
        resultLabel.setPreferredSize(new Dimension(370, 45));
        resultScroll.setBorder(BorderFactory.createLineBorder(Color.black));
        resultScroll.setPreferredSize(new Dimension(370, 330));
        // The caret is placed at 0 so the scroll view opens at the top of the text. The pane is
        // made read-only before it goes into resultScroll.
        resultArea = new BoldTextPane(Messages.getString(decodeString("")));
        resultArea.setCaretPosition(0);
        resultArea.setEditable(false);
        resultScroll.getViewport().add(resultArea);
        finalPage.setBackground(Color.white);
        finalPage.setLayout(verticalLayout);

        // A 30-pixel horizontal gap separates the final note from its icon in finalButtonPanel.
        spacedLayout.setHgap(30);
        finalButtonPanel.setLayout(spacedLayout);
        finalButtonPanel.setOpaque(false);
        finalLabel.setPreferredSize(new Dimension(219, 45));
        finalLabel.setText(Messages.getString(decodeString("")));
        finalLabel.setFont(new Font("", Font.PLAIN, 18));
        finalNoteLabel.setText(Messages.getString(decodeString("")));
        // The icon is found as a class resource, using a class named by a decoded string.
        // resourceClass caches that class, and loadClass turns a missing class into
        // NoClassDefFoundError, which is not caught by the constructor's catch of Exception.
        finalIconLabel.setIcon(new ImageIcon((resourceClass == null ? (resourceClass = loadClass(decodeString(""))) : resourceClass).getResource(decodeString(""))));
        finalPage.add(finalLabel);
        finalPage.add(finalButtonPanel);
        finalButtonPanel.add(finalNoteLabel);
        finalButtonPanel.add(finalIconLabel);

        // Shows the start page only after every card exists. At this point state still equals the
        // constructor's startState.
        showPage(state);
        contextMenu.add(firstMenuItem);
        contextMenu.addSeparator();
        contextMenu.add(secondMenuItem);
        contextMenu.addSeparator();
        contextMenu.add(thirdMenuItem);
        // CodeFieldMouseListener is built with this dialog, whose contextMenu was filled just
        // above.
        codeField.addMouseListener(new CodeFieldMouseListener(this));
        // Must run before the getAction calls below, because actionMap stays empty until this
        // method copies codeField's actions into it.
        collectFieldActions(codeField);
        firstMenuItem.addActionListener(getAction(decodeString("")));
        secondMenuItem.addActionListener(getAction(decodeString("")));
        thirdMenuItem.addActionListener(getAction(decodeString("")));
    }

    /**
     * Clears actionMap, then copies each of textField's actions into it, keyed by a decoded
     * property of the action. Under AboutDialog.mode 0 the loop covers every action; under any
     * other mode it returns after storing the first. An empty action array leaves the map empty.
     */
    private void collectFieldActions(JTextField textField)
    {
        actionMap.clear();
        Action[] actions = textField.getActions();
        int i = 0;

        while (true)
        {
            if (i < actions.length)
            {
                // If two actions give the same key value, the later one replaces the earlier.
                // Hashtable.put throws NullPointerException if getValue returns null.
                actionMap.put(actions[i].getValue(decodeString("")), actions[i]);
                ++i;

                if (AboutDialog.mode == 0)
                    continue;
            }

            return;
        }
    }

    /**
     * Returns the stored Action, or null when no action had that key. Callers pass the result
     * straight to addActionListener.
     */
    private Action getAction(String key)
    {
        return (Action)actionMap.get(key);
    }

    /**
     * For each page it sets which header items and buttons are visible, updates the page's labels,
     * switches cardPanel to the matching card and records lastPage. Under AboutDialog.mode 0 each
     * case returns after its own page; under another mode it continues through the later cases.
     * Codes outside 0 to 16 hit default and change nothing.
     */
    private void showPage(int page)
    {
        switch (page)
        {
            case STATE_INITIAL:
                headerLabel.setVisible(true);
                helpLink.setVisible(true);
                // On the first page, exit is the only visible navigation button.
                backButton.setVisible(false);
                nextButton.setVisible(false);
                exitButton.setVisible(true);
                cardLayout.show(cardPanel, decodeString(""));
                this.lastPage = STATE_INITIAL;

                if (AboutDialog.mode == 0)
                {
                    return;
                }
            case STATE_ENTER_CODE:
                headerLabel.setVisible(true);
                helpLink.setVisible(true);
                backButton.setVisible(true);
                nextButton.setVisible(false);
                exitButton.setVisible(true);
                // exitButton's text is set again on many pages because earlier pages may have
                // changed it.
                exitButton.setText(Messages.getString(decodeString("")));
                // A Swing component has only one parent, so adding codeField here removes it from
                // the save page if that page was shown earlier.
                enterCodePage.add(codeField);
                enterCodePage.add(codeHelpLink);
                cardLayout.show(cardPanel, decodeString(""));
                this.lastPage = STATE_ENTER_CODE;

                if (AboutDialog.mode == 0)
                {
                    return;
                }
            case STATE_ACTIVATED:
                headerLabel.setVisible(false);
                helpLink.setVisible(false);
                backButton.setVisible(false);
                nextButton.setVisible(false);
                exitButton.setVisible(true);
                // Several outcomes share statusPage. Each sets statusLabel and statusDetailLabel
                // before showing it, so the text always belongs to the latest outcome.
                statusLabel.setText(Messages.getString(decodeString("")));
                statusDetailLabel.setText(Messages.getString(decodeString("")));
                exitButton.setText(Messages.getString(decodeString("")));
                cardLayout.show(cardPanel, decodeString(""));
                this.lastPage = STATE_ACTIVATED;

                if (AboutDialog.mode == 0)
                {
                    return;
                }
            // Back and next are both visible here. handleBack returns to the enter-code page, and
            // handleSubmit restarts the online attempt from this state.
            case STATE_ACTIVATE_CONNECT_ERROR:
                headerLabel.setVisible(false);
                helpLink.setVisible(true);
                backButton.setVisible(true);
                nextButton.setVisible(true);
                exitButton.setVisible(true);
                statusLabel.setText(Messages.getString(decodeString("")));
                statusDetailLabel.setText(Messages.getString(decodeString("")));
                exitButton.setText(Messages.getString(decodeString("")));
                cardLayout.show(cardPanel, decodeString(""));
                this.lastPage = STATE_ACTIVATE_CONNECT_ERROR;

                if (AboutDialog.mode == 0)
                {
                    return;
                }
            case STATE_ACTIVATE_REFUSED:
                headerLabel.setVisible(false);
                helpLink.setVisible(true);
                backButton.setVisible(true);
                nextButton.setVisible(false);
                exitButton.setVisible(true);
                statusLabel.setText(Messages.getString(decodeString("")));
                statusDetailLabel.setText(Messages.getString(decodeString("")));
                exitButton.setText(Messages.getString(decodeString("")));
                cardLayout.show(cardPanel, decodeString(""));
                this.lastPage = STATE_ACTIVATE_REFUSED;

                if (AboutDialog.mode == 0)
                {
                    return;
                }
            case STATE_METHOD_CHOICE:
                headerLabel.setVisible(false);
                helpLink.setVisible(true);
                backButton.setVisible(true);
                nextButton.setVisible(false);
                exitButton.setVisible(true);
                cardLayout.show(cardPanel, decodeString(""));
                this.lastPage = STATE_METHOD_CHOICE;

                if (AboutDialog.mode == 0)
                {
                    return;
                }
            case STATE_FILE_SELECT:
                headerLabel.setVisible(false);
                helpLink.setVisible(true);
                backButton.setVisible(true);
                nextButton.setVisible(false);
                exitButton.setVisible(true);
                exitButton.setText(Messages.getString(decodeString("")));
                cardLayout.show(cardPanel, decodeString(""));
                this.lastPage = STATE_FILE_SELECT;

                if (AboutDialog.mode == 0)
                {
                    return;
                }
            // Success pages hide back, next and the help link, leaving only exit. handleBack has
            // no case for this state either.
            case STATE_FILE_ACTIVATED:
                headerLabel.setVisible(false);
                helpLink.setVisible(false);
                backButton.setVisible(false);
                nextButton.setVisible(false);
                exitButton.setVisible(true);
                statusLabel.setText(Messages.getString(decodeString("")));
                statusDetailLabel.setText(Messages.getString(decodeString("")));
                exitButton.setText(Messages.getString(decodeString("")));
                cardLayout.show(cardPanel, decodeString(""));
                this.lastPage = STATE_FILE_ACTIVATED;

                if (AboutDialog.mode == 0)
                {
                    return;
                }
            case STATE_FILE_REFUSED:
                headerLabel.setVisible(false);
                helpLink.setVisible(true);
                backButton.setVisible(true);
                nextButton.setVisible(false);
                exitButton.setVisible(true);
                statusLabel.setText(Messages.getString(decodeString("")));
                statusDetailLabel.setText(Messages.getString(decodeString("")));
                exitButton.setText(Messages.getString(decodeString("")));
                cardLayout.show(cardPanel, decodeString(""));
                this.lastPage = STATE_FILE_REFUSED;

                if (AboutDialog.mode == 0)
                {
                    return;
                }
            case STATE_SAVE_SELECT:
                headerLabel.setVisible(false);
                helpLink.setVisible(true);
                backButton.setVisible(true);
                nextButton.setVisible(false);
                exitButton.setVisible(true);
                // The save page is rebuilt on every visit because codeField may have been moved to
                // the enter-code page. removeAll followed by these adds restores the order: label,
                // note, code field, help link, hint, path row.
                savePage.removeAll();
                savePage.add(saveLabel);
                savePage.add(saveNoteLabel);
                savePage.add(codeField);
                savePage.add(codeHelpLink);
                savePage.add(saveHintLabel);
                // A new path-row panel is created each time; the previous one is dropped by
                // removeAll above.
                JPanel panel = new JPanel(new FlowLayout());
                panel.add(saveFileField);
                panel.add(saveBrowseButton);
                panel.setOpaque(false);
                savePage.add(panel);
                exitButton.setText(Messages.getString(decodeString("")));
                cardLayout.show(cardPanel, decodeString(""));
                this.lastPage = STATE_SAVE_SELECT;

                if (AboutDialog.mode == 0)
                {
                    return;
                }
            case STATE_SAVE_DONE:
                // helpLabel is appended to the shared status page. If it is already there, add
                // moves it to the end and does not duplicate it; nothing here removes it for later
                // outcomes.
                statusPage.add(helpLabel);
                headerLabel.setVisible(false);
                helpLink.setVisible(true);
                backButton.setVisible(false);
                nextButton.setVisible(false);
                exitButton.setVisible(true);
                statusLabel.setText(Messages.getString(decodeString("")));
                // The detail text places the current saveFileField value between two localized
                // fragments, so it shows the path as it stands when the page opens.
                statusDetailLabel.setText(Messages.getString(decodeString("")) + saveFileField.getText() + Messages.getString(decodeString("")));
                exitButton.setText(Messages.getString(decodeString("")));
                cardLayout.show(cardPanel, decodeString(""));
                this.lastPage = STATE_SAVE_DONE;

                if (AboutDialog.mode == 0)
                {
                    return;
                }
            case STATE_TRANSFER:
                headerLabel.setVisible(false);
                helpLink.setVisible(true);
                backButton.setVisible(false);
                nextButton.setVisible(true);
                exitButton.setVisible(true);
                statusLabel.setText(Messages.getString(decodeString("")));
                statusDetailLabel.setText(Messages.getString(decodeString("")));
                // The transfer page gives next its own text; handleSubmit starts the unregister
                // attempt from this state.
                nextButton.setText(Messages.getString(decodeString("")));
                exitButton.setText(Messages.getString(decodeString("")));
                cardLayout.show(cardPanel, decodeString(""));
                this.lastPage = STATE_TRANSFER;

                if (AboutDialog.mode == 0)
                {
                    return;
                }
            case STATE_TRANSFERRED:
                headerLabel.setVisible(false);
                helpLink.setVisible(true);
                backButton.setVisible(false);
                nextButton.setVisible(false);
                exitButton.setVisible(true);
                statusLabel.setText(Messages.getString(decodeString("")));
                statusDetailLabel.setText(Messages.getString(decodeString("")));
                exitButton.setText(Messages.getString(decodeString("")));
                cardLayout.show(cardPanel, decodeString(""));
                this.lastPage = STATE_TRANSFERRED;

                if (AboutDialog.mode == 0)
                {
                    return;
                }
            case STATE_TRANSFER_CONNECT_ERROR:
                headerLabel.setVisible(false);
                helpLink.setVisible(true);
                backButton.setVisible(true);
                nextButton.setVisible(true);
                exitButton.setVisible(true);
                statusLabel.setText(Messages.getString(decodeString("")));
                statusDetailLabel.setText(Messages.getString(decodeString("")));
                nextButton.setText(Messages.getString(decodeString("")));
                exitButton.setText(Messages.getString(decodeString("")));
                cardLayout.show(cardPanel, decodeString(""));
                this.lastPage = STATE_TRANSFER_CONNECT_ERROR;

                if (AboutDialog.mode == 0)
                {
                    return;
                }
            case STATE_TRANSFER_REFUSED:
                headerLabel.setVisible(false);
                helpLink.setVisible(true);
                backButton.setVisible(false);
                nextButton.setVisible(false);
                exitButton.setVisible(true);
                statusLabel.setText(Messages.getString(decodeString("")));
                statusDetailLabel.setText(Messages.getString(decodeString("")));
                exitButton.setText(Messages.getString(decodeString("")));
                cardLayout.show(cardPanel, decodeString(""));
                this.lastPage = STATE_TRANSFER_REFUSED;

                if (AboutDialog.mode == 0)
                {
                    return;
                }
            // Help leaves lastPage untouched, so handleBack can return to the page shown before
            // help.
            case STATE_HELP:
                headerLabel.setVisible(false);
                helpLink.setVisible(false);
                backButton.setVisible(true);
                exitButton.setVisible(false);
                nextButton.setVisible(false);
                cardLayout.show(cardPanel, decodeString(""));

                if (AboutDialog.mode == 0)
                {
                    return;
                }
            // The busy page only switches the card. Buttons keep whatever visibility and enabled
            // state the caller left.
            case STATE_BUSY:
                cardLayout.show(cardPanel, decodeString(""));
                return;
            default:
                return;
        }
    }

    /**
     * Validates the trimmed code with licenseStore.checkKey, sends requestParams to a decoded URL,
     * and picks the page from the reply. The expected status value plus a serial that checkSerial
     * accepts gives STATE_ACTIVATED. A missing or different status, or a rejected serial, gives
     * STATE_ACTIVATE_REFUSED. A bad URL or any exception during the fetch gives
     * STATE_ACTIVATE_CONNECT_ERROR. A code that fails checkKey logs a timestamped line and is
     * refused with no network call.
     */
    private void activateOnline()
    {
        if (AboutDialog.mode == 0)
        {
            if (licenseStore.checkKey(codeField.getText().trim()))
            {
                // Params are gathered only after checkKey passes, so a rejected code is never
                // sent.
                collectRequestParams();

                try
                {
                    URL packageUrl = new URL(decodeString(""));
                    // fetch replaces responseData. If it throws, control jumps to the catch blocks
                    // and responseData keeps its previous reply.
                    responseData = new RemoteConfigFetcher(packageUrl, requestParams).fetch();

                    if (AboutDialog.mode == 0)
                    {
                        if (responseData.containsKey(decodeString("")))
                        {
                            if (AboutDialog.mode == 0)
                            {
                                // The status value is cast to String before the comparison. A
                                // value of another type throws ClassCastException, which the
                                // general catch below turns into the connection-error page.
                                if (((String)responseData.get(decodeString(""))).equalsIgnoreCase(""))
                                {
                                    if (AboutDialog.mode == 0)
                                    {
                                        // The serial from the reply goes to
                                        // licenseStore.checkSerial, and its boolean result alone
                                        // chooses between activated and refused.
                                        if (licenseStore.checkSerial((String)responseData.get(decodeString(""))))
                                        {
                                            state = STATE_ACTIVATED;
                                            showPage(state);

                                            if (AboutDialog.mode == 0)
                                            {
                                                return;
                                            }
                                        }

                                        state = STATE_ACTIVATE_REFUSED;
                                    }

                                    showPage(state);

                                    if (AboutDialog.mode == 0)
                                    {
                                        return;
                                    }
                                }

                                state = STATE_ACTIVATE_REFUSED;
                            }

                            showPage(state);

                            if (AboutDialog.mode == 0)
                            {
                                return;
                            }
                        }

                        // Logs a timestamp, formatted with a decoded SimpleDateFormat pattern,
                        // when the reply has no status entry; the step then ends as refused.
                        System.out.println(decodeString("") + new SimpleDateFormat(decodeString("")).format(new Long(System.currentTimeMillis())) + decodeString(""));
                        state = STATE_ACTIVATE_REFUSED;
                    }

                    showPage(state);
                    return;
                }
                catch (MalformedURLException mue)
                {
                    // Both catch blocks log a timestamp, print the stack trace and show the
                    // connection-error page, which keeps the retry path through handleSubmit open.
                    System.out.println(decodeString("") + new SimpleDateFormat(decodeString("")).format(new Long(System.currentTimeMillis())) + decodeString(""));
                    mue.printStackTrace();
                    state = STATE_ACTIVATE_CONNECT_ERROR;
                    showPage(state);
                    return;
                }
                catch (Exception ex)
                {
                    System.out.println(decodeString("") + new SimpleDateFormat(decodeString("")).format(new Long(System.currentTimeMillis())) + decodeString(""));
                    ex.printStackTrace();
                    state = STATE_ACTIVATE_CONNECT_ERROR;
                    showPage(state);

                    if (AboutDialog.mode == 0)
                    {
                        return;
                    }
                }
            }

            // Reached when checkKey rejects the trimmed code: it logs a timestamp and the step
            // ends as refused.
            System.out.println(decodeString("") + new SimpleDateFormat(decodeString("")).format(new Long(System.currentTimeMillis())) + decodeString(""));
            state = STATE_ACTIVATE_REFUSED;
        }

        showPage(state);
    }

    /**
     * Fills requestParams with five entries: the store's serial, the trimmed code text, one system
     * property, the product name and the version. It then logs them. Hashtable rejects null
     * values, so a null serial, an unset system property, or a null name or version throws
     * NullPointerException out to the caller.
     */
    private void collectRequestParams()
    {

   requestParams.put(decodeString(""), licenseStore.getSerial());
    requestParams.put(decodeString(""), codeField.getText().trim());
           requestParams.put(decodeString(""), System.getProperty(decodeString("")));
         requestParams.put(decodeString(""), RegisterToolkit.getProductName());
       requestParams.put(decodeString(""), RegisterToolkit.getVersion());
      // A timestamped header line is printed before the individual entries.
      System.out.println(decodeString("") + new SimpleDateFormat(decodeString("")).format(new Long(System.currentTimeMillis())) + decodeString(""));

    // The first four entries are printed only under AboutDialog.mode 0, while the fifth is printed
    // under any mode. Each cast assumes the stored value is a String.
    if ((requestParams.containsKey(decodeString(""))) && (AboutDialog.mode == 0))
    {
   System.out.println(decodeString("") + (String)requestParams.get(decodeString("")));
    }
    if ((requestParams.containsKey(decodeString(""))) && (AboutDialog.mode == 0))
    {
   System.out.println(decodeString("") + (String)requestParams.get(decodeString("")));
    }
    if ((requestParams.containsKey(decodeString(""))) && (AboutDialog.mode == 0))
    {
    System.out.println(decodeString("") + (String)requestParams.get(decodeString("")));
    }
    if ((requestParams.containsKey(decodeString(""))) && (AboutDialog.mode == 0))
    {
      System.out.println(decodeString("") + (String)requestParams.get(decodeString("")));
    }
    if (requestParams.containsKey(decodeString("")))
    {
     System.out.println(decodeString("") + (String)requestParams.get(decodeString("")));
    }
     // Closes the log block with a decoded line.
     System.out.println(decodeString(""));
    }

    /**
     * licenseStore.exists on the given file decides between STATE_FILE_ACTIVATED and
     * STATE_FILE_REFUSED, with no network call. An exception from the store reaches handleNext's
     * catch, which prints it and leaves state at STATE_FILE_SELECT.
     */
    private void activateFromFile(File file) throws Exception
    {
        if (AboutDialog.mode == 0)
        {
            if (licenseStore.exists(file))
            {
                state = STATE_FILE_ACTIVATED;
                showPage(state);

                if (AboutDialog.mode == 0)
                {
                    return;
                }
            }

            state = STATE_FILE_REFUSED;
        }

        showPage(state);
    }

    /**
     * Three checks must pass for STATE_SAVE_DONE: the trimmed code must pass checkKey, a serial
     * must be present, and licenseStore.isWritable(file) must return true. Each failure shows an
     * error dialog with localized text and title, and state stays at STATE_SAVE_SELECT.
     */
    private void saveRequestFile(File file) throws Exception
    {
        if (AboutDialog.mode == 0)
        {
            if (licenseStore.checkKey(codeField.getText().trim()))
            {
                // The store's serial is printed to standard output before it is checked.
                System.out.println(decodeString("") + this.licenseStore.getSerial());

                if (AboutDialog.mode == 0)
                {
                    if (licenseStore.getSerial() != "")
                    {
                        if (AboutDialog.mode == 0)
                        {
                            // isWritable receives the file built from saveFileField's trimmed
                            // text, and its boolean result chooses between the done page and an
                            // error dialog.
                            if (licenseStore.isWritable(file))
                            {
                                state = STATE_SAVE_DONE;
                                showPage(state);

                                if (AboutDialog.mode == 0)
                                {
                                    return;
                                }
                            }
                        }

                        JOptionPane.showMessageDialog(this, Messages.getString(decodeString("")), Messages.getString(decodeString("")), JOptionPane.ERROR_MESSAGE);

                        if (AboutDialog.mode == 0)
                        {
                            return;
                        }
                    }
                }

                JOptionPane.showMessageDialog(this, Messages.getString(decodeString("")), Messages.getString(decodeString("")), JOptionPane.ERROR_MESSAGE);

                if (AboutDialog.mode == 0)
                {
                    return;
                }
            }
        }

        JOptionPane.showMessageDialog(this, Messages.getString(decodeString("")), Messages.getString(decodeString("")), JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Sends the same request fields as activation to a decoded URL, but makes no checkKey call
     * first. On the expected status it deletes the store's backup file, passes an empty string to
     * checkSerial and shows STATE_TRANSFERRED. Any other or missing status gives
     * STATE_TRANSFER_REFUSED, and a fetch failure gives STATE_TRANSFER_CONNECT_ERROR.
     */
    private void unregisterOnline()
    {
        // collectRequestParams runs outside the try, so a NullPointerException from it escapes to
        // the caller and does not become a connection error.
        collectRequestParams();

        try
        {
            URL packageUrl = new URL(decodeString(""));
            responseData = new RemoteConfigFetcher(packageUrl, requestParams).fetch();
        }
        catch (MalformedURLException mue)
        {
            System.out.println(decodeString("") + new SimpleDateFormat(decodeString("")).format(new Long(System.currentTimeMillis())) + decodeString(""));
            mue.printStackTrace();
            state = STATE_TRANSFER_CONNECT_ERROR;
            showPage(state);
            return;
        }
        catch (Exception ex)
        {
            System.out.println(decodeString("") + new SimpleDateFormat(decodeString("")).format(new Long(System.currentTimeMillis())) + decodeString(""));
            ex.printStackTrace();
            state = STATE_TRANSFER_CONNECT_ERROR;
            showPage(state);
            return;
        }

        if (AboutDialog.mode == 0)
        {
            if (responseData.containsKey(decodeString("")))
            {
                if (AboutDialog.mode == 0)
                {
                    if (((String)responseData.get(decodeString(""))).equalsIgnoreCase(""))
                    {
                        // File.delete reports failure by returning false, not by throwing. That
                        // result is not checked, so the transferred page follows whether or not a
                        // backup file existed.
                        licenseStore.getBackupFile().delete();
                        licenseStore.checkSerial("");
                        state = STATE_TRANSFERRED;
                        showPage(state);

                        if (AboutDialog.mode == 0)
                        {
                            return;
                        }
                    }

                    state = STATE_TRANSFER_REFUSED;
                }

                showPage(state);

                if (AboutDialog.mode == 0)
                {
                    return;
                }
            }

            // A reply with no status entry logs a timestamp and ends as refused.
            System.out.println(decodeString("") + new SimpleDateFormat(decodeString("")).format(new Long(System.currentTimeMillis())) + decodeString(""));
            state = STATE_TRANSFER_REFUSED;
        }

        showPage(state);
    }

    /**
     * Advances the wizard from the current state. On the first page the selected option leads to
     * enter-code, method choice or closing. On the enter-code page it disables controls and starts
     * a FirstInitThread. On method choice the online option leads to the save page and the file
     * option to the file page. The file and save pages run their own checks, and result pages
     * close the dialog. Exceptions are printed, leaving state wherever the throw found it.
     */
    public void handleNext(ActionEvent event)
    {
        try
        {
            switch (state)
            {
                case STATE_INITIAL:
                    // choice is a 0-or-1 flag for the radio currently tested. Under mode 0, the
                    // value copied from state is overwritten straight away.
                    int choice = state;

                    if (AboutDialog.mode == 0)
                    {
                        choice = radioActivate.isSelected() ? 1 : 0;
                    }

                    if (AboutDialog.mode == 0)
                    {
                        if (choice != 0)
                        {
                            state = STATE_ENTER_CODE;
                            showPage(state);

                            if (AboutDialog.mode == 0)
                            {
                                return;
                            }
                        }

                        choice = radioRequest.isSelected() ? 1 : 0;
                    }

                    if (AboutDialog.mode == 0)
                    {
                        if (choice != 0)
                        {
                            state = STATE_METHOD_CHOICE;
                            showPage(state);

                            if (AboutDialog.mode == 0)
                            {
                                return;
                            }
                        }

                        if (AboutDialog.mode == 0)
                        {
                            choice = radioLater.isSelected() ? 1 : 0;
                        }
                    }

                    // With none of the three options selected nothing happens; with radioLater
                    // selected the dialog is disposed.
                    if (choice == 0)
                        {
                            return;
                        }
                    dispose();

                    if (AboutDialog.mode == 0)
                    {
                        return;
                    }

                case STATE_ENTER_CODE:
                    // Exit, back and the code field are disabled before the worker starts. Nothing
                    // in this method re-enables them, and handleBack refuses to go back while
                    // exitButton stays disabled.
                    exitButton.setEnabled(false);
                    backButton.setEnabled(false);
                    codeField.setEnabled(false);
                    state = STATE_BUSY;
                    showPage(state);
                    (new FirstInitThread(this)).start();

                    if (AboutDialog.mode == 0)
                    {
                        break;
                    }

                case STATE_ACTIVATED:
                    dispose();

                    if (AboutDialog.mode == 0)
                    {
                        return;
                    }

                case STATE_ACTIVATE_CONNECT_ERROR:
                    dispose();

                    if (AboutDialog.mode == 0)
                    {
                        return;
                    }

                case STATE_ACTIVATE_REFUSED:
                    dispose();

                    if (AboutDialog.mode == 0)
                    {
                        return;
                    }

                case STATE_METHOD_CHOICE:
                    // The online option moves to the save page, STATE_SAVE_SELECT; the file option
                    // moves to STATE_FILE_SELECT.
                    boolean selected = radioOnlineMethod.isSelected();

                    if (AboutDialog.mode == 0)
                    {
                        if (selected)
                        {
                            state = STATE_SAVE_SELECT;
                            showPage(state);

                            if (AboutDialog.mode == 0)
                            {
                                return;
                            }
                        }

                        selected = radioFileMethod.isSelected();
                    }

                    if (!selected)
                    {
                        return;
                    }

                    state = STATE_FILE_SELECT;
                    showPage(state);

                    if (AboutDialog.mode == 0)
                    {
                        return;
                    }

                case STATE_FILE_SELECT:
                    // The path is trimmed first. activateFromFile sets state and shows the outcome
                    // page itself.
                    activateFromFile(new File(licenseFileField.getText().trim()));

                    if (AboutDialog.mode == 0)
                    {
                        break;
                    }

                case STATE_FILE_ACTIVATED:
                    dispose();

                    if (AboutDialog.mode == 0)
                    {
                        return;
                    }

                case STATE_FILE_REFUSED:
                    dispose();

                    if (AboutDialog.mode == 0)
                    {
                        return;
                    }

                case STATE_SAVE_SELECT:
                    // saveRequestFile moves to STATE_SAVE_DONE only on success; otherwise state
                    // stays at STATE_SAVE_SELECT and the page is unchanged.
                    saveRequestFile(new File(saveFileField.getText().trim()));

                    if (AboutDialog.mode == 0)
                    {
                        break;
                    }

                case STATE_SAVE_DONE:
                    dispose();

                    if (AboutDialog.mode == 0)
                    {
                        return;
                    }

                case STATE_TRANSFER:
                    dispose();

                    if (AboutDialog.mode == 0)
                    {
                        return;
                    }

                case STATE_TRANSFERRED:
                    dispose();

                    if (AboutDialog.mode == 0)
                    {
                        return;
                    }

                case STATE_TRANSFER_CONNECT_ERROR:
                    dispose();

                    if (AboutDialog.mode == 0)
                    {
                        return;
                    }

                case STATE_TRANSFER_REFUSED:
                    dispose();

                // While a background attempt runs, state is STATE_BUSY, so further presses do
                // nothing.
                case STATE_BUSY:
                default:
                    break;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Steps back one page. Enter-code and method choice go back to the first page; the activation
     * error pages go to enter-code; the file and save pages go to method choice; a refused file
     * goes to the file page; save-done goes to the save page; a transfer connection error goes to
     * the transfer page. States without a case, such as the success pages and busy, ignore back.
     */
    public void handleBack(ActionEvent event)
    {
        try
        {
            switch (state)
            {
                case STATE_ENTER_CODE:
                    // exitButton is disabled when an activation attempt starts, so back is refused
                    // for as long as it stays disabled.
                    if (!exitButton.isEnabled())
                    {
                        return;
                    }

                    state = STATE_INITIAL;
                    showPage(state);

                    if (AboutDialog.mode == 0)
                    {
                        return;
                    }

                case STATE_ACTIVATE_CONNECT_ERROR:
                    state = STATE_ENTER_CODE;
                    showPage(state);

                    if (AboutDialog.mode == 0)
                    {
                        return;
                    }

                case STATE_ACTIVATE_REFUSED:
                    state = STATE_ENTER_CODE;
                    showPage(state);

                    if (AboutDialog.mode == 0)
                    {
                        return;
                    }

                case STATE_METHOD_CHOICE:
                    state = STATE_INITIAL;
                    showPage(state);

                    if (AboutDialog.mode == 0)
                    {
                        return;
                    }

                case STATE_FILE_SELECT:
                    state = STATE_METHOD_CHOICE;
                    showPage(state);

                    if (AboutDialog.mode == 0)
                    {
                        return;
                    }

                case STATE_FILE_REFUSED:
                    state = STATE_FILE_SELECT;
                    showPage(state);

                    if (AboutDialog.mode == 0)
                    {
                        return;
                    }

                case STATE_SAVE_SELECT:
                    state = STATE_METHOD_CHOICE;
                    showPage(state);

                    if (AboutDialog.mode == 0)
                    {
                        return;
                    }

                case STATE_SAVE_DONE:
                    state = STATE_SAVE_SELECT;
                    showPage(state);

                    if (AboutDialog.mode == 0)
                    {
                        return;
                    }

                case STATE_TRANSFER_CONNECT_ERROR:
                    state = STATE_TRANSFER;
                    showPage(state);

                    if (AboutDialog.mode == 0)
                    {
                        return;
                    }

                // Leaving help restores lastPage when the dialog started on the first page or the
                // transfer page. For any other start state, showPage is called with state
                // unchanged.
                case STATE_HELP:
                    if (initialState == STATE_INITIAL)
                    {
                        state = lastPage;
                        showPage(state);
                        return;
                    }

                    if (initialState == STATE_TRANSFER)
                    {
                        state = lastPage;
                    }

                    showPage(state);
                    return;

                default:
                    return;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Starts or retries a remote attempt: a SecondInitThread from the activation connection error,
     * a FourthInitThread from the transfer page, and a ThirdInitThread from the transfer
     * connection error. Each branch disables buttons and shows the busy page before starting its
     * thread. Other states return without doing anything.
     */
    public void handleSubmit(ActionEvent event)
    {
        try
        {
            switch (state)
            {
                case STATE_ACTIVATE_CONNECT_ERROR:
                    exitButton.setEnabled(false);
                    backButton.setEnabled(false);
                    nextButton.setEnabled(false);
                    state = STATE_BUSY;
                    showPage(state);
                    (new SecondInitThread(this)).start();

                    if (AboutDialog.mode == 0)
                    {
                        break;
                    }

                case STATE_TRANSFER:
                    // showPage hides back on the transfer page, so only next and exit are disabled
                    // here.
                    nextButton.setEnabled(false);
                    exitButton.setEnabled(false);
                    state = STATE_BUSY;
                    showPage(state);
                    (new FourthInitThread(this)).start();

                    if (AboutDialog.mode == 0)
                    {
                        break;
                    }

                case STATE_TRANSFER_CONNECT_ERROR:
                    exitButton.setEnabled(false);
                    backButton.setEnabled(false);
                    nextButton.setEnabled(false);
                    state = STATE_BUSY;
                    showPage(state);
                    (new ThirdInitThread(this)).start();

                default:
                    return;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Opens a file chooser in the working directory that shows only files accepted by
     * LicenseFileFilter, with the all-files filter removed. licenseFileField changes only when the
     * dialog was approved and a file was selected; cancelling leaves it as it was.
     */
    public void browseLicenseFile(ActionEvent event)
    {
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setCurrentDirectory((new File("")).getAbsoluteFile());
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.setFileFilter(new LicenseFileFilter());
        int result = fileChooser.showOpenDialog(this);
        File file = fileChooser.getSelectedFile();

        if (file != null)
        {
            if (result == JFileChooser.APPROVE_OPTION)
            {
                licenseFileField.setText(file.getPath());
            }
        }
    }

    /**
     * Opens a directory-only save chooser. Under mode 0, cancelling leaves saveFileField alone. An
     * approved directory that exists gets a decoded suffix appended, and one that does not exist
     * is stored as chosen.
     */
    public void browseSaveFile(ActionEvent event)
    {
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int result = fileChooser.showSaveDialog(this);
        File file = fileChooser.getSelectedFile();

        if (AboutDialog.mode == 0)
        {
            if (result != JFileChooser.APPROVE_OPTION)
            {
                return;
            }

            // result is reused here as a flag: 1 when the chosen directory exists, 0 when it does
            // not.
            result = file.exists() ? 1 : 0;
        }

        if (result != 0)
        {
            saveFileField.setText(file.getPath() + decodeString(""));

            if (AboutDialog.mode == 0)
            {
                return;
            }
        }

        saveFileField.setText(file.getPath());
    }

    /**
     * Static entry point that lets other classes in this package call the private showPage on a
     * given dialog.
     */
    static void accessShowPage(AppState dialog, int page)
    {
        dialog.showPage(page);
    }

    /**
     * Static entry point for the private activateOnline on a given dialog.
     */
    static void accessActivateOnline(AppState dialog)
    {
        dialog.activateOnline();
    }

    /**
     * Static entry point for the private unregisterOnline on a given dialog.
     */
    static void accessUnregisterOnline(AppState dialog)
    {
        dialog.unregisterOnline();
    }

    /**
     * Loads a class by name. The checked ClassNotFoundException is rethrown as
     * NoClassDefFoundError with the same message, so callers such as the icon lookup in buildUi
     * need no catch.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // Reverses the XOR obfuscation applied to string literals.
    private static String decodeString(String input)
    {
        // Works on a copy of the input's characters and returns a new String. Each character at
        // index i is XORed with one of five fixed values chosen by i mod 5, so applying the method
        // twice gives back its input. Example: index 7 gives 7 mod 5 = 2, so that character is
        // XORed with 52.
        char[] chars = input.toCharArray();
        int length = chars.length;
        // flag controls the bounds check. For a one-character input it starts false, so index 0 is
        // processed without checking; the next pass then sees index 1 >= 1 and returns.
        boolean flag = length != 1;
        int index = 0;
        int j;

        do
        {
            if (flag)
            {
                if (index >= length)
                {
                    return new String(chars);
                }

                flag = false;
            }

            j = chars[index];

            // The five values repeat: index 0 uses 79, index 1 uses 34, and index 5 uses 79 again
            // because 5 mod 5 is 0.
            switch (index % 5)
            {
                case 0:
                    j ^= 79;
                    break;
                case 1:
                    j ^= 34;
                    break;
                case 2:
                    j ^= 52;
                    break;
                case 3:
                    j ^= 87;
                    break;
                default:
                    j ^= 100;
                    break;
            }

            // The cast back to char keeps 16 bits; every XOR value is below 128, so only the low
            // seven bits of a character can change.
            chars[index] = (char)j;
            ++index;
            // After the first pass flag stays true, so each later pass compares index with length
            // before reading a character.
            flag = true;
        }
        while (length != 0);

        return new String(chars);
    }
}
