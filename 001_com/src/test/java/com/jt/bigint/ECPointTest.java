/*
 * Checks ECPoint's group law, doubling, negation, compression and its special compressed values. A
 * seeded Random gives the same points on every run.
 */
package com.jt.bigint;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigInteger;
import java.util.Random;
import org.junit.jupiter.api.Test;

class ECPointTest {

    private static ECPoint times(ECPoint p, BigInteger k) {
        return new ECPoint(p).multiply(k);
    }

    @Test
    void groupLawsHoldForRandomPoints() {
        Random random = new Random(42);
        ECPoint zero = new ECPoint();
        for (int n = 0; n < 4; n++) {
            ECPoint p = new ECPoint();
            p.randomize(random);
            BigInteger a = new BigInteger(64, random), b = new BigInteger(64, random);
            ECPoint sum = times(p, a);
            sum.add(times(p, b));
            // a*P + b*P must equal (a + b)*P; with 64-bit a and b, multiplication runs on
            // full-size scalars.
            assertEquals(times(p, a.add(b)), sum);

            ECPoint doubled = times(p, BigInteger.TWO), plus = new ECPoint(p);
            plus.add(p);
            assertEquals(doubled, plus);
            assertTrue(doubled.isOnCurve());
            // 2P equals P only when P is zero, so this also shows that randomize gave a nonzero
            // point.
            assertNotEquals(p, doubled);

            ECPoint negated = new ECPoint(p);
            negated.negate(); // -P = (x, x + y)
            assertTrue(negated.isOnCurve());
            ECPoint cancelled = new ECPoint(negated);
            cancelled.add(p);
            // -P + P must equal the zero point that a fresh ECPoint holds.
            assertEquals(zero, cancelled);

            // both y-bits survive compression
            for (ECPoint q : new ECPoint[] {p, negated}) {
                ECPoint rebuilt = new ECPoint(q.getCompressed());
                assertEquals(q, rebuilt);
                assertTrue(rebuilt.isOnCurve());
            }
            // ORDER times any point is zero, because ORDER is a multiple of the order of every
            // point.
            assertEquals(zero, times(p, SrpSession.ORDER));
        }
    }

    @Test
    void specialCompressedValues() {
        assertEquals(BigInteger.ZERO, new ECPoint().getCompressed()); // zero point compresses to 0
        ECPoint half = new ECPoint(BigInteger.ONE); // x = 0, y = sqrt(b): order 2
        assertTrue(half.isOnCurve());
        half.twice();
        // Doubling a point of order 2 must give the zero point.
        assertEquals(new ECPoint(), half);
        // x = 3 lies on no point of the curve
        assertThrows(RuntimeException.class, () -> new ECPoint(BigInteger.valueOf(6)));
    }
}
