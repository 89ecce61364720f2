/*
 * Makes a key pair for SrpSession. Both halves carry the same compressed base point G; the public
 * half adds the compressed Q and the private half keeps d.
 */
package com.jt.bigint;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Random;

public class SrpKeyGenerator
{

    // A new key pair: random point G, random d in [1, N), Q = d*G.
    public static SrpKeyPair generate()
    {
        Random random = new SecureRandom();
        ECPoint g = new ECPoint();
        g.randomize(random);
        BigInteger d;
        // Draws bitLength(N) random bits until the value lies in [1, N). Zero and values at or
        // above N are rejected, so d is uniform over that range.
        do
        {
            d = new BigInteger(SrpSession.ORDER.bitLength(), random);
        } while(d.signum() == 0 || d.compareTo(SrpSession.ORDER) >= 0);
        ECPoint q = new ECPoint(g).multiply(d);
        return new SrpKeyPair(new PairTwo(g.getCompressed(), q.getCompressed()), new PairOne(g.getCompressed(), d));
    }
}
