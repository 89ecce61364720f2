/*
 * Adapter that forwards every action event it receives to AboutDialog.onDetailsAction on its
 * owner.
 */
package com.ixnelix.registertoolkit.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondActionListener
  implements ActionListener
{
  private AboutDialog owner;

  SecondActionListener(AboutDialog owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent evt) {
    this.owner.onDetailsAction(evt);
  }
}
