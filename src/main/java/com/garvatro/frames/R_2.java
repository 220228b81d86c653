/*
 * Declares int ids for the frames module's drawables and strings, split into nested drawable and
 * string classes. Each group is numbered consecutively in alphabetical order of name within its
 * own range. The fields are static final ints set to literals, so Java inlines them into the
 * classes that read them. Those classes must be recompiled for a changed value to take effect.
 */
package com.garvatro.frames;

/**
 * Drawable and string ids for the frames module. They share one numbering space with
 * com.garvatro.R_2.
 */
public final class R_2 {
    /**
     * Ids 2131230995 to 2131230999 sit just below the scheme range in com.garvatro.R_2, so the two
     * drawable classes fill one gap-free run from 2131230995 to 2131231009. Across that run the
     * names stay in alphabetical order: arrow, caret, cross, error, the scheme icons, then search.
     */
    public static final class drawable {
        public static final int cko_ic_arrow_back = 2131230995;
        public static final int cko_ic_caret_right = 2131230996;
        public static final int cko_ic_cross_clear = 2131230997;
        public static final int cko_ic_cross_close = 2131230998;
        public static final int cko_ic_error = 2131230999;
        /**
         * This id follows the scheme icons in com.garvatro.R_2 (2131231000 to 2131231008), not
         * cko_ic_error. Renumbering either class alone could make two names share an id.
         */
        public static final int cko_ic_search = 2131231009;

        /**
         * The private constructor keeps this holder from being created; it only groups static
         * constants.
         */
        private drawable() {
        }
    }

    /**
     * The 39 string ids run without gaps, one per name in alphabetical order. A constant added in
     * the middle cannot keep that order without renumbering every constant after it.
     */
    public static final class string {
        /**
         * This is the first string id, 2132017227. The last, cko_search_county_placeholder, is
         * 2132017227 + 38 = 2132017265.
         */
        public static final int cko_accepted_cards_title = 2132017227;
        public static final int cko_add_billing_address = 2132017228;
        public static final int cko_base_invalid_card_number_error = 2132017229;
        public static final int cko_base_invalid_expiry_date_error = 2132017230;
        public static final int cko_base_invalid_past_expiry_date_error = 2132017231;
        public static final int cko_billing_address = 2132017232;
        public static final int cko_billing_address_info = 2132017233;
        public static final int cko_billing_form_button_save = 2132017234;
        public static final int cko_billing_form_input_field_address_line_one = 2132017235;
        public static final int cko_billing_form_input_field_address_line_one_error = 2132017236;
        public static final int cko_billing_form_input_field_address_line_two = 2132017237;
        public static final int cko_billing_form_input_field_address_line_two_error = 2132017238;
        public static final int cko_billing_form_input_field_city = 2132017239;
        public static final int cko_billing_form_input_field_city_error = 2132017240;
        public static final int cko_billing_form_input_field_phone_country_error = 2132017241;
        public static final int cko_billing_form_input_field_phone_number_error = 2132017242;
        public static final int cko_billing_form_input_field_phone_subtitle = 2132017243;
        public static final int cko_billing_form_input_field_phone_title = 2132017244;
        public static final int cko_billing_form_input_field_post_code_error = 2132017245;
        public static final int cko_billing_form_input_field_postcode = 2132017246;
        public static final int cko_billing_form_input_field_state = 2132017247;
        public static final int cko_billing_form_input_field_state_error = 2132017248;
        public static final int cko_card_holder_name_title = 2132017249;
        public static final int cko_card_number_title = 2132017250;
        public static final int cko_cardholder_name_error = 2132017251;
        public static final int cko_content_description_dynamic_image = 2132017252;
        public static final int cko_content_description_image = 2132017253;
        public static final int cko_country_picker_screen_title = 2132017254;
        public static final int cko_cvv_component_error = 2132017255;
        public static final int cko_cvv_component_subtitle = 2132017256;
        public static final int cko_cvv_component_title = 2132017257;
        public static final int cko_edit_billing_address = 2132017258;
        public static final int cko_expiry_date_component_placeholder = 2132017259;
        public static final int cko_expiry_date_component_subtitle = 2132017260;
        public static final int cko_expiry_date_component_title = 2132017261;
        public static final int cko_input_field_optional_info = 2132017262;
        public static final int cko_pay = 2132017263;
        public static final int cko_payment_details_title = 2132017264;
        public static final int cko_search_county_placeholder = 2132017265;

        private string() {
        }
    }

    /**
     * The private constructor leaves the outer class as a namespace for the two nested id holders
     * only.
     */
    private R_2() {
    }
}
