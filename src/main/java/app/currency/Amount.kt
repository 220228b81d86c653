/*
 * Pairs a numeric amount with its currency symbol and locale.
 */
package app.currency

import java.util.Locale

data class Amount(

    val amount : Double,
    val symbol : String,
    val locale : Locale

)
