/*
 * Runs AppState's online unregistration on a worker thread, then schedules ShowAboutTask on the
 * Swing event thread with this thread as its owner reference.
 */
package com.ixnelix.registertoolkit.ui;

import javax.swing.SwingUtilities;

class FourthInitThread extends Thread
{
  private final AppState owner;

  FourthInitThread(AppState owner)
  {
    this.owner = owner;
  }

  public void run() {
    AppState.accessUnregisterOnline(this.owner);
    SwingUtilities.invokeLater(new ShowAboutTask(this));
  }

  static AppState getOwner(FourthInitThread e) {
    return e.owner;
  }
}
