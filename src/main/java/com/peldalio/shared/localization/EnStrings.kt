/*
 * English text for the Strings contract. Fixed messages are properties whose text is built on
 * first read and then reused by the same instance. Messages that need details are functions that
 * place caller-supplied strings into a sentence and build a new string on each call. The results
 * cover client errors, input validation, card field labels, field and method-type problems,
 * network and general failures, and key or currency requirements.
 */
package com.peldalio.shared.localization

/**
 * Every property here is delegated to lazy, so a value is created only if it is read, once per
 * EnStrings instance, and is safe to read from several threads.
 */
class EnStrings : Strings {

    override val card_access_token_missing_client: String by
    lazy { "Card access token is missing." }

    override val tokenize_card_info_mandatory_client: String by
    lazy { "tokenizeCardInfo is mandatory. Please use the method set(tokenizeCardInfo:TokenizeCardInfo)." }

    override val apple_pay_not_compatible_client: String by
    lazy { "This device is not compatible with ApplePay." }

    override val apple_pay_authorization_unavailable_client: String by
    lazy { "Unable to present ApplePay authorization." }

    override val apple_pay_authorization_closed_client: String by
    lazy { "User closed ApplePay authorization." }

    override val apple_pay_transaction_failed_client: String by
    lazy { "ApplePay transaction failed." }

    /**
     * Both arguments are already text, so the caller chooses the format. For example, textLength
     * "15" and validLengths "16, 19" give "The length of the input text (15) does not match the
     * allowed lengths: 16, 19."
     */
    override fun input_length_error(textLength: String, validLengths: String):
            String = "The length of the input text ($textLength) does not match the allowed lengths: $validLengths."

    /**
     * intValue "13" with range "1..12" gives "The value of the input (13) is outside the allowed
     * range: 1..12."
     */
    override fun input_range_error(intValue: String, range: String): String =
            "The value of the input ($intValue) is outside the allowed range: $range."

    override val swapping_time_environment_client: String by
    lazy { "Swapping time and environment" }

    override val peldalio_cancelled_client: String by
    lazy { "PeldaLio cancelled" }

    /**
     * The two pieces are joined with + inside the lazy block, so they are joined only on first
     * read. The trailing space in the first piece keeps "later" and "or" apart.
     */
    override val error_processing_card_client: String by
    lazy {
        "Sorry, we encountered an error while processing your card. Please try again later " +
            "or you may want to check your dashboard for more details on the status of your card."
    }

    override val error_processing_payout_client: String by
    lazy {
        "Sorry, we encountered an error while processing your payout. Please try again later " +
            "or you may want to check your dashboard for more details on the status of your payout."
    }

    override val error_processing_payment_client: String by
    lazy {
        "Sorry, we encountered an error while processing your payment. Please try again later " +
            "or you may want to check your dashboard for more details on the status of your payment."
    }
    /**
     * Messages for one validation failure each. They describe the input generally and name no
     * field.
     */
    override val input_empty: String by
    lazy { "The input text is empty." }

    override val input_non_digit: String by
    lazy { "The input text contains non-digit characters." }

    override val input_luhn_fail: String by
    lazy { "The input text does not pass the Luhn check." }

    override val input_non_numeric: String by
    lazy { "The input text contains non-numeric characters." }

    override val input_non_alphabet: String by
    lazy { "The input text contains non-alphabet characters." }
    /**
     * Field labels. Passing one to invalid_field gives, for example, "Card Number is invalid".
     */
    override val card_number: String by
    lazy { "Card Number" }

    override val expiry_month: String by
    lazy { "Expiry Month" }

    override val expiry_year: String by
    lazy { "Expiry Year" }

    override val cvv: String by
    lazy { "CVV" }

    override val card_holder_name: String by
    lazy { "Card Holder Name" }

    override fun invalid_field(field: String): String =
            "$field is invalid"

    /**
     * Takes one string, so several names must already be joined by the caller. The verb stays
     * "is", as in "CVV, Expiry Month is required".
     */
    override fun missing_fields(fields: String): String =
            "$fields is required"

    override fun redundant_fields(fields: String): String =
            "Redundant: $fields"

    override fun unknown_type(type: String): String =
            "Unknown type: $type"

    /**
     * Same sentence as unsupported_payout_intent_method except for the intent kind.
     */
    override fun unsupported_payment_intent_method(methodType: String): String =
            "Method type $methodType is not supported in payment intents."

    override fun unsupported_payout_intent_method(methodType: String): String =
            "Method type $methodType is not supported in payout intents."

    /**
     * The type text is placed after the colon unchanged.
     */
    override fun validator_not_exist(type: String): String =
            "Validator does not exist for type: $type"

    override val invalid_intent_type: String by
    lazy { "Invalid intent type, Card intent is not supported yet." }

    override val no_internet_connection: String by
    lazy { "No internet connection available." }

    override val something_wrong: String by
    lazy { "Oops, something went wrong. Please try again later." }

    override val payment_intent_data_null: String by
    lazy { "PaymentIntentData data is null" }

    override val expiration_date_past: String by
    lazy { "Expiration date is in the past." }

    override val tokenizing_card_error: String by
    lazy { "Something went wrong while tokenizing the card data." }

    /**
     * Used for the get-methods case. The next property covers token generation with the same
     * wording.
     */
    override val required_public_api_key_get_methods: String by
    lazy { "publicApiKey on PeldaLio instance is required to get methods!" }
    override val required_public_api_key_generate_token: String by
    lazy { "publicApiKey on PeldaLio instance is required to generate a token!" }

    override val get_methods_not_allowed_for_payout: String by
    lazy { "getMethods is not allowed for payout!" }

    /**
     * Names currency rather than publicApiKey, but otherwise uses the same form as the key
     * requirement for getting methods.
     */
    override val required_currency_get_methods: String by
    lazy { "currency on PeldaLio instance is required to get methods!" }

}
