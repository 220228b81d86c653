package com.peldalio.shared.securevault.fields

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Represents the different types of secure fields used in card input.
///
/// Each `FieldType` corresponds to a specific component in a card's data model,
/// such as the card number, expiry month, etc. These values are used to configure
/// and manage secure input fields for payment card collection.
///
/// - **cardNumber**: A field for entering the card number.
/// - **expiryMonth**: A field for entering the expiry month.
/// - **expiryYear**: A field for entering the expiry year.
/// - **cvv**: A field for entering the card's CVV (Card Verification Value).
/// - **cardHolderName**: A field for entering the name of the cardholder as it appears on the card.
@Serializable
internal enum class FieldType {
    /**
     * These serial names are the wire values, so renaming a constant is safe but changing a serial
     * name is not.
     */
    @SerialName("card_number")
    cardNumber,

    @SerialName("expiry_month")
    expiryMonth,

    @SerialName("expiry_year")
    expiryYear,

    @SerialName("cvv")
    cvv,

    @SerialName("card_holder_name")
    cardHolderName,
}
