/*
 * A Runnable that reaches the owner of its SecondInitThread through getOwner and turns the exit,
 * back and next buttons back on. All three change in one run, so no button is left disabled on its
 * own.
 */
package com.ixnelix.registertoolkit.ui;

// enables again what the retried activation disabled
class ShowHelpTask
  implements Runnable
{
  private final SecondInitThread owner;

  ShowHelpTask(SecondInitThread owner)
  {
    this.owner = owner;
  }

  public void run() {
    SecondInitThread.getOwner(this.owner).exitButton.setEnabled(true);
    SecondInitThread.getOwner(this.owner).backButton.setEnabled(true);
    SecondInitThread.getOwner(this.owner).nextButton.setEnabled(true);
  }
}
