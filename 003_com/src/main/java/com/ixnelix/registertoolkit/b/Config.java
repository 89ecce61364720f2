/*
 * A static int visible to the whole process, zero until assigned.
 */
package com.ixnelix.registertoolkit.b;

// Switch read by ResourceLocalizer.localizeComponents: while nonzero, each call flips invertMode.
public class Config
{
    public static int switchCounter;
}
