/*
 * Round-trips an activation record through save and a fresh load, and checks that a file with a
 * different header is read as empty.
 */
package com.ixnelix.license.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.jt.bigint.SrpKeyGenerator;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ActivationLicenseTest {

  @Test
  void savedSignAndDigestAreReadBack(@TempDir File dir) throws Exception {
    String key = SrpKeyGenerator.generate().getPairTwo().toString();
    // The "sub" folder does not exist yet, so save must create it first.
    File file = new File(dir, "sub/activation.lic");
    ActivationLicense license = new ActivationLicense(file, key, "machine-1");
    // This digest and sign are not a signature made with the new key, so the license is invalid
    // both before and after the reload.
    license.setDigest("AB-1Z-3K");
    license.setSign("1z3k");
    assertFalse(license.isValid());
    license.save();
    ActivationLicense read = new ActivationLicense(file, key, "machine-1");
    assertEquals("AB-1Z-3K", read.getDigest());
    assertEquals("1z3k", read.getSign());
    assertFalse(read.isValid());
  }

  @Test
  void fileWithAnotherHeaderLeavesSignAndDigestEmpty(@TempDir File dir) throws Exception {
    File file = new File(dir, "activation.lic");
    // Written unmasked and with another header, so load rejects the file and sets both fields to
    // "".
    Files.writeString(file.toPath(), "Examplesoft Activation Request File\r\nDigest=AB\r\nSign=1z3k\r\n*end");
    // A null key is enough here, because verify's null check sees no key and reports the record
    // invalid.
    ActivationLicense read = new ActivationLicense(file, null, "machine-1");
    assertEquals("", read.getDigest());
    assertEquals("", read.getSign());
  }
}
