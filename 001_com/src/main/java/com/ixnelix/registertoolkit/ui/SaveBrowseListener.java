/*
 * Passes each action event of its button to the owner's browseSaveFile. The listener holds only
 * the AppState it was built with.
 */
package com.ixnelix.registertoolkit.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// picks the folder the request file is saved in
class SaveBrowseListener
  implements ActionListener
{
  private AppState owner;

  SaveBrowseListener(AppState owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent evt) {
    this.owner.browseSaveFile(evt);
  }
}
