/*
 * Writes the cart's money figures to the screen from amounts passed in at construction, and is
 * meant to run on the main thread because it changes views. It first stores the unclamped total on
 * the fragment, then fills the subtotal, the discount row, an amount-minus-discount row and a
 * service-charge list, and finally shows the total clamped at zero. After that it posts
 * CartActionRunnable code 1 to the main looper. The first time a positive total appears while the
 * fragment is not marked dirty, it marks it and calls CartActionLambda with code 2.
 */
package app.cart.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AmountFormatter
import app.binding.DetailScreenBinding
import app.core.AppUtils
import app.cart.checkout.CartPresenterImpl
import app.ui.holders.AllergenChargeAdapter
import com.ixravel.R
import com.ixravel.base.BaseActivity
import com.ixravel.cart.views.CartFragment
import com.ixravel.cart.views.CartLinearLayoutManager
import com.ixravel.solosdk.api.models.objects.ServiceCharge

class CartTotalsUpdater(
    val amount: Double,
    val totalPrice: Double,
    val fragment: CartFragment,
    val subtotal: Double,
    val showDecimals: Boolean,
    val discountAmount: Double,
    val charges: java.util.ArrayList<Any>
) : Runnable {

    override fun run() {
        val value = totalPrice
        // pendingAmount keeps the raw value, which can be negative; only the displayed total is
        // clamped below.
        fragment.pendingAmount = value

        // This cast throws ClassCastException unless that binding is a DetailScreenBinding.
        val binding = fragment.binding.c as DetailScreenBinding
        // The discount row and its loader are not held by the binding: looked up in the screen.
        val discountRow = fragment.binding.a.findViewById<View>(R.id.discount_layout)!!
        val discountPrice = fragment.binding.a.findViewById<TextView>(R.id.discount_price)!!
        val discountLoader = fragment.binding.a.findViewById<View>(R.id.dot_loader)!!
        binding.subtotalText.text = AppUtils.amountFormatter.formatCurrencySymbolled(subtotal, true, showDecimals)
        
        if (discountAmount > 0.0) {
            val formattedDiscount = AppUtils.getFormattedPrice(discountAmount).toString()
            // shown as a deduction unless it is zero or already negative
            val displayDiscount = if ("0" == formattedDiscount || formattedDiscount.startsWith("-", ignoreCase = false)) formattedDiscount else "-$formattedDiscount"
            binding.mokafaaAmount.text = displayDiscount
            binding.mokafaaLayout.visibility = View.VISIBLE
        } else {
            binding.mokafaaLayout.visibility = View.GONE
        }

        // The difference between amount and discount; e.g. amount 30.0 and discount 5.0 give 25.0,
        // while 5.0 and 8.0 give -3.0, and the last formatter argument is true only when the
        // difference is positive.
        val serviceInclusive = amount - discountAmount
        discountLoader.visibility = View.GONE
        // Only an exact 0.0 hides the row; any other result, negative included, is shown.
        if (serviceInclusive == 0.0) {
            discountRow.visibility = View.GONE
        } else {
            discountRow.visibility = View.VISIBLE
            discountPrice.text = AmountFormatter.formatCurrencySymbolled(serviceInclusive, true, showDecimals, serviceInclusive > 0.0)
            discountPrice.visibility = View.VISIBLE
        }

        if (charges.size > 0) {
            if (fragment.activity != null) {
                // A new layout manager and adapter are set on every run. With charges present but
                // no activity attached, the list is left as it was.
                val layoutManager = CartLinearLayoutManager(fragment.requireActivity(), LinearLayoutManager.VERTICAL)
                binding.suggestionsList.visibility = View.VISIBLE
                binding.suggestionsList.layoutManager = layoutManager
                @Suppress("UNCHECKED_CAST")
                val adapter = AllergenChargeAdapter(charges as List<ServiceCharge>)
                binding.suggestionsList.adapter = adapter
            }
        } else {
            binding.suggestionsList.adapter = null
            binding.suggestionsList.visibility = View.GONE
        }

        // A negative total such as -2.5 is shown as 0.0.
        val finalPrice = if (value < 0.0) 0.0 else value

        // With no items in the cart, the total shows a formatted 0.0 and the row is hidden again,
        // whatever the steps above decided.
        if ((fragment.cartPresenter as CartPresenterImpl).items.size == 0) {
            discountRow.visibility = View.GONE
            binding.totalText.text = AppUtils.getFormattedPrice(0.0)
        } else {
            binding.totalText.text = AppUtils.amountFormatter.formatCurrencySymbolled(finalPrice, true, showDecimals)
        }

        // Posting defers the call until after this run finishes, while the total is made visible
        // right away.
        Handler(Looper.getMainLooper()).post(CartActionRunnable(fragment, 1))
        binding.totalText.visibility = View.VISIBLE

        // isDirty makes this call happen once while the flag stays set; a zero total never
        // triggers it.
        if (!fragment.isDirty && finalPrice > 0.0) {
            fragment.isDirty = true
            fragment.activity?.let { act ->
                val activity = act as? BaseActivity
                CartActionLambda(fragment, 2).invoke(activity ?: return@let)
            }
        }
    }
}
