/*
 * Event-thread task that puts the owner dialog's text area back in the scroll pane and fills it,
 * and the version label, with localized Messages text. It repacks the dialog without changing
 * whether it is visible. If AppState.flag is set, it increments the shared AboutDialog.mode, which
 * changes the branches taken in BoldTextPane, ErrorDialogClickHandler, ShowResultTask and
 * UpdateCheckThread.
 */
package com.ixnelix.registertoolkit.ui;

import com.ixnelix.registertoolkit.i18n.Messages;

class ShowResultTextTask
  implements Runnable
{
  private final ResourceLoader owner;

  ShowResultTextTask(ResourceLoader owner)
  {
    this.owner = owner;
  }

  public void run() {
    int mode = AboutDialog.mode;
    ResourceLoader.getOwnerDialog(this.owner).scrollPane.getViewport().removeAll();
    ResourceLoader.getOwnerDialog(this.owner).scrollPane.getViewport().add(ResourceLoader.getOwnerDialog(this.owner).textArea);
    ResourceLoader.getOwnerDialog(this.owner).textArea.setText(Messages.getString(decodeString("")));
    ResourceLoader.getOwnerDialog(this.owner).textArea.setCaretPosition(0);
    ResourceLoader.getOwnerDialog(this.owner).versionLabel.setText(Messages.getString(decodeString("")));
    ResourceLoader.getOwnerDialog(this.owner).pack();
    // mode was read at the start of run, so the stored value is one more than at entry; e.g. 0
    // becomes 1.
    if (AppState.flag)
      AboutDialog.mode = (++mode);
  }

  // XOR-decodes an obfuscated string with a five-value repeating key
  private static String decodeString(String s) {
    char[] ac = s.toCharArray();
    int k = 0;
    while (k < ac.length) {
      char c = ac[k];
      switch (k % 5) {
      case 0:
        c = (char)(c ^ 0xF); break;
      case 1:
        c = (char)(c ^ 0x14); break;
      case 2:
        c = (char)(c ^ 0x61); break;
      case 3:
        c = (char)(c ^ 0x19); break;
      default:
        c = (char)(c ^ 0x47);
      }
      ac[k] = c;
      k++;
    }
    return new String(ac);
  }
}
