/*
 * Opens the owner's context menu over its code field, at the mouse position, when a press or a
 * release is the popup trigger. Both events go through the same check, so the menu opens on each
 * platform.
 */
package com.ixnelix.registertoolkit.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// shows the context menu over the code field
class CodeFieldMouseListener extends MouseAdapter
{
  private final AppState owner;

  CodeFieldMouseListener(AppState owner)
  {
    this.owner = owner;
  }

  public void mousePressed(MouseEvent e) {
    showMenu(e);
  }

  public void mouseReleased(MouseEvent e) {
    showMenu(e);
  }

  // the popup trigger comes on press or on release, depending on the platform
  private void showMenu(MouseEvent e) {
    if (e.isPopupTrigger())
      this.owner.contextMenu.show(this.owner.codeField, e.getX(), e.getY());
  }
}
