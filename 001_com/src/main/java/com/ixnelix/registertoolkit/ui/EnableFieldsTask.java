/*
 * Queued by ThirdInitThread on the event thread to re-enable the owning AppState's next and exit
 * buttons.
 */
package com.ixnelix.registertoolkit.ui;

class EnableFieldsTask
  implements Runnable
{
  private final ThirdInitThread owner;

  EnableFieldsTask(ThirdInitThread owner)
  {
    this.owner = owner;
  }

  public void run() {
    ThirdInitThread.getOwner(this.owner).nextButton.setEnabled(true);
    ThirdInitThread.getOwner(this.owner).exitButton.setEnabled(true);
  }
}
