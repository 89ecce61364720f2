/*
 * Pairs the public PairTwo with the private PairOne made by SrpKeyGenerator. It only stores and
 * returns the two references and never changes them.
 */
package com.jt.bigint;

public class SrpKeyPair {
	private PairTwo pairTwo;
	private PairOne pairOne;

	public SrpKeyPair(PairTwo pairTwo, PairOne pairOne) {
		this.pairTwo = pairTwo;
		this.pairOne = pairOne;
	}

	// Public key: compressed G and compressed Q = d*G.
	public PairTwo getPairTwo() {
		return pairTwo;
	}

	// Private key: compressed G and the secret d.
	public PairOne getPairOne() {
		return pairOne;
	}
}
