/*
 * Routes its button's action event to the owner's handleSubmit rather than to a method named for
 * next, so changes to its behaviour belong there.
 */
package com.ixnelix.registertoolkit.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// the next button: shown on the pages handleSubmit handles
class NextActionListener
  implements ActionListener
{
  private AppState owner;

  NextActionListener(AppState owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent evt) {
    this.owner.handleSubmit(evt);
  }
}
