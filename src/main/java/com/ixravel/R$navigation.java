/*
 * Holds compile-time int ids for three navigation graph resources, numbered 2131820544 to
 * 2131820546.
 */
package com.ixravel;

public final class R$navigation {
    public static final int nav_auth = 2131820544;

    public static final int nav_countries = 2131820545;

    public static final int nav_main = 2131820546;
}
