/*
 * Passes each action event of its button to the owner's browseLicenseFile, which does the
 * choosing. The listener keeps no state besides its owner.
 */
package com.ixnelix.registertoolkit.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// picks the licence file to activate from
class LicenseBrowseListener
  implements ActionListener
{
  private AppState owner;

  LicenseBrowseListener(AppState owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent evt) {
    this.owner.browseLicenseFile(evt);
  }
}
