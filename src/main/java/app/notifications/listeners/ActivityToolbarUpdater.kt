/*
 * Performs one toolbar or dialog update on an activity that is passed in when the function is
 * invoked, chosen by the action code fixed at construction. The target is cast to MainActivity,
 * NavigationActivity or BaseActivity depending on the code, so the caller must pass an activity of
 * the matching type or the cast throws ClassCastException. Cart counts come from AppPreferences in
 * codes 2 and 3 and from CartCache in 17 and 18. Codes 26 to 28 and the else branch set the
 * car-editing titles. Most codes from 0 to 28 only show or dismiss the loading dialog.
 */
package app.notifications.listeners

import app.cart.ui.UiHelpers
import app.core.AppPreferences
import app.core.CartCache
import extensions.ViewVisibility.hide
import com.ixravel.base.BaseActivity
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import java.util.Locale
import kotlin.jvm.internal.Lambda

/**
 * The arity is handed to Lambda as the declared parameter count; invoke itself always takes one
 * argument.
 */
class ActivityToolbarUpdater(arity: Int, val action: Int) : Lambda<Any?>(arity), Function1<Any, Any?> {

    /**
     * Builds an instance with arity 1 and action 25, the branch that only reads the target's class
     * and returns null.
     */
    constructor(owner: Any) : this(1, 25)

    /**
     * Returns Unit from every branch except 25, which returns null.
     */
    override fun invoke(target : Any): Any? {
        when (action) {
            0 -> {
                (target as MainActivity).setOrderHistoryVisible(false)
            }

            1 -> {
                (target as NavigationActivity).setBackButtonVisible(false)
            }

            2 -> {
                (target as MainActivity).updateCartCount(AppPreferences.getInstance().cartQuantity)
            }

            3 -> {
                (target as NavigationActivity).setCartBadgeCount(AppPreferences.getInstance().cartQuantity)
            }

            4 -> {
                (target as BaseActivity).dismissDialogs()
            }

            5 -> {
                (target as BaseActivity).showLoadingDialog()
            }

            6 ->  {
                // Works through the activity's view binding rather than an activity method.
                val binding = (target as NavigationActivity).binding
                hide(binding.mainToolbar.closeButton)
            }

            7 -> {
                (target as BaseActivity).showLoadingDialog()
            }

            8 -> {
                (target as BaseActivity).showLoadingDialog()
            }

            9 -> {
                (target as BaseActivity).dismissDialogs()
            }

            10 -> {
                (target as BaseActivity).dismissDialogs()
            }

            11 -> {
                (target as BaseActivity).dismissDialogs()
            }

            12 -> {
                (target as BaseActivity).showLoadingDialog()
            }

            13 -> {
                (target as BaseActivity).dismissDialogs()
            }

            14 -> {
                (target as BaseActivity).dismissDialogs()
            }

            15 -> {
                (target as BaseActivity).dismissDialogs()
            }

            16 -> {
                (target as BaseActivity).dismissDialogs()
            }

            // Reads the count from CartCache rather than AppPreferences, unlike codes 2 and 3.
            17 -> {
                (target as MainActivity).updateCartCount(CartCache.getCartQuantity())
            }

            18 -> {
                (target as NavigationActivity).setCartBadgeCount(CartCache.getCartQuantity())
            }

            19 -> {
                (target as BaseActivity).showLoadingDialog()
            }

            20 -> {
                (target as BaseActivity).showLoadingDialog()
            }

            21 -> {
                (target as BaseActivity).showLoadingDialog()
            }

            22 -> {
                (target as BaseActivity).dismissDialogs()
            }

            23 -> {
                (target as BaseActivity).showLoadingDialog()
            }

            24 -> {
                (target as BaseActivity).showLoadingDialog()
            }

            // The target is only read; nothing is done with it.
            25 -> {
                target.javaClass
                // this action yields no result
                return null
            }

            // The subtitle is the localized choose-car text, upper-cased with the default locale.
            // The title is the translated edit text with fallback EDIT and is not upper-cased
            // here, unlike the title set in code 28.
            26 -> {
                (target as MainActivity).setSubtitleText(UiHelpers.getLocalizedString("choose_car", "CHOOSE CAR", "getInstance().getTransla\u2026CHOOSE_CAR, \"CHOOSE CAR\")").uppercase(Locale.getDefault()))
                (target as MainActivity).setTitleText(AppPreferences.getInstance().translateOrDefault("edit_caps", "EDIT"))
            }

            // Same as 26 but for NavigationActivity, where the second text goes to the header
            // instead of the title.
            27 -> {
                (target as NavigationActivity).setSubtitleText(UiHelpers.getLocalizedString("choose_car", "CHOOSE CAR", "getInstance().getTransla\u2026CHOOSE_CAR, \"CHOOSE CAR\")").uppercase(Locale.getDefault()));
                (target as NavigationActivity).setHeaderText(AppPreferences.getInstance().translateOrDefault("edit_caps", "EDIT"));
            }

            // Sets the edit-cars subtitle and a DONE title, both upper-cased with the default
            // locale. The else branch does the same on NavigationActivity for every code below 0
            // or above 28.
            28 -> {
                (target as MainActivity).setSubtitleText(UiHelpers.getLocalizedString("edit_cars", "EDIT CARS", "getInstance().getTransla\u2026t.EDIT_CARS, \"EDIT CARS\")").uppercase(Locale.getDefault()));
                (target as MainActivity).setTitleText(AppPreferences.getInstance().translateOrDefault("done_caps", "DONE").uppercase(Locale.getDefault()));
            }

            else -> {
                (target as NavigationActivity).setSubtitleText(UiHelpers.getLocalizedString("edit_cars", "EDIT CARS", "getInstance().getTransla\u2026t.EDIT_CARS, \"EDIT CARS\")").uppercase(Locale.getDefault()));
                (target as NavigationActivity).setHeaderText(AppPreferences.getInstance().translateOrDefault("done_caps", "DONE").uppercase(Locale.getDefault()));
            }

        }
        return Unit
    }
}
