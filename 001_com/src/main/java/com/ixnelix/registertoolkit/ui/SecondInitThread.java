/*
 * Runs the same online activation as FirstInitThread, but its follow-up on the Swing event thread
 * is ShowHelpTask instead of re-enabling controls.
 */
package com.ixnelix.registertoolkit.ui;

import javax.swing.SwingUtilities;

class SecondInitThread extends Thread
{
  private final AppState owner;

  SecondInitThread(AppState owner)
  {
    this.owner = owner;
  }

  public void run() {
    AppState.accessActivateOnline(this.owner);
    SwingUtilities.invokeLater(new ShowHelpTask(this));
  }

  static AppState getOwner(SecondInitThread e)
  {
    return e.owner;
  }
}
