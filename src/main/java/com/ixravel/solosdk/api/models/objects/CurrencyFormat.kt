/*
 * Lists four currency display formats, each tied to a Gson wire string. The get function maps
 * those same strings back to a constant by hand, so code outside Gson can parse them too.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

enum class CurrencyFormat {
    @SerializedName("currency_symbol_amount")
    currencySymbolAmount,
    @SerializedName("amount_currency_symbol")
    amountCurrencySymbol,
    @SerializedName("currency_code_amount")
    currencyCodeAmount,
    @SerializedName("amount_currency_code")
    amountCurrencyCode,
    ;


    companion object {
        @JvmStatic
        fun get(value : String): CurrencyFormat {
            // Any string that matches no case, including one in different letter case, falls back
            // to currencySymbolAmount instead of throwing.
            return when(value){
                "currency_symbol_amount" -> currencySymbolAmount
                "amount_currency_symbol" -> amountCurrencySymbol
                "currency_code_amount" -> currencyCodeAmount
                "amount_currency_code" -> amountCurrencyCode
                else -> currencySymbolAmount
            }
        }
    }

}
