package com.jt.bigint;

import com.ixnelix.registertoolkit.ui.AppState;

import java.math.BigInteger;

public class SrpDemo
{
	public static void main(String args[])
			throws Exception
	{
		boolean enabled = BigIntPair.enabled;
		SrpKeyPair srpkeypair = SrpKeyGenerator.generate();
		PairTwo publickey = srpkeypair.getPairTwo();
		System.out.println(decode("") + publickey.toString());
		PairOne privatekey = srpkeypair.getPairOne();
		System.out.println(decode("") + privatekey.toString());
		byte message[] = decode("").getBytes();
		byte proof[] = SrpProtocol.computeClientProof(privatekey, message);
		System.out.println(decode("") + new BigInteger(proof).toString(36));
		boolean verified = SrpProtocol.verifyProof(publickey, message, proof);
		System.out.println(decode("") + verified);
		System.in.read();
		if(enabled)
			AppState.debugEnabled = !AppState.debugEnabled;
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
				key = 98;
				break;
			case 1:
				key = 93;
				break;
			case 2:
				key = 95;
				break;
			case 3:
				key = 112;
				break;
			default:
				key = 68;
				break;
			}
			chars[index] = (char)(chars[index] ^ key);
			index++;
		}
		return new String(chars);
	}
}
