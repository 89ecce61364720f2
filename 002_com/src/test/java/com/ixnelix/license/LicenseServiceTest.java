/*
 * Builds a LicenseService on fresh temp files with the public key of a new key pair, then checks
 * that refused calls write nothing and leave the service unregistered.
 */
package com.ixnelix.license;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.jt.bigint.SrpKeyGenerator;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LicenseServiceTest {

  @TempDir
  File dir;

  // A service on fresh files, with the public key of a new key pair.
  private LicenseService service() throws Exception {
    LicenseService service = LicenseService.create();
    service.init(new File(dir, "register.lic"), new File(dir, "activation.lic"),
        SrpKeyGenerator.generate().getPairTwo().toString(), new ProductInfo() {
          public String getProductName() { return "Example"; }
          public String getActivationId() { return "machine-1"; }
          public String getVersion() { return "1.0"; }
        });
    return service;
  }

  @Test
  void refusesASerialItCannotVerifyAndWritesNoFile() throws Exception {
    LicenseService service = service();
    // The serial was not signed with this key pair, so it is refused. It is still kept (the next
    // lines check this), but no register file is written.
    assertFalse(service.registerSerial("AB-1Z-3K"));
    assertFalse(service.isValid());
    assertEquals("AB-1Z-3K", service.getSerialNumber());
    assertFalse(service.getRegisterFile().exists());
  }

  @Test
  void activationIsRefusedWhileNotRegistered() throws Exception {
    LicenseService service = service();
    File request = new File(dir, "request.txt");
    // Activating, importing and exporting are all refused before a serial has been registered, and
    // the export creates no request file.
    assertFalse(service.activate("1z3k"));
    assertFalse(service.importActivation(new File(dir, "imported.lic")));
    assertFalse(service.exportActivationRequest(request));
    assertFalse(request.exists());
    assertFalse(service.isActivated());
  }
}
