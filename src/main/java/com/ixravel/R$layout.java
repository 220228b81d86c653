/*
 * Gives each layout resource an int id as a public static final field, so code elsewhere can name
 * a layout by constant instead of by file. Every field is a compile-time constant, so the compiler
 * copies its value into each class that reads it, and a changed value here reaches those classes
 * only once they are rebuilt. No field depends on another and nothing is computed at runtime, so
 * there is no shared state and no call order to keep. Fields appear in ascending order of value,
 * which does not always match the alphabetical order of their names.
 */
package com.ixravel;

/**
 * Declared final and holding only static fields, so it cannot be subclassed and no instance is
 * needed to read an id; each use is a plain static field access.
 */
public final class R$layout {
    /**
     * Smallest value in the class, 2131558428; each later field holds a larger number, so scanning
     * the values makes a misplaced or repeated entry easy to spot.
     */
    public static final int activity_account = 2131558428;

    public static final int activity_address = 2131558429;

    public static final int activity_addresses = 2131558430;

    /**
     * The value jumps from 2131558430 to 2131558433 here, skipping two numbers, so an id cannot be
     * derived from its neighbour by adding an offset; read the named field instead.
     */
    public static final int activity_auth = 2131558433;

    public static final int activity_branches = 2131558434;

    public static final int activity_browser = 2131558435;

    public static final int activity_change_password = 2131558436;

    public static final int activity_chat = 2131558437;

    public static final int activity_checkout = 2131558438;

    public static final int activity_checkout_payment = 2131558439;

    public static final int activity_cms_page = 2131558440;

    public static final int activity_code = 2131558441;

    public static final int activity_combo_meal = 2131558442;

    public static final int activity_concepts = 2131558443;

    public static final int activity_countries = 2131558444;

    public static final int activity_edit_profile = 2131558445;

    public static final int activity_feedback = 2131558446;

    public static final int activity_forgot_password = 2131558447;

    public static final int activity_gateway = 2131558448;

    public static final int activity_guest = 2131558449;

    public static final int activity_language = 2131558450;

    public static final int activity_loyalty = 2131558451;

    public static final int activity_loyalty_points_history = 2131558452;

    public static final int activity_loyalty_qr = 2131558453;

    public static final int activity_main = 2131558454;

    public static final int activity_menu_item = 2131558455;

    /**
     * activity_beldedor sits between activity_menu_item and activity_mukafaa_otp because its value
     * 2131558456 falls between 2131558455 and 2131558457; the list follows values, not names.
     */
    public static final int activity_beldedor = 2131558456;

    public static final int activity_mukafaa_otp = 2131558457;

    public static final int activity_navigation = 2131558458;

    public static final int activity_onboarding = 2131558459;

    public static final int activity_order_complete = 2131558460;

    public static final int activity_order_status = 2131558461;

    public static final int activity_order_summary = 2131558462;

    public static final int activity_order_track = 2131558463;

    public static final int activity_order_type = 2131558464;

    /**
     * After activity_order_type at 2131558464 the next value is 2131558466, so
     * activity_payment_new is two above its predecessor, not one.
     */
    public static final int activity_payment_new = 2131558466;

    /**
     * activity_payment_new_main_content (2131558467) and activity_payment_new_sliding_content
     * (2131558468) are separate numbers from payment_new_sliding_panel (2131558856); shared words
     * in names give no link between the values.
     */
    public static final int activity_payment_new_main_content = 2131558467;

    public static final int activity_payment_new_sliding_content = 2131558468;

    public static final int activity_payment_solo = 2131558470;

    /**
     * Another skip: activity_payment_solo is 2131558470 and activity_pdfview is 2131558472.
     */
    public static final int activity_pdfview = 2131558472;

    public static final int activity_phone_number = 2131558473;

    public static final int activity_pickup_branch = 2131558474;

    public static final int activity_pickup_main_content = 2131558475;

