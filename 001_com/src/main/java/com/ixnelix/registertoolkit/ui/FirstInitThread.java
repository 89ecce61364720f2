/*
 * Background thread that runs AppState's online activation off the event thread, then queues
 * EnableControlsTask to re-enable controls on it.
 */
package com.ixnelix.registertoolkit.ui;

import javax.swing.SwingUtilities;

class FirstInitThread extends Thread
{
  private final AppState owner;

  FirstInitThread(AppState owner)
  {
    this.owner = owner;
  }

  public void run() {
    AppState.accessActivateOnline(this.owner);
    SwingUtilities.invokeLater(new EnableControlsTask(this));
  }

  /**
   * Static accessor that lets EnableControlsTask reach the private owner.
   */
  static AppState getOwner(FirstInitThread e)
  {
    return e.owner;
  }
}
