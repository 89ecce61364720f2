package com.jt.bigint;

import com.ixnelix.registertoolkit.ui.AppState;

import java.math.BigInteger;
import java.util.Random;

public class ECPoint extends GF2mArithmetic
{
    private final char x[];
    private final char y[];

    private static final boolean DEBUG = false;
    private static final char CURVE_B[] = {1, EC_B};

    public ECPoint()
    {
        x = newElement();
        y = newElement();
    }

    public ECPoint(ECPoint ecpoint)
    {
        x = newElement();
        y = newElement();
        copyFrom(ecpoint);
    }

    public ECPoint(BigInteger compressed)
    {
        x = newElement();
        y = newElement();
        setCompressed(compressed);
    }

    public void copyFrom(ECPoint ecpoint)
    {
        copy(x, ecpoint.x);
        copy(y, ecpoint.y);
    }

    void copyX(ECPoint ecpoint)
    {
        copy(x, ecpoint.x);
    }

    public boolean decompress(boolean yBit)
    {
        boolean enabled = BigIntPair.enabled;
        char start[] = x;
        if(!enabled)
        {
            if(start[0] == 0)
            {
                sqrt(y, EC_B);
                return true;
            }
            start = newElement();
        }
        char rhs[] = start;
        char tmp[] = newElement();
        try
        {
            square(tmp, x);
            product(rhs, tmp, x);
            sum(rhs, rhs, CURVE_B);
            int state = rhs[0];
            if(!enabled)
            {
                if(state == 0)
                {
                    y[0] = 0;
                    return true;
                }
                divide(tmp, EC_B);
                invert(rhs, tmp);
                sum(rhs, x, rhs);
                state = traceIsOne(rhs) ? 1 : 0;
            }
            if(!enabled)
            {
                if(state != 0)
                    return false;
                solveQuadratic(tmp, rhs);
                state = lowestBit(tmp) ? 1 : 0;
            }
            if(state != (yBit ? 1 : 0))
                tmp[1] ^= 1;
            product(y, x, tmp);
            return true;
        }
        finally
        {
            clear(rhs);
            clear(tmp);
        }
    }

    public final boolean isInfinity()
    {
        boolean enabled = BigIntPair.enabled;
        char c = x[0];
        if(!enabled)
        {
            if(c != 0)
                return false;
            c = y[0];
        }
        if(enabled)
            return (c & 1) != 0;
        return c == 0;
    }

    public void add(ECPoint other)
    {
        boolean enabled = BigIntPair.enabled;
        boolean empty = other.isInfinity();
        if(!enabled)
        {
            if(empty)
                return;
            empty = isInfinity();
        }
        if(!empty)
        {
            char t0[] = x;
            if(!enabled)
            {
                if(equalElements(t0, other.x))
                {
                    if(equalElements(y, other.y))
                    {
                        twice();
                        return;
                    }
                    y[0] = 0;
                    x[0] = 0;
                    return;
                }
                t0 = newElement();
            }
            char t1[] = newElement();
            char t2[] = newElement();
            char t3[] = newElement();
            sum(t0, y, other.y);
            sum(t1, x, other.x);
            invert(t2, t1);
            product(t3, t0, t2);
            char t4[] = newElement();
            square(t4, t3);
            sum(t4, t4, t3);
            sum(t4, t4, t1);
            sum(t1, x, t4);
            product(t2, t3, t1);
            sum(t2, t2, t4);
            sum(y, t2, y);
            copy(x, t4);
            if(!enabled)
                return;
        }
        copyFrom(other);
    }

    public void subtract(ECPoint other)
    {
        ECPoint point = new ECPoint();
        copy(point.x, other.x);
        sum(point.y, other.x, other.y);
        add(point);
    }

    public void twice()
    {
        boolean enabled = BigIntPair.enabled;
        char t0[] = newElement();
        char t1[] = newElement();
        char t2[] = newElement();
        invert(t1, x);
        product(t0, y, t1);
        sum(t0, t0, x);
        square(t1, t0);
        sum(t1, t1, t0);
        square(y, x);
        product(t2, t0, t1);
        sum(y, y, t2);
        sum(y, y, t1);
        copy(x, t1);
        if(AppState.debugEnabled)
            BigIntPair.enabled = !enabled;
    }