    public static final int activity_pickup_main_content_content = 2131558476;

    public static final int activity_pickup_sliding_panel = 2131558477;

    public static final int activity_places = 2131558478;

    public static final int activity_premade_step1 = 2131558479;

    public static final int activity_see_meal = 2131558480;

    public static final int activity_selection = 2131558481;

    public static final int activity_sign_in = 2131558482;

    public static final int activity_sign_up = 2131558483;

    public static final int activity_snacks_list = 2131558484;

    public static final int activity_splash = 2131558485;

    /**
     * activity_upsell is 2131558487, two above activity_splash at 2131558485, another spot where
     * neighbouring fields are not consecutive.
     */
    public static final int activity_upsell = 2131558487;

    public static final int activity_upsell_new = 2131558488;

    public static final int activity_verified = 2131558489;

    /**
     * amount_view is a layout id and a different number from the AmountView attribute array in
     * R$styleable; one cannot stand in for the other.
     */
    public static final int amount_view = 2131558490;

    public static final int auth_social = 2131558494;

    /**
     * The value moves from 2131558494 for auth_social to 2131558497 here, skipping two numbers.
     */
    public static final int bottom_sheet_dialog_contact_support = 2131558497;

    public static final int bottom_sheet_dialog_ratings = 2131558498;

    /**
     * elvetro_order_type appears before the dialog_ fields even though its name would sort after
     * them, because its value 2131558515 lies between bottom_sheet_dialog_ratings at 2131558498
     * and dialog_cancel_order at 2131558532.
     */
    public static final int elvetro_order_type = 2131558515;

    /**
     * The dialog_ fields run from 2131558532 to 2131558555 and are consecutive except for one
     * skipped value between dialog_cancel_order and dialog_confirm_concept_selection.
     */
    public static final int dialog_cancel_order = 2131558532;

    public static final int dialog_confirm_concept_selection = 2131558534;

    public static final int dialog_country_selector = 2131558535;

    public static final int dialog_delete_account = 2131558536;

    public static final int dialog_delete_car = 2131558537;

    public static final int dialog_delete_card_alert = 2131558538;

    public static final int dialog_digital_coupon = 2131558539;

    public static final int dialog_edit_car = 2131558540;

    public static final int dialog_edit_cards = 2131558541;

    public static final int dialog_enter_cvv = 2131558542;

    public static final int dialog_env_switch = 2131558543;

    public static final int dialog_env_switch_warning = 2131558544;

    public static final int dialog_fragment_cart_promo = 2131558545;

    public static final int dialog_invalid_otp = 2131558546;

    public static final int dialog_item_order_type = 2131558547;

    public static final int dialog_loyalty_qr_code = 2131558548;

    public static final int dialog_network_connectivity = 2131558549;

    public static final int dialog_notif_delete_all = 2131558550;

    public static final int dialog_otp = 2131558551;

    public static final int dialog_photo_selection = 2131558552;

    public static final int dialog_redeem_loyalty = 2131558553;

    public static final int dialog_saved_card_alert = 2131558554;

    public static final int dialog_saved_cards = 2131558555;

    /**
     * From fragment_auth at 2131558560 to fragment_upsell at 2131558619 there are 60 fields and 60
     * values with no gaps, so each entry here is exactly one above the last; that holds only
     * inside this run.
     */
    public static final int fragment_auth = 2131558560;

    public static final int fragment_cart = 2131558561;

    public static final int fragment_cart_main = 2131558562;

    public static final int fragment_combo_meal = 2131558563;

    public static final int fragment_combo_meal_category = 2131558564;

    public static final int fragment_combo_meal_category_detail = 2131558565;

    public static final int fragment_combo_meal_review_page = 2131558566;

    public static final int fragment_combo_meal_size = 2131558567;

    public static final int fragment_countries = 2131558568;

    /**
     * fragment_elvetro sits between fragment_countries (2131558568) and fragment_dialog_account
     * (2131558570) by value, holding 2131558569.
     */
    public static final int fragment_elvetro = 2131558569;

