/*
 * Holds int identifiers for animation resources, which callers pass to Android animation and
 * transition calls. Every value begins with 0x7f01, and values rise with the alphabetical order of
 * the names.
 */
package com.ixravel;

public final class R$anim {
    public static final int anim_up = 0x7f01000c;
    public static final int anim_up_out = 0x7f01000d;
    public static final int down_to_up = 0x7f010033;
    public static final int fade_in = 0x7f010034;
    public static final int fade_out = 0x7f010035;
    public static final int flip_in = 0x7f010036;
    public static final int flip_out = 0x7f010037;
    public static final int slide_down = 0x7f010051;
    public static final int slide_in_left = 0x7f010055;
    public static final int slide_in_right = 0x7f010056;
    public static final int slide_out_left = 0x7f010059;
    public static final int slide_out_right = 0x7f01005a;
    public static final int slide_up = 0x7f01005e;
    /**
     * Values leave gaps, as between slide_out_right at 0x7f01005a and slide_up at 0x7f01005e, so
     * no identifier may be reached by adding one to another.
     */
    public static final int stay = 0x7f010060;
    public static final int wobble = 0x7f010063;
    public static final int wobble_infinite = 0x7f010064;
    public static final int zoom_in = 0x7f010065;
    public static final int zoom_out = 0x7f010066;
}
