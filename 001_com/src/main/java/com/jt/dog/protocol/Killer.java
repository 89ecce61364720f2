package com.jt.dog.protocol;

/**
 * Callback that ClientProvideImpl runs when a remote kill request arrives.
 */
public interface Killer {
	public void kill();
}
