/*
 * Sits between secure text fields and the vault and payment services. Fields register into a
 * FieldManager, and each edit goes through updateField. That call reformats the value with a
 * brand-specific formatter, stores it, refreshes the brand flow and returns a per-field state.
 * collect validates the whole form before CardDataCollector builds VaultData, which binLookup,
 * createCardToken and pay then pass on to CardDataCollector. FormValidator shares the same
 * FieldManager and CardBrandManager, so validate and collect only see values already stored by
 * updateField.
 */
package com.peldalio.shared.securevault.collectors

import com.peldalio.shared.datasource.network.model.card.getIntentStateDetails
import com.peldalio.shared.datasource.network.model.payment.IntentStateDetails
import com.peldalio.shared.datasource.network.model.payment.LookupResponse
import com.peldalio.shared.datasource.network.model.payment.PaymentIntentData
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlanData
import com.peldalio.shared.datasource.network.model.vault.CardFieldState
import com.peldalio.shared.datasource.network.model.vault.CardFormState
import com.peldalio.shared.datasource.network.model.vault.VaultData
import com.peldalio.shared.datasource.services.PaymentService
import com.peldalio.shared.datasource.services.VaultService
import com.peldalio.shared.errorhandling.ErrorInfo
import com.peldalio.shared.errorhandling.ErrorType
import com.peldalio.shared.errorhandling.MHThrowable
import com.peldalio.shared.localization.LocalizationManager
import com.peldalio.shared.securevault.fields.FieldType
import com.peldalio.shared.securevault.fields.SecureTextFieldVM
import com.peldalio.shared.util.DefaultLogManager

