/*
 * A Runnable that reaches the owner of its FourthInitThread through getOwner and turns the next
 * and exit buttons back on. It leaves all other controls as they are.
 */
package com.ixnelix.registertoolkit.ui;

// enables again what the unregistration disabled
class ShowAboutTask
  implements Runnable
{
  private final FourthInitThread owner;

  ShowAboutTask(FourthInitThread owner)
  {
    this.owner = owner;
  }

  public void run() {
    FourthInitThread.getOwner(this.owner).nextButton.setEnabled(true);
    FourthInitThread.getOwner(this.owner).exitButton.setEnabled(true);
  }
}
