/*
 * Checks that MessageBox.showDialog, given UNSET_OPTION, returns -1 without opening a dialog, here
 * with a null parent and no options.
 */
package com.ixnelix.registertoolkit.i18n;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JOptionPane;
import org.junit.jupiter.api.Test;

class MessageBoxTest {

    @Test
    void unsetOptionShowsNothingAndReturnsMinusOne() {
        // a dialog shown here would throw when headless and block otherwise
        assertEquals(-1, MessageBox.showDialog(null, JOptionPane.ERROR_MESSAGE, MessageBox.UNSET_OPTION, "m", new Object[0], 0, null));
    }
}
