/*
 * Runs a LicenseStore through copyLicense with the tests' key and a fixed ProductInfo. It then
 * checks that every check refuses and that no file appears.
 */
package com.ixnelix.registertoolkit.register.store;

import static org.junit.jupiter.api.Assertions.*;

import com.ixnelix.registertoolkit.register.LicenseStore;
import com.ixnelix.registertoolkit.register.ProductInfo;
import java.io.File;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RegisterFlagsTest {

    @Test
    void unverifiableCodeIsRefusedAndNothingIsWritten(@TempDir Path dir) {
        File lic = dir.resolve("reg.lic").toFile(), act = dir.resolve("act.lic").toFile();
        File req = dir.resolve("request.txt").toFile();
        LicenseStore flags = LicenseStore.create();
        flags.copyLicense(lic, act, SerialLicenseStoreTest.KEY, new ProductInfo() {
            public String getSerial() { return "machine-1"; }
            public String getName() { return "Product"; }
            public String getVersion() { return "1.0"; }
        });
        // KEY is a PairTwo the tests build from 1 and 2, so cust-abc cannot verify against it.
        // checkKey must refuse the code and must not write the licence file.
        assertFalse(flags.checkKey("cust-abc"));
        assertFalse(lic.exists());
        assertFalse(flags.isExpired());
        // start reports 0 in this unregistered state. The expiry check is false, the activation
        // serial is refused and the request file is not writable.
        assertEquals(0, flags.start());
        assertFalse(flags.checkSerial("act-1"));
        assertFalse(flags.isWritable(req));
        assertFalse(act.exists() || req.exists());
    }
}
