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
    int i = AboutDialog.mode;
    this.owner.panel.validate();
    ResourceLoader.getOwnerPanel(this.owner).scrollPane.getViewport().removeAll();
    ResourceLoader.getOwnerPanel(this.owner).scrollPane.getViewport().add(ResourceLoader.getOwnerPanel(this.owner).textArea);
    ResourceLoader.getOwnerPanel(this.owner).textArea.setText(Messages.getString(decodeString("")) + (String)ResourceLoader.getOwnerPanel(this.owner).resultTable.get(decodeString("")) + decodeString("") + (String)ResourceLoader.getOwnerPanel(this.owner).resultTable.get(decodeString("")));
    ResourceLoader.getOwnerPanel(this.owner).textArea.setCaretPosition(0);
    ResourceLoader.getOwnerPanel(this.owner).versionLabel.setText(Messages.getString(decodeString("")));
    ResourceLoader.getOwnerPanel(this.owner).pack();
    this.owner.panel.setVisible(true);
    if (i != 0)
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
