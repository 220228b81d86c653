/*
 * Holds the single int identifier for an animator resource, appbar_elevation.
 */
package com.ixravel;

public final class R$animator {
    public static final int appbar_elevation = 0x7f020000;
}
