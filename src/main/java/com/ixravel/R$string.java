/*
 * Maps string resource names to int ids as compile-time constants that Java copies into each class
 * reading them. Several messages come as fields differing only by a language suffix: cancel,
 * continue_title, okay and both enable_cart_notifications fields use _ar and _en, while
 * please_pick_a_language and proceed also have _fr. Choosing among those suffixes is left to the
 * reader of the field, since nothing here selects by locale.
 */
package com.ixravel;

public final class R$string {
    public static final int app_name = 2132017187;

    public static final int arabic = 2132017189;

    /**
     * cancel_ar and cancel_en are separate ids, 2132017220 and 2132017221; they happen to differ
     * by 1, but spacing between paired ids is not a rule to rely on.
     */
    public static final int cancel_ar = 2132017220;

    public static final int cancel_en = 2132017221;

    public static final int checkout_ui_callback_scheme = 2132017226;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 2132017272;

    public static final int contact_support_developed_by = 2132017314;

    public static final int contact_support_email = 2132017315;

    public static final int contact_support_email_subject = 2132017316;

    public static final int continue_title_ar = 2132017318;

    public static final int continue_title_en = 2132017319;

    public static final int deeplink_page = 2132017321;

    public static final int default_web_client_id = 2132017324;

    public static final int enable_cart_notifications_message_ar = 2132017348;

    public static final int enable_cart_notifications_message_en = 2132017349;

    public static final int enable_cart_notifications_title_ar = 2132017350;

    public static final int enable_cart_notifications_title_en = 2132017351;

    public static final int eng = 2132017352;

    public static final int facebook_app_id = 2132017373;

    public static final int facebook_client_token = 2132017374;

    public static final int fb_login_protocol_scheme = 2132017376;

    public static final int fr = 2132017381;

    public static final int gcm_defaultSenderId = 2132017382;

    public static final int google_api_key = 2132017383;

    public static final int google_app_id = 2132017384;

    public static final int google_crash_reporting_api_key = 2132017385;

    public static final int google_maps_api_key = 2132017386;

    public static final int google_maps_api_key_encoded = 2132017387;

    public static final int google_sign_in_client_id = 2132017388;

    public static final int google_storage_bucket = 2132017389;

    public static final int https = 2132017393;

    public static final int modifier_name_with_quantity_text = 2132017504;

    public static final int okay_ar = 2132017574;

    public static final int okay_en = 2132017575;

    /**
     * The please_pick_a_language fields form six ids, message and title each in _ar, _en and _fr,
     * running from 2132017615 to 2132017620.
     */
    public static final int please_pick_a_language_message_ar = 2132017615;

    public static final int please_pick_a_language_message_en = 2132017616;

    public static final int please_pick_a_language_message_fr = 2132017617;

    public static final int please_pick_a_language_title_ar = 2132017618;

    public static final int please_pick_a_language_title_en = 2132017619;

    public static final int please_pick_a_language_title_fr = 2132017620;

    /**
     * proceed has all three suffixes, 2132017622 to 2132017624, unlike cancel and okay, which stop
     * at _ar and _en.
     */
    public static final int proceed_ar = 2132017622;

    public static final int proceed_en = 2132017623;

    public static final int proceed_fr = 2132017624;

    public static final int project_id = 2132017626;

    public static final int twitter_api_key = 2132017673;

    public static final int twitter_secret_key = 2132017674;
}
