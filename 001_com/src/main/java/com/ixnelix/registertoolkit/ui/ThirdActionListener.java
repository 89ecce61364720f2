/*
 * Forwards every action event, unchanged, to AboutDialog.onAutoCheckToggled on the dialog that
 * created it.
 */
package com.ixnelix.registertoolkit.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ThirdActionListener
  implements ActionListener
{
  private AboutDialog owner;

  ThirdActionListener(AboutDialog owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent evt) {
    this.owner.onAutoCheckToggled(evt);
  }
}
