package com.ixnelix.registertoolkit.ui;

import com.ixnelix.registertoolkit.remote.RemoteConfigFetcher;
import com.ixnelix.registertoolkit.i18n.Messages;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;

import javax.swing.SwingUtilities;

class ResourceLoader extends Thread {
    AboutDialog dialog;

    // Instance variables

    private final AboutDialog ownerDialog;

    /**
     * Constructor
     * 
     * @param ownerDialog
     * @param dialog
     */
    ResourceLoader(AboutDialog ownerDialog, AboutDialog dialog) {
        this.ownerDialog = ownerDialog;
        this.dialog = dialog;
    }

    /**
     * 查询参数
     */
    @Override
    public void run() {
        int mode = AboutDialog.mode;
        // Fetch the resource table.
        if (ownerDialog.resultTable == null) {

            try {
                // Construct the URL.
                URL url = new URL(decode(""));

                // Fetch the data.
                ownerDialog.resultTable = new RemoteConfigFetcher(url, ownerDialog.infoMap).fetch();
            } catch (MalformedURLException mue) {
                // Could not acquire a URL. Show the default text and
                // log the exception.
                SwingUtilities.invokeLater(() -> {
                    ownerDialog.scrollPane.getViewport().removeAll();
                    ownerDialog.scrollPane.getViewport().add(ownerDialog.textArea);
                    ownerDialog.textArea.setText(Messages
                            .getString(decode("")));
                    ownerDialog.textArea.setCaretPosition(0);
                });

                System.out.println(new StringBuffer().append(decode(""))
                        .append(new SimpleDateFormat(decode(""))
                                .format(new Long(System.currentTimeMillis())))
                        .append(decode(""))
                        .toString());
                mue.printStackTrace();
                return;
            } catch (Exception ex) {
                 // Some other exception occurred. Show the default text and
                 // log the exception.
                 SwingUtilities.invokeLater(() -> {
                     ownerDialog.scrollPane.getViewport().removeAll();
                     ownerDialog.scrollPane.getViewport().add(ownerDialog.textArea);
                     ownerDialog.textArea.setText(Messages.getString(decode("")));
                     ownerDialog.textArea.setCaretPosition(0);
                 });
                 System.out.println(new StringBuffer().append(decode(""))
                         .append(new SimpleDateFormat(decode(""))
                                 .format(new Long(System.currentTimeMillis())))
                         .append(decode(""))
                         .toString());
                 ex.printStackTrace();
                 return;
             }
            boolean matches = ownerDialog.resultTable
                    .containsKey(decode(""));

            if (mode == 0) {
                if (!matches) {
                    return;
                }
                matches = ((String) ownerDialog.resultTable.get(decode(""))).equalsIgnoreCase("");
            }

            if (mode == 0) {
                if (matches) {
                    SwingUtilities.invokeLater(new ShowResultTask(this));
                    if (mode == 0) {
                        return;
                    }
                }
                matches = ((String) ownerDialog.resultTable.get(decode(""))).equalsIgnoreCase("");
            }
            if (mode == 0) {
                if (matches) {
                    SwingUtilities.invokeLater(new ShowResultTextTask(this));
                    if (mode == 0) {
                        return;
                    }
                }
                matches = ((String) ownerDialog.resultTable.get(decode(""))).equalsIgnoreCase("");
            }
            if (matches) {
                SwingUtilities.invokeLater(new ShowDefaultTextTask(this));
            }
        }
    }

    /**
     * 得到父容器
     * 
     * @param   parent 
     */

    static AboutDialog getOwnerDialog(ResourceLoader parent) {
        return parent.ownerDialog;
    }

    // Restores an obfuscated string literal.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 78;
                    break;
                case 1:
                    key = 127;
                    break;
                case 2:
                    key = 81;
                    break;
                case 3:
                    key = 72;
                    break;
                default:
                    key = 43;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        return new String(chars);
    }

}
