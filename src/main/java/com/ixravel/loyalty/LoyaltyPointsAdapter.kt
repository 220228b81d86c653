/*
 * Binds a RecyclerView to the presenter's loyalty item list and shows two row kinds, chosen by
 * each item's type(). Type 0 inflates a date header that shows a TextLoyaltyItem label. Type 1
 * inflates a transaction row for a LoyaltyTransactionItem. getItemCount and getItemViewType read
 * presenter.items directly, so the adapter must be notified whenever that list changes.
 * Transaction rows reformat the creation and expiry timestamps, format points with grouping,
 * colour them by transaction type, and show an amount followed by the concept's currency
 * translated through AppPreferences.
 */
package com.ixravel.loyalty

import com.ixravel.R
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import app.core.AppPreferences
import app.core.AppUtils
import app.loyalty.LoyaltyPresenter
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import loyalty.LoyaltyItem
import loyalty.LoyaltyTransactionItem
import loyalty.TextLoyaltyItem
import numbers.NumberUtil

/**
 * activity is handed to each transaction holder as its history, which the holder uses to reach
 * resources for the points colour.
 */
class LoyaltyPointsAdapter(
    private val activity: LoyaltyPointsHistory,
    private val presenter: LoyaltyPresenter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Any view type other than 0 or 1 falls through the when and throws IllegalArgumentException.
     * Each holder is bound with ButterKnife before its views are used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var itemVu: View? = null
        when (viewType) {
            0 -> {
                val viewDefault = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_loyalty_date_header_layout,
                    parent,
                    false
                )
                val holder = DateViewHolder(viewDefault)
                ButterKnife.bind(holder, viewDefault)
                return holder
            }

            1 -> {
                itemVu = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_loyalty_points_history_layout_v2,
                    parent,
                    false
                )
                val historyHolder = LoyaltyPointsViewHolder(itemVu)
                ButterKnife.bind(historyHolder, itemVu)
                // history must be set here, because onBindViewHolder later reads its resources to
                // colour the points text.
                historyHolder.history = activity
                historyHolder.setupFonts()
                historyHolder.setupTranslations()
                return historyHolder
            }

        }
        throw IllegalArgumentException("Unknown view type: $viewType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {

                // These casts assume the item at this position matches the view type that
                // getItemViewType reported for it; a mismatch throws ClassCastException.
                val date = (presenter.items[position] as TextLoyaltyItem).label

                val viewHolder = holder as DateViewHolder

                viewHolder.tvDate.text = date
            }

            1 -> {

                val item = presenter.items[position] as LoyaltyTransactionItem

                val transaction = item.transaction

                // concept is force-unwrapped, so binding a transaction row while no concept is
                // stored throws NullPointerException.
                val concept = AppPreferences.getInstance().concept!!

                val loyaltyHistoryHolder = holder as LoyaltyPointsViewHolder

                var repairedDate = transaction.createdAt
                // Expects yyyy-MM-dd HH:mm:ss and rewrites it as the full month name, a two-digit
                // day, a comma and the year in the default locale. If parsing fails, the raw
                // createdAt string is kept, and in both cases the text is uppercased.
                try {
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                    val date = dateFormat.parse(repairedDate)
                    val desiredFormat = SimpleDateFormat("MMMM dd, yyyy")
                    repairedDate = desiredFormat.format(date)
                } catch (pe: ParseException) {
                }

                loyaltyHistoryHolder.tvDate.text = repairedDate.uppercase(Locale.getDefault())


                // Grouping pattern with no fraction digits, so 12345 points become 12,345 using
                // the default locale's separator. The result replaces the (x) placeholder in the
                // translated label.
                val df = DecimalFormat("#,###")

                // Only a type equal to collection, ignoring case, is shown as collected in green;
                // a null or any other type is shown as redeemed in red.
                if (transaction.type != null && transaction.type
                        .equals("collection", ignoreCase = true)
                ) {
                    loyaltyHistoryHolder.tvPoints.text = AppPreferences.getInstance()
                        .getTranslation("collected_points", "Collected (x) pts")
                        .replace("(x)", df.format(transaction.points))

                    loyaltyHistoryHolder.tvPoints.setTextColor(loyaltyHistoryHolder.history.getResources().getColor(R.color.green_new_dark))
                } else {
                    loyaltyHistoryHolder.tvPoints.text = AppPreferences.getInstance()
                        .getTranslation("redeemed_label", "(x) pts redeemed")
                        .replace("(x)", df.format(transaction.points))

                    loyaltyHistoryHolder.tvPoints.setTextColor(loyaltyHistoryHolder.history.getResources().getColor(R.color.red_new_dark))
                }

                // When an amount is present, it is formatted like the points, converted to Western
                // digits and followed by the translated currency symbol.
                if (transaction.details != null && transaction.details.amount != null) {
                    val amount = AppUtils.toWesternDigits(
                        df.format(transaction.details.amount) + " " + AppPreferences.getInstance()
                            .translate(concept.currencySymbol)
                    )

                    loyaltyHistoryHolder.tvSarValue.text = amount
                } else {
                    // zero amount in the concept's price format, followed by its translated currency
                    val priceConcept = AppPreferences.getInstance().concept!!
                    val symbols = DecimalFormatSymbols(Locale.getDefault(Locale.Category.DISPLAY))
                    // 0.0 prints as 0.0, so the text after the point is one digit and
                    // fractionLength is 1.
                    val fractionLength = 0.0.toString().substringAfter('.', "").length
                    // With decimalPlaces 2 the pattern is #,##0.00 and the zero shows as 0.00.
                    // With decimalPlaces 0 and rounding mode none, the middle branch applies only
                    // when NumberUtil.hasDecimals(0.0) holds. Every other case uses the bare #
                    // pattern.
                    val pattern = if (priceConcept.decimalPlaces > 0) {
                        "#,##0." + "0".repeat(priceConcept.decimalPlaces)
                    } else if (priceConcept.decimalPlaces == 0 && priceConcept.roundingMode == "none"
                        && NumberUtil.hasDecimals(0.0) && fractionLength > 0
                    ) {
                        "#,##0." + "0".repeat(fractionLength)
                    } else {
                        "#"
                    }
                    val formatted = DecimalFormat(pattern, symbols).format(0.0)
                    val builder = SpannableStringBuilder()
                    builder.append(AppUtils.toWesternDigits(formatted))
                    builder.append(" ")
                    val preferences = AppPreferences.getInstance()
                    // The lowercased currency symbol is the translation key, and the symbol itself
                    // is the fallback when no translation exists.
                    val currencyKey = priceConcept.currencySymbol.lowercase(Locale.ROOT)
                    builder.append(preferences.getTranslation(currencyKey, priceConcept.currencySymbol))
                    loyaltyHistoryHolder.tvSarValue.text = SpannedString(builder)
                }

                //EXPIRE AT

                try {
                    // Visibility is set in both branches so a recycled holder never keeps an
                    // expiry line from an earlier row. An unparseable date is shown raw after the
                    // translated expire_date label, and this format has no comma.
                    if (transaction.expiresAt != null && !transaction.expiresAt.isEmpty()) {
                        loyaltyHistoryHolder.tvExpiresAt.visibility = View.VISIBLE
                        var repairedTime = transaction.expiresAt
                        try {
                            val dateFormat =
                                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                            val date = dateFormat.parse(repairedTime)
                            val desiredFormat = SimpleDateFormat("MMMM dd yyyy")
                            repairedTime = desiredFormat.format(date)
                        } catch (pe: ParseException) {
                        }
                        loyaltyHistoryHolder.tvExpiresAt.text =
                            AppPreferences.getInstance().translate("expire_date") + " " + repairedTime
                    } else {
                        loyaltyHistoryHolder.tvExpiresAt.visibility = View.GONE
                    }
                } catch (ex: Exception) {
                    // Any other failure while showing the expiry only prints the stack trace, and
                    // the rest of the row stays bound.
                    ex.printStackTrace()
                }
            }
        }

    }

    override fun getItemCount(): Int {
        return presenter.items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every item must implement LoyaltyItem, and its type() selects the layout in
        // onCreateViewHolder.
        return (presenter.items[position] as LoyaltyItem).type()
    }

}
