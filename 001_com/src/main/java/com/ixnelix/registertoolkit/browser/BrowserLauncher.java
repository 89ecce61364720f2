/*
 * Hands a link to the platform's default browser through java.awt.Desktop and reports any failure
 * on the error stream instead of passing it on.
 */
package com.ixnelix.registertoolkit.browser;

import java.awt.Desktop;
import java.net.URI;

/**
 * Opens a link in the system's web browser
 */
public class BrowserLauncher
{
    /**
     * Opens url through java.awt.Desktop; what fails is printed, not thrown.
     */
    public static void open(String url)
    {
        try
        {
            // A malformed url fails in new URI, and a desktop without browse support fails in
            // getDesktop or browse; both end in the catch below.
            Desktop.getDesktop().browse(new URI(url));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
