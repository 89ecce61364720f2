/*
 * Saves a serial to a RegisterLicense file and checks that a new instance on the same file reads
 * it back.
 */
package com.ixnelix.license.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.jt.bigint.SrpKeyGenerator;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RegisterLicenseTest {

  @Test
  void savedSerialIsReadBack(@TempDir File dir) throws Exception {
    String key = SrpKeyGenerator.generate().getPairTwo().toString();
    // The parent folder is missing, so save has to create it.
    File file = new File(dir, "sub/register.lic");
    RegisterLicense license = new RegisterLicense(file, key);
    license.setSerial("AB-1Z-3K");
    assertFalse(license.isValid());
    license.save();
    assertEquals("AB-1Z-3K", new RegisterLicense(file, key).getSerial());
  }
}
