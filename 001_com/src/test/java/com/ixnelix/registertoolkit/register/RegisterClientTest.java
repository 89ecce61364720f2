/*
 * Exercises RegisterClient's mapping of exceptions to codes and its calls on a client that never
 * opened a session.
 */
package com.ixnelix.registertoolkit.register;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RegisterClientTest {

    @Test
    void exceptionWithoutMessageMapsToCode0() {
        assertEquals(RegisterClient.CODE_0, new RegisterClient().mapErrorCode(new Exception()));
    }

    @Test
    void unopenedSessionReturnsErrorCodesWithoutThrowing() {
        RegisterClient client = new RegisterClient();
        // Each call must return a code from CODE_0 to CODE_16 instead of throwing, and never
        // CODE_1. get returns null instead of a code.
        for (int code : new int[]{client.login("user", "pass"), client.stop(), client.set("k", "v")}) {
            assertNotEquals(RegisterClient.CODE_1, code);
            assertTrue(code >= RegisterClient.CODE_0 && code <= RegisterClient.CODE_16);
        }
        assertNull(client.get("k"));
    }
}
