/*
 * Checks when a TextLicenseStore counts as loaded, and that saveLicense writes the code in a
 * masked form that LicenseStore.xorBytes undoes.
 */
package com.ixnelix.registertoolkit.register.store;

import static org.junit.jupiter.api.Assertions.*;

import com.ixnelix.registertoolkit.register.LicenseStore;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TextLicenseStoreTest {
    static final String KEY = SerialLicenseStoreTest.KEY;

    @Test
    void emptyActivationIdIsValidAndSaveWritesAMaskedFile(@TempDir Path dir) throws Exception {
        File file = dir.resolve("sub/act.lic").toFile();
        // No file exists yet: with a non-empty activation id the store is not loaded, and with an
        // empty id it is.
        assertFalse(new TextLicenseStore(file, KEY, "machine-1").isLoaded());
        TextLicenseStore store = new TextLicenseStore(file, KEY, "");
        assertTrue(store.isLoaded());
        store.setKey("cust-abc");
        store.saveLicense();
        byte[] b = Files.readAllBytes(file.toPath());
        // xorBytes unmasks the bytes in place, and the code must then appear among them. The read
        // also shows that the missing subfolder was created.
        LicenseStore.xorBytes(b);
        assertTrue(new String(b).contains("cust-abc"));
    }
}
