/*
 * Holds compile-time int ids for three launcher icon resources, with values 2131755008 to
 * 2131755010.
 */
package com.ixravel;

public final class R$mipmap {
    public static final int ic_launcher = 2131755008;

    public static final int ic_launcher_foreground = 2131755009;

    public static final int ic_launcher_round = 2131755010;
}
