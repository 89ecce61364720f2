/*
 * Sets up the toolkit in the internet mode and checks that setting the verify parameters stops
 * with IllegalArgumentException. It then checks that the auto-check setting survives a round trip.
 */
package com.ixnelix.registertoolkit.register;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RegisterToolkitTest {

    @Test
    void autoCheckSettingIsReadBackFromItsFile(@TempDir Path dir) {
        RegisterToolkit.initRegisterVerifyInstance(RegisterToolkit.REGISTER_MODE_INTERNET);
        // the machine id probe reads System.getProperty("") (a hidden name) and stops there
        assertThrows(IllegalArgumentException.class, () -> RegisterToolkit.setRegisterVerifyParameter(
                dir.resolve("reg.lic").toString(), dir.resolve("act.lic").toString(), "1", "Product", "1.0",
                dir.resolve("conf/ac.dat").toString()));
        for (boolean check : new boolean[] {true, false}) {
            RegisterToolkit.setAutoCheckForUpdate(check);
            // The field is flipped after each set, so the assert passes only if
            // isAutoCheckForUpdate reads the value back from its file rather than from this field.
            RegisterToolkit.autoCheckForUpdate = !check;
            assertEquals(check, RegisterToolkit.isAutoCheckForUpdate());
        }
    }
}
