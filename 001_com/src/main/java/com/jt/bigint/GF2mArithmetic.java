/*
 * Arithmetic on field elements stored as char arrays: e[0] counts the coefficients in use, and
 * e[1..GF_K] hold coefficients of GF(2^GF_L), lowest first, each GF_L bits wide. Coefficient
 * products go through mulCoeff. Element products build an unreduced array and fold it with reduce,
 * and every routine that makes a new value ends in normalize so that e[0] stays exact. Inversion,
 * square root, trace and the quadratic solver are built from square, product and sum.
 */
package com.jt.bigint;

import java.math.BigInteger;
import java.util.Random;

// Field GF((2^GF_L)^GF_K): e[0] = coefficients in use (0 = zero), e[1..] lowest first.
abstract class GF2mArithmetic implements GfParamsDefault
{

    /**
     * Selects the low GF_L bits, the width of one coefficient.
     */
    private static final int MASK = (1 << GF_L) - 1;

    // Product of two coefficients in GF(2^GF_L), reduced by x^GF_L + GF_RP.
    private static int mulCoeff(int a, int b)
    {
        int r = 0;
        for(int i = 0; i < GF_L; i++)
        {
            // Shift-and-add: for each set bit of b, add the matching shift of a. Addition in
            // GF(2^GF_L) is XOR.
            if((b >> i & 1) != 0)
                r ^= a;
            a <<= 1;
            // Once a reaches bit GF_L, an XOR with the full modulus clears that bit and folds it
            // back into the low bits.
            if((a >> GF_L) != 0)
                a ^= 1 << GF_L | GF_RP;
        }
        return r;
    }

    // Inverse of a nonzero coefficient, a^(2^GF_L - 2).
    private static int invCoeff(int a)
    {
        // Squares a each round and multiplies it in, so r gathers a^2 * a^4 * ... * a^(2^(GF_L -
        // 1)), whose exponents sum to 2^GF_L - 2. An input of zero gives 0.
        int r = 1;
        for(int i = 1; i < GF_L; i++)
        {
            a = mulCoeff(a, a);
            r = mulCoeff(r, a);
        }
        return r;
    }

    // Sets p[0] to the number of coefficients in use among p[1..n].
    private static void normalize(char p[], int n)
    {
        // Drops zero top coefficients, so the zero element gets count 0 and equalElements can
        // compare counts first.
        while(n > 0 && p[n] == 0)
            n--;
        p[0] = (char)n;
    }

    // Stores the product t (lowest first) in p, reduced by x^GF_K + x^GF_T + 1.
    private static void reduce(char p[], int t[])
    {
        // Working down from the top, each term x^i with i >= GF_K is rewritten as x^(i - GF_K) *
        // (x^GF_T + 1). The order matters: a folded term can land at or above GF_K again, and it
        // must still be folded later in the loop.
        for(int i = t.length - 1; i >= GF_K; i--)
        {
            t[i - GF_K + GF_T] ^= t[i];
            t[i - GF_K] ^= t[i];
        }
        for(int i = 0; i < GF_K; i++)
            p[i + 1] = (char)t[i];
        normalize(p, GF_K);
    }

    // A new element, zero.
    static char[] newElement()
    {
        return new char[GF_K + 1];
    }

    // dst = src
    static void copy(char dst[], char src[])
    {
        // Reads src only up to its count and zeroes the rest, so old coefficients in dst never
        // remain.
        for(int i = 1; i < dst.length; i++)
            dst[i] = i <= src[0] ? src[i] : 0;
        dst[0] = src[0];
    }

    // p = 0, every coefficient wiped.
    static void clear(char p[])
    {
        for(int i = 0; i < p.length; i++)
            p[i] = 0;
    }

    // true when a and b are the same element.
    static boolean equalElements(char a[], char b[])
    {
        // Both arguments must be normalized; the count check then rules out elements of different
        // lengths.
        if(a[0] != b[0])
            return false;
        for(int i = 1; i <= a[0]; i++)
            if(a[i] != b[i])
                return false;
        return true;
    }

    // p = q + r
    static void sum(char p[], char q[], char r[])
    {
        // Coefficients past a count are read as 0. Each index is read before it is written, so p
        // may be q or r, as in sum(t, t, s).
        for(int i = 1; i <= GF_K; i++)
            p[i] = (char)((i <= q[0] ? q[i] : 0) ^ (i <= r[0] ? r[i] : 0));
        normalize(p, GF_K);
    }

    // p = q * r
    static void product(char p[], char q[], char r[])
    {
        // Holds the unreduced product, 2*GF_K - 1 coefficients; with 1-based inputs, coefficient i
        // times coefficient j lands at i + j - 2. p is written only in reduce, so p may share
        // storage with q or r.
        int t[] = new int[2 * GF_K - 1];
        for(int i = 1; i <= q[0]; i++)
            for(int j = 1; j <= r[0]; j++)
                t[i + j - 2] ^= mulCoeff(q[i], r[j]);
        reduce(p, t);
    }

