/*
 * Forwards every action event, unchanged, to AboutDialog.onCancel on the owning dialog.
 */
package com.ixnelix.registertoolkit.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FirstActionListener
  implements ActionListener
{
  private AboutDialog owner;

  FirstActionListener(AboutDialog owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent evt) {
    this.owner.onCancel(evt);
  }
}
