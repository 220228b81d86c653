/*
 * Stand-in for the card-frames SDK's card form (the SDK and its tokenization server can't be had).
 * It checks the typed card the way a card form does (Luhn number, month 1-12, a year not past,
 * 3-4 digit security code), shows a refusal on its field, and hands the handler a local token for a valid card; the payment itself
 * is then authorized by the app's own server, which answers unpaid unless a test sets it paid.
 */
package com.garvatro.frames.api

import android.content.Context
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.garvatro.tokenization.model.TokenDetails
import java.util.Calendar

class CardForm(context: Context, private val handler: PaymentFlowHandler) : LinearLayout(context) {
    val number = field(context, "Card number", com.ixravel.R.id.card_form_number)
    val expiry = field(context, "MM/YY", com.ixravel.R.id.card_form_expiry)
    val cvv = field(context, "CVV", com.ixravel.R.id.card_form_cvv)
    val pay = Button(context).apply { text = "PAY"; id = com.ixravel.R.id.card_form_pay }

    init {
        orientation = VERTICAL
        addView(number)
        addView(expiry)
        addView(cvv)
        addView(pay)
        pay.setOnClickListener { submit() }
    }

    // The fields carry the app's ids (res/values/payment.xml), so the launcher can type into them.
    private fun field(context: Context, hint: String, viewId: Int) = EditText(context).apply {
        this.hint = hint
        inputType = InputType.TYPE_CLASS_NUMBER
        id = viewId
    }

    fun submit() {
        listOf(number, expiry, cvv).forEach { it.error = null }
        val digits = number.text.toString().filter { it.isDigit() }
        val parts = expiry.text.toString().split("/")
        val month = parts.getOrNull(0)?.trim()?.toIntOrNull() ?: 0
        val year = (parts.getOrNull(1)?.trim()?.toIntOrNull() ?: 0).let { if (it < 100) 2000 + it else it }
        val now = Calendar.getInstance()
        val expired = year < now.get(Calendar.YEAR) || (year == now.get(Calendar.YEAR) && month < now.get(Calendar.MONTH) + 1)
        val code = cvv.text.toString()
        when {
            digits.length !in 12..19 || !luhn(digits) -> refuse(number, "Invalid card number")
            month !in 1..12 || expired -> refuse(expiry, "Invalid expiry date")
            code.length !in 3..4 || !code.all { it.isDigit() } -> refuse(cvv, "Invalid security code")
            else -> {
                handler.onSubmit()
                handler.onSuccess(TokenDetails("tok_" + digits.takeLast(4) + "_" + Integer.toHexString((digits + month + year).hashCode()), digits.take(6), digits.takeLast(4), month, year))
            }
        }
    }

    // A refusal shows on its field, as a card form's does, and goes to the handler.
    private fun refuse(field: EditText, message: String) {
        field.error = message
        handler.onFailure(message)
    }

    companion object {
        fun luhn(digits: String): Boolean {
            var sum = 0
            digits.reversed().forEachIndexed { i, c ->
                var d = c - '0'
                if (i % 2 == 1) {
                    d *= 2
                    if (d > 9) d -= 9
                }
                sum += d
            }
            return sum % 10 == 0
        }
    }
}
