/*
 * Identifies a card's brand by matching the number against per-brand regexes, and supplies field
 * validators, formatters and brand data for the vault form. fromCardNumber walks the entries in
 * declaration order and returns the first whose defaultRegex matches, so the constant order is
 * also the match priority. The enum is serializable with kotlinx under its lowercase serial names,
 * and Parcelable, with writeToParcel and CREATOR passing the constant name. getCardBrand turns
 * each constant into the network CardBrand model with its icon URL.
 */
package com.peldalio.shared.securevault.models

import android.os.Parcel
import android.os.Parcelable

import com.peldalio.shared.datasource.network.model.vault.Brand
import com.peldalio.shared.datasource.network.model.vault.CardBrand
import com.peldalio.shared.securevault.fields.FieldType
import com.peldalio.shared.securevault.formatters.CVVFormatter
import com.peldalio.shared.securevault.formatters.CardHolderNameFormatter
import com.peldalio.shared.securevault.formatters.CardNumberFormatter
import com.peldalio.shared.securevault.formatters.ExpireMonthFormatter
import com.peldalio.shared.securevault.formatters.ExpireYearFormatter
import com.peldalio.shared.securevault.formatters.TextFormatter
import com.peldalio.shared.securevault.validators.CVVValidator
import com.peldalio.shared.securevault.validators.CardHolderNameValidator
import com.peldalio.shared.securevault.validators.CreditCardValidator
import com.peldalio.shared.securevault.validators.ExpireMonthValidator
import com.peldalio.shared.securevault.validators.ExpireYearValidator
import com.peldalio.shared.securevault.validators.Validator

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import java.util.regex.Pattern

@Serializable
enum class CardBrandInternal(private val brandName: String) : Parcelable {
    @SerialName("mada")
    MADA("Mada"),

    @SerialName("visa")
    VISA("Visa"),

    @SerialName("mastercard")
    MASTERCARD("Mastercard"),

    @SerialName("unknown")
    UNKNOWN("Unknown"),
    ;

    internal companion object {
        /**
         * matches() needs the whole string to match. MADA is tried before VISA and MASTERCARD, so
         * "4464041234" becomes MADA rather than VISA. UNKNOWN accepts any all-digit string,
         * including "". Input with spaces or other non-digits matches nothing and reaches UNKNOWN
         * through the elvis.
         */
        internal fun fromCardNumber(cardNumber: String): CardBrandInternal {
            return entries.find {
                Pattern.compile(it.defaultRegex()).matcher(cardNumber).matches()
            } ?: UNKNOWN
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CardBrandInternal> = object : Parcelable.Creator<CardBrandInternal> {
            override fun createFromParcel(parcel: Parcel): CardBrandInternal {
                // Reads back the constant name written by writeToParcel. A null string fails at
                // !!, and a name that is not a constant makes valueOf throw.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CardBrandInternal?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Every brand gets the same list, 13 to 19 digits.
     */
    internal fun defaultCardLengths(): List<Int> {
        return listOf(13, 14, 15, 16, 17, 18, 19)
    }

    /**
     * Returns the display name, such as "Mastercard", which differs from the serial name
     * "mastercard" and the constant name MASTERCARD.
     */
    internal fun defaultName(): String {
        return brandName
    }

    internal fun defaultRegex(): String {
        return when (this) {
            VISA -> "^4\\d*$"
            // Accepts prefixes 51–55 and 222–271. For example, "2710…" is MASTERCARD, while
            // "2720…" falls through to UNKNOWN.
            MASTERCARD -> "^(5[1-5]|2(2[2-9]|[3-6][0-9]|7[0-1]))\\d*"
            // A fixed list of six- or eight-digit prefixes, and any digits may follow.
            MADA -> {
                "^(446404|440795|440647|421141|474491|588845|968208|457997|" +
                        "457865|468540|468541|468542|468543|417633|446393|636120|" +
                        "968201|410621|409201|403024|458456|462220|968205|455708|" +
                        "484783|588848|455036|968203|486094|486095|486096|504300|" +
                        "440533|489318|489319|445564|968211|410685|406996|432328|" +
                        "428671|428672|428673|968206|446672|543357|434107|407197|" +
                        "407395|42689700|412565|604906|521076|588850|968202|529415|" +
                        "535825|543085|524130|554180|549760|968209|524514|529741|" +
                        "537767|535989|536023|513213|520058|558563|605141|968204|" +
                        "422817|422818|422819|410834|428331|483010|483011|483012|" +
                        "589206|968207|406136|419593|439954|407520|530060|531196|" +
                        "420132|242030|22402030|442463)\\d*$"
            }

            // Any run of digits, including none, so digit-only numbers that no other brand claims
            // end here.
            UNKNOWN -> "^\\d*$"
        }
    }

    /**
     * The result depends only on fieldType, not on the brand, and each call creates a new
     * instance.
     */
    internal fun validator(fieldType: FieldType): Validator {
        return when (fieldType) {
            FieldType.CARD_NUMBER -> CreditCardValidator()
            FieldType.EXPIRE_MONTH -> ExpireMonthValidator()
            FieldType.EXPIRE_YEAR -> ExpireYearValidator()
            FieldType.CVV -> CVVValidator()
            FieldType.CARD_HOLDER_NAME -> CardHolderNameValidator()
        }
    }

    /**
     * As with validator, the result is the same for every brand and a new instance is made each
     * call.
     */
    internal fun formatter(fieldType: FieldType): TextFormatter {
        return when (fieldType) {
            FieldType.CARD_NUMBER -> CardNumberFormatter()
            FieldType.EXPIRE_MONTH -> ExpireMonthFormatter()
            FieldType.EXPIRE_YEAR -> ExpireYearFormatter()
            FieldType.CVV -> CVVFormatter()
            FieldType.CARD_HOLDER_NAME -> CardHolderNameFormatter()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the constant name rather than brandName, because CREATOR rebuilds the value with
        // valueOf.
        parcel.writeString(name)
    }

    private fun getCarBrandUrl(): String {
        return when (this) {
            MADA -> "https://vault-form.cards.example/images/Mada.svg"
            MASTERCARD -> "https://vault-form.cards.example/images/MasterCard.svg"
            VISA -> "https://vault-form.cards.example/images/Visa.svg"
            else -> "https://vault-form.cards.example/images/UnknownCard.svg"
        }
    }

    /**
     * A null first6Digits becomes "" and is passed on without a length check. Each branch pairs
     * the constant with the Brand of the same name and this constant's icon URL.
     */
    fun getCardBrand(first6Digits: String?): CardBrand {
        return when (this) {
            MADA -> CardBrand(Brand.MADA, brandIconUrl = getCarBrandUrl(), first6Digits = first6Digits ?: "")
            MASTERCARD -> CardBrand(
                Brand.MASTERCARD,
                brandIconUrl = getCarBrandUrl(),
                first6Digits = first6Digits ?: ""
            )

            VISA -> CardBrand(Brand.VISA, brandIconUrl = getCarBrandUrl(), first6Digits = first6Digits ?: "")
            else -> CardBrand(
                Brand.UNKNOWN,
                brandIconUrl = getCarBrandUrl(),
                first6Digits = first6Digits ?: ""
            )
        }
    }
}
