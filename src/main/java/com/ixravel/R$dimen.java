/*
 * Holds int identifiers for dimension resources such as icon sizes, font sizes, spacings, bar and
 * tab heights and search-box paddings. A caller resolves an identifier to a pixel or scaled size
 * through Android resource APIs, so the int itself is not a size. Every value begins with 0x7f07.
 */
package com.ixravel;

public final class R$dimen {
    public static final int cart_icon_width = 0x7f070369;
    public static final int category_icon = 0x7f07036a;
    public static final int category_icon_12dp = 0x7f07036b;
    public static final int category_icon_rounded_corner = 0x7f07036c;
    public static final int default_corner_radius = 0x7f070388;
    public static final int default_segment_margin = 0x7f07038d;
    public static final int default_segment_stroke_width = 0x7f07038e;
    public static final int design_bottom_navigation_height = 0x7f070394;
    /**
     * The number in each font_size name is part of the name only; the int holds an identifier, so
     * font_size_11sp is 0x7f0703c6, not 11.
     */
    public static final int font_size_11sp = 0x7f0703c6;
    public static final int font_size_12sp = 0x7f0703c7;
    public static final int font_size_13sp = 0x7f0703c8;
    public static final int font_size_14sp = 0x7f0703c9;
    public static final int font_size_15sp = 0x7f0703ca;
    public static final int font_size_16sp = 0x7f0703cb;
    public static final int font_size_17sp = 0x7f0703cc;
    /**
     * font_size_20sp at 0x7f0703cd comes directly after font_size_17sp at 0x7f0703cc, so the
     * identifiers run in name order and no constant exists for sizes between 17 and 20.
     */
    public static final int font_size_20sp = 0x7f0703cd;
    public static final int item_menu_image_size = 0x7f0703d9;
    public static final int item_upsell_image_size = 0x7f0703e1;
    public static final int menu_appbar_height = 0x7f0705be;
    public static final int menu_appbar_height_no_slider = 0x7f0705bf;
    public static final int menu_appbar_height_no_slider_list = 0x7f0705c0;
    public static final int menu_appbar_height_no_slider_text = 0x7f0705c1;
    public static final int menu_item_details_image_height = 0x7f0705c2;
    public static final int no_slider_pixel = 0x7f070688;
    public static final int pickup_branch_panel_height = 0x7f0706a8;
    public static final int pickup_location_padding_bottom = 0x7f0706a9;
    /**
     * pixel_40, pixel_five and pixel_ten name sizes in the resource, but the values here are
     * identifiers that must be resolved before they can be used as lengths.
     */
    public static final int pixel_40 = 0x7f0706aa;
    public static final int pixel_five = 0x7f0706ab;
    public static final int pixel_spacing = 0x7f0706ac;
    public static final int pixel_ten = 0x7f0706ad;
    public static final int pixel_twenty_five = 0x7f0706ae;
    public static final int popup_balloon_height = 0x7f0706bd;
    public static final int search_bar_start_width = 0x7f0706c1;
    public static final int search_box_bottom_padding = 0x7f0706c2;
    /**
     * The search_box padding names differ only by suffix, but each one has its own identifier,
     * running consecutively in name order from 0x7f0706c2 to 0x7f0706c8.
     */
    public static final int search_box_bottom_padding_no_sliders = 0x7f0706c3;
    public static final int search_box_bottom_padding_start_text = 0x7f0706c4;
    public static final int search_box_bottom_padding_text_only = 0x7f0706c5;
    public static final int search_box_desired_bottom_padding = 0x7f0706c6;
    public static final int search_box_desired_bottom_padding_no_sliders = 0x7f0706c7;
    public static final int search_box_desired_bottom_padding_text_only = 0x7f0706c8;
    public static final int search_placement_bottom_top = 0x7f0706c9;
    public static final int seventy_dp = 0x7f0706cb;
    public static final int spacing_18 = 0x7f0706cd;
    public static final int spacing_88 = 0x7f0706ce;
    public static final int status_bar_height = 0x7f0706cf;
    public static final int tab_layout_no_search = 0x7f0706d4;
    public static final int tab_layout_search_only = 0x7f0706d5;
    public static final int tabs_height = 0x7f0706d6;
    public static final int title_text_size = 0x7f0706da;
}
