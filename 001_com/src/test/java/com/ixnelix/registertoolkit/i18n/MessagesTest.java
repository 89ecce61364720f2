/*
 * Feeds Messages.loadLocales a properties stream and checks which locales getLocales then returns.
 */
package com.ixnelix.registertoolkit.i18n;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import org.junit.jupiter.api.Test;

class MessagesTest {

    @Test
    void loadLocalesListsTheLocalesNamed() {
        // the key prefix is a hidden string, so the keys are 0, 1, ...
        String props = "0=en\n1=de\n3=fr\n";
        assertTrue(Messages.loadLocales(new ByteArrayInputStream(props.getBytes(StandardCharsets.ISO_8859_1))));
        // Key 2 is missing, so the scan ends after keys 0 and 1, and fr under key 3 is never read.
        assertArrayEquals(new Locale[]{new Locale("en", ""), new Locale("de", "")}, Messages.getLocales());
    }
}
