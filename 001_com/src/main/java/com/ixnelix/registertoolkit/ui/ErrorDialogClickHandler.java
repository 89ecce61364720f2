/*
 * Mouse listener that, when pressed, shows an information message box whose title and message both
 * come from Messages lookups. While AboutDialog.mode is 0, it checks the owner's exit button first
 * and may ignore the press.
 */
package com.ixnelix.registertoolkit.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

import com.ixnelix.registertoolkit.i18n.Messages;

class ErrorDialogClickHandler extends MouseAdapter
{
  private final AppState owner;

  ErrorDialogClickHandler(AppState owner)
  {
    this.owner = owner;
  }

  public void mousePressed(MouseEvent e) {
    int mode = AboutDialog.mode;
    // the dialog is only shown while the exit button is enabled
    if ((mode == 0) && (!this.owner.exitButton.isEnabled()))
      return;
    // The AppState window is passed as parent, so the modal box is positioned relative to that
    // window.
    JOptionPane.showMessageDialog(this.owner, 
      Messages.getString(decodeString("")), 
      Messages.getString(decodeString("")), 
      JOptionPane.INFORMATION_MESSAGE);
  }

  // XOR-decodes an obfuscated string with a five-value repeating key
  private static String decodeString(String s) {
    char[] ac = s.toCharArray();
    int k = 0;
    while (k < ac.length) {
      char c = ac[k];
      // Each character is XORed with the key value picked by its index modulo 5, so applying the
      // method twice gives back the input.
      switch (k % 5)
      {
      case 0:
        c = (char)(c ^ 0x28); break;
      case 1:
        c = (char)(c ^ 0xB); break;
      case 2:
        c = (char)(c ^ 0xA); break;
      case 3:
        c = (char)(c ^ 0x7B); break;
      default:
        c = (char)(c ^ 0x5B);
      }
      ac[k] = c;
      k++;
    }
    return new String(ac);
  }
}
