/*
 * Filters a Swing file chooser: directories always pass so the user can navigate, and in mode 0 a
 * file passes only when its name ends with a fixed suffix. In any other mode every non-directory
 * is rejected. The description string is produced by xorString.
 */
package com.ixnelix.registertoolkit.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class LicenseFileFilter extends FileFilter
{
    /**
     * Reads AboutDialog.mode on every call, so changing it alters the chooser's listing at the
     * next refresh.
     */
    public boolean accept(File f)
    {
        int mode = AboutDialog.mode;

        boolean result = f.isDirectory();
        if ((mode == 0) && 
                (!result)) {
            result = f.getName().endsWith(xorString(""));

            if ((mode != 0) && 
                    (!result)) {
                result = false;

                return result;
            }
            return result;
        }

        return result;
    }

    public String getDescription()
    {
        return xorString("");
    }

    /**
     * XOR key cycles 41, 89, 14, 60, 103 by position; running it twice gives back the input.
     */
    private static String xorString(String text) {
        char[] chars = text.toCharArray();
        int length = chars.length;
        int index = 0;

        // XOR each character with a key that repeats every five positions
        while (index < length) {
            chars[index] = (char) (chars[index] ^ (index % 5 == 0 ? 41 : index % 5 == 1 ? 89 : index % 5 == 2 ? 14 : index % 5 == 3 ? 60 : 103));
            index++;
        }

        return new String(chars);
    }
}
