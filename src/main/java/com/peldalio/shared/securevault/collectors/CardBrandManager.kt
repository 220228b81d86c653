/*
 * Picks the card brand for a card number and hands out that brand's formatter and validator for
 * each field type. updateBrand recomputes the brand and publishes it on brandChangeFlow for
 * observers. getFormatter and getValidator work out the brand again from the number they are
 * given, so they do not depend on the last update.
 */
package com.peldalio.shared.securevault.collectors

import com.peldalio.shared.datasource.network.model.vault.CardBrand
import com.peldalio.shared.securevault.fields.FieldType
import com.peldalio.shared.securevault.formatters.TextFormatter
import com.peldalio.shared.securevault.models.CardBrandInternal
import com.peldalio.shared.securevault.validators.Validator
import com.peldalio.shared.util.DefaultLogManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class CardBrandManager {
    /**
     * Kept only so that each update can log the previous brand.
     */
    private var lastCardBrandInternal: CardBrandInternal? = null

    /**
     * Starts as UNKNOWN, so collectors have a value before the first updateBrand call.
     */
    private val _brandChangeFlow = MutableStateFlow<CardBrand>(CardBrandInternal.UNKNOWN.getCardBrand(""))
    val brandChangeFlow: StateFlow<CardBrand> = _brandChangeFlow.asStateFlow()

    fun getCardBrandInternal(cardNumber: String?): CardBrandInternal {
        if (cardNumber != null) {
            CardBrandInternal.fromCardNumber(cardNumber)?.let {
                return it
            }
        }

        // A null or unmatched number falls back to UNKNOWN, so callers never get null.
        return CardBrandInternal.UNKNOWN
    }

    fun getFormatter(type: FieldType, cardNumber: String?): TextFormatter {
        val cardBrand = getCardBrandInternal(cardNumber)
        DefaultLogManager.info("Retrieving formatter for type: $type")
        return cardBrand.formatter(type)
    }

    fun getValidator(type: FieldType, cardNumber: String?): Validator {
        val cardBrand = getCardBrandInternal(cardNumber)
        DefaultLogManager.info("Retrieving validator for type: $type")
        return cardBrand.validator(type)
    }

    fun updateBrand(cardNumber: String?) {
        val cardBrand = getCardBrandInternal(cardNumber)

        DefaultLogManager.info("Card brand changed from $lastCardBrandInternal to $cardBrand")
        lastCardBrandInternal = cardBrand
        val bin = if (cardNumber != null) cardNumber.take(6) else ""
        _brandChangeFlow.update {
            // Only a full six-character prefix publishes the detected brand. For example, "4111"
            // publishes UNKNOWN built from "4111", while "4111112" publishes the detected brand
            // built from "411111".
            if (bin.length > 5){
                cardBrand.getCardBrand(bin)
            }else{
                CardBrandInternal.UNKNOWN.getCardBrand(cardNumber ?: "")
            }
        }



    }
}
