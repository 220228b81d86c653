package com.peldalio.sdk.android.vault

import com.peldalio.sdk.android.di.PeldaLioKoinApp
import com.peldalio.shared.datasource.network.model.vault.CardBrand
import com.peldalio.shared.di.PeldaLioStore
import com.peldalio.shared.securevault.collectors.CardCollector
import com.peldalio.shared.securevault.fields.FieldType
import com.peldalio.shared.securevault.fields.SecureTextFieldConfiguration
import com.peldalio.shared.securevault.models.CardFormConfiguration
import com.peldalio.shared.util.DefaultLogManager

/**
 * Each setter only stores a listener; nothing takes effect until build(), so setters called after
 * build() do not reach a form that was already built.
 */
class CardFormBuilder {
    private var cvvFieldStateChangeListener: ((CardInputFieldState) -> Unit)? = null
    private var cardNumberFieldStateChangeListener: ((CardInputFieldState) -> Unit)? = null
    private var cardHolderNameFieldStateChangeListener: ((CardInputFieldState) -> Unit)? = null
    private var expireMonthFieldStateChangeListener: ((CardInputFieldState) -> Unit)? = null
    private var expireYearFieldStateChangeListener: ((CardInputFieldState) -> Unit)? = null
    /**
     * cardBrandChangeListener is stored here and build() hands it to the returned form, so it
     * hears the brand of the card number typed into it.
     */
    private var cardBrandChangeListener: ((CardBrand) -> Unit)? = null
    /**
     * Every field config and the CardForm get this same collector, taken from PeldaLioKoinApp
     * when the builder is constructed, so all five fields feed one card collector.
     */
    private val sharedCardCollector: CardCollector = PeldaLioKoinApp.sharedCardCollector

    /**
     * Builds and returns a configured [CardForm] instance.
     *
     * This method creates a new [CardForm] and sets up view models for each field type (card number,
     * CVV, card holder name, expiration month, and expiration year) based on the current builder
     * settings and state change listeners.
     *
     * @return A fully configured [CardForm].
     */
    fun build(): CardForm {
        DefaultLogManager.info("CardFormBuilder: Building CardFormCollector")
        DefaultLogManager.info("CardFormBuilder: Card embed is set")
        // The form and all five field configurations share sharedCardCollector, so values typed
        // into separate fields end up in the same collector.
        val cardForm = CardForm(sharedCardCollector)
        cardBrandChangeListener?.let { cardForm.setCardBrandChangesListener(it) }

        // A field whose setter was never called still gets a view model, created with a null
        // listener, so every FieldType below is always present in the form.
        cardForm.setViewModel(
            FieldType.CARD_NUMBER,
            SecureTextFieldViewModel(
                SecureTextFieldConfiguration(FieldType.CARD_NUMBER, sharedCardCollector),
                cardNumberFieldStateChangeListener,
            )
        )
        DefaultLogManager.info("CardFormBuilder: Configured card number field")

        cardForm.setViewModel(
            FieldType.CVV,
            SecureTextFieldViewModel(
                SecureTextFieldConfiguration(FieldType.CVV, sharedCardCollector),
                cvvFieldStateChangeListener
            )
        )
        DefaultLogManager.info("CardFormBuilder: Configured CVV field")

        cardForm.setViewModel(
            FieldType.CARD_HOLDER_NAME,
            SecureTextFieldViewModel(
                SecureTextFieldConfiguration(FieldType.CARD_HOLDER_NAME, sharedCardCollector),
                cardHolderNameFieldStateChangeListener
            )
        )
        DefaultLogManager.info("CardFormBuilder: Configured card holder name field")

        cardForm.setViewModel(
            FieldType.EXPIRE_MONTH,
            SecureTextFieldViewModel(
                SecureTextFieldConfiguration(FieldType.EXPIRE_MONTH, sharedCardCollector),
                expireMonthFieldStateChangeListener
            )
        )
        DefaultLogManager.info("CardFormBuilder: Configured expiration month field")

        cardForm.setViewModel(
            FieldType.EXPIRE_YEAR,
            SecureTextFieldViewModel(
                SecureTextFieldConfiguration(FieldType.EXPIRE_YEAR, sharedCardCollector),
                expireYearFieldStateChangeListener
            )
        )
        DefaultLogManager.info("CardFormBuilder: Configured expiration year field")

        DefaultLogManager.info("CardFormBuilder: CardFormCollector built successfully")
        return cardForm
    }

