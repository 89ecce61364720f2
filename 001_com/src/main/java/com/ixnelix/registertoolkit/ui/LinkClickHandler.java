/*
 * Mouse listener that, on any press, asks BrowserLauncher to open a fixed address built by
 * decodeString. It never reads the event or the AppState owner.
 */
package com.ixnelix.registertoolkit.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import com.ixnelix.registertoolkit.browser.BrowserLauncher;

class LinkClickHandler extends MouseAdapter
{
  private final AppState owner;

  LinkClickHandler(AppState owner)
  {
    this.owner = owner;
  }

  /**
   * Acting on press rather than click means the link opens even if the mouse moves before release.
   */
  public void mousePressed(MouseEvent e) {
    BrowserLauncher.open(decodeString(""));
  }

  // XOR-decodes an obfuscated string with a five-value repeating key
  private static String decodeString(String s) {
    char[] ac = s.toCharArray();
    int k = 0;
    while (k < ac.length) {
      char c = ac[k];
      switch (k % 5) {
      case 0:
        c = (char)(c ^ 0x32); break;
      case 1:
        c = (char)(c ^ 0x55); break;
      case 2:
        c = (char)(c ^ 0x5F); break;
      case 3:
        c = (char)(c ^ 0x2F); break;
      default:
        c = (char)(c ^ 0x68);
      }
      ac[k] = c;
      k++;
    }
    return new String(ac);
  }
}
