/*
 * Gives each of several hundred names a fixed int, so other code can refer to an element by a
 * readable constant instead of a bare number. The class has no methods, no instance fields and no
 * logic. Each value is a compile-time constant that shares the high half 0x7f0a and differs only
 * in its low 16 bits. The one rule that matters is the exact spelling of each name. Near-twin
 * names such as appBarLayout, app_bar_layout and appbar each carry their own number. Picking the
 * wrong twin compiles without complaint but yields a different int.
 */
package com.ixravel;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java gives it a
 * default one, but an instance adds nothing because every member is static. Each field is a static
 * final int set from a literal, which makes it a constant variable in Java terms. The compiler
 * copies the number into any class that reads it, instead of reading the field at run time. If a
 * value here changes, classes compiled against the old value keep the old number until they are
 * recompiled too.
 */
public final class R$id {
    /**
     * This is the first entry, and its low half is 0x000f. As a decimal int it is 0x7f0a0000 + 15.
     * 0x7f0a0000 is 127 × 16777216 + 10 × 65536 = 2130706432 + 655360 = 2131361792, so a_review is
     * 2131361807. The same base helps for any other entry: add the low four hex digits, read as
     * decimal, to 2131361792. That turns a hex constant into the number a log line or debugger
     * shows.
     */
    public static final int a_review = 0x7f0a000f;
    public static final int account = 0x7f0a0033;
    public static final int account_container = 0x7f0a0034;
    public static final int account_label = 0x7f0a0035;
    /**
     * action, btn_action (0x7f0a0127) and custom_action (0x7f0a024f) are three separate constants
     * with three separate values. The shared word does not make them equal or related. Code that
     * compares an int against one of them matches only that exact value, and would not match a
     * value that came from either of the others.
     */
    public static final int action = 0x7f0a0036;
    /**
     * The action_ names follow the shape action_<from>_to_<to>, but only the spelling ties them
     * together; the int itself carries no link. action_auth_to_guest is 0x7f0a003f, which is
     * 2131361792 + 63 = 2131361855. Renaming an entry breaks, at compile time, every class that
     * names it. Editing its value instead breaks nothing at compile time, and the new number
     * reaches only classes compiled afterwards.
     */
    public static final int action_auth_to_guest = 0x7f0a003f;
    public static final int action_cart_to_auth = 0x7f0a0047;
    public static final int action_cart_to_elvetro = 0x7f0a0048;
    /**
     * action_cart_to_menu (0x7f0a0049) and action_cart_to_menu_item (0x7f0a004a) differ by one.
     * The longer name is not a subtype or a refinement of the shorter one. An int test that checks
     * for action_cart_to_menu never matches 0x7f0a004a, so each case has to be tested on its own.
     */
    public static final int action_cart_to_menu = 0x7f0a0049;
    public static final int action_cart_to_menu_item = 0x7f0a004a;
    public static final int action_cart_to_order = 0x7f0a004b;
    public static final int action_cart_to_order_type = 0x7f0a004c;
    /**
     * action_cart_to_upsell is 0x7f0a004d, and the next value down the list is
     * action_digital_coupon_to_cart at 0x7f0a0050. Values are not packed back to back, so no code
     * should compute one id from another by adding or subtracting. Each name has to be read
     * directly.
     */
    public static final int action_cart_to_upsell = 0x7f0a004d;
    /**
     * action_digital_coupon_to_cart (0x7f0a0050) and action_digital_coupons_to_cart (0x7f0a0051)
     * differ by one letter in the name and by one in the value. Dropping or adding the s still
     * compiles cleanly and silently selects the neighbouring constant. The same pattern recurs
     * below with nav_digital_coupon/nav_digital_coupons, nav_notification/nav_notifications and
     * nav_promotion/nav_promotions.
     */
    public static final int action_digital_coupon_to_cart = 0x7f0a0050;
    public static final int action_digital_coupons_to_cart = 0x7f0a0051;
    public static final int action_digital_coupons_to_coupon = 0x7f0a0052;
    public static final int action_favorites_to_cart = 0x7f0a0054;
    public static final int action_favorites_to_menu_item = 0x7f0a0055;
    /**
     * The action_home_ entries run without a break from 0x7f0a0056 to 0x7f0a0066. That is 0x66 -
     * 0x56 + 1 = 102 - 86 + 1 = 17 constants in a row. The run is a property of the current
     * numbers, not a rule of the class. Code should not loop from the first to the last value
     * expecting to visit only action_home_ names, because a value inserted later could land
     * anywhere.
     */
    public static final int action_home_to_account = 0x7f0a0056;
    public static final int action_home_to_auth = 0x7f0a0057;
    public static final int action_home_to_branches = 0x7f0a0058;
    public static final int action_home_to_cart = 0x7f0a0059;
    public static final int action_home_to_countries = 0x7f0a005a;
    public static final int action_home_to_dialog_popup = 0x7f0a005b;
    public static final int action_home_to_digital_coupon = 0x7f0a005c;
    public static final int action_home_to_digital_coupons = 0x7f0a005d;
    public static final int action_home_to_favorites = 0x7f0a005e;
    public static final int action_home_to_menu = 0x7f0a005f;
    public static final int action_home_to_menu_item = 0x7f0a0060;
    public static final int action_home_to_notifications = 0x7f0a0061;
    /**
     * action_home_to_order (0x7f0a0062) and action_home_to_orders (0x7f0a0064) sit two apart, with
     * action_home_to_order_type (0x7f0a0063) between them. All three share a prefix, so prefix
     * matching on names or autocomplete can easily pick the wrong one. Only the full spelling
     * settles which int is meant.
     */
    public static final int action_home_to_order = 0x7f0a0062;
    public static final int action_home_to_order_type = 0x7f0a0063;
    public static final int action_home_to_orders = 0x7f0a0064;
    public static final int action_home_to_popular_now = 0x7f0a0065;
    public static final int action_home_to_promotions = 0x7f0a0066;
    /**
     * action_menu_item_to_cart (0x7f0a0069) is a different constant from action_menu_to_item
     * (0x7f0a0071) and from action_menu_to_cart (0x7f0a006c). The position of item in the name
     * changes which value you get. Swapping these names would still compile.
     */
    public static final int action_menu_item_to_cart = 0x7f0a0069;
    /**
     * The action_menu_ entries run from 0x7f0a006b to 0x7f0a0076, which is 0x76 - 0x6b + 1 = 118 -
     * 107 + 1 = 12 values. action_menu_item_to_cart, at 0x7f0a0069, sits just before this run
     * rather than inside it. A name-prefix search for action_menu_ therefore also returns a
     * constant whose value is outside the 0x006b to 0x0076 stretch.
     */
    public static final int action_menu_to_auth = 0x7f0a006b;
    public static final int action_menu_to_cart = 0x7f0a006c;
    public static final int action_menu_to_countries = 0x7f0a006d;
    public static final int action_menu_to_dialog_popup = 0x7f0a006e;
    public static final int action_menu_to_digital_coupon = 0x7f0a006f;
    public static final int action_menu_to_favorites = 0x7f0a0070;
    public static final int action_menu_to_item = 0x7f0a0071;
    public static final int action_menu_to_notifications = 0x7f0a0072;
    public static final int action_menu_to_order = 0x7f0a0073;
    public static final int action_menu_to_order_type = 0x7f0a0074;
    public static final int action_menu_to_orders = 0x7f0a0075;
    public static final int action_menu_to_promotions = 0x7f0a0076;
    /**
     * This is the only action_ name here that ends in a camelCase target. It is a separate value
     * from the plain field kuwaitAddressFragment (0x7f0a0455), and the two cannot stand in for
     * each other. The action constant is 0x7f0a007a = 2131361792 + 122 = 2131361914.
     */
    public static final int action_nav_order_type_to_kuwaitAddressFragment = 0x7f0a007a;
    /**
     * The action_notifications_ entries run from 0x7f0a007b to 0x7f0a0080, which is six values.
     * action_notifications_to_notification (0x7f0a007f) is one of them. Its target uses the
     * singular word, matching the singular nav_notification (0x7f0a0571) rather than
     * nav_notifications (0x7f0a0572), but that link lives only in the spelling.
     */
    public static final int action_notifications_to_cart = 0x7f0a007b;
    public static final int action_notifications_to_digital_coupon = 0x7f0a007c;
    public static final int action_notifications_to_menu = 0x7f0a007d;
    public static final int action_notifications_to_menu_item = 0x7f0a007e;
    public static final int action_notifications_to_notification = 0x7f0a007f;
    public static final int action_notifications_to_order = 0x7f0a0080;
    /**
     * action_order_to_cart (0x7f0a0081) and action_orders_to_cart (0x7f0a0085) sit four apart and
     * have separate values. Confusing order with orders compiles and returns the other number.
     */
    public static final int action_order_to_cart = 0x7f0a0081;
    /**
     * This is the only action_ name with "_fragment" in its source part. It is a separate value
     * from action_order_type_to_auth and action_order_type_to_elvetro, which follow it.
     */
    public static final int action_order_type_fragment_to_dialog = 0x7f0a0082;
    public static final int action_order_type_to_auth = 0x7f0a0083;
    public static final int action_order_type_to_elvetro = 0x7f0a0084;
    /**
     * action_orders_to_cart and action_orders_to_order are consecutive at 0x7f0a0085 and
     * 0x7f0a0086. The same from-part does not give them a shared value or any grouping at run
     * time. Code that must handle both has to list both constants.
     */
    public static final int action_orders_to_cart = 0x7f0a0085;
    public static final int action_orders_to_order = 0x7f0a0086;
    public static final int action_popular_now_to_cart = 0x7f0a0087;
    public static final int action_popular_now_to_menu_item = 0x7f0a0088;
    public static final int action_promotions_to_cart = 0x7f0a0089;
    public static final int action_promotions_to_promotion = 0x7f0a008a;
    /**
     * action_upsell_to_menu_item is 0x7f0a008d, while nav_upsell is 0x7f0a057b. A name that merely
     * contains upsell can hold any value, and the two are not derived from each other. The value
     * after this entry, active_subscription, jumps to 0x7f0a008f.
     */
    public static final int action_upsell_to_menu_item = 0x7f0a008d;
    public static final int active_subscription = 0x7f0a008f;
    public static final int add = 0x7f0a0091;
    /**
     * add_address, add_address_container, add_address_from_delivery and
     * add_address_from_delivery_label take 0x7f0a0092 through 0x7f0a0095. Each suffix picks its
     * own int, so the container and the label are not interchangeable.
     */
    public static final int add_address = 0x7f0a0092;
    public static final int add_address_container = 0x7f0a0093;
    public static final int add_address_from_delivery = 0x7f0a0094;
    public static final int add_address_from_delivery_label = 0x7f0a0095;
    public static final int add_address_icon = 0x7f0a0096;
    public static final int add_image_label = 0x7f0a0097;
    public static final int add_new_car = 0x7f0a0098;
    public static final int add_to_bag = 0x7f0a0099;
    public static final int additionsLayout = 0x7f0a009a;
    public static final int address = 0x7f0a009b;
    public static final int address_main = 0x7f0a00a1;
    public static final int address_map = 0x7f0a00a2;
    public static final int address_name = 0x7f0a00a3;
    public static final int addresses_continue = 0x7f0a00a4;
    public static final int addresses_nested_scroll_view = 0x7f0a00a5;
    public static final int addresses_shimmer = 0x7f0a00a6;
    public static final int allergens_container = 0x7f0a00ae;
    public static final int amount = 0x7f0a00b1;
    public static final int amount_container = 0x7f0a00b2;
    public static final int amount_currency = 0x7f0a00b3;
    public static final int amount_label = 0x7f0a00b4;
    public static final int amount_layout = 0x7f0a00b5;
    /**
     * animationImage (0x7f0a00c0) and animation_view (0x7f0a00c1) mix camelCase and underscores.
     * The style of a name carries no meaning in the int. Code has to match the exact name,
     * including its case and underscores.
     */
    public static final int animationImage = 0x7f0a00c0;
    public static final int animation_view = 0x7f0a00c1;
    /**
     * appBarLayout, app_bar_layout and appbar are three consecutive constants: 0x7f0a00c5,
     * 0x7f0a00c6 and 0x7f0a00c7, or 2131361989, 2131361990 and 2131361991 in decimal. Looking up
     * the element under one name never yields the int of the others. If only one of these numbers
     * is in use for a given element, the other two names miss it.
     */
    public static final int appBarLayout = 0x7f0a00c5;
    public static final int app_bar_layout = 0x7f0a00c6;
    public static final int appbar = 0x7f0a00c7;
    public static final int apply = 0x7f0a00c8;
    public static final int apply_changes = 0x7f0a00c9;
    public static final int apply_code = 0x7f0a00ca;
    public static final int arabic = 0x7f0a00cb;
    public static final int arabic_card = 0x7f0a00cc;
    public static final int arabic_icon = 0x7f0a00cd;
    public static final int arabic_label = 0x7f0a00ce;
    public static final int arrived_message_layout = 0x7f0a00d0;
    public static final int arrow = 0x7f0a00d1;
    public static final int arrowRightCountry = 0x7f0a00d3;
    public static final int avail = 0x7f0a00dc;
    public static final int available_label = 0x7f0a00dd;
    /**
     * back (0x7f0a00de), backArrow, backImage, backText, back_container and btn_back (0x7f0a0129)
     * each map to their own int. ivBack is a further one, at 0x7f0a042a. Seven back-related names
     * give seven values, and choosing among them is only a matter of spelling.
     */
    public static final int back = 0x7f0a00de;
    public static final int backArrow = 0x7f0a00df;
    public static final int backImage = 0x7f0a00e0;
    public static final int backText = 0x7f0a00e1;
    public static final int back_container = 0x7f0a00e2;
    public static final int background = 0x7f0a00e3;
    public static final int banner_placeholder = 0x7f0a00eb;
    /**
     * blocker is 0x7f0a00f3 and the next entry, bookmark, is 0x7f0a00f8. The list skips values
     * here, as in many places. Reading the numbers gives no safe way to infer a neighbouring name.
     */
    public static final int blocker = 0x7f0a00f3;
    public static final int bookmark = 0x7f0a00f8;
    public static final int bookmarked_addresses_label = 0x7f0a00f9;
    public static final int bookmarked_addresses_recycler_view = 0x7f0a00fa;
    public static final int border = 0x7f0a00fb;
    public static final int bottom = 0x7f0a00fc;
    /**
     * bottomNavContainer (0x7f0a00fd), bottom_sliding_layout (0x7f0a0100) and bottom_view
     * (0x7f0a0102) share the word bottom with the plain bottom constant (0x7f0a00fc), but all four
     * values differ. A check against bottom does not cover the others.
     */
    public static final int bottomNavContainer = 0x7f0a00fd;
    public static final int bottom_sliding_layout = 0x7f0a0100;
    public static final int bottom_view = 0x7f0a0102;
    public static final int branch = 0x7f0a0108;
    public static final int branchDetailsLayout = 0x7f0a0109;
    public static final int branchImage = 0x7f0a010a;
    public static final int branchNumberCardView = 0x7f0a010b;
    public static final int branch_container = 0x7f0a010c;
    public static final int branch_image_container = 0x7f0a010d;
    public static final int branch_label = 0x7f0a010e;
    public static final int branch_name = 0x7f0a010f;
    public static final int branches = 0x7f0a0110;
    public static final int branches_icon = 0x7f0a0111;
    public static final int branches_map = 0x7f0a0112;
    public static final int branchvalue = 0x7f0a0113;
    public static final int brands = 0x7f0a0114;
    public static final int browseMenu = 0x7f0a0115;
    public static final int browse_menu_label = 0x7f0a0116;
    /**
     * The btn-prefixed camelCase names, btnCancel through btnViewBag, fill 0x7f0a011f to
     * 0x7f0a0126. The btn_-prefixed names continue from 0x7f0a0127, so the two spellings form
     * separate groups of values. btnClose (0x7f0a0120) is distinct from buttonClose, closeButton,
     * close_button and close further down.
     */
    public static final int btnCancel = 0x7f0a011f;
    public static final int btnClose = 0x7f0a0120;
    public static final int btnGoToMenu = 0x7f0a0121;
    public static final int btnHistory = 0x7f0a0122;
    public static final int btnLearnMore = 0x7f0a0123;
    public static final int btnOkay = 0x7f0a0124;
    public static final int btnRedeem = 0x7f0a0125;
    public static final int btnViewBag = 0x7f0a0126;
    public static final int btn_action = 0x7f0a0127;
    public static final int btn_apply = 0x7f0a0128;
    public static final int btn_back = 0x7f0a0129;
    /**
     * This entry is distinct from btnCancel above, cancel (0x7f0a0156), cancel_button (0x7f0a0159)
     * and elvetro_cancel (0x7f0a023a). Each name yields its own int.
     */
    public static final int btn_cancel = 0x7f0a012a;
    public static final int btn_change = 0x7f0a012b;
    public static final int btn_continue = 0x7f0a012c;
    public static final int btn_delete = 0x7f0a012d;
    public static final int btn_done = 0x7f0a012e;
    public static final int btn_next = 0x7f0a012f;
    public static final int btn_no = 0x7f0a0130;
    public static final int btn_open_loyalty = 0x7f0a0131;
    public static final int btn_regenerate = 0x7f0a0132;
    public static final int btn_use_all = 0x7f0a0133;
    public static final int btn_yes = 0x7f0a0134;
    public static final int bubble_order_layout = 0x7f0a0135;
    public static final int bullets = 0x7f0a0136;
    /**
     * buttonClose is 0x7f0a013b. btnClose is 0x7f0a0120, closeButton 0x7f0a01db and close_button
     * 0x7f0a01dd. Four near-identical names give four ints, and only the exact spelling decides
     * which one code receives.
     */
    public static final int buttonClose = 0x7f0a013b;
    public static final int buttonType = 0x7f0a0140;
    public static final int buttons_container = 0x7f0a0141;
    /**
     * calendarView (0x7f0a0147) and calendar_view (0x7f0a0149) are separate values, with
     * calendar_card (0x7f0a0148) between them. Swapping the camelCase and underscore forms
     * compiles but targets a different number.
     */
    public static final int calendarView = 0x7f0a0147;
    public static final int calendar_card = 0x7f0a0148;
    public static final int calendar_view = 0x7f0a0149;
    public static final int call = 0x7f0a014a;
    public static final int callButton = 0x7f0a014b;
    /**
     * calories (0x7f0a014d), caloriesPageLabel, calories_image, calories_label and calories_value
     * run consecutively to 0x7f0a0151. cv_calories (0x7f0a0259), item_calories, plan_calories and
     * the total_calories_ entries are separate values elsewhere in the list.
     */
    public static final int calories = 0x7f0a014d;
    public static final int caloriesPageLabel = 0x7f0a014e;
    public static final int calories_image = 0x7f0a014f;
    public static final int calories_label = 0x7f0a0150;
    public static final int calories_value = 0x7f0a0151;
    public static final int camera_mc = 0x7f0a0152;
    public static final int campaign_label = 0x7f0a0153;
    public static final int campaign_layout = 0x7f0a0154;
    public static final int campaign_name = 0x7f0a0155;
    /**
     * cancel (0x7f0a0156) and cancel_button (0x7f0a0159) are three apart. The values in between
     * are not assigned to any name shown here, so code must not reach cancel_button by adding to
     * cancel.
     */
    public static final int cancel = 0x7f0a0156;
    public static final int cancel_button = 0x7f0a0159;
    public static final int car_color = 0x7f0a015c;
    public static final int car_color_constraint = 0x7f0a015d;
    public static final int car_color_icon = 0x7f0a015e;
    public static final int car_color_label = 0x7f0a015f;
    public static final int car_color_text = 0x7f0a0160;
    public static final int car_layout = 0x7f0a0161;
    public static final int car_maker_label = 0x7f0a0162;
    public static final int car_maker_text = 0x7f0a0163;
    public static final int carbs_image = 0x7f0a0164;
    public static final int carbs_label = 0x7f0a0165;
    public static final int carbs_value = 0x7f0a0166;
    /**
     * card is 0x7f0a0167 and cardContainer is 0x7f0a0168, but the next card-prefixed entry,
     * cardView2, is 0x7f0a0175. The 2 in cardView2 is part of the name only and has no link to the
     * value or to any cardView entry.
     */
    public static final int card = 0x7f0a0167;
    public static final int cardContainer = 0x7f0a0168;
    public static final int cardView2 = 0x7f0a0175;
    public static final int card_close = 0x7f0a0176;
    /**
     * card_container (0x7f0a0177) and cardContainer (0x7f0a0168) differ only in style, yet their
     * values are 15 apart (0x177 - 0x168 = 375 - 360). Either name compiles in place of the other
     * and yields the wrong int.
     */
    public static final int card_container = 0x7f0a0177;
    public static final int card_image_selected = 0x7f0a0178;
    public static final int card_img_mukafaa = 0x7f0a0179;
    public static final int card_mada = 0x7f0a017a;
    public static final int card_master_card = 0x7f0a017b;
    public static final int card_mukafaa = 0x7f0a017c;
    public static final int card_mukafaa_container = 0x7f0a017d;
    public static final int card_mukafaa_image_selected = 0x7f0a017e;
    public static final int card_name = 0x7f0a017f;
    public static final int card_number_end = 0x7f0a0180;
    /**
     * card_on_container (0x7f0a0181) and card_on_delivery_container (0x7f0a0183) are different
     * entries. The card_on_ and card_on_delivery_ families each repeat the same trailing words, so
     * the middle part of the name is what separates their values.
     */
    public static final int card_on_container = 0x7f0a0181;
    public static final int card_on_delivery = 0x7f0a0182;
    public static final int card_on_delivery_container = 0x7f0a0183;
    public static final int card_on_delivery_mada = 0x7f0a0184;
    public static final int card_on_delivery_master_card = 0x7f0a0185;
    public static final int card_on_delivery_name = 0x7f0a0186;
    public static final int card_on_delivery_visa = 0x7f0a0187;
    public static final int card_on_mada = 0x7f0a0188;
    public static final int card_on_master_card = 0x7f0a0189;
    public static final int card_on_name = 0x7f0a018a;
    public static final int card_on_visa = 0x7f0a018b;
    public static final int card_order_type = 0x7f0a018c;
    public static final int card_order_type_container = 0x7f0a018d;
    public static final int card_order_type_image_selected = 0x7f0a018e;
    public static final int card_order_type_payment = 0x7f0a018f;
    /**
     * card_payment (0x7f0a0190) and cash_payment (0x7f0a01a5) differ by one letter in the prefix
     * and by 21 in value (0x1a5 - 0x190 = 421 - 400). card_order_type_payment (0x7f0a018f) is yet
     * another constant.
     */
    public static final int card_payment = 0x7f0a0190;
    public static final int card_pickup_container = 0x7f0a0191;
    public static final int card_search = 0x7f0a0192;
    public static final int card_search_container = 0x7f0a0193;
    public static final int card_tv_mukafaa_bank = 0x7f0a0194;
    public static final int card_tv_mukafaa_rewards = 0x7f0a0195;
    public static final int card_visa = 0x7f0a0196;
    public static final int cars_list = 0x7f0a019a;
    /**
     * cart (0x7f0a019b), cart_icon, cart_quantity and carts_list sit in a row. nav_cart, at
     * 0x7f0a0561, lies far away. Sharing the word cart says nothing about the numbers, so each
     * reference must name the exact constant.
     */
    public static final int cart = 0x7f0a019b;
    public static final int cart_icon = 0x7f0a019c;
    public static final int cart_quantity = 0x7f0a019d;
    public static final int carts_list = 0x7f0a019e;
    public static final int cash = 0x7f0a019f;
    public static final int cash_container = 0x7f0a01a0;
    public static final int cash_image = 0x7f0a01a1;
    public static final int cash_image_selected = 0x7f0a01a2;
    public static final int cash_label = 0x7f0a01a3;
    public static final int cash_name = 0x7f0a01a4;
    public static final int cash_payment = 0x7f0a01a5;
    public static final int categories_label = 0x7f0a01a6;
    public static final int category_image_card = 0x7f0a01a7;
    /**
     * center (0x7f0a01a8 = 2131362216), centerGuideline (0x7f0a01aa) and center_guideline
     * (0x7f0a01ad) are three distinct values. The two guideline spellings differ by three, and
     * neither equals center.
     */
    public static final int center = 0x7f0a01a8;
    public static final int centerGuideline = 0x7f0a01aa;
    public static final int center_guideline = 0x7f0a01ad;
    public static final int change_password = 0x7f0a01b3;
    public static final int change_password_label = 0x7f0a01b4;
    public static final int change_vehicle = 0x7f0a01b5;
    public static final int chatDriverLabel = 0x7f0a01b7;
    public static final int chatImage = 0x7f0a01b8;
    public static final int check = 0x7f0a01b9;
    public static final int checkOutMenu = 0x7f0a01ba;
    public static final int checkSelected = 0x7f0a01bb;
    public static final int check_image = 0x7f0a01bc;
    public static final int check_layout = 0x7f0a01bd;
    public static final int check_manual_color = 0x7f0a01be;
    /**
     * checkOutMenu (0x7f0a01ba), check_out (0x7f0a01bf) and checkout (0x7f0a01c2) are three names
     * with three values. A lookup written with one spelling does not find an element numbered with
     * another.
     */
    public static final int check_out = 0x7f0a01bf;
    public static final int checkout = 0x7f0a01c2;
    public static final int choose_method_label = 0x7f0a01c3;
    /**
     * The cl-prefixed camelCase names (clContainer, clDelete, clNotification) take 0x7f0a01c8 to
     * 0x7f0a01ca. The cl_ names follow at 0x7f0a01cb to 0x7f0a01d0. The prefix is used as it
     * stands, and the two styles do not share values.
     */
    public static final int clContainer = 0x7f0a01c8;
    public static final int clDelete = 0x7f0a01c9;
    public static final int clNotification = 0x7f0a01ca;
    public static final int cl_content = 0x7f0a01cb;
    public static final int cl_content_main = 0x7f0a01cc;
    public static final int cl_details = 0x7f0a01cd;
    public static final int cl_empty_state = 0x7f0a01ce;
    public static final int cl_loading = 0x7f0a01cf;
    public static final int cl_server = 0x7f0a01d0;
    public static final int clear = 0x7f0a01d2;
    public static final int clearAll = 0x7f0a01d3;
    public static final int clickable_layout = 0x7f0a01d5;
    public static final int clock_sched = 0x7f0a01d8;
    /**
     * close (0x7f0a01da), closeButton (0x7f0a01db) and close_button (0x7f0a01dd) are
     * near-identical names with separate ints. close_drink and close_snack follow as further
     * separate entries. card_close, ib_close, iv_close and ic_close_dialog elsewhere add more
     * values.
     */
    public static final int close = 0x7f0a01da;
    public static final int closeButton = 0x7f0a01db;
    public static final int close_button = 0x7f0a01dd;
    public static final int close_drink = 0x7f0a01de;
    public static final int close_snack = 0x7f0a01df;
    public static final int code = 0x7f0a01e1;
    public static final int code_container = 0x7f0a01e2;
    public static final int code_error = 0x7f0a01e3;
    public static final int collapsing_toolbar_layout = 0x7f0a01e7;
    public static final int color_image = 0x7f0a01e8;
    public static final int color_image_selected = 0x7f0a01e9;
    public static final int color_list = 0x7f0a01ea;
    public static final int combosList = 0x7f0a01f7;
    public static final int combosModifiersList = 0x7f0a01f8;
    public static final int comment = 0x7f0a01f9;
    public static final int comment_container = 0x7f0a01fa;
    public static final int comment_error = 0x7f0a01fb;
    public static final int comment_label = 0x7f0a01fc;
    public static final int components_shimmer = 0x7f0a01fd;
    public static final int concept = 0x7f0a0200;
    public static final int concept_image = 0x7f0a0201;
    public static final int confirm = 0x7f0a0202;
    public static final int confirm_button = 0x7f0a0203;
    public static final int confirm_container = 0x7f0a0204;
    public static final int confirm_location = 0x7f0a0205;
    public static final int confirm_new_password = 0x7f0a0206;
    public static final int confirm_new_password_error = 0x7f0a0207;
    public static final int confirm_new_password_label = 0x7f0a0208;
    public static final int confirm_password = 0x7f0a0209;
    public static final int confirm_password_container = 0x7f0a020a;
    public static final int confirm_password_error = 0x7f0a020b;
    public static final int confirmed = 0x7f0a020e;
    public static final int confirmed_dashed = 0x7f0a020f;
    public static final int confirmed_time = 0x7f0a0210;
    /**
     * constraintLayout through constraintLayout5 occupy 0x7f0a0212 to 0x7f0a0216. The numeric
     * suffix does not match the value: constraintLayout2 is 0x7f0a0213, not anything derived from
     * 2. Code must not build these names from a counter and expect a matching int.
     */
    public static final int constraintLayout = 0x7f0a0212;
    public static final int constraintLayout2 = 0x7f0a0213;
    public static final int constraintLayout3 = 0x7f0a0214;
    public static final int constraintLayout4 = 0x7f0a0215;
    public static final int constraintLayout5 = 0x7f0a0216;
    public static final int contactSupportLabel = 0x7f0a0219;
    public static final int container = 0x7f0a021a;
    public static final int container_details = 0x7f0a021b;
    public static final int container_empty = 0x7f0a021c;
    public static final int container_items = 0x7f0a021d;
    public static final int container_order_type = 0x7f0a021e;
    public static final int container_order_type_main = 0x7f0a021f;
    public static final int container_promotion = 0x7f0a0220;
    public static final int content = 0x7f0a0222;
    public static final int content_main = 0x7f0a0224;
    /**
     * coordinator (0x7f0a0229), coordinatorLayout (0x7f0a022a) and coordinator_layout (0x7f0a022b)
     * repeat the appBarLayout pattern: three spellings, three consecutive ints, and no one of them
     * reaches the number of the others.
     */
    public static final int coordinator = 0x7f0a0229;
    public static final int coordinatorLayout = 0x7f0a022a;
    public static final int coordinator_layout = 0x7f0a022b;
    public static final int count = 0x7f0a022d;
    public static final int count_container = 0x7f0a022e;
    public static final int count_message = 0x7f0a022f;
    public static final int countries = 0x7f0a0231;
    public static final int countryImage = 0x7f0a0232;
    public static final int countryName = 0x7f0a0233;
    public static final int couponLabel = 0x7f0a0234;
    public static final int coupon_layout = 0x7f0a0235;
    public static final int coupon_name = 0x7f0a0236;
    public static final int coupons_item_list = 0x7f0a0237;
    public static final int coverImage = 0x7f0a0238;
    /**
     * The elvetro_ entries run from 0x7f0a023a to 0x7f0a0241. By value they fall between
     * coverImage (0x7f0a0238) and current_location (0x7f0a0246), though by spelling they do not
     * sit between those names. Value order and name order need not agree, so an entry should be
     * found by name, never by its position in the list.
     */
    public static final int elvetro_cancel = 0x7f0a023a;
    public static final int elvetro_container = 0x7f0a023b;
    public static final int elvetro_desc = 0x7f0a023c;
    public static final int elvetro_label = 0x7f0a023d;
    public static final int elvetro_layout = 0x7f0a023e;
    public static final int elvetro_order_type = 0x7f0a023f;
    public static final int elvetro_proceed = 0x7f0a0240;
    public static final int elvetro_space = 0x7f0a0241;
    public static final int current_location = 0x7f0a0246;
    public static final int current_location_container = 0x7f0a0247;
    public static final int current_location_icon = 0x7f0a0248;
    public static final int current_location_label = 0x7f0a0249;
    /**
     * current_password, current_password_error and current_password_label take 0x7f0a024a to
     * 0x7f0a024c. The _error and _label suffixes recur for password, new_password,
     * confirm_new_password and others, each with its own value. Pairing a field with its error
     * needs both exact names.
     */
    public static final int current_password = 0x7f0a024a;
    public static final int current_password_error = 0x7f0a024b;
    public static final int current_password_label = 0x7f0a024c;
    public static final int custom_action = 0x7f0a024f;
    public static final int customerImage = 0x7f0a0250;
    public static final int customer_container = 0x7f0a0251;
    public static final int customer_content = 0x7f0a0252;
    public static final int customer_name = 0x7f0a0253;
    /**
     * The cv_ entries from cv_address_type (0x7f0a0255) to cv_street (0x7f0a0263) are plain
     * constants. Their prefix is used as it stands. cv_calories and cv_server among them are
     * distinct from calories and cl_server/rv_server/tv_server elsewhere.
     */
    public static final int cv_address_type = 0x7f0a0255;
    public static final int cv_area = 0x7f0a0256;
    public static final int cv_block = 0x7f0a0257;
    public static final int cv_building = 0x7f0a0258;
    public static final int cv_calories = 0x7f0a0259;
    public static final int cv_city = 0x7f0a025a;
    public static final int cv_container = 0x7f0a025b;
    public static final int cv_custom_url = 0x7f0a025c;
    public static final int cv_floor_number = 0x7f0a025d;
    public static final int cv_house_number = 0x7f0a025e;
    public static final int cv_item = 0x7f0a025f;
    public static final int cv_label_home = 0x7f0a0260;
    public static final int cv_new_label = 0x7f0a0261;
    public static final int cv_server = 0x7f0a0262;
    public static final int cv_street = 0x7f0a0263;
    public static final int cvv_layout = 0x7f0a0266;
    public static final int cvv_text = 0x7f0a0267;
    public static final int dashed = 0x7f0a026b;
    public static final int date = 0x7f0a026d;
    public static final int date_card = 0x7f0a026e;
    public static final int date_of_birth = 0x7f0a026f;
    public static final int date_of_birth_container = 0x7f0a0270;
    public static final int date_of_birth_label = 0x7f0a0271;
    public static final int date_picker = 0x7f0a0272;
    /**
     * delete (0x7f0a027c), btn_delete (0x7f0a012d), clDelete (0x7f0a01c9) and ib_delete_address
     * (0x7f0a03c4) each stand alone. A check against delete matches none of the others.
     */
    public static final int delete = 0x7f0a027c;
    public static final int delete_vehicle = 0x7f0a027e;
    public static final int delete_vehicle_constraint = 0x7f0a027f;
    public static final int deliver_address = 0x7f0a0280;
    public static final int deliver_to_label = 0x7f0a0281;
    public static final int delivered = 0x7f0a0282;
    public static final int delivered_dashed = 0x7f0a0283;
    public static final int delivered_time = 0x7f0a0284;
    public static final int deliveries_together_label = 0x7f0a0285;
    /**
     * delivery is 0x7f0a0286, deliveryHours 0x7f0a0287, and delivery_address_layout through
     * delivery_time_list run on to 0x7f0a0290. deliver_address and deliver_to_label, without the
     * y, sit just before at 0x7f0a0280 and 0x7f0a0281. The two spellings are separate entries.
     */
    public static final int delivery = 0x7f0a0286;
    public static final int deliveryHours = 0x7f0a0287;
    public static final int delivery_address_layout = 0x7f0a0288;
    public static final int delivery_address_list = 0x7f0a0289;
    public static final int delivery_container = 0x7f0a028a;
    public static final int delivery_label = 0x7f0a028b;
    public static final int delivery_label_selection = 0x7f0a028c;
    public static final int delivery_layout = 0x7f0a028d;
    public static final int delivery_location = 0x7f0a028e;
    public static final int delivery_price = 0x7f0a028f;
    public static final int delivery_time_list = 0x7f0a0290;
    public static final int descLabel = 0x7f0a0295;
    public static final int description = 0x7f0a0296;
    public static final int description_card = 0x7f0a0297;
    public static final int details = 0x7f0a029d;
    public static final int details_container = 0x7f0a029e;
    public static final int details_label = 0x7f0a029f;
    public static final int details_layout = 0x7f0a02a0;
    public static final int details_shimmer = 0x7f0a02a1;
    public static final int digital_desc = 0x7f0a02a4;
    public static final int digital_image = 0x7f0a02a5;
    public static final int digital_name = 0x7f0a02a6;
    public static final int digital_price = 0x7f0a02a7;
    /**
     * disclaimer is 0x7f0a02ae and discount is 0x7f0a02b0. discount, discount_container,
     * discount_indicator, discount_label, discount_layout and discount_price then run
     * consecutively to 0x7f0a02b5. discount_price is one value, unrelated to old_price,
     * original_price or price.
     */
    public static final int disclaimer = 0x7f0a02ae;
    public static final int discount = 0x7f0a02b0;
    public static final int discount_container = 0x7f0a02b1;
    public static final int discount_indicator = 0x7f0a02b2;
    public static final int discount_label = 0x7f0a02b3;
    public static final int discount_layout = 0x7f0a02b4;
    public static final int discount_price = 0x7f0a02b5;
    public static final int dishes_list = 0x7f0a02b6;
    public static final int distance = 0x7f0a02b9;
    public static final int distance_container = 0x7f0a02ba;
    public static final int distance_icon = 0x7f0a02bb;
    public static final int divider = 0x7f0a02bc;
    public static final int dot_loader = 0x7f0a02c0;
    public static final int dots_indicator = 0x7f0a02c1;
    public static final int dots_indicator_option_4 = 0x7f0a02c2;
    public static final int drag = 0x7f0a02c4;
    public static final int drawer_layout = 0x7f0a02cd;
    public static final int drawer_main = 0x7f0a02ce;
    public static final int drink_count = 0x7f0a02cf;
    public static final int drink_count_layout = 0x7f0a02d0;
    public static final int drink_name = 0x7f0a02d1;
    public static final int drink_price = 0x7f0a02d2;
    public static final int driverChat = 0x7f0a02d3;
    public static final int driverChatButton = 0x7f0a02d4;
    public static final int driverImage = 0x7f0a02d5;
    public static final int driverLabel = 0x7f0a02d6;
    public static final int driver_container = 0x7f0a02d7;
    public static final int driver_content = 0x7f0a02d8;
    public static final int driver_name = 0x7f0a02d9;
    public static final int driver_name_container = 0x7f0a02da;
    public static final int driver_name_label = 0x7f0a02db;
    public static final int driver_number = 0x7f0a02dc;
    public static final int driver_number_container = 0x7f0a02dd;
    public static final int driver_number_label = 0x7f0a02de;
    public static final int dummy_image = 0x7f0a02e1;
    public static final int dynamic_image_container = 0x7f0a02e3;
    public static final int dynamic_image_content = 0x7f0a02e4;
    public static final int dynamic_image_header = 0x7f0a02e5;
    /**
     * edit (0x7f0a02eb), editOrDone, edit_password, edit_vehicle and iv_edit (0x7f0a043f) are all
     * distinct. edit_password is also distinct from change_password (0x7f0a01b3), though both name
     * a password change in words.
     */
    public static final int edit = 0x7f0a02eb;
    public static final int editOrDone = 0x7f0a02ec;
    public static final int edit_password = 0x7f0a02ee;
    public static final int edit_vehicle = 0x7f0a02f1;
    public static final int edit_vehicle_constraint = 0x7f0a02f2;
    public static final int editable_layout = 0x7f0a02f3;
    public static final int email = 0x7f0a02f5;
    public static final int email_container = 0x7f0a02f6;
    public static final int email_error = 0x7f0a02f7;
    /**
     * empty (0x7f0a02f9), emptyView, layoutEmpty (0x7f0a0467), container_empty (0x7f0a021c) and
     * cl_empty_state (0x7f0a01ce) are each their own value. Handling an empty state through one of
     * these constants does not cover an element tagged with another.
     */
    public static final int empty = 0x7f0a02f9;
    public static final int emptyView = 0x7f0a02fa;
    public static final int empty_add = 0x7f0a02fb;
    public static final int empty_addresses = 0x7f0a02fc;
    public static final int empty_addresses_message = 0x7f0a02fd;
    public static final int empty_addresses_subtitle = 0x7f0a02fe;
    public static final int empty_addresses_title = 0x7f0a02ff;
    public static final int empty_car_text = 0x7f0a0300;
    public static final int empty_car_text_desc = 0x7f0a0301;
    public static final int empty_layout = 0x7f0a0302;
    public static final int empty_message = 0x7f0a0303;
    public static final int empty_slider = 0x7f0a0304;
    public static final int empty_subtitle = 0x7f0a0305;
    public static final int empty_text = 0x7f0a0306;
    public static final int empty_text_desc = 0x7f0a0307;
    public static final int empty_title = 0x7f0a0308;
    /**
     * end (0x7f0a0309) and start (0x7f0a07b5) head parallel families: endSpace/startSpace,
     * endText/startText, end_address/start_address and so on. The start_ members do not keep the
     * same offset from their end_ partners, so neither name can be computed from the other.
     */
    public static final int end = 0x7f0a0309;
    public static final int endSpace = 0x7f0a030a;
    public static final int endText = 0x7f0a030b;
    public static final int end_address = 0x7f0a030d;
    public static final int end_container = 0x7f0a030e;
    public static final int end_icon = 0x7f0a030f;
    public static final int end_name = 0x7f0a0310;
    public static final int english = 0x7f0a0312;
    public static final int english_card = 0x7f0a0313;
    public static final int english_icon = 0x7f0a0314;
    public static final int english_label = 0x7f0a0315;
    public static final int enter = 0x7f0a0317;
    public static final int et_address_label = 0x7f0a031c;
    public static final int et_building = 0x7f0a031d;
    public static final int et_floor_number = 0x7f0a031e;
    public static final int et_house_number = 0x7f0a031f;
    public static final int et_item_notes = 0x7f0a0320;
    public static final int et_points_input = 0x7f0a0321;
    public static final int exact = 0x7f0a0322;
    public static final int exception_label = 0x7f0a0323;
    public static final int expiry = 0x7f0a032b;
    public static final int expiry_layout = 0x7f0a032c;
    public static final int explore = 0x7f0a032d;
    public static final int facebook = 0x7f0a032e;
    public static final int facebook_container = 0x7f0a032f;
    public static final int facebook_icon = 0x7f0a0330;
    public static final int facebook_label = 0x7f0a0331;
    public static final int facilities = 0x7f0a0332;
    public static final int facility_container = 0x7f0a0333;
    public static final int fasts_image = 0x7f0a0338;
    public static final int fats_label = 0x7f0a0339;
    public static final int fats_value = 0x7f0a033a;
    public static final int favorite = 0x7f0a033b;
    public static final int favorite_card = 0x7f0a033c;
    public static final int favorite_container = 0x7f0a033d;
    public static final int favorite_icon = 0x7f0a033e;
    public static final int favorites = 0x7f0a033f;
    public static final int favoritesLabel = 0x7f0a0340;
    public static final int favorites_item_list = 0x7f0a0341;
    public static final int feedback = 0x7f0a0342;
    public static final int feedback_label = 0x7f0a0343;
    public static final int filter_button = 0x7f0a0348;
    public static final int filter_layout = 0x7f0a0349;
    public static final int filter_name = 0x7f0a034a;
    public static final int financial = 0x7f0a034b;
    public static final int financial_card = 0x7f0a034c;
    public static final int financial_container = 0x7f0a034d;
    public static final int financial_label = 0x7f0a034e;
    public static final int findBranches = 0x7f0a034f;
    public static final int findPromo = 0x7f0a0350;
    public static final int find_a = 0x7f0a0351;
    public static final int find_our = 0x7f0a0352;
    public static final int first_name = 0x7f0a0353;
    public static final int first_name_container = 0x7f0a0354;
    public static final int first_name_error = 0x7f0a0355;
    public static final int first_name_label = 0x7f0a0356;
    public static final int first_order_type_container = 0x7f0a0357;
    public static final int first_type_label = 0x7f0a0358;
    public static final int fl_footer = 0x7f0a035f;
    public static final int fm_combo_detail = 0x7f0a0364;
    public static final int fm_footer = 0x7f0a0365;
    public static final int fm_store_list = 0x7f0a0366;
    public static final int footer = 0x7f0a0367;
    public static final int foregroundRow = 0x7f0a0368;
    /**
     * forgot_password is 0x7f0a036a. It is distinct from password (0x7f0a060f) and from every
     * password-related _error or _label entry.
     */
    public static final int forgot_password = 0x7f0a036a;
    public static final int fourth_order_type_container = 0x7f0a036b;
    public static final int fourth_type_label = 0x7f0a036c;
    public static final int fragment_container_view = 0x7f0a036d;
    public static final int fragment_countries = 0x7f0a036f;
    public static final int frame = 0x7f0a0370;
    public static final int free = 0x7f0a0371;
    public static final int french = 0x7f0a0372;
    public static final int french_card = 0x7f0a0373;
    public static final int french_icon = 0x7f0a0374;
    public static final int french_label = 0x7f0a0375;
    public static final int full_name = 0x7f0a0378;
    public static final int full_name_container = 0x7f0a0379;
    public static final int full_name_error = 0x7f0a037a;
    public static final int full_name_label = 0x7f0a037b;
    public static final int gallery_mc = 0x7f0a037d;
    public static final int gender_container = 0x7f0a037e;
    public static final int gender_label = 0x7f0a037f;
    public static final int gender_spinner = 0x7f0a0380;
    /**
     * goToMenu (0x7f0a0388), go_to_menu (0x7f0a0389) and btnGoToMenu (0x7f0a0121) are three values
     * for nearly the same words. browseMenu and our_menu are further separate constants.
     */
    public static final int goToMenu = 0x7f0a0388;
    public static final int go_to_menu = 0x7f0a0389;
    public static final int google = 0x7f0a038b;
    public static final int google_container = 0x7f0a038d;
    public static final int google_icon = 0x7f0a038e;
    public static final int google_label = 0x7f0a038f;
    public static final int grp_custom_url = 0x7f0a039a;
    public static final int grp_detail = 0x7f0a039b;
    public static final int grp_image = 0x7f0a039c;
    public static final int grp_main_content = 0x7f0a039d;
    public static final int guest = 0x7f0a039e;
    public static final int guide_bottom = 0x7f0a039f;
    public static final int guide_top = 0x7f0a03a0;
    /**
     * guideline (0x7f0a03a1), guideline2 (0x7f0a03a2) and guidelineHorizontal (0x7f0a03a3) are
     * consecutive. menu_guideline_1/_2 and review_guideline_1/_2 are separate pairs elsewhere. The
     * digit suffixes are only part of each name.
     */
    public static final int guideline = 0x7f0a03a1;
    public static final int guideline2 = 0x7f0a03a2;
    public static final int guidelineHorizontal = 0x7f0a03a3;
    public static final int hdyw_label = 0x7f0a03a5;
    public static final int header = 0x7f0a03a6;
    public static final int heading = 0x7f0a03a9;
    public static final int history = 0x7f0a03af;
    public static final int history_label = 0x7f0a03b0;
    /**
     * home (0x7f0a03b3), homeIcon (0x7f0a03b5), home_option4, ivHome (0x7f0a0434), iv_home
     * (0x7f0a0444) and nav_home (0x7f0a056c) are six ints. ivHome and iv_home differ only by an
     * underscore and sit 16 apart (0x444 - 0x434).
     */
    public static final int home = 0x7f0a03b3;
    public static final int homeIcon = 0x7f0a03b5;
    public static final int home_addresses_label = 0x7f0a03b6;
    public static final int home_addresses_recycler_view = 0x7f0a03b7;
    public static final int home_option4 = 0x7f0a03b8;
    public static final int horizontalLine = 0x7f0a03bb;
    public static final int hours = 0x7f0a03bd;
    public static final int hours_icon = 0x7f0a03bf;
    public static final int how_much_label = 0x7f0a03c0;
    public static final int ib_close = 0x7f0a03c3;
    public static final int ib_delete_address = 0x7f0a03c4;
    public static final int icModifierItemsDropDown = 0x7f0a03c5;
    public static final int ic_close_dialog = 0x7f0a03c6;
    public static final int ic_share = 0x7f0a03c7;
    public static final int icon = 0x7f0a03c8;
    public static final int icon_campaign = 0x7f0a03ca;
    public static final int icon_label = 0x7f0a03cc;
    public static final int icon_selected = 0x7f0a03ce;
    public static final int id = 0x7f0a03d0;
    public static final int id_dashed = 0x7f0a03d1;
    public static final int id_label = 0x7f0a03d2;
    /**
     * image (0x7f0a03d6), imageView (0x7f0a03da), imageView3 and imageView4 are separate. No
     * imageView2 appears in the list, so code that steps through numbered names must not assume
     * every suffix is present.
     */
    public static final int image = 0x7f0a03d6;
    public static final int imageCvv = 0x7f0a03d7;
    public static final int imageModifierItem = 0x7f0a03d8;
    public static final int imageSolo = 0x7f0a03d9;
    public static final int imageView = 0x7f0a03da;
    public static final int imageView3 = 0x7f0a03db;
    public static final int imageView4 = 0x7f0a03dc;
    public static final int image_container = 0x7f0a03dd;
    public static final int image_drink = 0x7f0a03de;
    public static final int image_empty_container = 0x7f0a03df;
    public static final int image_item = 0x7f0a03e0;
    public static final int image_ordertype = 0x7f0a03e1;
    public static final int image_promotion = 0x7f0a03e2;
    public static final int image_shimmer = 0x7f0a03e3;
    public static final int image_snack = 0x7f0a03e4;
    public static final int image_sub = 0x7f0a03e5;
    public static final int image_union = 0x7f0a03e6;
    public static final int imgView = 0x7f0a03ec;
    public static final int img_branch = 0x7f0a03ed;
    public static final int img_card = 0x7f0a03ee;
    public static final int img_container = 0x7f0a03ef;
    public static final int indicator = 0x7f0a03f4;
    public static final int indicator_image = 0x7f0a03f5;
    public static final int ineligible = 0x7f0a03f6;
    public static final int ingredients = 0x7f0a03f8;
    public static final int ingredients_label = 0x7f0a03f9;
    public static final int ingredients_promotion = 0x7f0a03fa;
    public static final int ingredients_recycler_view = 0x7f0a03fb;
    public static final int inner_main = 0x7f0a03fd;
    public static final int input_layouts = 0x7f0a03fe;
    public static final int instructions = 0x7f0a0402;
    public static final int item_avg_cal = 0x7f0a040e;
    public static final int item_calories = 0x7f0a040f;
    public static final int item_car_color = 0x7f0a0410;
    public static final int item_car_maker_color = 0x7f0a0411;
    public static final int item_car_maker_label = 0x7f0a0412;
    public static final int item_car_name = 0x7f0a0413;
    public static final int item_car_selected = 0x7f0a0414;
    public static final int item_check = 0x7f0a0415;
    public static final int item_color = 0x7f0a0416;
    public static final int item_color_constraint = 0x7f0a0417;
    public static final int item_container = 0x7f0a0418;
    public static final int item_days = 0x7f0a0419;
    public static final int item_desc = 0x7f0a041a;
    public static final int item_description = 0x7f0a041b;
    public static final int item_image = 0x7f0a041c;
    public static final int item_maker = 0x7f0a041d;
    public static final int item_maker_constraint = 0x7f0a041e;
    public static final int item_name = 0x7f0a041f;
    public static final int item_order_type = 0x7f0a0420;
    public static final int item_price = 0x7f0a0421;
    public static final int itemsList = 0x7f0a0423;
    public static final int itemsSideList = 0x7f0a0424;
    public static final int items_in_your_cart_label = 0x7f0a0425;
    public static final int items_label = 0x7f0a0426;
    public static final int items_quantity_label = 0x7f0a0427;
    /**
     * The iv-prefixed camelCase names start at ivAccount (0x7f0a0428). The iv_ names follow from
     * iv_arrow_right (0x7f0a043b). The two spellings never share a value, so a camelCase name does
     * not reach the number of its underscored twin.
     */
    public static final int ivAccount = 0x7f0a0428;
    public static final int ivBack = 0x7f0a042a;
    public static final int ivEmptyIcon = 0x7f0a042d;
    public static final int ivFeedback = 0x7f0a042e;
    public static final int ivFriendsHouse = 0x7f0a042f;
    public static final int ivGift = 0x7f0a0430;
    public static final int ivHangout = 0x7f0a0431;
    public static final int ivHidePassword = 0x7f0a0432;
    public static final int ivHistory = 0x7f0a0433;
    public static final int ivHome = 0x7f0a0434;
    public static final int ivNewNotif = 0x7f0a0435;
    public static final int ivNewNotifIndicator = 0x7f0a0436;
    public static final int ivQrCode = 0x7f0a0437;
    public static final int ivSoldout = 0x7f0a0438;
    public static final int ivTable = 0x7f0a0439;
    public static final int ivWork = 0x7f0a043a;
    public static final int iv_arrow_right = 0x7f0a043b;
    public static final int iv_card = 0x7f0a043c;
    public static final int iv_close = 0x7f0a043d;
    public static final int iv_default_art = 0x7f0a043e;
    public static final int iv_edit = 0x7f0a043f;
    public static final int iv_empty_state = 0x7f0a0440;
    public static final int iv_facebook = 0x7f0a0441;
    public static final int iv_first_order_type = 0x7f0a0442;
    public static final int iv_fourth_order_type = 0x7f0a0443;
    public static final int iv_home = 0x7f0a0444;
    public static final int iv_icon = 0x7f0a0445;
    public static final int iv_instagram = 0x7f0a0446;
    public static final int iv_menu = 0x7f0a0447;
    public static final int iv_modifier = 0x7f0a0448;
    public static final int iv_qr_code = 0x7f0a0449;
    public static final int iv_second_order_type = 0x7f0a044a;
    public static final int iv_selected = 0x7f0a044b;
    public static final int iv_server_icon = 0x7f0a044c;
    public static final int iv_third_order_type = 0x7f0a044d;
    public static final int iv_twitter = 0x7f0a044e;
    public static final int iv_web = 0x7f0a044f;
    public static final int iv_youtube = 0x7f0a0450;
    public static final int ive_arrived = 0x7f0a0451;
    public static final int ive_arrived_label = 0x7f0a0452;
    /**
     * kuwaitAddressFragment (0x7f0a0455 = 2131361792 + 1109 = 2131362901) is a plain constant. Its
     * camelCase name happens to match the tail of action_nav_order_type_to_kuwaitAddressFragment,
     * but the int is its own.
     */
    public static final int kuwaitAddressFragment = 0x7f0a0455;
    public static final int label = 0x7f0a0456;
    public static final int labelReady = 0x7f0a0457;
    public static final int label_container = 0x7f0a0458;
    public static final int label_desc = 0x7f0a0459;
    public static final int label_icon = 0x7f0a045a;
    public static final int language = 0x7f0a045c;
    public static final int language_container = 0x7f0a045d;
    public static final int language_segmented = 0x7f0a045e;
    public static final int last_name = 0x7f0a0461;
    public static final int last_name_container = 0x7f0a0462;
    public static final int last_name_error = 0x7f0a0463;
    public static final int last_name_label = 0x7f0a0464;
    public static final int layoutCmsPages = 0x7f0a0466;
    public static final int layoutEmpty = 0x7f0a0467;
    public static final int layoutViewOnly = 0x7f0a0468;
    public static final int layout_bottom_sheet_combo_detail = 0x7f0a046a;
    public static final int layout_cards = 0x7f0a046b;
    public static final int layout_cars = 0x7f0a046c;
    public static final int layout_image = 0x7f0a046d;
    public static final int leaveReview = 0x7f0a0470;
    public static final int leave_us = 0x7f0a0471;
    public static final int left = 0x7f0a0472;
    public static final int left_bottom = 0x7f0a0474;
    public static final int left_bottom_triangle = 0x7f0a0475;
    public static final int left_label = 0x7f0a0476;
    public static final int left_layout = 0x7f0a0477;
    public static final int left_triangle = 0x7f0a0479;
    public static final int line = 0x7f0a047c;
    public static final int line_sep = 0x7f0a047f;
    public static final int line_sep_1 = 0x7f0a0480;
    public static final int linearLayout2 = 0x7f0a0483;
    public static final int linearLayout3 = 0x7f0a0484;
    public static final int list_cards = 0x7f0a0487;
    public static final int list_filters = 0x7f0a0488;
    public static final int list_layout = 0x7f0a048a;
    public static final int list_meal_plan = 0x7f0a048b;
    public static final int list_subs = 0x7f0a048c;
    public static final int liveChat = 0x7f0a048d;
    public static final int liveChatLayout = 0x7f0a048e;
    public static final int ll_fields = 0x7f0a048f;
    public static final int ln_address_details = 0x7f0a0490;
    public static final int ln_home_label = 0x7f0a0491;
    public static final int ln_new_label = 0x7f0a0492;
    public static final int load_more_progressbar = 0x7f0a0493;
    public static final int loader = 0x7f0a0494;
    public static final int loading_animation_view = 0x7f0a0496;
    public static final int loading_container = 0x7f0a0497;
    public static final int loading_label = 0x7f0a0498;
    public static final int location = 0x7f0a049a;
    public static final int log_out = 0x7f0a049b;
    public static final int loyalty = 0x7f0a049f;
    public static final int loyalty_image = 0x7f0a04a0;
    public static final int loyalty_image_selected = 0x7f0a04a1;
    public static final int loyalty_label = 0x7f0a04a2;
    public static final int loyalty_number = 0x7f0a04a3;
    public static final int loyalty_number_layout = 0x7f0a04a4;
    public static final int loyalty_number_lbl = 0x7f0a04a5;
    public static final int loyalty_points = 0x7f0a04a6;
    public static final int loyalty_points_additional_info = 0x7f0a04a7;
    public static final int loyalty_points_payment_container = 0x7f0a04a8;
    public static final int m_layout = 0x7f0a04ad;
    /**
     * main (0x7f0a04ae), mainCard, mainComboContainer, mainContainer, mainTitleText, then
     * main_constraint through main_toolbar, run up to 0x7f0a04bb. The camelCase and underscore
     * names interleave by value here rather than splitting into two groups, which shows again that
     * style predicts nothing about the number.
     */
    public static final int main = 0x7f0a04ae;
    public static final int mainCard = 0x7f0a04af;
    public static final int mainComboContainer = 0x7f0a04b0;
    public static final int mainContainer = 0x7f0a04b1;
    public static final int mainTitleText = 0x7f0a04b3;
    public static final int main_constraint = 0x7f0a04b4;
    public static final int main_content = 0x7f0a04b5;
    public static final int main_dish_count = 0x7f0a04b6;
    public static final int main_dish_count_layout = 0x7f0a04b7;
    public static final int main_dish_layout = 0x7f0a04b8;
    public static final int main_layout = 0x7f0a04b9;
    public static final int main_nest = 0x7f0a04ba;
    public static final int main_toolbar = 0x7f0a04bb;
    public static final int maker_color = 0x7f0a04bd;
    public static final int maker_color_constraint = 0x7f0a04be;
    public static final int maker_color_icon = 0x7f0a04bf;
    public static final int maker_image = 0x7f0a04c0;
    public static final int maker_list = 0x7f0a04c1;
    public static final int maker_other_text = 0x7f0a04c2;
    public static final int map = 0x7f0a04c3;
    public static final int map_container = 0x7f0a04c4;
    public static final int maps = 0x7f0a04c5;
    public static final int marginBottom = 0x7f0a04c6;
    public static final int marginTop = 0x7f0a04c7;
    public static final int marker = 0x7f0a04c8;
    public static final int markerCenter = 0x7f0a04c9;
    public static final int materialCardView = 0x7f0a04d0;
    public static final int materialCardView2 = 0x7f0a04d1;
    public static final int mealDealButton = 0x7f0a04f8;
    public static final int mealDealsContainer = 0x7f0a04f9;
    public static final int mealSizeLabel = 0x7f0a04fa;
    public static final int meal_deals_tabs = 0x7f0a04fb;
    public static final int meal_time = 0x7f0a04fc;
    public static final int mediaIconLayout = 0x7f0a04fd;
    /**
     * menu is 0x7f0a04ff, iv_menu is 0x7f0a0447 and nav_menu is 0x7f0a056f. The menu_items_
     * entries (container, list, recycler_view, search_list, shimmer) each hold a separate value
     * that is not derived from menu.
     */
    public static final int menu = 0x7f0a04ff;
    public static final int menuCategoryItems = 0x7f0a0500;
    public static final int menuItemBottomButtons = 0x7f0a0501;
    public static final int menu_categories_recycler_view = 0x7f0a0502;
    public static final int menu_categories_shimmer = 0x7f0a0503;
    public static final int menu_content = 0x7f0a0504;
    public static final int menu_guideline_1 = 0x7f0a0506;
    public static final int menu_guideline_2 = 0x7f0a0507;
    public static final int menu_items_container = 0x7f0a0508;
    public static final int menu_items_list = 0x7f0a0509;
    public static final int menu_items_recycler_view = 0x7f0a050a;
    public static final int menu_items_search_list = 0x7f0a050b;
    public static final int menu_items_shimmer = 0x7f0a050c;
    public static final int menu_recycler_view = 0x7f0a050e;
    public static final int message = 0x7f0a050f;
    public static final int midText = 0x7f0a0511;
    public static final int mid_dots_indicator = 0x7f0a0512;
    public static final int mid_slider_container = 0x7f0a0513;
    public static final int mid_slider_view_pager = 0x7f0a0514;
    public static final int minimum_maximum = 0x7f0a0517;
    public static final int minimum_maximum_addition = 0x7f0a0518;
    public static final int mins = 0x7f0a0519;
    public static final int minus = 0x7f0a051a;
    public static final int minutes = 0x7f0a051b;
    public static final int mode = 0x7f0a051d;
    public static final int modifierItemName = 0x7f0a051e;
    public static final int modifierItemPrice = 0x7f0a051f;
    public static final int modifierLabel = 0x7f0a0520;
    public static final int modifierLineSeparator = 0x7f0a0521;
    public static final int modifierName = 0x7f0a0522;
    public static final int modifierNameAndPrice = 0x7f0a0523;
    public static final int modifierPrice = 0x7f0a0524;
    public static final int modifierRecycleView = 0x7f0a0525;
    public static final int modifier_groups_recycler_view = 0x7f0a0526;
    public static final int modifier_items = 0x7f0a0527;
    public static final int modifier_items_ingredients = 0x7f0a0528;
    public static final int modifier_items_ingredients_promotion = 0x7f0a0529;
    public static final int modifier_items_promotion = 0x7f0a052a;
    public static final int mukafaa_label = 0x7f0a054e;
    public static final int mukafaa_layout = 0x7f0a054f;
    public static final int mukafaa_number = 0x7f0a0550;
    public static final int mukafaa_remove = 0x7f0a0551;
    public static final int mukafaa_sar = 0x7f0a0552;
    /**
     * name is 0x7f0a0556, and nameAddition follows at 0x7f0a0557. The longer
     * name_minimum_maximum_container and name_promotion are separate again. None of them equals
     * item_name, card_name, cash_name or any other name-suffixed entry.
     */
    public static final int name = 0x7f0a0556;
    public static final int nameAddition = 0x7f0a0557;
    public static final int name_minimum_maximum_container = 0x7f0a055b;
    public static final int name_promotion = 0x7f0a055c;
    /**
     * The nav_ entries run from 0x7f0a055d to 0x7f0a057b, but not every value in that span is
     * used. nav_cart is 0x7f0a0561 (2131363169) and nav_countries is 0x7f0a0563 (2131363171), with
     * no name here taking 0x7f0a0562. nav_main (0x7f0a056e) likewise follows nav_home
     * (0x7f0a056c).
     */
    public static final int nav_account = 0x7f0a055d;
    public static final int nav_activity_auth = 0x7f0a055e;
    public static final int nav_auth = 0x7f0a055f;
    public static final int nav_branches = 0x7f0a0560;
    public static final int nav_cart = 0x7f0a0561;
    public static final int nav_countries = 0x7f0a0563;
    public static final int nav_elvetro = 0x7f0a0564;
    public static final int nav_dialog_order_type = 0x7f0a0565;
    public static final int nav_dialog_popup = 0x7f0a0566;
    public static final int nav_digital_coupon = 0x7f0a0567;
    public static final int nav_digital_coupons = 0x7f0a0568;
    public static final int nav_favorites = 0x7f0a0569;
    public static final int nav_fragment_countries = 0x7f0a056a;
    public static final int nav_guest = 0x7f0a056b;
    public static final int nav_home = 0x7f0a056c;
    public static final int nav_main = 0x7f0a056e;
    public static final int nav_menu = 0x7f0a056f;
    public static final int nav_menu_item = 0x7f0a0570;
    /**
     * nav_notification (0x7f0a0571) and nav_notifications (0x7f0a0572) differ only by a final s.
     * Typing one for the other compiles and returns the neighbouring number, so tests that compare
     * ints are the only place the slip shows.
     */
    public static final int nav_notification = 0x7f0a0571;
    public static final int nav_notifications = 0x7f0a0572;
    public static final int nav_order = 0x7f0a0573;
    public static final int nav_order_type = 0x7f0a0574;
    public static final int nav_orders = 0x7f0a0575;
    public static final int nav_popular_now = 0x7f0a0576;
    /**
     * nav_promotion (0x7f0a0577) and nav_promotions (0x7f0a0578) follow the same singular/plural
     * pattern as nav_notification(s) and nav_digital_coupon(s). Each singular and plural pair
     * holds two consecutive, distinct values.
     */
    public static final int nav_promotion = 0x7f0a0577;
    public static final int nav_promotions = 0x7f0a0578;
    public static final int nav_signin_register = 0x7f0a0579;
    public static final int nav_subscriptions = 0x7f0a057a;
    public static final int nav_upsell = 0x7f0a057b;
    public static final int navigation = 0x7f0a057c;
    public static final int navigationLayout = 0x7f0a057d;
    public static final int nested_content = 0x7f0a0585;
    public static final int nested_main = 0x7f0a0586;
    public static final int nested_scroll_view = 0x7f0a0587;
    public static final int new_menu_banner_shimmer = 0x7f0a058c;
    public static final int new_menu_item_search_shimmer = 0x7f0a058d;
    public static final int new_menu_item_shimmer = 0x7f0a058e;
    public static final int new_menu_tabs_shimmer = 0x7f0a058f;
    public static final int new_menu_tabs_shimmer_text = 0x7f0a0590;
    public static final int new_password = 0x7f0a0591;
    public static final int new_password_container = 0x7f0a0592;
    public static final int new_password_error = 0x7f0a0593;
    public static final int new_password_label = 0x7f0a0594;
    public static final int new_sub_home_item_shimmer = 0x7f0a0595;
    /**
     * no (0x7f0a0598) and yes (0x7f0a092c) are separate from btn_no (0x7f0a0130) and btn_yes
     * (0x7f0a0134). A handler switching on btn_yes does not fire for an element numbered with yes.
     */
    public static final int no = 0x7f0a0598;
    public static final int no_car_label = 0x7f0a059b;
    public static final int no_sched_layout = 0x7f0a059c;
    public static final int no_thanks = 0x7f0a059d;
    public static final int non_elvetro_layout = 0x7f0a059e;
    public static final int note = 0x7f0a05a2;
    public static final int note_container = 0x7f0a05a3;
    public static final int note_label = 0x7f0a05a4;
    public static final int notes = 0x7f0a05a5;
    public static final int notes_container = 0x7f0a05a6;
    public static final int notes_label = 0x7f0a05a7;
    public static final int notif = 0x7f0a05a8;
    public static final int notif_counter = 0x7f0a05a9;
    public static final int notification = 0x7f0a05aa;
    public static final int notification_icon = 0x7f0a05ac;
    public static final int nsv_address = 0x7f0a05b0;
    public static final int nutri_label = 0x7f0a05b1;
    public static final int okay = 0x7f0a05b3;
    public static final int old_price = 0x7f0a05b4;
    public static final int old_price_view = 0x7f0a05b5;
    public static final int on_the_way = 0x7f0a05bc;
    public static final int on_the_way_dashed = 0x7f0a05bd;
    public static final int on_the_way_time = 0x7f0a05be;
    public static final int open = 0x7f0a05bf;
    public static final int open_closed = 0x7f0a05c0;
    public static final int open_closed_container = 0x7f0a05c1;
    public static final int open_closed_icon = 0x7f0a05c2;
    public static final int open_now = 0x7f0a05c4;
    public static final int open_now_icon = 0x7f0a05c5;
    public static final int option4 = 0x7f0a05d4;
    public static final int options = 0x7f0a05d5;
    /**
     * or (0x7f0a05d6), or_guest (0x7f0a05d7) and or_social (0x7f0a05d8) are consecutive, distinct
     * constants. The short name or is a Java identifier like any other, and it has nothing to do
     * with the logical operator.
     */
    public static final int or = 0x7f0a05d6;
    public static final int or_guest = 0x7f0a05d7;
    public static final int or_social = 0x7f0a05d8;
    public static final int order = 0x7f0a05d9;
    public static final int order_again_item_list = 0x7f0a05da;
    public static final int order_notes = 0x7f0a05db;
    public static final int order_notes_card = 0x7f0a05dc;
    public static final int order_notes_label = 0x7f0a05dd;
    public static final int order_statuses_recycler_view = 0x7f0a05de;
    /**
     * order_type (0x7f0a05df), ordertype (0x7f0a05eb), ordertypemain (0x7f0a05ed), nav_order_type
     * (0x7f0a0574) and container_order_type (0x7f0a021e) are five ints. Writing ordertype for
     * order_type compiles and gives a value 12 higher (0x5eb - 0x5df).
     */
    public static final int order_type = 0x7f0a05df;
    public static final int order_type_container = 0x7f0a05e0;
    public static final int order_type_icon = 0x7f0a05e1;
    public static final int order_type_label = 0x7f0a05e2;
    public static final int order_type_label_2 = 0x7f0a05e3;
    public static final int order_type_location = 0x7f0a05e4;
    public static final int order_type_map = 0x7f0a05e5;
    public static final int order_type_note = 0x7f0a05e6;
    public static final int order_type_note_container = 0x7f0a05e7;
    public static final int order_type_note_label = 0x7f0a05e8;
    public static final int order_type_search_container = 0x7f0a05e9;
    public static final int order_type_select = 0x7f0a05ea;
    public static final int ordertype = 0x7f0a05eb;
    public static final int ordertype_requirements = 0x7f0a05ec;
    public static final int ordertypemain = 0x7f0a05ed;
    public static final int original_price = 0x7f0a05ee;
    public static final int other = 0x7f0a05ef;
    public static final int other_addresses_label = 0x7f0a05f0;
    public static final int other_addresses_recycler_view = 0x7f0a05f1;
    public static final int other_label = 0x7f0a05f2;
    public static final int other_layout = 0x7f0a05f3;
    public static final int others_layout = 0x7f0a05f5;
    /**
     * otp (0x7f0a05f6) and otp_label (0x7f0a05f8) are two apart. otp_layout, otp_list and
     * otp_list_layout follow consecutively to 0x7f0a05fb, each a separate entry.
     */
    public static final int otp = 0x7f0a05f6;
    public static final int otp_label = 0x7f0a05f8;
    public static final int otp_layout = 0x7f0a05f9;
    public static final int otp_list = 0x7f0a05fa;
    public static final int otp_list_layout = 0x7f0a05fb;
    public static final int our_menu = 0x7f0a05fc;
    public static final int overlay = 0x7f0a0600;
    public static final int panel = 0x7f0a0608;
    /**
     * password, password_container, password_error and password_label run from 0x7f0a060f to
     * 0x7f0a0612. repeat_password, new_password and confirm_password each repeat the same suffixes
     * with their own values. Pairing an input with its error text requires both exact names from
     * the same family.
     */
    public static final int password = 0x7f0a060f;
    public static final int password_container = 0x7f0a0610;
    public static final int password_error = 0x7f0a0611;
    public static final int password_label = 0x7f0a0612;
    public static final int payment_container = 0x7f0a0623;
    public static final int payment_label = 0x7f0a0624;
    public static final int payment_method = 0x7f0a0625;
    public static final int payment_method_label = 0x7f0a0626;
    public static final int payment_sliding_panel = 0x7f0a0627;
    public static final int payment_status = 0x7f0a0628;
    public static final int payment_status_container = 0x7f0a0629;
    public static final int payment_status_label = 0x7f0a062a;
    public static final int payment_type_container = 0x7f0a062b;
    public static final int pdfView = 0x7f0a062c;
    public static final int personal_info = 0x7f0a0630;
    public static final int phone_layout = 0x7f0a0633;
    public static final int phone_number = 0x7f0a0634;
    public static final int phone_number_container = 0x7f0a0635;
    public static final int phone_number_error = 0x7f0a0636;
    public static final int phone_number_error_success_container = 0x7f0a0637;
    public static final int phone_number_label = 0x7f0a0638;
    public static final int phone_number_layout = 0x7f0a0639;
    public static final int phone_number_prefix = 0x7f0a063a;
    public static final int phone_number_success = 0x7f0a063b;
    public static final int phone_number_success_container = 0x7f0a063c;
    public static final int phone_number_text = 0x7f0a063d;
    public static final int pick_a_day_label = 0x7f0a063e;
    public static final int pick_a_time_label = 0x7f0a063f;
    public static final int pickupHours = 0x7f0a0646;
    public static final int pickup_label = 0x7f0a0647;
    public static final int pickup_label_selection = 0x7f0a0648;
    public static final int pickup_time_layout = 0x7f0a0649;
    public static final int place_order = 0x7f0a064b;
    public static final int placeholder_stores = 0x7f0a064c;
    public static final int places_map = 0x7f0a065f;
    public static final int plan_avg_cal = 0x7f0a0661;
    public static final int plan_calories = 0x7f0a0662;
    public static final int plan_days = 0x7f0a0663;
    public static final int plan_description = 0x7f0a0664;
    public static final int plan_image = 0x7f0a0665;
    public static final int plan_name = 0x7f0a0666;
    public static final int plate_layout = 0x7f0a0667;
    public static final int plate_number = 0x7f0a0668;
    public static final int plate_number_label = 0x7f0a0669;
    public static final int plate_number_text = 0x7f0a066a;
    /**
     * plus (0x7f0a066b) and minus (0x7f0a051a) are far apart, as are quantityUp (0x7f0a06ab) and
     * quantityDown (0x7f0a06aa). Up sits one above Down. Code must not derive one button's value
     * from the other's.
     */
    public static final int plus = 0x7f0a066b;
    public static final int points = 0x7f0a066c;
    public static final int pointsInSar = 0x7f0a066d;
    public static final int pointsInSarButtonsContainer = 0x7f0a066e;
    public static final int pointsInSarContainer = 0x7f0a066f;
    public static final int pointsLayout = 0x7f0a0670;
    public static final int points_currency = 0x7f0a0671;
    public static final int points_label = 0x7f0a0672;
    public static final int polygon = 0x7f0a0673;
    public static final int popularNowLabel = 0x7f0a0675;
    public static final int popularNowViewAll = 0x7f0a0676;
    public static final int popular_now_item_list = 0x7f0a0677;
    public static final int preparing = 0x7f0a067b;
    public static final int preparing_dashed = 0x7f0a067c;
    public static final int preparing_time = 0x7f0a067d;
    /**
     * price (0x7f0a0681), price_container, price_label and price_meal_time run to 0x7f0a0684.
     * item_price, drink_price, snack_price and total_price are separate values elsewhere.
     */
    public static final int price = 0x7f0a0681;
    public static final int price_container = 0x7f0a0682;
    public static final int price_label = 0x7f0a0683;
    public static final int price_meal_time = 0x7f0a0684;
    public static final int proceed = 0x7f0a0685;
    public static final int progress = 0x7f0a0687;
    public static final int progressContainer = 0x7f0a0689;
    public static final int progress_image = 0x7f0a068f;
    public static final int progress_label = 0x7f0a0690;
    public static final int promised_time = 0x7f0a0692;
    public static final int promised_time_container = 0x7f0a0693;
    public static final int promised_time_label = 0x7f0a0694;
    public static final int promo = 0x7f0a0695;
    public static final int promo_code = 0x7f0a0696;
    public static final int promo_code_text = 0x7f0a0697;
    public static final int promo_icon = 0x7f0a0698;
    public static final int promo_item = 0x7f0a0699;
    public static final int promo_layout = 0x7f0a069a;
    public static final int promotion_delete = 0x7f0a069b;
    public static final int promotion_edit = 0x7f0a069c;
    public static final int promotion_notes = 0x7f0a069d;
    public static final int promotion_notes_container = 0x7f0a069e;
    public static final int promotion_quantity = 0x7f0a069f;
    public static final int promotion_shimmer = 0x7f0a06a0;
    public static final int promotional_item_layout = 0x7f0a06a1;
    public static final int promotional_products = 0x7f0a06a2;
    public static final int promotions = 0x7f0a06a3;
    public static final int proper_label = 0x7f0a06a4;
    public static final int protein_image = 0x7f0a06a5;
    public static final int protein_label = 0x7f0a06a6;
    public static final int protein_value = 0x7f0a06a7;
    public static final int qr_img_toolbar = 0x7f0a06a8;
    public static final int quantity = 0x7f0a06a9;
    public static final int quantityDown = 0x7f0a06aa;
    public static final int quantityUp = 0x7f0a06ab;
    public static final int quantity_container = 0x7f0a06ac;
    public static final int quantity_layout = 0x7f0a06ad;
    public static final int quantity_layout_promotion = 0x7f0a06ae;
    public static final int quick_image = 0x7f0a06af;
    public static final int quick_order = 0x7f0a06b0;
    public static final int quick_order_container = 0x7f0a06b1;
    public static final int quick_order_icon = 0x7f0a06b2;
    public static final int quick_order_label = 0x7f0a06b3;
    public static final int quick_text = 0x7f0a06b4;
    public static final int rate = 0x7f0a06b8;
    public static final int rating = 0x7f0a06b9;
    public static final int recentOrderLabel = 0x7f0a06bb;
    public static final int recentOrderLabelViewAll = 0x7f0a06bc;
    public static final int rectangleIcon = 0x7f0a06c0;
    /**
     * recyclerView (0x7f0a06c3 = 2131363523) and recycler_view (0x7f0a06c5 = 2131363525) are
     * distinct. recyclerViewAddition takes 0x7f0a06c4 between them. Code that means one of the
     * plain forms can pick up the Addition value or the other plain form by a small spelling slip.
     */
    public static final int recyclerView = 0x7f0a06c3;
    public static final int recyclerViewAddition = 0x7f0a06c4;
    public static final int recycler_view = 0x7f0a06c5;
    public static final int redeemed_points = 0x7f0a06c6;
    public static final int redeemed_points_bold = 0x7f0a06c7;
    public static final int redeemed_points_label = 0x7f0a06c8;
    public static final int redeemed_points_layout = 0x7f0a06c9;
    public static final int register = 0x7f0a06ca;
    public static final int remove = 0x7f0a06cb;
    public static final int remove_label = 0x7f0a06cc;
    public static final int remove_layout = 0x7f0a06cd;
    public static final int remove_sched = 0x7f0a06ce;
    public static final int reorder = 0x7f0a06cf;
    public static final int repeat_password = 0x7f0a06d0;
    public static final int repeat_password_container = 0x7f0a06d1;
    public static final int repeat_password_error = 0x7f0a06d2;
    public static final int replyButton = 0x7f0a06d3;
    public static final int request_otp = 0x7f0a06d5;
    public static final int requirement_check = 0x7f0a06d6;
    public static final int requirement_label = 0x7f0a06d7;
    public static final int requirements_label = 0x7f0a06d8;
    public static final int resend = 0x7f0a06d9;
    public static final int resend_container = 0x7f0a06da;
    public static final int resend_message = 0x7f0a06db;
    public static final int revel_reward_point = 0x7f0a06dd;
    public static final int review_guideline_1 = 0x7f0a06e0;
    public static final int review_guideline_2 = 0x7f0a06e1;
    public static final int right = 0x7f0a06e3;
    public static final int right_bottom = 0x7f0a06e5;
    public static final int right_bottom_triangle = 0x7f0a06e6;
    public static final int right_triangle = 0x7f0a06ea;
    public static final int rl_image = 0x7f0a06eb;
    public static final int rowBG = 0x7f0a06ef;
    public static final int rvNotif = 0x7f0a06f4;
    public static final int rvServiceCharge = 0x7f0a06f5;
    public static final int rv_address_label = 0x7f0a06f6;
    public static final int rv_allergens = 0x7f0a06f7;
    public static final int rv_bookmarked_addresses = 0x7f0a06f8;
    public static final int rv_combo_meal_category = 0x7f0a06f9;
    public static final int rv_combo_sizes = 0x7f0a06fa;
    public static final int rv_modifier = 0x7f0a06fb;
    public static final int rv_modifiers = 0x7f0a06fc;
    public static final int rv_saved_cards = 0x7f0a06fd;
    public static final int rv_server = 0x7f0a06fe;
    public static final int sandwichOnlyButton = 0x7f0a0701;
    public static final int sar_container = 0x7f0a0702;
    public static final int sar_label = 0x7f0a0703;
    /**
     * save is 0x7f0a0706 and saved_cards is 0x7f0a0710. saved_cards_label is 0x7f0a0711, and
     * rv_saved_cards (0x7f0a06fd) is separate again, even though all contain saved.
     */
    public static final int save = 0x7f0a0706;
    public static final int saved_cards = 0x7f0a0710;
    public static final int saved_cards_label = 0x7f0a0711;
    public static final int sched_at = 0x7f0a0715;
    public static final int sched_day = 0x7f0a0716;
    public static final int sched_label = 0x7f0a0717;
    public static final int sched_layout = 0x7f0a0718;
    public static final int sched_order_label = 0x7f0a0719;
    public static final int sched_order_scheduled = 0x7f0a071a;
    public static final int sched_time = 0x7f0a071b;
    public static final int schedule = 0x7f0a071c;
    public static final int schedule_icon = 0x7f0a071d;
    public static final int schedule_order = 0x7f0a071e;
    public static final int schedule_order_label = 0x7f0a071f;
    public static final int schedule_your_order = 0x7f0a0720;
    /**
     * search (0x7f0a0727), search_box, search_container, search_empty_* and search_icon are
     * separate entries. card_search (0x7f0a0192) and order_type_search_container (0x7f0a05e9)
     * share the word but not the value range.
     */
    public static final int search = 0x7f0a0727;
    public static final int search_box = 0x7f0a072a;
    public static final int search_container = 0x7f0a072d;
    public static final int search_empty_layout = 0x7f0a072f;
    public static final int search_empty_promotions = 0x7f0a0730;
    public static final int search_empty_text = 0x7f0a0731;
    public static final int search_empty_text_desc = 0x7f0a0732;
    public static final int search_icon = 0x7f0a0734;
    public static final int search_text = 0x7f0a0738;
    public static final int searched_places_label = 0x7f0a073a;
    public static final int searched_places_recycler_view = 0x7f0a073b;
    public static final int second_order_type_container = 0x7f0a073c;
    public static final int second_type_label = 0x7f0a073d;
    public static final int see_meals = 0x7f0a073e;
    public static final int select = 0x7f0a073f;
    public static final int selectAddition = 0x7f0a0740;
    public static final int select_date = 0x7f0a0741;
    public static final int select_location = 0x7f0a0743;
    public static final int select_promo = 0x7f0a0744;
    public static final int select_store_label = 0x7f0a0745;
    public static final int select_time = 0x7f0a0746;
    public static final int selection_layout = 0x7f0a0749;
    public static final int send = 0x7f0a074b;
    public static final int send_code = 0x7f0a074c;
    public static final int send_confirm = 0x7f0a074d;
    public static final int sent = 0x7f0a074e;
    public static final int sent_seen = 0x7f0a074f;
    public static final int sent_seen_container = 0x7f0a0750;
    public static final int sent_seen_icon = 0x7f0a0751;
    public static final int separator = 0x7f0a0752;
    public static final int service_charge = 0x7f0a0753;
    public static final int service_charge_container = 0x7f0a0754;
    public static final int service_charge_label = 0x7f0a0755;
    public static final int service_charge_layout = 0x7f0a0756;
    public static final int shimmer = 0x7f0a075d;
    public static final int shimmer_content = 0x7f0a075e;
    public static final int shimmer_layout = 0x7f0a075f;
    public static final int shimmer_stores = 0x7f0a0760;
    public static final int show_facility = 0x7f0a0765;
    public static final int show_following = 0x7f0a0766;
    public static final int sideLabel = 0x7f0a0767;
    public static final int sidebar = 0x7f0a0768;
    /**
     * sign_in (0x7f0a0769) and signin (0x7f0a076c) are distinct ints three apart, with sign_up and
     * sign_up_container between them. register (0x7f0a06ca) and nav_signin_register (0x7f0a0579)
     * are further separate values.
     */
    public static final int sign_in = 0x7f0a0769;
    public static final int sign_up = 0x7f0a076a;
    public static final int sign_up_container = 0x7f0a076b;
    public static final int signin = 0x7f0a076c;
    public static final int size_first = 0x7f0a076f;
    public static final int size_second = 0x7f0a0770;
    public static final int size_third = 0x7f0a0771;
    public static final int sizes = 0x7f0a0772;
    public static final int sizes_card = 0x7f0a0773;
    public static final int sizes_container = 0x7f0a0774;
    public static final int sizes_label = 0x7f0a0775;
    public static final int sizes_recycler_view = 0x7f0a0776;
    public static final int sizes_segmented = 0x7f0a0777;
    public static final int skip = 0x7f0a0778;
    public static final int slider_container = 0x7f0a077c;
    public static final int slider_placeholder = 0x7f0a077d;
    public static final int slider_view_pager = 0x7f0a077e;
    public static final int sliding_panel = 0x7f0a0781;
    public static final int sliding_panel_main = 0x7f0a0782;
    public static final int sliding_title = 0x7f0a0783;
    public static final int snack_count = 0x7f0a078b;
    public static final int snack_count_layout = 0x7f0a078c;
    public static final int snack_name = 0x7f0a078d;
    public static final int snack_price = 0x7f0a078e;
    public static final int social = 0x7f0a0793;
    public static final int social_container = 0x7f0a0794;
    public static final int soldout = 0x7f0a0796;
    public static final int sort_card = 0x7f0a0797;
    public static final int sort_container = 0x7f0a0798;
    public static final int sort_label = 0x7f0a0799;
    public static final int space = 0x7f0a079b;
    public static final int spaceOne = 0x7f0a079c;
    public static final int spaceTwo = 0x7f0a079d;
    public static final int spacer = 0x7f0a07a1;
    public static final int spacing_top = 0x7f0a07a2;
    public static final int spb_combo = 0x7f0a07a3;
    public static final int spinnerText = 0x7f0a07a5;
    public static final int sr_area = 0x7f0a07ad;
    public static final int sr_block = 0x7f0a07ae;
    public static final int sr_city = 0x7f0a07af;
    public static final int sr_street = 0x7f0a07b0;
    /**
     * start is 0x7f0a07b5. The start_ and startSpace/startText names run to 0x7f0a07be. They
     * mirror the end_ family, yet the spacing differs: start_address is 0x7f0a07bb, six above
     * start, while end_address is four above end.
     */
    public static final int start = 0x7f0a07b5;
    public static final int startSpace = 0x7f0a07b7;
    public static final int startText = 0x7f0a07b8;
    public static final int start_address = 0x7f0a07bb;
    public static final int start_container = 0x7f0a07bc;
    public static final int start_icon = 0x7f0a07bd;
    public static final int start_name = 0x7f0a07be;
    public static final int staticMap = 0x7f0a07c3;
    public static final int status = 0x7f0a07c5;
    public static final int status_container = 0x7f0a07c9;
    public static final int status_label = 0x7f0a07cb;
    public static final int store_container = 0x7f0a07ce;
    public static final int store_empty_state = 0x7f0a07cf;
    public static final int store_message = 0x7f0a07d0;
    public static final int stores = 0x7f0a07d1;
    public static final int stores_container = 0x7f0a07d2;
    public static final int stores_continue = 0x7f0a07d3;
    public static final int stores_list = 0x7f0a07d4;
    public static final int stores_recycler_view = 0x7f0a07d5;
    public static final int stubImage = 0x7f0a07d8;
    public static final int stvSoldout = 0x7f0a07d9;
    public static final int submit = 0x7f0a07db;
    public static final int subscriptions = 0x7f0a07dd;
    public static final int subscriptions_container = 0x7f0a07de;
    public static final int subscriptions_icon = 0x7f0a07df;
    public static final int subscriptions_label = 0x7f0a07e0;
    public static final int subscriptions_text = 0x7f0a07e1;
    public static final int subtitle = 0x7f0a07e2;
    public static final int subtotal = 0x7f0a07e3;
    public static final int subtotal_label = 0x7f0a07e4;
    public static final int subtotal_layout = 0x7f0a07e5;
    public static final int subtotal_price = 0x7f0a07e6;
    public static final int swipe_refresh_layout = 0x7f0a07e9;
    public static final int swipe_reveal_address = 0x7f0a07ea;
    public static final int switch_button_dt = 0x7f0a07eb;
    public static final int tab_image = 0x7f0a07ef;
    public static final int tab_layout = 0x7f0a07f0;
    public static final int tab_title = 0x7f0a07f1;
    public static final int table_number = 0x7f0a07f2;
    public static final int table_number_container = 0x7f0a07f3;
    public static final int table_number_label = 0x7f0a07f4;
    public static final int table_number_layout = 0x7f0a07f5;
    public static final int tabsSection = 0x7f0a07f6;
    public static final int tabs_layout = 0x7f0a07f7;
    public static final int tax = 0x7f0a0805;
    public static final int tax_label = 0x7f0a0806;
    public static final int tax_layout = 0x7f0a0807;
    public static final int te_custom_url = 0x7f0a0808;
    public static final int telephone = 0x7f0a0809;
    public static final int telephone_icon = 0x7f0a080a;
    /**
     * textView is 0x7f0a0815 (2131363861). It is a plain name like any other, and it is distinct
     * from every tv- and tv_-prefixed entry.
     */
    public static final int textView = 0x7f0a0815;
    public static final int thank_you = 0x7f0a0824;
    public static final int thank_you_container = 0x7f0a0825;
    public static final int third_order_type_container = 0x7f0a0827;
    public static final int third_type_label = 0x7f0a0828;
    public static final int time = 0x7f0a082c;
    public static final int time_container = 0x7f0a082d;
    public static final int time_main = 0x7f0a082e;
    public static final int time_requirements = 0x7f0a082f;
    public static final int time_text = 0x7f0a0830;
    public static final int time_type = 0x7f0a0831;
    public static final int timeline = 0x7f0a0832;
    public static final int timelineDummy = 0x7f0a0833;
    public static final int timerChrono = 0x7f0a0834;
    /**
     * title (0x7f0a0836), titleHeader, titleLabel, title_nutrition, tab_title, tvTitle
     * (0x7f0a0889) and tv_title (0x7f0a08c3) are all different numbers. Looking up an element by
     * title finds only the one tagged 0x7f0a0836.
     */
    public static final int title = 0x7f0a0836;
    public static final int titleHeader = 0x7f0a0838;
    public static final int titleLabel = 0x7f0a0839;
    public static final int title_nutrition = 0x7f0a083b;
    public static final int together_price = 0x7f0a083d;
    public static final int toolbar = 0x7f0a083f;
    public static final int toolbarExtension = 0x7f0a0840;
    public static final int toolbarLayout = 0x7f0a0841;
    public static final int toolbar_main = 0x7f0a0842;
    /**
     * top (0x7f0a0844), topLogo, topView (0x7f0a0848), top_layout, top_view (0x7f0a084b) and
     * toptop (0x7f0a084c) are six constants. topView and top_view are three apart.
     */
    public static final int top = 0x7f0a0844;
    public static final int topLogo = 0x7f0a0845;
    public static final int topView = 0x7f0a0848;
    public static final int top_layout = 0x7f0a0849;
    public static final int top_view = 0x7f0a084b;
    public static final int toptop = 0x7f0a084c;
    /**
     * total is 0x7f0a084d, and the total_ entries continue through total_vat_label at 0x7f0a0860.
     * That is 0x860 - 0x84d + 1 = 2144 - 2125 + 1 = 20 consecutive values. Like the other runs,
     * this is how the numbers fall today, not something to compute with.
     */
    public static final int total = 0x7f0a084d;
    public static final int total_calories_label = 0x7f0a084e;
    public static final int total_calories_layout = 0x7f0a084f;
    public static final int total_calories_value = 0x7f0a0850;
    public static final int total_carbs_label = 0x7f0a0851;
    public static final int total_carbs_layout = 0x7f0a0852;
    public static final int total_carbs_value = 0x7f0a0853;
    public static final int total_container = 0x7f0a0854;
    public static final int total_fast_layout = 0x7f0a0855;
    public static final int total_fats_label = 0x7f0a0856;
    public static final int total_fats_value = 0x7f0a0857;
    public static final int total_label = 0x7f0a0858;
    public static final int total_loader = 0x7f0a0859;
    public static final int total_points = 0x7f0a085a;
    public static final int total_price = 0x7f0a085b;
    public static final int total_price_promotion = 0x7f0a085c;
    public static final int total_proteins_label = 0x7f0a085d;
    public static final int total_proteins_layout = 0x7f0a085e;
    public static final int total_proteins_value = 0x7f0a085f;
    public static final int total_vat_label = 0x7f0a0860;
    public static final int track = 0x7f0a0862;
    public static final int track_container = 0x7f0a0863;
    public static final int track_label = 0x7f0a0864;
    public static final int track_map = 0x7f0a0865;
    public static final int tracking_status = 0x7f0a0866;
    /**
     * The camelCase tv names run from tvAmountSpentLabel (0x7f0a0871) to tvWork (0x7f0a088c). The
     * tv_ names follow from 0x7f0a088d. tvDate (0x7f0a0877) and tv_date (0x7f0a08a3) are therefore
     * 44 apart (0x8a3 - 0x877), despite naming the same word.
     */
    public static final int tvAmountSpentLabel = 0x7f0a0871;
    public static final int tvCameraLabel = 0x7f0a0873;
    public static final int tvContent = 0x7f0a0874;
    public static final int tvDate = 0x7f0a0877;
    public static final int tvDesc = 0x7f0a0878;
    public static final int tvErrorPointsInSar = 0x7f0a0879;
    public static final int tvExpiry = 0x7f0a087a;
    public static final int tvFriendsHouse = 0x7f0a087b;
    public static final int tvGalleryLabel = 0x7f0a087c;
    public static final int tvGoogle = 0x7f0a087d;
    public static final int tvHangout = 0x7f0a087e;
    public static final int tvHome = 0x7f0a087f;
    public static final int tvNoNotif = 0x7f0a0880;
    public static final int tvNoNotifDesc = 0x7f0a0881;
    public static final int tvNoPoints = 0x7f0a0882;
    public static final int tvNoPointsDescription = 0x7f0a0883;
    public static final int tvNotifDesc = 0x7f0a0884;
    public static final int tvNotifTitle = 0x7f0a0885;
    public static final int tvPoints = 0x7f0a0886;
    public static final int tvReachUs = 0x7f0a0887;
    public static final int tvSarValue = 0x7f0a0888;
    public static final int tvTitle = 0x7f0a0889;
    public static final int tvViewAllFavorites = 0x7f0a088b;
    public static final int tvWork = 0x7f0a088c;
    public static final int tv_add_label = 0x7f0a088d;
    public static final int tv_add_new_label = 0x7f0a088e;
    public static final int tv_area_label = 0x7f0a088f;
    public static final int tv_block_label = 0x7f0a0890;
    public static final int tv_building_label = 0x7f0a0891;
    public static final int tv_card_number = 0x7f0a0892;
    public static final int tv_card_number_label = 0x7f0a0893;
    public static final int tv_city_label = 0x7f0a0894;
    public static final int tv_claim_discount_in_store = 0x7f0a0895;
    public static final int tv_claim_discount_in_store_sub = 0x7f0a0896;
    public static final int tv_claim_your_discount = 0x7f0a0897;
    public static final int tv_claim_your_discount_sub = 0x7f0a0898;
    public static final int tv_cms_page_title = 0x7f0a0899;
    public static final int tv_combo_category_name = 0x7f0a089c;
    public static final int tv_combo_description = 0x7f0a089d;
    public static final int tv_combo_modifier_name = 0x7f0a089e;
    public static final int tv_combo_modifier_value = 0x7f0a089f;
    public static final int tv_combo_name = 0x7f0a08a0;
    public static final int tv_combo_price = 0x7f0a08a1;
    public static final int tv_customer_name = 0x7f0a08a2;
    public static final int tv_date = 0x7f0a08a3;
    public static final int tv_empty_state_description = 0x7f0a08a6;
    public static final int tv_empty_state_title = 0x7f0a08a7;
    public static final int tv_expiry = 0x7f0a08a8;
    public static final int tv_expiry_time = 0x7f0a08a9;
    public static final int tv_floor_label = 0x7f0a08ac;
    public static final int tv_home_label = 0x7f0a08ad;
    public static final int tv_house_label = 0x7f0a08ae;
    public static final int tv_https = 0x7f0a08af;
    public static final int tv_label = 0x7f0a08b0;
    public static final int tv_menu_desc = 0x7f0a08b1;
    public static final int tv_menu_description = 0x7f0a08b2;
    public static final int tv_menu_name = 0x7f0a08b3;
    public static final int tv_modifier_name = 0x7f0a08b4;
    public static final int tv_no_available = 0x7f0a08b5;
    public static final int tv_number = 0x7f0a08b6;
    public static final int tv_please_try = 0x7f0a08ba;
    public static final int tv_points = 0x7f0a08bb;
    public static final int tv_promo_code = 0x7f0a08bc;
    public static final int tv_review_order = 0x7f0a08bd;
    public static final int tv_save_new_address_label = 0x7f0a08be;
    public static final int tv_server = 0x7f0a08bf;
    public static final int tv_street_label = 0x7f0a08c1;
    public static final int tv_tier = 0x7f0a08c2;
    /**
     * tv_title is 0x7f0a08c3. tvTitle is 0x7f0a0889, and the plain title is 0x7f0a0836. All three
     * compile anywhere an int is expected, so only the spelling guards against choosing the wrong
     * one.
     */
    public static final int tv_title = 0x7f0a08c3;
    public static final int twitter = 0x7f0a08c4;
    public static final int txtAddOn = 0x7f0a08c5;
    public static final int txtAddOnTotal = 0x7f0a08c6;
    public static final int txtBranchNumberTitle = 0x7f0a08c7;
    public static final int txtBranchNumberValue = 0x7f0a08c8;
    public static final int txtModifiersprice = 0x7f0a08c9;
    public static final int type = 0x7f0a08ca;
    public static final int type_address = 0x7f0a08cb;
    public static final int type_address_label = 0x7f0a08cc;
    public static final int type_address_label_image = 0x7f0a08cd;
    public static final int type_label = 0x7f0a08ce;
    public static final int type_time = 0x7f0a08cf;
    public static final int type_time_label = 0x7f0a08d0;
    public static final int type_time_label_image = 0x7f0a08d1;
    public static final int types_container = 0x7f0a08d2;
    public static final int update = 0x7f0a08db;
    public static final int upload_image = 0x7f0a08dc;
    public static final int upsell_list = 0x7f0a08dd;
    public static final int upsell_sub_title = 0x7f0a08de;
    public static final int upsell_title = 0x7f0a08df;
    public static final int use = 0x7f0a08e1;
    public static final int useNewCards = 0x7f0a08e3;
    public static final int use_loyalty_points_label = 0x7f0a08e4;
    public static final int username = 0x7f0a08e5;
    public static final int username_container = 0x7f0a08e6;
    public static final int username_error = 0x7f0a08e7;
    public static final int username_label = 0x7f0a08e8;
    public static final int v_earn_points_card = 0x7f0a08e9;
    public static final int v_tier_card = 0x7f0a08ea;
    public static final int value = 0x7f0a08eb;
    public static final int vat_label = 0x7f0a08ec;
    public static final int vat_layout = 0x7f0a08ed;
    public static final int vat_price = 0x7f0a08ee;
    public static final int verify = 0x7f0a08ef;
    public static final int version_build = 0x7f0a08f0;
    public static final int videoOverlay = 0x7f0a08f3;
    /**
     * view (0x7f0a08f4) and the view_ names (view_bg_transparent through view_underline) stay
     * under 0x7f0a0909, but not every value in that span is taken. viewOnlyLabel and
     * viewOnlyLayout at 0x7f0a08f5 and 0x7f0a08f6 differ from layoutViewOnly (0x7f0a0468).
     */
    public static final int view = 0x7f0a08f4;
    public static final int viewOnlyLabel = 0x7f0a08f5;
    public static final int viewOnlyLayout = 0x7f0a08f6;
    public static final int view_bg_transparent = 0x7f0a08f7;
    public static final int view_button = 0x7f0a08f8;
    public static final int view_desc1 = 0x7f0a08f9;
    public static final int view_desc2 = 0x7f0a08fa;
    public static final int view_image = 0x7f0a08fb;
    public static final int view_mada = 0x7f0a08fc;
    public static final int view_name = 0x7f0a08fd;
    public static final int view_on_mada = 0x7f0a08ff;
    public static final int view_pager = 0x7f0a0901;
    public static final int view_segmented_bar = 0x7f0a0902;
    public static final int view_underline = 0x7f0a0908;
    public static final int vp_combo = 0x7f0a090b;
    public static final int vvSplash = 0x7f0a090c;
    public static final int webView = 0x7f0a090e;
    public static final int welcome = 0x7f0a0912;
    public static final int whatsapp = 0x7f0a0914;
    public static final int with_sched_layout = 0x7f0a0919;
    public static final int with_search_layout = 0x7f0a091a;
    public static final int work = 0x7f0a091c;
    public static final int work_addresses_label = 0x7f0a091d;
    public static final int work_addresses_recycler_view = 0x7f0a091e;
    /**
     * yes (0x7f0a092c) is near the end of the list. Its partner no (0x7f0a0598) is far earlier, so
     * the pair cannot be told apart or derived by offset.
     */
    public static final int yes = 0x7f0a092c;
    public static final int youLabel = 0x7f0a092d;
    public static final int yourWayList = 0x7f0a092e;
    public static final int your_details_label = 0x7f0a092f;
    /**
     * zip is the last entry, at 0x7f0a0930 = 2131361792 + 2352 = 2131364144. That is below
     * Integer.MAX_VALUE (2147483647), as is every value that begins 0x7f. These ints are therefore
     * positive, and signed comparison orders them the same way their hex digits read.
     */
    public static final int zip = 0x7f0a0930;
}
