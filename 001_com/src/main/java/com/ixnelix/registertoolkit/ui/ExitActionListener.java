/*
 * Sends its button's action event to the owner's handleNext rather than to any exit method, so
 * handleNext decides what the press does.
 */
package com.ixnelix.registertoolkit.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// the exit button: the only one on the first page, where handleNext acts
class ExitActionListener
  implements ActionListener
{
  private AppState owner;

  ExitActionListener(AppState owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent evt) {
    this.owner.handleNext(evt);
  }
}
