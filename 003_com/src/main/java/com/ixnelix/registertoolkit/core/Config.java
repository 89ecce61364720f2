/*
 * One process-wide static int, zero by default, with no accessors.
 */
package com.ixnelix.registertoolkit.core;

// Mode flag read by ServerProvideImpl_Stub.login: while nonzero, each login bumps ProtocolState.counter.
public class Config
{
    public static int mode;
}