    /**
     * The fragment_dialog_ ids span 2131558570 to 2131558591 and form a separate range from the
     * dialog_ ids starting at 2131558532; a name containing dialog does not place it in one range
     * or the other.
     */
    public static final int fragment_dialog_account = 2131558570;

    public static final int fragment_dialog_add_address = 2131558571;

    public static final int fragment_dialog_bookmark_address = 2131558572;

    public static final int fragment_dialog_car_color = 2131558573;

    public static final int fragment_dialog_car_maker = 2131558574;

    public static final int fragment_dialog_cart = 2131558575;

    public static final int fragment_dialog_code = 2131558576;

    public static final int fragment_dialog_dine_in_table_number = 2131558577;

    public static final int fragment_dialog_driver_message = 2131558578;

    public static final int fragment_dialog_earnable_points = 2131558579;

    public static final int fragment_dialog_filter_home = 2131558580;

    public static final int fragment_dialog_forgot_password = 2131558581;

    public static final int fragment_dialog_learn_points = 2131558582;

    public static final int fragment_dialog_nutrition_facts = 2131558583;

    public static final int fragment_dialog_order_type = 2131558584;

    public static final int fragment_dialog_payment = 2131558585;

    public static final int fragment_dialog_popup = 2131558586;

    public static final int fragment_dialog_promised_time = 2131558587;

    public static final int fragment_dialog_select_order_type = 2131558588;

    public static final int fragment_dialog_set = 2131558589;

    public static final int fragment_dialog_show_sched = 2131558590;

    public static final int fragment_dialog_update_add_address = 2131558591;

    public static final int fragment_digital_coupon = 2131558592;

    public static final int fragment_digital_coupons = 2131558593;

    public static final int fragment_drinks = 2131558594;

    public static final int fragment_favorites = 2131558595;

    public static final int fragment_fries = 2131558596;

    public static final int fragment_full_address = 2131558597;

    public static final int fragment_guest = 2131558598;

    public static final int fragment_menu = 2131558599;

    public static final int fragment_menu_item = 2131558600;

    public static final int fragment_menu_items = 2131558601;

    public static final int fragment_menu_new = 2131558602;

    public static final int fragment_menu_new_home_page = 2131558603;

    public static final int fragment_modifier_items = 2131558604;

    public static final int fragment_notification = 2131558605;

    public static final int fragment_notifications = 2131558606;

    public static final int fragment_onboarding = 2131558607;

    public static final int fragment_order = 2131558608;

    public static final int fragment_order_type = 2131558609;

    public static final int fragment_orders = 2131558610;

    public static final int fragment_popular_now = 2131558611;

    public static final int fragment_promotion = 2131558612;

    public static final int fragment_promotions = 2131558613;

    public static final int fragment_promotions_detail_dialog = 2131558614;

    public static final int fragment_register = 2131558615;

    public static final int fragment_sign_in = 2131558616;

    public static final int fragment_slider = 2131558617;

    public static final int fragment_sub_home = 2131558618;

    public static final int fragment_upsell = 2131558619;

    /**
     * After fragment_upsell at 2131558619 the next value is 2131558656, a jump of 37, so the
     * fields on either side are not adjacent numbers.
     */
    public static final int header_notification_activity = 2131558656;

    public static final int header_subscription_activity = 2131558657;

    public static final int home_option4 = 2131558658;

    public static final int info_window_location = 2131558661;

    /**
     * The item_ fields start at 2131558662 and run to 2131558749; 77 consecutive values reach
     * item_size_scrollable at 2131558738, then one number is skipped.
     */
    public static final int item_account_addresses = 2131558662;

    public static final int item_account_payment = 2131558663;

    public static final int item_account_spinner = 2131558664;

    public static final int item_additions = 2131558665;

    public static final int item_address = 2131558666;

