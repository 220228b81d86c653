/*
 * Turns a Double amount into price text using the concept stored in AppPreferences, which must be
 * set before any call because it is read with !!. formatCurrencySymbolled picks a DecimalFormat
 * pattern from symbolFirst and the concept's decimal places and rounding mode, then formats with
 * the display locale's symbols. It then joins the sign, the currency text, an optional space and
 * the amount in Western digits, in the order the concept's currency format names, with a
 * RelativeSizeSpan on the currency text only. formatDecimal repeats the pattern choice for plain
 * text, and formatCurrency and formatAmount only forward to formatCurrencySymbolled.
 */
package app.currency

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import app.core.AppPreferences
import app.core.toWesternDigits
import com.ixravel.solosdk.api.models.objects.CurrencyFormat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Prices in the concept's currency format: decimals, rounding, symbol or code, and their order.
 * (Taken out of AmountFormatter, where it stood beside that class's other merged roles.)
 */
object PriceFormat {
    /**
     * Builds the amount and the currency text in the order set by the concept's currency
     * format. Only the currency part gets a RelativeSizeSpan.
     */
    @JvmStatic
    @JvmOverloads
    fun formatCurrencySymbolled(amount: Double, withSpace: Boolean, symbolFirst: Boolean, negative: Boolean = false): SpannedString {
        // The concept is read again on every call, so a concept stored later applies from the next
        // call; with no concept stored, the !! throws NullPointerException.
        val concept = AppPreferences.getInstance().concept!!
        // Counts the digits after '.' in Double.toString, written out without an exponent. For
        // example, 12.5 gives 1 and 12.0 gives 1; a whole value written out without '.' (1.0E7)
        // gives 1 as well.
        val decimals = amount.toBigDecimal().toPlainString().substringAfter('.', "0").length
        // Cases are tried top to bottom. With symbolFirst false and decimalPlaces 3, 5.0 gets
        // "#,##0.000" and prints 5.000. With decimalPlaces 0 and a rounding mode other than
        // "none", "#" prints 12.5 as 12 under DecimalFormat's default HALF_EVEN rounding and adds
        // no grouping separator, so 12000 stays 12000.
        val decimalPattern = when {
            // A symbol-first format always shows 2 decimals, except for zero, which "#"
            // renders as "0".
            symbolFirst -> if (isNonZero(amount)) "#,##0." + "0".repeat(2) else "#"
            concept.decimalPlaces > 0 -> "#,##0." + "0".repeat(concept.decimalPlaces)
            // With no fixed decimal places and rounding mode "none", the amount's own digits
            // are kept. For example, 12.25 uses "#,##0.00" and prints 12.25.
            concept.decimalPlaces == 0 && concept.roundingMode == "none" && isNonZero(amount) && decimals > 0 -> "#,##0." + "0".repeat(decimals)
            else -> "#"
        }
        // Formatting uses the display locale's symbols. Digits are converted with
        // toWesternDigits later, but separators stay locale-specific.
        val formatted = DecimalFormat(decimalPattern, DecimalFormatSymbols(Locale.getDefault(Locale.Category.DISPLAY))).format(amount)
        // The minus sign is added only through the negative flag, before everything else. A
        // negative amount passed in is printed by DecimalFormat as well.
        val neg = if (negative) "-" else ""
        val space = if (withSpace) " " else ""
        val aedkey = 0.88f
        val aedRep = 1.0f
        // The currency text is drawn at full size for AED and at 0.88 of the text size for
        // every other currency.
        val zero = if (concept.currencyCode.equals("AED", ignoreCase = true)) aedRep else aedkey
        // Each branch builds its own SpannableStringBuilder and returns it as a SpannedString, so
        // callers get text whose spans can no longer be changed.
        when (concept.currencyFormat) {
            CurrencyFormat.currencySymbolAmount -> {
                val sb = SpannableStringBuilder()
                sb.append(neg)
                // The right-to-left mark keeps the symbol ahead of the amount in right-to-left
                // text. The left-to-right mark before the amount keeps its digits in order.
                sb.append("\u200F")
                val span = RelativeSizeSpan(zero)
                // sb.length is evaluated before the append inside the call, so the span starts
                // exactly where the currency text begins and ends at the new length.
                sb.setSpan(span, sb.length, sb.append(AppPreferences.getInstance().translateOrDefault(concept.currencySymbol.lowercase(Locale.ROOT), concept.currencySymbol)).length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                sb.append(space)
                sb.append("\u200E")
                sb.append(formatted.toWesternDigits())
                return SpannedString(sb)
            }
            // Unlike the symbol branch, this layout puts no direction marks around the code or the
            // amount.
            CurrencyFormat.currencyCodeAmount -> {
                val sb = SpannableStringBuilder()
                sb.append(neg)
                // The translation key is the code lowercased with Locale.ROOT, so "AED" is looked
                // up as "aed" whatever the device locale; the code itself is passed as the second
                // argument.
                sb.setSpan(RelativeSizeSpan(zero), sb.length, sb.append(AppPreferences.getInstance().translateOrDefault(concept.currencyCode.lowercase(Locale.ROOT), concept.currencyCode)).length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                sb.append(space)
                sb.append(formatted.toWesternDigits())
                return SpannedString(sb)
            }
            // In the amount-first layouts the sign sits directly before the digits and the
            // currency text comes last, so its span ends at the end of the text.
            CurrencyFormat.amountCurrencySymbol -> {
                val sb = SpannableStringBuilder()
                sb.append(neg)
                sb.append(formatted.toWesternDigits())
                sb.append(space)
                sb.setSpan(RelativeSizeSpan(zero), sb.length, sb.append(AppPreferences.getInstance().translateOrDefault(concept.currencySymbol.lowercase(Locale.ROOT), concept.currencySymbol)).length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                return SpannedString(sb)
            }
            CurrencyFormat.amountCurrencyCode -> {
                val sb = SpannableStringBuilder()
                sb.append(neg)
                sb.append(formatted.toWesternDigits())
                sb.append(space)
                val quest = RelativeSizeSpan(zero)
                val stackTrace = sb.length
                val append = sb.append(AppPreferences.getInstance().translateOrDefault(concept.currencyCode.lowercase(Locale.ROOT), concept.currencyCode))
                sb.setSpan(quest, stackTrace, append.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                return SpannedString(sb)
            }
            else -> {
                // Thrown for any currency format outside the four handled layouts.
                throw NoWhenBranchMatchedException()
            }
        }
    }


    /**
     * Uses the same pattern rules as formatCurrencySymbolled but returns plain text. Digits
     * are left in the display locale's script.
     */
    @JvmStatic
    fun formatDecimal(amount: Double, symbolized: Boolean): String {
        // The pattern choice repeats formatCurrencySymbolled's, with symbolized in place of
        // symbolFirst, so both give the same digits and separators; a change to one rule has to be
        // made in both to keep them in step.
        val concept = AppPreferences.getInstance().concept!!
        val decimals = amount.toBigDecimal().toPlainString().substringAfter('.', "0").length
        val decimalPattern = when {
            symbolized -> if (isNonZero(amount)) "#,##0." + "0".repeat(2) else "#"
            concept.decimalPlaces > 0 -> "#,##0." + "0".repeat(concept.decimalPlaces)
            concept.decimalPlaces == 0 && concept.roundingMode == "none" && isNonZero(amount) && decimals > 0 -> "#,##0." + "0".repeat(decimals)
            else -> "#"
        }
        // No sign, currency text or direction mark is added here; a negative amount keeps
        // DecimalFormat's own minus sign.
        return DecimalFormat(decimalPattern, DecimalFormatSymbols(Locale.getDefault(Locale.Category.DISPLAY))).format(amount)
    }

    /** The same format, for a formatter instance: formatCurrency(amount, withSpace). */
    @JvmStatic
    fun formatCurrency(amount: Double, withSpace: Boolean): SpannedString =
        formatCurrencySymbolled(amount, withSpace, false)

    /**
     * formatCurrencySymbolled called with its defaults filled: bit 8 of mask leaves negative at
     * its default (false). The first argument is the formatter the screens hold (AppUtils').
     */
    @JvmStatic
    fun formatAmount(formatter: Any?, amount: Double, withSpace: Boolean, symbolFirst: Boolean, mask: Int): SpannedString =
        formatCurrencySymbolled(amount, withSpace, symbolFirst, false)

    /**
     * The comparison is exact: -0.0 counts as zero, while 1e-9 is non-zero and gets a decimal
     * pattern.
     */
    private fun isNonZero(amount: Double): Boolean = amount != 0.0
}
