/*
 * A compound view that shows a money amount with a currency label on one side of it. The
 * constructor inflates a layout, checks that five child views exist, wraps them in a binding and
 * applies text sizes and colors from the AmountView styleable. Assigning amount formats the number
 * with the concept's decimal places and the amount's locale. It then fills the start or end label,
 * chosen by the concept's currency format, and hides the other side. The concept is read once at
 * construction, so the hidden side stays the same for the life of the view.
 */
package com.ixravel.components

import androidx.viewbinding.ViewBindings

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.AppHelper
import app.core.AppPreferences
import app.core.AppUtils
import com.ixravel.R
import com.ixravel.solosdk.api.models.objects.Concept
import com.ixravel.solosdk.api.models.objects.CurrencyFormat
import app.currency.Amount
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class AmountTextView(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs, 0) {

        private val views: AmountViewBinding
        /**
         * Read once at construction. The !! throws a NullPointerException when no concept is
         * stored in preferences, so the view cannot be built before one is set.
         */
        val concept: Concept = AppPreferences.getInstance().concept!!
        /**
         * The initializer writes the backing field directly, so the setter does not run for this
         * default. Nothing is displayed until amount is first assigned.
         */
        var amount: Amount = Amount(0.0, "SR",Locale(AppHelper.getInstance().savedLanguageTag))
        set(value) {
            field = value

            // Separators and digits come from the amount's own locale, not the device default.
            val otherSymbols: DecimalFormatSymbols = DecimalFormatSymbols(value.locale)
            // With no decimal places the pattern "#" has no grouping and rounds to a whole number,
            // e.g. 1234.5 shows as "1234" under DecimalFormat's default half-even rounding. With
            // two places the pattern is "#,##0.00", and 1234.5 shows as "1,234.50" in an English
            // locale.
            var format = "#"
            if (concept.decimalPlaces > 0) {
                format = "#,##0." + "0".repeat(concept.decimalPlaces)
            }
            val decimalFormat = DecimalFormat(format, otherSymbols)
            var formattedAmount = decimalFormat.format(value.amount)
            formattedAmount = AppUtils.toWesternDigits(formattedAmount)
            (views.amountText as TextView).text = formattedAmount
            var text = ""
            // Only the four listed formats change the labels. Any other value leaves both sides
            // visible with their text unchanged. Views hidden here are never made visible again by
            // this setter.
            when (concept.currencyFormat) {
                CurrencyFormat.currencyCodeAmount, CurrencyFormat.currencySymbolAmount -> {
                    (views.endText as TextView).visibility = GONE
                    (views.endContainer as View).visibility = GONE
                    if (concept.currencyFormat == CurrencyFormat.currencyCodeAmount) {
                        text = concept.currencyCode
                    } else if (concept.currencyFormat == CurrencyFormat.currencySymbolAmount) {
                        text = concept.currencyCode
                    }
                    (views.startText as TextView).text = text
                }
                CurrencyFormat.amountCurrencyCode, CurrencyFormat.amountCurrencySymbol -> {
                    (views.startText as TextView).visibility = GONE
                    (views.startContainer as View).visibility = GONE
                    if (concept.currencyFormat == CurrencyFormat.amountCurrencyCode) {
                        text = concept.currencyCode
                    } else if (concept.currencyFormat == CurrencyFormat.amountCurrencySymbol) {
                        text = concept.currencyCode
                    }
                    (views.endText as TextView).text = text
                }
                else -> {}
            }
            // The font asset is loaded again on every assignment.
            val typeface = Typeface.createFromAsset(context.assets,"fonts/cairo_bold.ttf")
            (views.amountText as TextView).typeface = typeface
            (views.startText as TextView).typeface = typeface
            (views.endText as TextView).typeface = typeface
        }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Inflated without attaching, so that it can be added explicitly as this view's single
        // child.
        val view = inflater.inflate(2131558490, this, false)
        addView(view)

        var endContainer: View?
        endContainer = ViewBindings.findChildViewById<View>(view, 2131362570)
        // Each required child is looked up by ID. A missing one aborts construction, with its
        // resource name in the message.
        if (null == endContainer) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(2131362570)
                )
            )
        }

        var endText: TextView?
        endText = ViewBindings.findChildViewById<View>(view, 2131362571) as TextView?
        if (null == endText) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(2131362571)
                )
            )
        }

        var amountText: TextView?
        amountText = ViewBindings.findChildViewById<View>(view, 2131363089) as TextView?
        if (null == amountText) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(2131363089)
                )
            )
        }

        var startContainer: View?
        startContainer = ViewBindings.findChildViewById<View>(view, 2131363767)
        if (null == startContainer) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(2131363767)
                )
            )
        }

        var startText: TextView?
        startText = ViewBindings.findChildViewById<View>(view, 2131363768) as TextView?
        if (null == startText) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(2131363768)
                )
            )
        }

        // The inflated root must be a LinearLayoutCompat
        view as LinearLayoutCompat

        views = AmountViewBinding(
            endContainer,
            endText,
            amountText,
            startContainer,
            startText,
            11
        )

        // Attributes are read by index into the AmountView styleable. getDimension already returns
        // pixels, which is why the sizes are applied with COMPLEX_UNIT_PX.
        val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.AmountView, 0, 0)

        // Set the amount text size
        amountText!!.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            ta.getDimension(2, 26f)
        )

        // Set the currency text size
        val currencyTextSize = ta.getDimension(4, 18f)
        endText.setTextSize(TypedValue.COMPLEX_UNIT_PX, currencyTextSize)
        startText.setTextSize(TypedValue.COMPLEX_UNIT_PX, currencyTextSize)

        // Set the amount text color
        amountText.setTextColor(ta.getColor(1, Color.BLACK))

        // When the attribute at index 3 is present, its color replaces the one set just above.
        // Otherwise currentTextColor keeps the index-1 color, or black.
        amountText.setTextColor(
            ta.getColor(
                3,
                amountText.currentTextColor
            )
        )
        // Every attribute is read before this call, and the array must not be used after it.
        ta.recycle()
    }
}
