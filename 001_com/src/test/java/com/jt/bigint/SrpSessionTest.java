/*
 * Signs a random hash with a fresh key pair and checks that the verifier accepts the signature
 * after a byte round trip. Changing the hash, r or s by one must make verification fail.
 */
package com.jt.bigint;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigInteger;
import java.util.Random;
import org.junit.jupiter.api.Test;

class SrpSessionTest {

    @Test
    void signatureVerifiesOnlyForItsHashAndValues() {
        // The seed fixes the hash and the nonce, but SrpKeyGenerator uses its own SecureRandom, so
        // the keys differ on every run.
        Random random = new Random(7);
        SrpKeyPair pair = SrpKeyGenerator.generate();
        PairOne privateKey = pair.getPairOne();
        PairTwo publicKey = pair.getPairTwo();
        BigInteger hash = new BigInteger(96, random); // SrpProtocol's digest >> 64
        BigIntPair sig = new SrpSession(new ECPoint(privateKey.getX()))
                .generate(privateKey.getY(), new BigInteger(128, random), hash);

        // Built from the public half alone, as a verifier would be; verify gets Q in compressed
        // form.
        SrpSession verifier = new SrpSession(new ECPoint(publicKey.getX()));
        BigIntPair copy = new BigIntPair(); // the byte form SrpProtocol sends
        copy.fromBytes(sig.toBytes());
        assertTrue(verifier.verify(publicKey.getY(), hash, copy));

        assertFalse(verifier.verify(publicKey.getY(), hash.add(BigInteger.ONE), sig));
        assertFalse(verifier.verify(publicKey.getY(), hash,
                new BigIntPair(sig.getX().add(BigInteger.ONE), sig.getY())));
        assertFalse(verifier.verify(publicKey.getY(), hash,
                new BigIntPair(sig.getX(), sig.getY().add(BigInteger.ONE))));
    }
}
