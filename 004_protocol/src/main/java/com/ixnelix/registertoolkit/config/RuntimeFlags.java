/*
 * A global static int, zero until set, with no methods.
 */
package com.ixnelix.registertoolkit.config;

// Flag read by ServerProvideImpl_Stub.login: while nonzero, each login bumps ProtocolCounters.loginCount.
public class RuntimeFlags
{
    public static int counterFlag;
}
