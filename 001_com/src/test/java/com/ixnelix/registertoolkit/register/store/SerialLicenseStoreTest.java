/*
 * Checks that SerialLicenseStore writes its code and that a new store on the same file reads it
 * back. Also checks that a file with an unexpected first object leaves the code empty.
 */
package com.ixnelix.registertoolkit.register.store;

import static org.junit.jupiter.api.Assertions.*;

import com.jt.bigint.PairTwo;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.math.BigInteger;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SerialLicenseStoreTest {
    static final String KEY = new PairTwo(BigInteger.ONE, BigInteger.TWO).toString();

    @Test
    void savedCodeIsReadBackByANewStore(@TempDir Path dir) {
        File file = dir.resolve("sub/reg.lic").toFile();
        // The file's folder does not exist yet, so saveLicense must create it. The code is saved
        // even though it does not verify.
        SerialLicenseStore store = new SerialLicenseStore(file, KEY);
        assertEquals("", store.getKey());
        store.setKey("cust-abc");
        assertFalse(store.isValid());
        store.saveLicense();
        assertEquals("cust-abc", new SerialLicenseStore(file, KEY).getKey());
    }

    @Test
    void foreignFirstObjectLeavesTheCodeEmpty(@TempDir Path dir) throws Exception {
        File file = dir.resolve("reg.lic").toFile();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            // Four strings, the last one a code, behind a first object the store does not expect;
            // the store must not take the code from the rest.
            for (String s : new String[] {"foreign", "", "", "cust-abc"}) out.writeObject(s);
        }
        assertEquals("", new SerialLicenseStore(file, KEY).getKey());
    }
}
