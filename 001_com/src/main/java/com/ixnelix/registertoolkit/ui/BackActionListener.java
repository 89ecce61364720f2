/*
 * Forwards each press of its button to the owner's handleBack, so the logic stays in the owning
 * AppState.
 */
package com.ixnelix.registertoolkit.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// the back button
class BackActionListener
  implements ActionListener
{
  private AppState owner;

  BackActionListener(AppState owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent evt) {
    this.owner.handleBack(evt);
  }
}
