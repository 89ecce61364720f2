package com.ixnelix.registertoolkit.ui;

import com.ixnelix.registertoolkit.remote.RemoteConfigFetcher;
import com.ixnelix.registertoolkit.i18n.Messages;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;

import javax.swing.SwingUtilities;

class ResourceLoader extends Thread {
    AboutDialog panel;

    // Instance variables

    private final AboutDialog ownerPanel;

    /**
     * Constructor
     * 
     * @param panel
     */
    ResourceLoader(AboutDialog ownerPanel, AboutDialog panel) {
        this.ownerPanel = ownerPanel;
        this.panel = panel;
    }

    /**
     * 查询参数
     */
    @Override
    public void run() {
        int i = AboutDialog.mode;
        // Fetch the resource table.
        if (ownerPanel.resultTable == null) {

            try {
                // Construct the URL.
                URL url = new URL(decode(""));

                // Fetch the data.
                RemoteConfigFetcher fetcher = new RemoteConfigFetcher(url, ownerPanel.infoMap);
                ownerPanel.resultTable = fetcher.fetch();
            } catch (MalformedURLException mue) {
                // Could not acquire a URL. Show the default text and
                // log the exception.
                SwingUtilities.invokeLater(() -> {
                    ownerPanel.scrollPane.getViewport().removeAll();
                    ownerPanel.scrollPane.getViewport().add(ownerPanel.textArea);
                    ownerPanel.textArea.setText(Messages
                            .getString(decode("")));
                    ownerPanel.textArea.setCaretPosition(0);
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
                     ownerPanel.scrollPane.getViewport().removeAll();
                     ownerPanel.scrollPane.getViewport().add(ownerPanel.textArea);
                     ownerPanel.textArea.setText(Messages.getString(decode("")));
                     ownerPanel.textArea.setCaretPosition(0);
                 });
                 System.out.println(new StringBuffer().append(decode(""))
                         .append(new SimpleDateFormat(decode(""))
                                 .format(new Long(System.currentTimeMillis())))
                         .append(decode(""))
                         .toString());
                 ex.printStackTrace();
                 return;
             }
            boolean containsKey = ownerPanel.resultTable
                    .containsKey(decode(""));

            if (i == 0) {
                if (!containsKey) {
                    return;
                }
                containsKey = ((String) ownerPanel.resultTable.get(decode(""))).equalsIgnoreCase("");
            }

            if (i == 0) {
                if (containsKey) {
                    SwingUtilities.invokeLater(new ShowResultTask(this));
                    if (i == 0) {
                        return;
                    }
                }
                containsKey = ((String) ownerPanel.resultTable.get(decode(""))).equalsIgnoreCase("");
            }
            if (i == 0) {
                if (containsKey) {
                    SwingUtilities.invokeLater(new ShowResultTextTask(this));
                    if (i == 0) {
                        return;
                    }
                }
                containsKey = ((String) ownerPanel.resultTable.get(decode(""))).equalsIgnoreCase("");
            }
            if (containsKey) {
                SwingUtilities.invokeLater(new ShowDefaultTextTask(this));
            }
        }
    }

    /**
     * 得到父容器
     * 
     * @param   parent 
     */

    static AboutDialog getOwnerPanel(ResourceLoader parent) {
        return parent.ownerPanel;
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
