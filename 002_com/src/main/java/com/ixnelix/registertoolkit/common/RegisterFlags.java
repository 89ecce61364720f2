/*
 * Holds a single process-wide static int, zero until something assigns it.
 */
package com.ixnelix.registertoolkit.common;

// Mode flag read by ServerProvideImpl_Stub.login: while nonzero, each login bumps Flags.counter.
public class RegisterFlags
{
    public static int mode;
}
