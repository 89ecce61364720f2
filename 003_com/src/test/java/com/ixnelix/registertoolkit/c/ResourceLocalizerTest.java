/*
 * Feeds properties streams to ResourceLocalizer.loadProperties. It checks which locales are then
 * listed, and that a read error makes the call return false.
 */
package com.ixnelix.registertoolkit.c;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class ResourceLocalizerTest {

  @Test
  void loadPropertiesListsTheNamedLocales() {
    // The locale key prefix is a hidden string, so the keys are the bare numbers.
    assertTrue(ResourceLocalizer.loadProperties(new ByteArrayInputStream("0=en\n1=de\n3=fr\n".getBytes())));
    // Only indices 0 and 1 give locales. The entry at 3 is dropped, because the listing stops at
    // the first missing index, 2.
    assertArrayEquals(new Locale[] {new Locale("en", ""), new Locale("de", "")},
        ResourceLocalizer.getAvailableLocales());

    // A stream that throws IOException on its first read makes loadProperties return false instead
    // of throwing.
    assertFalse(ResourceLocalizer.loadProperties(new InputStream() {
      public int read() throws IOException {
        throw new IOException("unreadable");
      }
    }));
  }
}
