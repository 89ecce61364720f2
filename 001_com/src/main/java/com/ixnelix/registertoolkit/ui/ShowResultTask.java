/*
 * Event-thread task that shows a result in the owner dialog. It validates the dialog, swaps the
 * text area back into the scroll pane, and writes a localized heading followed by two resultTable
 * entries joined by a fixed string. It then sets the version label from Messages, packs the dialog
 * and shows it. When AboutDialog.mode is non-zero, it also inverts the shared AppState.flag, which
 * ShowResultTextTask reads.
 */
package com.ixnelix.registertoolkit.ui;

import com.ixnelix.registertoolkit.i18n.Messages;

class ShowResultTask
  implements Runnable
{
  private final ResourceLoader owner;

  ShowResultTask(ResourceLoader owner)
  {
    this.owner = owner;
  }

  public void run() {
    int mode = AboutDialog.mode;
    this.owner.dialog.validate();
    ResourceLoader.getOwnerDialog(this.owner).scrollPane.getViewport().removeAll();
    ResourceLoader.getOwnerDialog(this.owner).scrollPane.getViewport().add(ResourceLoader.getOwnerDialog(this.owner).textArea);
    ResourceLoader.getOwnerDialog(this.owner).textArea.setText(Messages.getString(decodeString("")) + ResourceLoader.getOwnerDialog(this.owner).resultTable.get(decodeString("")) + decodeString("") + ResourceLoader.getOwnerDialog(this.owner).resultTable.get(decodeString("")));
    ResourceLoader.getOwnerDialog(this.owner).textArea.setCaretPosition(0);
    ResourceLoader.getOwnerDialog(this.owner).versionLabel.setText(Messages.getString(decodeString("")));
    // Packing after the text and label change sizes the dialog to its new content before it is
    // made visible.
    ResourceLoader.getOwnerDialog(this.owner).pack();
    this.owner.dialog.setVisible(true);
    // The flip happens after the dialog is shown, so each run with mode non-zero switches the flag
    // once.
    if (mode != 0)
      AppState.flag = !AppState.flag;
  }

  // XOR-decodes an obfuscated string with a five-value repeating key
  private static String decodeString(String s) {
    char[] ac = s.toCharArray();
    int k = 0;
    while (k < ac.length) {
      char c = ac[k];
      switch (k % 5) {
      case 0:
        c = (char)(c ^ 0x71); break;
      case 1:
        c = (char)(c ^ 0x13); break;
      case 2:
        c = (char)(c ^ 0x1B); break;
      case 3:
        c = (char)(c ^ 0x6D); break;
      default:
        c = (char)(c ^ 0x1C);
      }
      ac[k] = c;
      k++;
    }
    return new String(ac);
  }
}
