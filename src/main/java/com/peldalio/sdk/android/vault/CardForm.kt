package com.peldalio.sdk.android.vault

import com.peldalio.sdk.android.model.IntentDetails
import com.peldalio.sdk.android.model.toIntentDetails
import com.peldalio.shared.datasource.network.model.payment.IntentStateDetails
import com.peldalio.shared.datasource.network.model.payment.LookupData
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlanData
import com.peldalio.shared.datasource.network.model.vault.CardBrand
import com.peldalio.shared.datasource.network.model.vault.CardFormState
import com.peldalio.shared.datasource.network.model.vault.VaultData
import com.peldalio.shared.errorhandling.ErrorType
import com.peldalio.shared.errorhandling.MHThrowable
import com.peldalio.shared.securevault.collectors.CardCollector
import com.peldalio.shared.securevault.fields.FieldType
import com.peldalio.shared.util.DefaultLogManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

public class CardForm(
    private val cardCollector: CardCollector
) {

    private var cardViewModel: SecureTextFieldViewModel? = null
    private var cvvViewModel: SecureTextFieldViewModel? = null
    private var holderNameViewModel: SecureTextFieldViewModel? = null
    private var expireMonthViewModel: SecureTextFieldViewModel? = null
    private var expireYearViewModel: SecureTextFieldViewModel? = null

    /**
     * Holds only one listener; each call to setCardBrandChangesListener replaces the previous one.
     */
    private var onCardBranchChanged: ((CardBrand) -> Unit)? = null

    init {
        DefaultLogManager.info("CardFormCollector: Initializing and subscribing to card brand updates")
        // The subscription starts as soon as the form is built, so it is already active when a
        // listener is set later.
        subscribeToCardBrandUpdates()
    }

    private fun subscribeToCardBrandUpdates() {
        DefaultLogManager.info("CardFormCollector: Subscribing to card brand changes")
        // The collecting coroutine is not tied to this form's lifetime: it keeps running after the
        // form is dropped, for as long as brandChangeFlow keeps emitting, and it holds a reference
        // to this form for that time.
        GlobalScope.launch(Dispatchers.Default) {

            cardCollector.brandChangeFlow.collect { brand ->

                DefaultLogManager.info("CardFormCollector: Card brand changed to $brand")
                // This runs on Dispatchers.Default, not on the main thread, so a listener that
                // touches views must switch threads itself. Brands emitted before a listener is
                // set are dropped, not replayed.
                onCardBranchChanged?.invoke(brand)
            }
        }
    }

    @Throws(MHThrowable::class)
    public suspend fun collect(): VaultData {
        DefaultLogManager.info("CardFormCollector: Collecting card data")
        val result = cardCollector.collect()
        DefaultLogManager.info("CardFormCollector: Card data collected successfully")
        return result
    }

    /**
     * ONLY USE THIS FOR INSTALLMENT WHEN CARD FIELDS ARE REQUIRED BEFORE COLLECTING THE CARD DATA,
     * AND FOR THE BIN RANGE LOOKUP LOGIC.
     * This will validate and perform Bin Lookup then return valid result.
     *
     * @param cardData Card Information
     *
     * @return lookup data, validate result.
     *
     */
    @Throws(MHThrowable::class)
    public suspend fun binLookup(cardData: VaultData): LookupData? {
        DefaultLogManager.info("CardFormCollector: Performing BIN lookup with provided card data")
        val lookupResult = cardCollector.binLookup(
            cardData = cardData
        )
        // The lookup result can carry no lookup data, so callers must handle a null return.
        return lookupResult.lookupData
    }

    /**
     * ONLY USE THIS FOR INSTALLMENT WHEN CARD FIELDS ARE REQUIRED BEFORE COLLECTING THE CARD DATA,
     * AND FOR THE BIN RANGE LOOKUP LOGIC.
     * This will collect, validate and perform Bin Lookup then return valid result.
     * @return lookup data, validate result.
     *
     */
    @Throws(MHThrowable::class)
    public suspend fun binLookup(): LookupData? {
        // This overload collects the card data itself before the lookup, so it needs the card
        // fields to be registered and filled in.
        val lookupResult = cardCollector.binLookup()
        return lookupResult.lookupData
    }


    @Throws(MHThrowable::class)
    public suspend fun createCardToken(
        cardIntentId: String,
        cardData: VaultData
    ): IntentStateDetails? {
        return cardCollector.createCardToken(
            cardIntentId = cardIntentId,
            cardData = cardData
        )
    }

    /**
     * Sets the card brand change listener.
     * @param listener the listener to be called when the card brand changes.
     */

    public fun setCardBrandChangesListener(listener: ((CardBrand) -> Unit)) {
        DefaultLogManager.info("CardFormCollector: Setting card brand change listener")
        onCardBranchChanged = listener
    }

    /**
     * Sets the ViewModel for a specified text field type within the secure vault.
     * Manages secure input handling for card number, CVV, holder name, expiration month, and year.
     *
     * @param type The type of text field.
     * @param viewModel The SecureTextFieldViewModel instance to be set.
     */

    @Suppress("CyclomaticComplexMethod")
    internal fun setViewModel(type: FieldType, viewModel: SecureTextFieldViewModel) {
        DefaultLogManager.info("CardFormCollector: Setting ViewModel for field type: $type")
        when (type) {
            FieldType.CARD_NUMBER -> {
                // Setting the same type again replaces the earlier view model; only the latest
                // registration for each field is kept.
                cardViewModel = viewModel
            }

            FieldType.CVV -> {
                cvvViewModel = viewModel
            }

            FieldType.CARD_HOLDER_NAME -> {
                holderNameViewModel = viewModel
            }

            FieldType.EXPIRE_MONTH -> {
                expireMonthViewModel = viewModel
            }

            FieldType.EXPIRE_YEAR -> {
                expireYearViewModel = viewModel
            }

            else -> Unit
        }
    }

    /**
     * Retrieves the SecureTextFieldViewModel associated with the specified text field type.
     * Ensures fields are initialized before accessing.
     *
     * @param type The type of text field.
     * @return The corresponding SecureTextFieldViewModel.
     * @throws MHThrowable if the specified field type is not initialized.
     */

    @Throws(MHThrowable::class)
    internal fun getViewModel(type: FieldType): SecureTextFieldViewModel {
        DefaultLogManager.info("CardFormCollector: Getting ViewModel for field type: $type")
        // This when has no else branch, so a FieldType value added later becomes a compile error
        // here. setViewModel uses else and would silently ignore such a value.
        val viewModel = when (type) {
            FieldType.CARD_NUMBER -> {
                cardViewModel
            }

            FieldType.CVV -> {
                cvvViewModel
            }

            FieldType.CARD_HOLDER_NAME -> {
                holderNameViewModel
            }

            FieldType.EXPIRE_MONTH -> {
                expireMonthViewModel
            }

            FieldType.EXPIRE_YEAR -> {
                expireYearViewModel
            }
        }
        // A field that was never registered through setViewModel stays null, so asking for it
        // fails with a CARD_VALIDATION error instead of returning null.
        return viewModel ?: throw MHThrowable(
            "Please make sure to initialize the card form fields and collector before accessing them",
            type = ErrorType.CARD_VALIDATION
        )
    }

    /**
     * Handles the payment process for the specified payment intent.
     *
     * @param intentId The ID of the payment intent.
     * @param cardData The card data for processing the payment.
     * @param saveCard Indicates whether to save the card for future use.
     * @param billingData Optional map containing billing data.
     * @param shippingData Optional map containing shipping data.
     * @param installmentPlanData Optional installment plan data.
     * @return The resulting [IntentDetails] or null if the payment fails.
     * @throws MHThrowable If an error occurs during the payment process.
     */
    @Suppress("LongParameterList")
    @Throws(MHThrowable::class)
    public suspend fun pay(
        intentId: String,
        cardData: VaultData,
        saveCard: Boolean,
        billingData: Map<String, String>?,
        shippingData: Map<String, String>?,
        installmentPlanData: InstallmentPlanData? = null
    ): IntentDetails? {
        return cardCollector.pay(
            intentId = intentId,
            cardData = cardData,
            saveCard = saveCard,
            billingFields = billingData,
            shippingFields = shippingData,
            installmentPlanData = installmentPlanData
        ).data?.toIntentDetails()
    }

    /**
     * Validates the current card form data to ensure all required fields are correctly filled.
     *
     * @return CardFormState containing the validation result and any errors.
     */

    public fun validate(): CardFormState {
        DefaultLogManager.info("CardFormCollector: Validating card data")
        // This returns a state object instead of throwing, so invalid input is reported through
        // the returned CardFormState.
        val cardFormState = cardCollector.validate()
        DefaultLogManager.info("CardFormCollector: Card data validation result: $cardFormState")
        return cardFormState
    }
}
