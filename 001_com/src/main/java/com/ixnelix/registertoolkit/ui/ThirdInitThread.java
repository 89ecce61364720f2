/*
 * Runs AppState's online unregistration on a worker thread, then has EnableFieldsTask re-enable
 * the next and exit buttons on the Swing event thread.
 */
package com.ixnelix.registertoolkit.ui;

import javax.swing.SwingUtilities;

class ThirdInitThread extends Thread
{
  private final AppState owner;

  ThirdInitThread(AppState owner)
  {
    this.owner = owner;
  }

  public void run() {
    AppState.accessUnregisterOnline(this.owner);
    SwingUtilities.invokeLater(new EnableFieldsTask(this));
  }

  static AppState getOwner(ThirdInitThread e) {
    return e.owner;
  }
}
