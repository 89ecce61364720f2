/*
 * Opens one fixed address in the system browser through BrowserLauncher on every mouse press,
 * whatever the button or position on the component.
 */
package com.ixnelix.registertoolkit.ui;

import com.ixnelix.registertoolkit.browser.BrowserLauncher;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LinkClickListener extends MouseAdapter
{
    private final AppState appState;

    LinkClickListener(AppState appState)
    {
        this.appState = appState;
    }

    public void mousePressed(MouseEvent e) {
        BrowserLauncher.open(xorString(""));
    }

    /**
     * XOR key cycles 50, 90, 65, 38, 40 by position, so index 7 uses 7 % 5 = 2, giving 65.
     */
    private static String xorString(String text) {
        char[] chars = text.toCharArray();
        int length = chars.length;
        int index = 0;

        // XOR each character with a key that repeats every five positions
        while (index < length) {
            chars[index] = (char) (chars[index] ^ (index % 5 == 0 ? 50 : index % 5 == 1 ? 90 : index % 5 == 2 ? 65 : index % 5 == 3 ? 38 : 40));
            index++;
        }

        return new String(chars);
    }
}