    public static final int item_address_component_spinner = 2131558667;

    public static final int item_address_component_spinner_option = 2131558668;

    public static final int item_address_delivery = 2131558669;

    public static final int item_address_label = 2131558670;

    public static final int item_address_type = 2131558671;

    public static final int item_allergen = 2131558672;

    public static final int item_branch = 2131558673;

    public static final int item_car_color = 2131558674;

    public static final int item_car_maker = 2131558675;

    public static final int item_cars = 2131558676;

    public static final int item_cart_menu_item = 2131558677;

    public static final int item_cart_menu_item_new = 2131558678;

    public static final int item_cart_promo = 2131558679;

    public static final int item_cms_pages = 2131558680;

    public static final int item_combo_item_modifiers = 2131558681;

    public static final int item_combo_items = 2131558682;

    public static final int item_combo_meal_review = 2131558683;

    public static final int item_combo_modifier_group = 2131558684;

    public static final int item_combo_size = 2131558685;

    public static final int item_combos = 2131558686;

    public static final int item_common_item = 2131558687;

    public static final int item_concept = 2131558688;

    public static final int item_date = 2131558689;

    public static final int item_digital_coupon = 2131558690;

    public static final int item_digital_coupon_home = 2131558691;

    public static final int item_digital_coupons = 2131558692;

    public static final int item_dish = 2131558693;

    public static final int item_dish_drinks = 2131558694;

    public static final int item_dish_snacks = 2131558695;

    public static final int item_empty_menu = 2131558696;

    public static final int item_facility = 2131558697;

    public static final int item_favorite = 2131558698;

    public static final int item_filter_option = 2131558699;

    public static final int item_ingredient = 2131558700;

    public static final int item_location = 2131558701;

    public static final int item_loyalty_history = 2131558702;

    public static final int item_main_dish = 2131558703;

    public static final int item_meal_drink = 2131558704;

    public static final int item_meal_plan = 2131558705;

    public static final int item_meal_snacks = 2131558706;

    public static final int item_menu_category = 2131558707;

    public static final int item_menu_item = 2131558708;

    public static final int item_menu_item_details = 2131558709;

    public static final int item_menu_item_image = 2131558710;

    public static final int item_menu_item_new = 2131558711;

    public static final int item_menu_item_new_home = 2131558712;

    public static final int item_menu_view_all = 2131558713;

    public static final int item_message = 2131558714;

    public static final int item_modifier_group = 2131558715;

    public static final int item_modifier_item = 2131558716;

    public static final int item_modifiers_order = 2131558717;

    public static final int item_new_menu_category = 2131558718;

    public static final int item_new_modifier_items = 2131558719;

    public static final int item_notification = 2131558720;

    public static final int item_order = 2131558721;

    public static final int item_order_menu_item = 2131558722;

    public static final int item_order_menu_summary = 2131558723;

    public static final int item_order_type = 2131558724;

    public static final int item_otp_view = 2131558725;

    public static final int item_payment_card = 2131558726;

    public static final int item_payment_type_card = 2131558727;

    public static final int item_payment_type_cash = 2131558728;

    public static final int item_payment_type_cod_cop = 2131558729;

    public static final int item_place = 2131558730;

    public static final int item_promotional_item = 2131558731;

    public static final int item_promotions = 2131558732;

    public static final int item_rating = 2131558733;

    public static final int item_requirements = 2131558734;

    public static final int item_service_charge = 2131558735;

    public static final int item_size = 2131558736;

    public static final int item_size_fixed = 2131558737;

    public static final int item_size_scrollable = 2131558738;

    /**
     * item_spinner is 2131558740 while item_size_scrollable just before it is 2131558738; this is
     * the only gap in the item_ run.
     */
    public static final int item_spinner = 2131558740;

    public static final int item_store = 2131558741;

    public static final int item_store_shimmer = 2131558742;

    public static final int item_sub_home = 2131558743;

