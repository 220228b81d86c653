package com.peldalio.shared.securevault.fields

import android.os.Parcelable
import com.peldalio.shared.localization.LocalizationManager
import kotlinx.parcelize.Parcelize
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
@Parcelize
enum class FieldType(val type: String) : Parcelable {
    /**
     * These serial names are the wire values, so renaming a constant is safe but changing a serial
     * name is not.
     */
    @SerialName("card_number")
    CARD_NUMBER("card_number"),

    @SerialName("expiry_month")
    EXPIRE_MONTH("expiry_month"),

    @SerialName("expiry_year")
    EXPIRE_YEAR("expiry_year"),

    @SerialName("cvv")
    CVV("cvv"),

    @SerialName("card_holder_name")
    CARD_HOLDER_NAME("card_holder_name");

    /**
     * The field's name in the current locale, for messages.
     */
    val label: String
        get() = with(LocalizationManager.strings) {
            when (this@FieldType) {
                CARD_NUMBER -> card_number
                EXPIRE_MONTH -> expiry_month
                EXPIRE_YEAR -> expiry_year
                CVV -> cvv
                CARD_HOLDER_NAME -> card_holder_name
            }
        }
}