    /**
     * Sets a state change listener for the CVV field.
     *
     * @param listener Optional callback to handle CVV field state changes.
     * @return The builder instance.
     */
    fun setCVVField(listener: ((CardInputFieldState) -> Unit)? = null): CardFormBuilder {
        DefaultLogManager.info("CardFormBuilder: Setting CVV field listener")
        // Passing null, or calling with no argument, clears any listener set earlier; a later call
        // replaces the earlier one.
        this.cvvFieldStateChangeListener = listener
        return this
    }

    /**
     * Registers a listener for changes in the card brand.
     *
     * @param listener A callback to handle card brand change events.
     * @return The builder instance.
     */
    fun setCardBrandChangeListener(listener: (CardBrand) -> Unit): CardFormBuilder {
        DefaultLogManager.info("CardFormBuilder: Setting card brand change listener")
        this.cardBrandChangeListener = listener
        return this
    }

    /**
     * Sets a state change listener for the card holder name field.
     *
     * @param listener Optional callback to handle card holder name field state changes.
     * @return The builder instance.
     */
    fun setCardHolderNameField(listener: ((CardInputFieldState) -> Unit)? = null): CardFormBuilder {
        DefaultLogManager.info("CardFormBuilder: Setting card holder name field listener")
        this.cardHolderNameFieldStateChangeListener = listener
        return this
    }

    /**
     * Sets a state change listener for the card number field.
     *
     * @param listener An optional lambda function that receives the updated [CardInputFieldState]
     * whenever the state of the card number field changes.
     * @return The builder instance for chaining.
     */
    fun setCardNumberField(listener: ((CardInputFieldState) -> Unit)? = null): CardFormBuilder {
        DefaultLogManager.info("CardFormBuilder: Setting card number field listener")
        this.cardNumberFieldStateChangeListener = listener
        return this
    }

    /**
     * Sets the card form configuration.
     *
     * Stores the provided [CardFormConfiguration] in the shared store.
     *
     * @param configuration The configuration for the card form.
     * @return The builder instance for chaining.
     */
    fun setConfiguration(configuration: CardFormConfiguration): CardFormBuilder {
        DefaultLogManager.info("CardFormBuilder: Setting configuration")
        // This writes to the shared PeldaLioStore right away, not to the builder, so it affects
        // other users of that store even if build() is never called.
        PeldaLioStore.setCardFormConfiguration(configuration)
        return this
    }

    /**
     * Sets the state change listener for the expiration month field.
     *
     * @param listener An optional lambda function that receives the updated [CardInputFieldState]
     * when the expiration month field state changes.
     * @return The builder instance for chaining.
     */
    fun setExpireMonthField(listener: ((CardInputFieldState) -> Unit)? = null): CardFormBuilder {
        DefaultLogManager.info("CardFormBuilder: Setting expiration month field listener")
        this.expireMonthFieldStateChangeListener = listener
        return this
    }

    /**
     * Sets the state change listener for the expiration year field of the card form.
     *
     * @param listener A lambda function invoked with the updated [CardInputFieldState]
     * whenever the expiration year field's state changes. Defaults to `null` if not provided.
     * @return The builder instance for fluent configuration.
     */
    fun setExpireYearField(listener: ((CardInputFieldState) -> Unit)? = null): CardFormBuilder {
        DefaultLogManager.info("CardFormBuilder: Setting expiration year field listener")
        this.expireYearFieldStateChangeListener = listener
        return this
    }
}