class CardCollector(
    private val vaultService: VaultService,
    private val paymentService: PaymentService
) {
    private val fieldManager = FieldManager()
    private val cardBrandManager = CardBrandManager()
    /**
     * The validator reads the same manager instances as updateField, so it checks whatever values
     * and brand were stored last.
     */
    private val formValidator = FormValidator(fieldManager, cardBrandManager)
    private val cardDataCollector = CardDataCollector(vaultService, paymentService)

    /**
     * updateField reads this flow's value right after updateBrand, so each returned field state
     * carries the brand derived from the card number just stored.
     */
    val brandChangeFlow = cardBrandManager.brandChangeFlow

    /**
     * Builds VaultData straight from the current fields with a temporary token, without running
     * form validation first. A missing card number counts as empty, so it throws like any number
     * shorter than 8 digits.
     */
    suspend fun binLookup(): LookupResponse {

        val cardNumber = fieldManager.getUnformattedValue(FieldType.CARD_NUMBER).orEmpty()

        // A BIN lookup needs at least the first 8 digits of the card number
        if (cardNumber.length < 8){
            throw MHThrowable(
                message = "Card number must have at least 8 digits.",
                type = ErrorType.CARD_VALIDATION
            )
        }

        val fields = fieldManager.allFields

        val cardData = cardDataCollector.collectCardData(
            store = fields,
            isTempToken = true,
        )

        return cardDataCollector.binLookup(cardData)
    }

    /**
     * Takes VaultData that was already collected and skips the digit-count check.
     */
    suspend fun binLookup(
        cardData: VaultData
    ) = cardDataCollector.binLookup(cardData)

    private suspend fun collectCardData(token: String? = null): VaultData {
        // The whole form must pass before any data leaves the fields.
        val validationResult = validate()
        if (validationResult.isValid) {
            val fields = fieldManager.allFields
            return cardDataCollector.collectCardData(fields, token)
        } else {
            // Only invalid fields that carry an error message become ErrorInfo entries, keyed by
            // the field type's type value. An invalid field without a message is dropped by
            // mapNotNull.
            val errors = validate().fieldsState.values.filter { !it.isValid }.mapNotNull { state ->
                state.errorMessage?.let { ErrorInfo(state.fieldType.type, it) }
            }
            throw MHThrowable("Invalid Form", errors, ErrorType.CARD_VALIDATION)
        }
    }

    /**
     * The optional token is forwarded unchanged to CardDataCollector.collectCardData.
     */
    suspend fun collect(token: String? = null) = collectCardData(token)


    private fun updateBrand() {
        cardBrandManager.updateBrand(fieldManager.getFieldValue(FieldType.CARD_NUMBER)?.unformattedValue)
    }

    /**
     * The intent state from tokenization is reduced to its details, which may be null.
     */
    suspend fun createCardToken(cardIntentId: String, cardData: VaultData): IntentStateDetails? {
        val paymentIntentState = cardDataCollector.createCardToken(cardIntentId, cardData)
        return paymentIntentState.getIntentStateDetails()
    }

    suspend fun pay(
        intentId: String,
        cardData: VaultData,
        saveCard: Boolean,
        billingFields: Map<String, String>? = null,
        shippingFields: Map<String, String>? = null,
        installmentPlanData: InstallmentPlanData? = null,
    ): PaymentIntentData {
        return cardDataCollector.pay(
            intentId,
            cardData,
            saveCard,
            billingFields,
            shippingFields,
            installmentPlanData
        )
    }


    fun registerField(fieldType: FieldType, collectableField: SecureTextFieldVM) {
        fieldManager.registerField(fieldType, collectableField, this)
    }

    fun updateField(fieldType: FieldType, inputValue: String): CardFieldState {
        DefaultLogManager.debug("Updating field: $fieldType")

        // Formatter and validator are picked from the incoming digits for a card-number edit, and
        // from the stored card number for any other field.
        val brandCardNumber = if (fieldType == FieldType.CARD_NUMBER) {
            // Non-digits are stripped, so "4111 1111" is read as "41111111" when picking the
            // brand.
            inputValue.filter { it.isDigit() }
        } else {
            fieldManager.getFieldValue(FieldType.CARD_NUMBER)?.unformattedValue
        }
        val formatter = cardBrandManager.getFormatter(
            type = fieldType,
            cardNumber = brandCardNumber
        )

        val validator = cardBrandManager.getValidator(
            type = fieldType,
            cardNumber = brandCardNumber
        )

        // This does a round trip: strip the input, format it, then strip the formatted text again.
        // The stored unformatted value is therefore taken from what is displayed, so any
        // characters the formatter drops are missing from both.
        val unFormattedValue = formatter.removeFormat(inputValue)
        val formattedValue = formatter.format(unFormattedValue)
        val unFormattedValueToBeUsed = formatter.removeFormat(formattedValue)

        fieldManager.updateFieldValue(fieldType, formattedValue, unFormattedValueToBeUsed)
        // This runs after the store, so the brand follows the card number just written.
        updateBrand()
        DefaultLogManager.info("unFormattedValue length: ${unFormattedValue.length}")
        DefaultLogManager.info("formattedValue length: ${formattedValue.length}")
        DefaultLogManager.info("unFormattedValueToBeUsed length: ${unFormattedValueToBeUsed.length}")

        // Any throwable from the validator becomes an invalid state with a localized message built
        // from the field's label instead of propagating to the caller.
        try {
            val isValid = validator.validate(formatter.removeFormat(formattedValue))
            // binLength is the stripped length of the formatted value. For example, "4111 1111 1"
            // gives 9.
            return CardFieldState(
                isValid = isValid,
                formattedValue = formattedValue,
                fieldType = fieldType,
                cardBrand = brandChangeFlow.value,
                binLength = unFormattedValueToBeUsed.length
            )
        } catch (e: Throwable) {
            return CardFieldState(
                isValid = false,
                errorMessage = LocalizationManager.strings.invalid_field(fieldType.label),
                formattedValue = formattedValue,
                fieldType = fieldType,
                cardBrand = brandChangeFlow.value,
                binLength = unFormattedValueToBeUsed.length
            )
        }
    }

    /**
     * Returns per-field states in fieldsState, which collectCardData filters for errors.
     */
    fun validate(): CardFormState {
        return formValidator.validateFields()
    }
}
