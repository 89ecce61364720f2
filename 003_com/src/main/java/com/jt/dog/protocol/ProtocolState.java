/*
 * A shared static int with no methods, zero until it is changed.
 */
package com.jt.dog.protocol;

// Login counter kept by ServerProvideImpl_Stub while Config.mode is set.
public class ProtocolState
{
    public static int counter;
}
