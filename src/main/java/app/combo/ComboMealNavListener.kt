/*
 * Handles the combo screen's footer buttons. In NEXT_BUTTON mode it checks the current page, then
 * advances the pager. Any other mode finishes the order: it blocks input and shows loading. It
 * then launches ComboAddToCartCoroutine or ModifierMinimumValidation on the presenter cache's
 * dispatcher, records the addition through CartHelper and queues a begin-checkout analytics task.
 */
package app.combo

import android.view.View
import app.analytics.BeginCheckoutAnalyticsLambda
import app.binding.ComboMealBinding
import app.cart.CartHelper
import app.executors.AppExecutors
import app.core.AppPreferences
import app.coroutines.DispatcherProvider
import com.ixravel.combo.ComboMealActivity
import com.ixravel.firebase.FirebaseService
import com.ixravel.solosdk.api.models.objects.MenuCategory
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ComboMealNavListener(val b_binding: ComboMealBinding, val combo: ComboMealActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            NEXT_BUTTON -> {
                // Get current position
                val currentPage = b_binding.pager.currentItem
                val managerRef = combo.presenter

                if (managerRef != null) {
                    // itemQueue is built by ComboMealUiRunnable with the size page first, then
                    // component pages and the summary page, so the pager position indexes it
                    // directly.
                    val queuePageHolder = combo.itemQueue[currentPage] // Get current page
                    // The size page is the ComboMealFragment. Every other page goes to
                    // validateComponent with its holder index, which counts components from 0
                    // after the size page.
                    if (queuePageHolder.fragment is ComboMealFragment) {
                        val menuItem = managerRef.menuItem ?: return
                        // True when the size page has modifier items; an empty size page needs no
                        // selection.
                        val modifiersExist = menuItem.sizes.modifierItems.isNotEmpty()
                        val modifierAnySelected = menuItem.sizes.modifierItems.any { modifierItem ->
                            modifierItem.attributes.isSelected
                        }
                        // With sizes present but none selected, the pager stays put and no message
                        // is shown.
                        if (modifiersExist && !modifierAnySelected) return
                    } else if (!managerRef.validateComponent(queuePageHolder.index)) return
                    // Go to next page
                    b_binding.pager.setCurrentItem(currentPage + 1, true)
                }

            }

            else -> {
                // Menu-only mode shows a notification and stops before any loading state or cart
                // work; getApplication() must be non-null.
                if (AppPreferences.getInstance().getApplication()!!.attributes.menuOnly) {
                    FirebaseService.showNotification(
                        b_binding.root.context,
                        AppPreferences.getInstance().translateOrDefault("menu_only_message", "Sorry, ordering is not available at the moment")
                    )
                    return
                }

                if (combo.binding != null) {
                    // Input blocking and the loading overlay happen only when the binding exists.
                    combo.inputBlocked = true
                    combo.binding!!.clLoading.visibility = View.VISIBLE
                }

                if (!combo.isPromo) {
                    // A non-negative position means an existing cart line is being edited, and the
                    // coroutine replaces it. A new combo goes through ModifierMinimumValidation
                    // instead.
                    if (combo.cartItemPosition >= 0) {
                        val presenter = combo.presenter
                        if (presenter != null && presenter.menuItem != null) {
                            val addToCart = ComboAddToCartCoroutine(presenter, false, combo.cartItemPosition)
                            // The presenter's cache must implement DispatcherProvider, or the cast
                            // throws ClassCastException.
                            GlobalScope.launch((presenter.cache as DispatcherProvider).dispatcher()) {
                                addToCart.run()
                            }
                        }
                    } else {
                        // Add to cart
                        val presenter = combo.presenter
                        if (presenter != null) {
                            val badgeUpdater = ModifierMinimumValidation(presenter)
                            GlobalScope.launch((presenter.cache as DispatcherProvider).dispatcher()) {
                                badgeUpdater.validate()
                            }
                        }

                    }
                } else {
                    val presenter = combo.presenter
                    if (presenter != null) {
                        if (presenter.menuItem != null) {
                            // fromPromotion true makes the coroutine store the item in coupon or
                            // campaign preferences instead of the cart.
                            val addToCart = ComboAddToCartCoroutine(presenter, true, combo.cartItemPosition)
                            GlobalScope.launch((presenter.cache as DispatcherProvider).dispatcher()) {
                                addToCart.run()
                            }
                        }
                    }
                }


                // Runs straight after the launches without waiting for them. It throws if the
                // presenter or its menu item is null, or if the quantity text does not parse as an
                // Int.
                CartHelper.addComboToCart(
                    combo,
                    combo.presenter?.menuItem!!,
                    combo.presenter?.menuCategory as MenuCategory?,
                    combo.totalPrice,
                    (combo.binding?.quantityText?.text).toString().toInt()
                )

                val executors = AppExecutors.getInstance()
                // The analytics task runs on the network executor with the same item and total
                // price.
                executors.networkIO().execute(BeginCheckoutAnalyticsLambda(executors, combo, combo.presenter?.menuItem!!, combo.totalPrice, 0))
            }
        }
    }

    companion object {
        const val NEXT_BUTTON = 0
        const val FINISH_BUTTON = NEXT_BUTTON + 1
    }
}
