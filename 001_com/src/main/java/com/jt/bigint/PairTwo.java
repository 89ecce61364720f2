/*
 * Another BigIntPair subclass with the same three forwarding constructors and no fields of its
 * own.
 */
package com.jt.bigint;

import java.math.BigInteger;

public class PairTwo extends BigIntPair {

	public PairTwo() {
		super();
	}

	public PairTwo(BigInteger x, BigInteger y) {
		super(x, y);
	}
	
	public PairTwo(String serialize){
		super(serialize);
	}
}