    public static final int item_switch_server = 2131558744;

    public static final int item_time_delivery = 2131558745;

    public static final int item_timeline = 2131558746;

    public static final int item_upsell = 2131558747;

    public static final int item_upsell_new = 2131558748;

    public static final int item_yourway_list = 2131558749;

    /**
     * language is 2131558750, one above item_yourway_list; a short name without a prefix still
     * takes its place in the same rising sequence.
     */
    public static final int language = 2131558750;

    public static final int layout_empty_state = 2131558751;

    public static final int list_country = 2131558753;

    public static final int loading = 2131558755;

    public static final int loading_order = 2131558756;

    public static final int main_toolbar = 2131558762;

    public static final int marker_store = 2131558763;

    /**
     * menu_fragment2022_fragment holds 2131558797, 34 above marker_store at 2131558763; the digits
     * in its name are part of the identifier and have no bearing on the value.
     */
    public static final int menu_fragment2022_fragment = 2131558797;

    /**
     * navigation and navigation_new are layout ids, distinct from the R$navigation ids such as
     * nav_main; both kinds are plain ints, so passing one where the other is expected compiles but
     * names a different resource.
     */
    public static final int navigation = 2131558836;

    public static final int navigation_new = 2131558837;

    public static final int order_type_main = 2131558853;

    public static final int payment_new_sliding_panel = 2131558856;

    /**
     * The placeholder_ fields run from 2131558860 to 2131558873 with no gaps, 14 fields for 14
     * values.
     */
    public static final int placeholder_address = 2131558860;

    public static final int placeholder_banner = 2131558861;

    public static final int placeholder_combo_component = 2131558862;

    public static final int placeholder_combo_meal = 2131558863;

    public static final int placeholder_combo_meal_component_item = 2131558864;

    public static final int placeholder_combo_meal_item = 2131558865;

    public static final int placeholder_menu_category = 2131558866;

    public static final int placeholder_menu_item = 2131558867;

    public static final int placeholder_new_menu_item = 2131558868;

    public static final int placeholder_promotion = 2131558869;

    public static final int placeholder_stores = 2131558870;

    public static final int placeholder_sub_home = 2131558871;

    public static final int placeholder_tab_category = 2131558872;

    public static final int placeholder_tab_category_text = 2131558873;

    /**
     * premade_step1_main_content is 2131558882, nine above placeholder_tab_category_text at
     * 2131558873, and premade_step1_sliding_panel follows at 2131558883.
     */
    public static final int premade_step1_main_content = 2131558882;

    public static final int premade_step1_sliding_panel = 2131558883;

    public static final int sample = 2131558884;

    public static final int selected_account_spinner = 2131558889;

    public static final int sidebar = 2131558890;

    /**
     * tab_category, tab_category_old and tab_category_old_text hold 2131558896, 2131558897 and
     * 2131558898, separate from placeholder_tab_category and placeholder_tab_category_text at
     * 2131558872 and 2131558873.
     */
    public static final int tab_category = 2131558896;

    public static final int tab_category_old = 2131558897;

    public static final int tab_category_old_text = 2131558898;

    public static final int tab_item_order_type = 2131558899;

    public static final int tabs = 2131558900;

    /**
     * toolbar (2131558901), main_toolbar (2131558762) and toolbar_main (2131558905) are three
     * different ids; choosing a near name gives a different number.
     */
    public static final int toolbar = 2131558901;

    public static final int toolbar_country = 2131558902;

    public static final int toolbar_elvetro = 2131558903;

    public static final int toolbar_loyalty_qr = 2131558904;

    public static final int toolbar_main = 2131558905;

    public static final int toolbar_pickup_branch = 2131558906;

    public static final int toolbar_promotions = 2131558907;

    /**
     * Largest value in the class, 2131558908; a field holding a larger id belongs after this line
     * to keep the value order.
     */
    public static final int toolbar_saved_cards = 2131558908;
}