    public ECPoint multiply(BigInteger scalar)
    {
        boolean enabled = BigIntPair.enabled;
        ECPoint base = new ECPoint(this);
        x[0] = 0;
        if(!enabled)
        {
            y[0] = 0;
            if(scalar.signum() != 0)
            {
                BigInteger triple = scalar.multiply(BigInteger.valueOf(3L));
                int top = triple.bitLength() - 1;
                int bit = 1;
                do
                {
                    boolean tripleBit = triple.testBit(bit);
                    // Signed-digit step: add where 3k has the bit, subtract where k has it
                    if(tripleBit != scalar.testBit(bit))
                    {
                        if(tripleBit)
                            add(base);
                        else
                            subtract(base);
                    }
                    if(bit == top)
                        break;
                    bit++;
                    base.twice();
                } while(!enabled);
            }
        }
        return this;
    }

    public boolean yBit()
    {
        char start[] = x;
        if(!BigIntPair.enabled)
        {
            if(start[0] == 0)
                return false;
            start = newElement();
        }
        char t0[] = start;
        char t1[] = newElement();
        invert(t0, x);
        product(t1, y, t0);
        return lowestBit(t1);
    }

    public BigInteger getX()
    {
        return toBigInteger(x);
    }

    public BigInteger getCompressed()
    {
        boolean enabled = BigIntPair.enabled;
        BigInteger value = toBigInteger(x);
        char c = x[0];
        if(!enabled)
        {
            if(c != 0)
            {
                value = value.shiftLeft(1);
                if(!yBit())
                    return value;
                return value.add(BigInteger.ONE);
            }
            c = y[0];
        }
        if(c != 0)
            value = BigInteger.ONE;
        return value;
    }

    public void setCompressed(BigInteger value)
    {
        boolean enabled = BigIntPair.enabled;
        boolean bit = value.testBit(0);
        fromBigInteger(x, value.shiftRight(1));
        int state = x[0];
        if(!enabled)
        {
            if(state == 0 && !bit)
            {
                y[0] = 0;
                return;
            }
            state = decompress(bit) ? 1 : 0;
        }
        if(state == 0)
            throw new RuntimeException(decode(""));
    }

    public String toString()
    {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append('(');
        stringbuffer.append(elementToString(x));
        stringbuffer.append(decode(""));
        stringbuffer.append(elementToString(y));
        stringbuffer.append(')');
        return stringbuffer.toString();
    }

    public boolean isOnCurve()
    {
        char left[] = newElement();
        char right[] = newElement();
        char tmp[] = newElement();
        square(left, y);
        product(right, x, y);
        sum(left, left, right);
        square(right, x);
        product(tmp, right, x);
        sum(right, tmp, CURVE_B);
        return equalElements(left, right);
    }

    public boolean equals(Object obj)
    {
        boolean enabled = BigIntPair.enabled;
        if(!enabled && !(obj instanceof ECPoint))
            return false;
        ECPoint other = (ECPoint)obj;
        boolean same = equalElements(x, other.x);
        if(!enabled)
        {
            if(!same)
                return false;
            same = equalElements(y, other.y);
        }
        return same;
    }

    public void randomize(Random random)
    {
        while(true)
        {
            randomElement(x, random);
            boolean ok = decompress(false);
            while(ok)
            {
                ok = isOnCurve();
                if(!BigIntPair.enabled)
                {
                    if(!ok)
                        throw new RuntimeException(decode(""));
                    return;
                }
            }
        }
    }

    public void setInfinity()
    {
        clear(x);
        clear(y);
    }

    public void negate()
    {
        sum(y, x, y);
    }

    // Restores an obfuscated string literal.
    private static String decode(String s)
    {
        char chars[] = s.toCharArray();
        int index = 0;
        while(index < chars.length)
        {
            int key;
            switch(index % 5)
            {
            case 0:
                key = 76;
                break;
            case 1:
                key = 83;
                break;
            case 2:
                key = 32;
                break;
            case 3:
                key = 36;
                break;
            default:
                key = 126;
                break;
            }
            chars[index] = (char)(chars[index] ^ key);
            index++;
        }
        return new String(chars);
    }

}
