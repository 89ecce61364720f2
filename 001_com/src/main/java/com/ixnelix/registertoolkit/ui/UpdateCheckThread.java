/*
 * Worker thread that fetches a remote key-value configuration and reacts to one entry in it. It
 * builds a URL, lets RemoteConfigFetcher read it along with the owner's infoMap, and stores the
 * returned table in properties. With AboutDialog.mode at 0, a missing entry or one equal (ignoring
 * case) to a fixed value only logs a timestamped line. Any other value deletes the engine's backup
 * file and calls checkSerial before logging. Failures are printed instead of propagating.
 */
package com.ixnelix.registertoolkit.ui;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Hashtable;

import com.ixnelix.registertoolkit.remote.RemoteConfigFetcher;

class UpdateCheckThread extends Thread
{
  /**
   * Starts as an empty table and is replaced by the table the fetch returns.
   */
  Hashtable properties;
  private final AboutDialog owner;

  UpdateCheckThread(AboutDialog owner)
  {
    this.owner = owner;
    this.properties = new Hashtable();
  }

  public void run() {
    // Read once, so a change to AboutDialog.mode while the fetch blocks does not alter the
    // branches taken below.
    int i = AboutDialog.mode;
    try
    {
      String configUrl = decodeString("");
      URL url = new URL(configUrl);
      RemoteConfigFetcher fetcher = new RemoteConfigFetcher(url, this.owner.infoMap);
      this.properties = fetcher.fetch();

      boolean latestVersionExists = this.properties.containsKey(decodeString(""));
      if ((i != 0) || (latestVersionExists))
      {
        // Reuses the flag to hold the comparison result; the cast expects the stored value to be a
        // String.
        if (i == 0) latestVersionExists = ((String)this.properties.get(decodeString(""))).equalsIgnoreCase("");

        if (i == 0)
        {
          if (latestVersionExists)
          {
            // format(Object) on a date format accepts the boxed milliseconds as a Number, giving
            // the current time between a fixed prefix and suffix.
            System.out.println(decodeString("") + new SimpleDateFormat(decodeString("")).format(new Long(System.currentTimeMillis())) + decodeString(""));
            if (i == 0)
              return;
          }

          // otherwise the cached data is discarded
          this.owner.engine.getBackupFile().delete();
          this.owner.engine.checkSerial("");
        }

        System.out.println(decodeString("") + new SimpleDateFormat(decodeString("")).format(new Long(System.currentTimeMillis())) + decodeString(""));
        // With mode non-zero, control falls through here, so both this log line and the one below
        // are printed.
        if (i == 0)
          return;
      }

      System.out.println(decodeString("") + new SimpleDateFormat(decodeString("")).format(new Long(System.currentTimeMillis())) + decodeString(""));
    }
    catch (MalformedURLException e)
    {
      System.out.println(decodeString("") + new SimpleDateFormat(decodeString("")).format(new Long(System.currentTimeMillis())) + decodeString(""));
      e.printStackTrace();
    } catch (Exception e) {
      System.out.println(decodeString("") + new SimpleDateFormat(decodeString("")).format(new Long(System.currentTimeMillis())) + decodeString(""));
      e.printStackTrace();
    }
  }

  // XOR-decodes an obfuscated string with a five-value repeating key
  private static String decodeString(String s) {
    char[] ac = s.toCharArray();
    int k = 0;
    while (k < ac.length) {
      char c = ac[k];
      switch (k % 5) {
      case 0:
        c = (char)(c ^ 0xB); break;
      case 1:
        c = (char)(c ^ 0x4E); break;
      case 2:
        c = (char)(c ^ 0xC); break;
      case 3:
        c = (char)(c ^ 0xD); break;
      default:
        c = (char)(c ^ 0x45);
      }
      ac[k] = c;
      k++;
    }
    return new String(ac);
  }
}
