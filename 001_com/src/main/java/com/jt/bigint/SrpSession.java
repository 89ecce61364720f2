/*
 * Signs and checks hashes with a secret d and a public point Q = d*G, and reduces both signature
 * values modulo ORDER. A signing session and a verifying session must be built on the same G. Two
 * signatures with one nonce give s1 - s2 = d*(r2 - r1), so each signature needs its own nonce.
 */
package com.jt.bigint;

import java.math.BigInteger;

// Nyberg-Rueppel signatures over the points of ECPoint, with base point G.
public class SrpSession
{

    // Group order N = #E(GF(2^63)) of y^2 + xy = x^3 + EC_B, a multiple of every point's order.
    static final BigInteger ORDER = new BigInteger("9223372042758420660");

    private final ECPoint base;

    /**
     * Takes a copy, so later in-place add or negate calls on the caller's point leave the base
     * unchanged.
     */
    public SrpSession(ECPoint g)
    {
        base = new ECPoint(g);
    }

    // Signs hash: r = (x(nonce*G) + hash) mod N, s = (nonce - secret*r) mod N.
    public BigIntPair generate(BigInteger secret, BigInteger nonce, BigInteger hash)
    {
        BigInteger r = new ECPoint(base).multiply(nonce).getX().add(hash).mod(ORDER);
        BigInteger s = nonce.subtract(secret.multiply(r)).mod(ORDER);
        return new BigIntPair(r, s);
    }

    // True when (r - x(s*G + r*Q)) mod N equals hash mod N, Q the point the verifier compresses.
    public boolean verify(BigInteger verifier, BigInteger hash, BigIntPair sig)
    {
        // s*G + r*Q = (nonce - d*r)*G + r*d*G = nonce*G, so with the matching key x equals the x
        // used in signing, and r - x gives back the hash. This needs ORDER to be a multiple of G's
        // order.
        ECPoint point = new ECPoint(base).multiply(sig.getY());
        point.add(new ECPoint(verifier).multiply(sig.getX()));
        return sig.getX().subtract(point.getX()).mod(ORDER).equals(hash.mod(ORDER));
    }
}
