package com.jt.bigint;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Random;

public class SrpProtocol
{

    public static byte[] computeClientProof(PairOne privateKey, byte data[])
        throws Exception
    {
        ECPoint point = new ECPoint(privateKey.getX());
        SrpSession session = new SrpSession(point);
        MessageDigest messagedigest = MessageDigest.getInstance(decode(""));
        messagedigest.update(data, 0, data.length);
        BigInteger hash = new BigInteger(messagedigest.digest()).shiftRight(64);
        Random random = new SecureRandom();
        BigInteger nonce = new BigInteger(128, random);
        return session.generate(privateKey.getY(), nonce, hash).toBytes();
    }

    public static boolean verifyProof(PairTwo publicKey, byte data[], byte proof[])
        throws Exception
    {
        ECPoint point = new ECPoint(publicKey.getX());
        SrpSession session = new SrpSession(point);
        Object obj = null;
        MessageDigest messagedigest = MessageDigest.getInstance(decode(""));
        messagedigest.update(data, 0, data.length);
        BigInteger digestValue = new BigInteger(messagedigest.digest());
        BigInteger hash = digestValue.shiftRight(64);
        BigIntPair signature = new BigIntPair();
        signature.fromBytes(proof);
        return session.verify(publicKey.getY(), hash, signature);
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
                key = 86;
                break;
            case 1:
                key = 100;
                break;
            case 2:
                key = 60;
                break;
            case 3:
                key = 77;
                break;
            default:
                key = 89;
                break;
            }
            chars[index] = (char)(chars[index] ^ key);
            index++;
        }
        return new String(chars);
    }

}
