/*
 * Supplies the Arabic wording for every message in the Strings contract, as fixed properties and
 * as functions that fill in values. Each property is built through a lazy delegate, so its text is
 * created on first read and the same instance is returned afterwards. The functions have no cache:
 * each call builds a new string by inserting the caller's arguments into a fixed Arabic template.
 * Every member overrides Strings, so names and signatures must stay in line with that interface.
 */
package com.peldalio.shared.localization

class ArStrings : Strings {
    /**
     * The default lazy mode is synchronized, so concurrent first reads all receive a single
     * initialized value.
     */
    override val card_access_token_missing_client: String
                by lazy {"رمز وصول البطاقة مفقود."}
    override val tokenize_card_info_mandatory_client: String
                by lazy {""}
    /**
     * The Latin brand name sits inside right-to-left text, so its placement on screen depends on
     * the platform's bidirectional text handling.
     */
    override val apple_pay_not_compatible_client: String
                by lazy {"هذا الجهاز غير متوافق مع ApplePay."}
    override val apple_pay_authorization_unavailable_client: String
                by lazy {"لا يمكن تقديم تفويض ApplePay."}
    override val apple_pay_authorization_closed_client: String
                by lazy {"المستخدم أغلق تفويض ApplePay."}
    override val apple_pay_transaction_failed_client: String
                by lazy {"فشلت عملية ApplePay."}
    override val swapping_time_environment_client: String
                by lazy {""}
    override val peldalio_cancelled_client: String
                by lazy {""}
    override val error_processing_card_client: String
                by lazy {"عذراً، حدث خطأ أثناء معالجة بطاقتك. يرجى المحاولة لاحقاً أو يمكنك التحقق من لوحة التحكم لمزيد من التفاصيل حول حالة بطاقتك."}
    override val error_processing_payout_client: String
                by lazy {"عذراً، حدث خطأ أثناء معالجة دفعتك. يرجى المحاولة لاحقاً أو يمكنك التحقق من لوحة التحكم لمزيد من التفاصيل حول حالة دفعتك."}
    override val error_processing_payment_client: String
                by lazy {"عذراً، حدث خطأ أثناء معالجة الدفعة. يرجى المحاولة لاحقاً أو يمكنك التحقق من لوحة التحكم لمزيد من التفاصيل حول حالة الدفعة."}
    override val input_empty: String
                by lazy {""}
    override val input_non_digit: String
                by lazy {""}
    override val input_luhn_fail: String
                by lazy {""}
    override val input_non_numeric: String
                by lazy {""}
    override val input_non_alphabet: String
                by lazy {""}
    override val card_number: String
                by lazy {"رقم البطاقة"}
    override val expiry_month: String
                by lazy {""}
    override val expiry_year: String
                by lazy {""}
    override val cvv: String
                by lazy {"رمز CVV"}
    override val card_holder_name: String
                by lazy {"اسم حامل البطاقة"}
    override val invalid_intent_type: String
                by lazy {""}
    override val no_internet_connection: String
                by lazy {""}
    override val something_wrong: String
                by lazy {""}
    override val payment_intent_data_null: String
                by lazy {""}
    override val expiration_date_past: String
                by lazy {"تاريخ الانتهاء في الماضي."}
    override val tokenizing_card_error: String
                by lazy {""}
    override val required_public_api_key_generate_token: String
                by lazy {""}
    override val get_methods_not_allowed_for_payout: String
                by lazy {""}
    override val required_public_api_key_get_methods: String
                by lazy {""}
    override val required_currency_get_methods: String
                by lazy {""}
    /**
     * Both arguments arrive as strings, so the caller formats them beforehand; for example,
     * input_length_error("5", "16, 19") puts 5 in the parentheses and 16, 19 after the colon,
     * unchanged.
     */
    override fun input_length_error(
            textLength: String,
            validLengths: String): String =
            "طول النص المدخل (${textLength}) لا يتطابق مع الأطوال المسموح بها: ${validLengths}."
    /**
     * The range is inserted verbatim, for example "1-12", so this message never checks or
     * reformats its bounds.
     */
    override fun input_range_error(
            intValue: String,
            range: String): String =
            "قيمة الإدخال (${intValue}) خارج النطاق المسموح: ${range}."
    /**
     * The field name leads the sentence and the Arabic words follow it, unlike the label-first
     * layout of the messages below.
     */
    override fun invalid_field(field: String): String =
            "${field} غير صالح"
    override fun missing_fields(fields: String): String =
            "${fields} مطلوب"
    /**
     * As in the messages below, a fixed Arabic label comes first, then a colon and the caller's
     * value.
     */
    override fun redundant_fields(fields: String): String =
            "مكرر: ${fields}"
    override fun unknown_type(type: String): String =
            "نوع مجهول: ${type}"
    /**
     * The method type is inserted in the middle of the sentence rather than at either end.
     */
    override fun unsupported_payment_intent_method(
            methodType: String): String =
            "نوع الطريقة ${methodType} غير مدعوم في نوايا الدفع."
    override fun unsupported_payout_intent_method(methodType: String): String =
            "نوع الطريقة ${methodType} غير مدعوم في نوايا الدفع النقدي."
    override fun validator_not_exist(type: String): String =
            "لا يوجد مدقق للنوع: ${type}"
}
