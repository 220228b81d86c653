/*
 * Refreshes the cart count and total views on one of two menu screens, chosen by mode: 0 is
 * NewMenuFragment, any other value is NewMenuHomePageFragment. Both branches take the presenter's
 * cartQuantity, or zero when resetTotal is set, and hide the count and checkout views first. Only
 * a non-zero count leads to the views being shown again. The total arrives asynchronously:
 * CartCache.updateCartAsync receives a PriceSumCallback wrapping a lambda, and that lambda writes
 * the total on the UI thread through the fragment's activity. A zero count writes a formatted 0.0
 * total directly, with no cart update.
 */
package app.menu.callbacks

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.BaseFragment
import com.ixravel.newmenu.views.NewMenuFragment
import com.ixravel.newmenu.views.NewMenuHomePageFragment
import app.core.AppPreferences
import app.core.AppUtils
import android.view.View
import app.core.AppHelper
import app.core.CartCache
import kotlin.jvm.internal.Ref
import app.menu.MenuPresenter
import app.menu.PriceSumCallback

/**
 * With resetTotal set, a cart holding 3 items is still shown as empty, with the zero total.
 */
class MenuViewRefresher(private val mode: Int, private val fragment: BaseFragment, private val resetTotal: Boolean) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val menuFragment = fragment as NewMenuFragment
                // The count is read later inside the UI-thread lambda, so it is kept in a holder
                // that the lambda captures.
                val count = Ref.IntRef()
                count.element = (menuFragment.menuPresenter as MenuPresenter).cartQuantity
                if (resetTotal) {
                    count.element = 0
                }
                // Both views are hidden first, so they stay hidden unless a later step shows them
                // again.
                menuFragment.binding.label.setVisibility(View.GONE)
                (menuFragment.binding.contentLayout as ConstraintLayout).setVisibility(View.GONE)
                // Any non-zero count reaches this branch, including a negative one.
                if (count.element != 0) {
                    val presenter = menuFragment.menuPresenter
                    // With the cart's total: the count and the total in the cart bar, which shows.
                    val action: (Double) -> Unit = { total ->
                        menuFragment.activity?.runOnUiThread {
                            menuFragment.binding.label.text = AppUtils.toWesternDigits(count.element.toString())
                            menuFragment.binding.label.visibility = View.VISIBLE
                            // The price comes first and the translated "total" label second,
                            // defaulting to "TOTAL". This screen uses that order for every
                            // language.
                            menuFragment.binding.hintText.text = AppUtils.formatPriceSpanned(total).toString() + " " +
                                AppPreferences.getInstance().translateOrDefault("total", "TOTAL")
                            menuFragment.binding.contentLayout.visibility = View.VISIBLE
                        }
                    }
                    // Both views stay hidden until this callback runs. If the fragment has no
                    // activity by then, they remain hidden.
                    CartCache.updateCartAsync(PriceSumCallback(presenter as MenuPresenter, action))
                } else {
                    menuFragment.binding.label.setVisibility(View.GONE)
                    (menuFragment.binding.contentLayout as ConstraintLayout).setVisibility(View.GONE)
                    // Empty cart: the zero total is written straight away, and the views hidden
                    // above stay hidden.
                    val totalText = AppUtils.formatPriceSpanned(0.0).toString() + " " +
                        AppPreferences.getInstance().translateOrDefault("total", "TOTAL")
                    (menuFragment.binding.hintText as AppCompatTextView).setText(totalText)
                }
            }
            else -> {
                // Every mode other than 0 arrives here.
                val homeFragment = fragment as NewMenuHomePageFragment
                var count = (homeFragment.menuPresenter as MenuPresenter).cartQuantity
                if (resetTotal) {
                    count = 0
                }
                homeFragment.binding.statusText.setVisibility(View.GONE)
                homeFragment.binding.checkoutLayout.setVisibility(View.GONE)
                // A menu-only application is treated like an empty cart whatever the count. The !!
                // throws if getApplication() returns null.
                if (AppPreferences.getInstance().getApplication()!!.attributes.menuOnly || count == 0) {
                    homeFragment.binding.statusText.setVisibility(View.GONE)
                    homeFragment.binding.checkoutLayout.setVisibility(View.GONE)
                    // For Arabic the label precedes the price, and the asynchronous total at the
                    // end of this branch keeps the same order.
                    if (AppHelper.getInstance().isArabic()) {
                        homeFragment.binding.couponText.setText(
                            AppPreferences.getInstance().translateOrDefault("total", "TOTAL") + " " + AppUtils.formatPriceSpanned(0.0)
                        )
                    } else {
                        homeFragment.binding.couponText.setText(
                            AppUtils.formatPriceSpanned(0.0).toString() + " " + AppPreferences.getInstance().translateOrDefault("total", "TOTAL")
                        )
                    }
                } else {
                    // The badge is only refreshed while the icon is shown.
                    if (homeFragment.binding.iconImage.getVisibility() != View.VISIBLE) {
                        // Stops before the cart update, so the status text and checkout layout
                        // stay hidden while the icon is not visible.
                        return
                    }
                    // Reaching this point takes a non-zero count, an application that is not
                    // menu-only, and a visible icon.
                    val presenter = homeFragment.menuPresenter
                    // With the cart's total: the total in the cart bar, placed as the zero total is.
                    val action: (Double) -> Unit = { total ->
                        homeFragment.activity?.runOnUiThread {
                            val label = AppPreferences.getInstance().translateOrDefault("total", "TOTAL")
                            val price = AppUtils.formatPriceSpanned(total).toString()
                            homeFragment.binding.couponText.text = if (AppHelper.getInstance().isArabic()) "$label $price" else "$price $label"
                        }
                    }
                    // Unlike mode 0, the count is shown at once below; only couponText waits for
                    // the asynchronous total.
                    CartCache.updateCartAsync(PriceSumCallback(presenter as MenuPresenter, action))
                    val countText = AppUtils.toWesternDigits(count.toString())
                    homeFragment.binding.statusText.setText(countText)
                    homeFragment.binding.statusText.setVisibility(View.VISIBLE)
                    // The "option-4" design, matched in any letter case, shows the count but keeps
                    // the checkout layout hidden.
                    if (!AppPreferences.getInstance().getApplication()!!.attributes.homeScreenDesign.equals("option-4", ignoreCase = true)) {
                        homeFragment.binding.checkoutLayout.setVisibility(View.VISIBLE)
                    }
                }
            }
        }
    }
}