    // p = q^2
    static void square(char p[], char q[])
    {
        int t[] = new int[2 * GF_K - 1];
        // In characteristic 2 the cross terms cancel, so the square keeps only each coefficient
        // squared, at twice its position.
        for(int i = 1; i <= q[0]; i++)
            t[2 * i - 2] = mulCoeff(q[i], q[i]);
        reduce(p, t);
    }

    // p = 1 / q, as q^(2^GF_M - 2) (0 when q is 0).
    static void invert(char p[], char q[])
    {
        char s[] = newElement();
        char r[] = newElement();
        copy(s, q);
        r[0] = 1;
        r[1] = 1;
        // After step i, s = q^(2^i) and r is the product of q^2 through q^(2^i). At i = GF_M - 1
        // the exponents sum to 2^GF_M - 2. For q = 0 the first product already gives 0.
        for(int i = 1; i < GF_M; i++)
        {
            square(s, s);
            product(r, r, s);
        }
        copy(p, r);
    }

    // p = sqrt(c) for a one-coefficient c, as c^(2^(GF_L - 1)).
    static void sqrt(char p[], char c)
    {
        int s = c;
        // Squaring GF_L - 1 times gives an s with s^2 = c^(2^GF_L) = c, so s is the root.
        for(int i = 1; i < GF_L; i++)
            s = mulCoeff(s, s);
        clear(p);
        p[1] = (char)s;
        normalize(p, 1);
    }

    // p = p / c for a one-coefficient c.
    static void divide(char p[], char c)
    {
        // c must be nonzero. Multiplying by a nonzero inverse keeps nonzero coefficients nonzero,
        // so p[0] stays correct without normalize.
        int inverse = invCoeff(c);
        for(int i = 1; i <= p[0]; i++)
            p[i] = (char)mulCoeff(p[i], inverse);
    }

    // true when trace(p) = p + p^2 + ... + p^(2^(GF_M - 1)) is 1.
    static boolean traceIsOne(char p[])
    {
        char s[] = newElement();
        char t[] = newElement();
        copy(s, p);
        copy(t, p);
        for(int i = 1; i < GF_M; i++)
        {
            square(s, s);
            sum(t, t, s);
        }
        // The trace lies in GF(2), so it is 0 or 1, and any nonzero t means 1.
        return t[0] != 0;
    }

    // p = a root z of z^2 + z = b, the half-trace b + b^4 + ... + b^(4^((GF_M - 1) / 2)).
    static void solveQuadratic(char p[], char b[])
    {
        char s[] = newElement();
        char t[] = newElement();
        copy(s, b);
        copy(t, b);
        // Each round squares twice and adds the next b^(4^i). A root exists only when the trace of
        // b is 0, and z + 1 is the other root. The half-trace gives a root only for odd GF_M.
        for(int i = 1; i <= (GF_M - 1) / 2; i++)
        {
            square(s, s);
            square(s, s);
            sum(t, t, s);
        }
        copy(p, t);
    }

    // The y-bit: lowest bit of p's lowest coefficient (false for zero).
    static boolean lowestBit(char p[])
    {
        // Chooses between the two roots z and z + 1, which differ in exactly this bit.
        return p[0] != 0 && (p[1] & 1) != 0;
    }

    // Packs coefficient i at bit GF_L * i.
    static BigInteger toBigInteger(char p[])
    {
        BigInteger value = BigInteger.ZERO;
        // Takes the highest coefficient first and shifts GF_L bits each step, so p[1] ends up in
        // the lowest GF_L bits. Zero gives BigInteger.ZERO.
        for(int i = p[0]; i >= 1; i--)
            value = value.shiftLeft(GF_L).or(BigInteger.valueOf(p[i]));
        return value;
    }

    // p = the element packed in value (inverse of toBigInteger).
    static void fromBigInteger(char p[], BigInteger value)
    {
        for(int i = 1; i <= GF_K; i++)
            p[i] = (char)(value.shiftRight(GF_L * (i - 1)).intValue() & MASK);
        normalize(p, GF_K);
    }

    // The packed element in hexadecimal.
    static String elementToString(char p[])
    {
        return toBigInteger(p).toString(16);
    }

    // p = a random element.
    static void randomElement(char p[], Random random)
    {
        // Each coefficient takes the low GF_L bits of one nextInt, so the result may be zero.
        for(int i = 1; i <= GF_K; i++)
            p[i] = (char)(random.nextInt() & MASK);
        normalize(p, GF_K);
    }
}
