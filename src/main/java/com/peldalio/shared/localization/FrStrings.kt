/*
 * Supplies the French text for every message and label the Strings interface requires, covering
 * card and payment errors, input-validation failures and field names. Fixed messages are lazy
 * properties, so each literal is built on its first read and the same instance is returned
 * afterwards. Messages that depend on context are plain functions that insert their String
 * arguments into a template each time they are called. Callers pass the variable parts already
 * formatted as text.
 */
package com.peldalio.shared.localization

/**
 * Declared internal, so only code in the same module can create it. Elsewhere the messages are
 * reached only through the Strings type.
 */
internal class FrStrings : Strings {
    /**
     * The lazy delegate uses Kotlin's default synchronized mode. This means concurrent first reads
     * from several threads still get a single cached value.
     */
    override val card_access_token_missing_client: String by lazy {
        "Le jeton d'accès à la carte est manquant."
    }
    /**
     * The method signature set(tokenizeCardInfo:TokenizeCardInfo) is written literally, so the
     * user sees the exact call that provides the missing data.
     */
    override val tokenize_card_info_mandatory_client: String by lazy {
        "L'information de la carte Tokenize est obligatoire. Veuillez utiliser la méthode set(tokenizeCardInfo:TokenizeCardInfo)."
    }
    override val apple_pay_not_compatible_client: String by lazy {
        "Cet appareil n'est pas compatible avec ApplePay."
    }
    override val apple_pay_authorization_unavailable_client: String by lazy {
        "Impossible de présenter l'autorisation ApplePay."
    }
    override val apple_pay_authorization_closed_client: String by lazy {
        "L'utilisateur a fermé l'autorisation ApplePay."
    }
    override val apple_pay_transaction_failed_client: String by lazy {
        "La transaction ApplePay a échoué."
    }
    override val swapping_time_environment_client: String by lazy {
        "Échange de temps et d'environnement"
    }
    override val peldalio_cancelled_client: String by lazy {
        "PeldaLio annulé"
    }
    override val error_processing_card_client: String by lazy {
        "Désolé, nous avons rencontré une erreur lors du traitement de votre carte. Veuillez réessayer plus tard ou vous pouvez vérifier votre tableau de bord pour plus de détails sur l'état de votre carte."
    }
    override val error_processing_payout_client: String by lazy {
        "Désolé, nous avons rencontré une erreur lors du traitement de votre paiement. Veuillez réessayer plus tard ou vous pouvez vérifier votre tableau de bord pour plus de détails sur l'état de votre paiement."
    }
    override val error_processing_payment_client: String by lazy {
        "Désolé, nous avons rencontré une erreur lors du traitement de votre paiement. Veuillez réessayer plus tard ou vous pouvez vérifier votre tableau de bord pour plus de détails sur l'état de votre paiement."
    }
    override val input_empty: String by lazy {
        "Le texte saisi est vide."
    }
    override val input_non_digit: String by lazy {
        "Le texte saisi contient des caractères non numériques."
    }
    /**
     * Luhn is the standard mod-10 checksum for card numbers. This message covers digit-only input
     * whose checksum does not come out to zero.
     */
    override val input_luhn_fail: String by lazy {
        "Le texte saisi ne passe pas le contrôle Luhn."
    }
    override val input_non_numeric: String by lazy {
        "Le texte saisi contient des caractères non numériques."
    }
    override val input_non_alphabet: String by lazy {
        "Le texte saisi contient des caractères non alphabétiques."
    }

    /**
     * The field text is inserted unchanged, so invalid_field("CVV") returns "CVV est invalide".
     * Passing an empty string leaves only " est invalide".
     */
    override fun invalid_field(field: String): String = "$field est invalide"
    /**
     * The fields arrive as one pre-joined string. The verb stays singular ("est") however many
     * names that string lists.
     */
    override fun missing_fields(fields: String): String = "$fields est requis"

    override fun redundant_fields(fields: String): String = "Redondant : $fields"
    override fun unknown_type(type: String): String = "Type inconnu : $type"
    /**
     * Both arguments are already text. For example, ("15", "16, 19") produces "La longueur du
     * texte saisi (15) ne correspond pas aux longueurs autorisées : 16, 19."
     */
    override fun input_length_error(textLength: String, validLengths: String): String =
        "La longueur du texte saisi ($textLength) ne correspond pas aux longueurs autorisées : $validLengths."

    /**
     * The range is formatted by the caller. For example, ("13", "1..12") yields "La valeur de
     * l'entrée (13) est en dehors de la plage autorisée : 1..12."
     */
    override fun input_range_error(intValue: String, range: String): String =
        "La valeur de l'entrée ($intValue) est en dehors de la plage autorisée : $range."

    override fun unsupported_payment_intent_method(methodType: String): String = "Le type de méthode $methodType n'est pas pris en charge dans les intentions de paiement."
    override fun unsupported_payout_intent_method(methodType: String): String = "Le type de méthode $methodType n'est pas pris en charge dans les intentions de paiement."

    /**
     * The type name is appended after the colon exactly as given.
     */
    override fun validator_not_exist(type: String): String = "Il n'existe pas de validateur pour le type : $type"
    /**
     * These are short labels for the card form fields, unlike the full-sentence errors above.
     */
    override val card_number: String by lazy {
        "Numéro de carte"
    }
    override val expiry_month: String by lazy {
        "Mois d'expiration"
    }
    override val expiry_year: String by lazy {
        "Année d'expiration"
    }
    override val cvv: String by lazy {
        "CVV"
    }
    override val card_holder_name: String by lazy {
        "Nom du titulaire de la carte"
    }
    override val invalid_intent_type: String by lazy {
        "Type d'intention invalide, l'intention de carte n'est pas encore prise en charge."
    }
    override val no_internet_connection: String by lazy {
        "Pas de connexion Internet disponible."
    }
    override val something_wrong: String by lazy {
        "Oups, quelque chose s'est mal passé. Veuillez réessayer plus tard."
    }
    override val payment_intent_data_null: String by lazy {
        "Les données de PaymentIntentData sont nulles"
    }
    /**
     * In a Kotlin string literal, \' produces a plain apostrophe, so this text matches the
     * unescaped apostrophes used elsewhere.
     */
    override val expiration_date_past: String by lazy {
        "La date d\'expiration est passée."
    }
    override val tokenizing_card_error: String by lazy {
        "Une erreur s'est produite lors de la tokenisation des données de la carte."
    }

    /**
     * The next three messages name the publicApiKey and currency properties of the PeldaLio
     * instance, exactly as those property names are spelled.
     */
    override val required_public_api_key_generate_token: String by lazy {
        "publicApiKey on PeldaLio instance is required to generate a token!"
    }

    override val get_methods_not_allowed_for_payout: String by lazy {
        "getMethods is not allowed for payout!"
    }

    override val required_public_api_key_get_methods: String by lazy {
        "publicApiKey on PeldaLio instance is required to get methods!"
    }

    override val required_currency_get_methods: String by lazy {
        "currency on PeldaLio instance is required to get methods!"
    }
}
