/*
 * Holds one global static int with no accessors, starting at zero.
 */
package com.jt.dog.protocol;

// Login counter kept by ServerProvideImpl_Stub while RegisterFlags.mode is set.
public class Flags
{
    public static int counter;
}
