/*
 * Holds the int id of the single menu resource, address_label, as a compile-time constant.
 */
package com.ixravel;

public final class R$menu {
    public static final int address_label = 2131689472;
}
