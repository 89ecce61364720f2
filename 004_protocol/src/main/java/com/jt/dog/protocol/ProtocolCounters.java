/*
 * Holds a single static int for the whole process, starting at zero.
 */
package com.jt.dog.protocol;

// Login counter kept by ServerProvideImpl_Stub while RuntimeFlags.counterFlag is set.
public class ProtocolCounters
{
    public static int loginCount;
}
