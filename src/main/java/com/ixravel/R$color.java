/*
 * Holds int identifiers for colour resources, covering named palette colours, theme colours, text
 * colours and state colours. Callers turn an identifier into an actual colour through Android
 * resource APIs; the constant holds only the identifier, not an ARGB value. Every value begins
 * with 0x7f06, and values rise with the alphabetical order of the names.
 */
package com.ixravel;

public final class R$color {
    public static final int address_component_button_state = 0x7f06001b;
    public static final int address_component_input_state = 0x7f06001c;
    public static final int amber = 0x7f060020;
    public static final int background = 0x7f060025;
    public static final int background_gray_color = 0x7f060028;
    public static final int black = 0x7f06002b;
    public static final int cod_gray = 0x7f06004d;
    public static final int colorAccent = 0x7f06004e;
    public static final int colorPrimary = 0x7f06004f;
    public static final int colorPrimaryDark = 0x7f060050;
    public static final int color_border = 0x7f060051;
    public static final int delete_cart_item = 0x7f060072;
    public static final int disabled = 0x7f06009f;
    public static final int disabled_tint = 0x7f0600a0;
    public static final int dodger_blue = 0x7f0600a1;
    public static final int dusty_gray = 0x7f0600a4;
    public static final int gray = 0x7f0600ac;
    public static final int gray_400 = 0x7f0600ad;
    public static final int gray_600 = 0x7f0600ae;
    public static final int gray_light = 0x7f0600af;
    public static final int green = 0x7f0600b1;
    public static final int home_indicator = 0x7f0600b5;
    public static final int ic_launcher_background = 0x7f0600b6;
    public static final int ingredient = 0x7f0600b7;
    public static final int input_background = 0x7f0600b8;
    public static final int input_border = 0x7f0600b9;
    public static final int light_blue_400 = 0x7f0600ba;
    public static final int light_blue_600 = 0x7f0600bb;
    public static final int light_gray = 0x7f0600bc;
    public static final int loyalty_green = 0x7f0600bd;
    public static final int loyalty_red = 0x7f0600be;
    /**
     * main at 0x7f06026f and map_list at 0x7f060270 are adjacent, but mercury jumps to 0x7f06031e,
     * so no identifier can be worked out from its neighbours.
     */
    public static final int main = 0x7f06026f;
    public static final int map_list = 0x7f060270;
    public static final int mercury = 0x7f06031e;
    public static final int order_status = 0x7f06035a;
    public static final int order_type = 0x7f06035b;
    public static final int page_background_color = 0x7f06035d;
    public static final int page_background_white = 0x7f06035e;
    public static final int placeholder_color = 0x7f06036d;
    /**
     * primary_text, secondary_text and the other colours are held only as identifiers, so
     * comparing two of them with == tests whether they are the same resource, not whether they
     * have equal colour values.
     */
    public static final int primary_text = 0x7f060383;
    public static final int primary_tint = 0x7f060388;
    public static final int red = 0x7f0604e0;
    public static final int red_colors = 0x7f0604e1;
    public static final int secondary_text = 0x7f0604e4;
    public static final int separator = 0x7f0604ea;
    public static final int silver = 0x7f0604eb;
    public static final int silver_chalice = 0x7f0604ec;
    public static final int silver_trans = 0x7f0604ee;
    public static final int soldout = 0x7f0604ef;
    public static final int strikethrough = 0x7f0604f0;
    /**
     * The high byte 0x7f keeps every value below 0x80000000, so each one is a positive int; for
     * example, white, 0x7f060525, is 2131100965.
     */
    public static final int white = 0x7f060525;
}
