/*
 * Runs on the Swing event thread once FirstInitThread finishes, and re-enables the owning
 * AppState's exit button, back button and code field.
 */
package com.ixnelix.registertoolkit.ui;

class EnableControlsTask
  implements Runnable
{
  private final FirstInitThread owner;

  EnableControlsTask(FirstInitThread owner)
  {
    this.owner = owner;
  }

  public void run() {
    FirstInitThread.getOwner(this.owner).exitButton.setEnabled(true);
    FirstInitThread.getOwner(this.owner).backButton.setEnabled(true);
    FirstInitThread.getOwner(this.owner).codeField.setEnabled(true);
  }
}
