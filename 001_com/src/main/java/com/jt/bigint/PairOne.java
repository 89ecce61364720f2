/*
 * Subclass of BigIntPair that only forwards its three constructors to the parent and adds no
 * state.
 */
package com.jt.bigint;

import java.math.BigInteger;

public class PairOne extends BigIntPair {

	public PairOne() {
		super();
	}

	public PairOne(BigInteger x, BigInteger y) {
		super(x, y);
	}
	
	public PairOne(String serialize){
		super(serialize);
	}
}
