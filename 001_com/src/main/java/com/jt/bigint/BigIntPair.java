/*
 * Stores two BigIntegers and packs them into one length-prefixed byte array. toString prints that
 * array in base 36, and the String constructor parses such text back before fromBytes splits it
 * into x and y again.
 */
package com.jt.bigint;

import java.math.BigInteger;

public class BigIntPair {
	BigInteger x, y;

	// When set, the byte conversions stop early.
	public static boolean enabled;
	
	public BigIntPair(BigInteger x, BigInteger y){
		this.x=x;
		this.y=y;
	}
	
	public BigIntPair(){
		this(new BigInteger("0"), new BigInteger("0"));
	}

	public BigIntPair(String serialized){
		byte[] combined = new BigInteger(serialized, 36).toByteArray();
		
		fromBytes(combined);
	}
	
	// Layout: [length of x][bytes of x][bytes of y]
	byte[] toBytes(){
		byte[] xb=x.toByteArray();
		byte[] yb=y.toByteArray();
		
		// Example: x=5 and y=300 give xb=[5] and yb=[1,44], so ret becomes [1,5,1,44].
		byte[] ret=new byte[xb.length+yb.length+1];
		// The cast keeps only the low eight bits, so the length survives the trip through
		// fromBytes only while xb has at most 255 bytes.
		ret[0]=(byte)xb.length;
		
		int i=0;
		while(i<xb.length){
			ret[1+i]=xb[i];
			i++;
			if(enabled) break;
		}
		if(!enabled || xb.length==0) i=0;
		
		while(i<yb.length){
			if(enabled) return ret;
			ret[1+i+xb.length]=yb[i];
			i++;
		}
		
		return ret;
	}
	
	public void fromBytes(byte[] bytes){
		byte[] xb=new byte[bytes[0]&0xFF];
		// Everything after the length byte and x belongs to y; if nothing is left, yb is empty and
		// new BigInteger(yb) throws NumberFormatException.
		byte[] yb=new byte[bytes.length-1-(bytes[0]&0xFF)];
		
		int i=0;
		while(i<xb.length){
			xb[i]=bytes[1+i];
			i++;
			if(enabled) break;
		}
		if(!enabled || xb.length==0) i=0;
		
		while(i<yb.length){
			yb[i]=bytes[1+i+xb.length];
			i++;
			if(enabled) return;
		}
		
		x=new BigInteger(xb);
		y=new BigInteger(yb);
	}
	
	public String toString(){
		return new BigInteger(toBytes()).toString(36);
	}
	
	public BigInteger getX() {
		return x;
	}
	public BigInteger getY() {
		return y;
	}
	
	public void setX(BigInteger x) {
		this.x = x;
	}
	public void setY(BigInteger y) {
		this.y = y;
	}
}
