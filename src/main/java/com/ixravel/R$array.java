/*
 * Holds int identifiers for two array resources; each value begins with 0x7f03.
 */
package com.ixravel;

public final class R$array {
    public static final int contact_support_phone = 0x7f030000;
    public static final int custom_weekdays_common = 0x7f030001;
}
