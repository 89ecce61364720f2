/*
 * Event-thread task that resets the owner dialog's scroll pane to show its text area. It fills
 * that area with one entry from the dialog's resultTable, cast to String. Clearing the viewport
 * first lets the text area replace whatever view was shown before.
 */
package com.ixnelix.registertoolkit.ui;

class ShowDefaultTextTask
  implements Runnable
{
  private final ResourceLoader owner;

  ShowDefaultTextTask(ResourceLoader owner)
  {
    this.owner = owner;
  }

  public void run() {
    ResourceLoader.getOwnerDialog(this.owner).scrollPane.getViewport().removeAll();
    ResourceLoader.getOwnerDialog(this.owner).scrollPane.getViewport().add(ResourceLoader.getOwnerDialog(this.owner).textArea);
    ResourceLoader.getOwnerDialog(this.owner).textArea.setText((String)ResourceLoader.getOwnerDialog(this.owner).resultTable.get(decodeString("")));
    // Moving the caret to 0 scrolls the view to the first line instead of leaving it at the end of
    // the inserted text.
    ResourceLoader.getOwnerDialog(this.owner).textArea.setCaretPosition(0);
  }

  // XOR-decodes an obfuscated string with a five-value repeating key
  private static String decodeString(String s) {
    char[] ac = s.toCharArray();
    int k = 0;
    while (k < ac.length) {
      char c = ac[k];
      switch (k % 5) {
      case 0:
        c = (char)(c ^ 0x49); break;
      case 1:
        c = (char)(c ^ 0x3); break;
      case 2:
        c = (char)(c ^ 0x7E); break;
      case 3:
        c = (char)(c ^ 0x36); break;
      default:
        c = (char)(c ^ 0x5B);
      }
      ac[k] = c;
      k++;
    }
    return new String(ac);
  }
}
