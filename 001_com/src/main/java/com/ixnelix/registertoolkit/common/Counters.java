/*
 * Holds one static int that any code can read and change; it starts at zero.
 */
package com.ixnelix.registertoolkit.common;

public class Counters
{
    public static int sharedCounter;
}
