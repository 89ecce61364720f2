/*
 * Marks a component whose refresh Messages.refreshComponents calls instead of walking its
 * children.
 */
package com.ixnelix.registertoolkit.i18n;

public interface Refreshable
{
  public void refresh();
}
