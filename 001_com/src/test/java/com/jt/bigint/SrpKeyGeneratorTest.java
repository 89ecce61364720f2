/*
 * Checks one generated key pair: d lies in [1, N), both halves share the compressed G and Q equals
 * d*G. Both keys must also survive a round trip through their string form.
 */
package com.jt.bigint;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigInteger;
import org.junit.jupiter.api.Test;

class SrpKeyGeneratorTest {

    @Test
    void publicPointIsSecretTimesBaseAndKeysRebuildFromStrings() {
        SrpKeyPair pair = SrpKeyGenerator.generate();
        PairTwo publicKey = pair.getPairTwo();
        PairOne privateKey = pair.getPairOne();
        BigInteger d = privateKey.getY();
        assertTrue(d.signum() > 0 && d.compareTo(SrpSession.ORDER) < 0);
        assertEquals(publicKey.getX(), privateKey.getX());
        // Rebuilds G and Q from their compressed values, so this also checks that compression
        // keeps the points intact.
        assertEquals(new ECPoint(publicKey.getY()), new ECPoint(privateKey.getX()).multiply(d));

        PairTwo publicCopy = new PairTwo(publicKey.toString());
        PairOne privateCopy = new PairOne(privateKey.toString());
        assertEquals(publicKey.getX(), publicCopy.getX());
        assertEquals(publicKey.getY(), publicCopy.getY());
        assertEquals(privateKey.getX(), privateCopy.getX());
        assertEquals(d, privateCopy.getY());
    }
}
