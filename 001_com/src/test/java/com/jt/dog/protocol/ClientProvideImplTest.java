/*
 * Checks that ClientProvideImpl.breath returns the flag given to the constructor and that kill
 * calls the supplied killer once. It also checks that kill with no killer throws nothing, with the
 * static RemoteClient.verbose flag both off and on.
 */
package com.jt.dog.protocol;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.atomic.AtomicInteger;
import org.junit.jupiter.api.Test;

class ClientProvideImplTest {

    @Test
    void breathReturnsAliveFlagAndKillCallsKiller() throws Exception {
        AtomicInteger kills = new AtomicInteger();
        // The same counter backs both providers, so the count of 1 at the end can only come from
        // the one kill call.
        assertTrue(new ClientProvideImpl(kills::incrementAndGet, true).breath());
        ClientProvideImpl provider = new ClientProvideImpl(kills::incrementAndGet, false);
        assertFalse(provider.breath());
        provider.kill();
        assertEquals(1, kills.get());
        // without a Killer, kill() returns quietly, whatever the verbose flag
        assertDoesNotThrow(() -> new ClientProvideImpl(null, true).kill());
        // verbose is static and shared by every test in the JVM, so the finally block puts it back
        // to false even if the assertion fails.
        RemoteClient.verbose = true;
        try {
            assertDoesNotThrow(() -> new ClientProvideImpl(null, true).kill());
        } finally {
            RemoteClient.verbose = false;
        }
    }
}
