/*
 * Holds three nullable fields, all null until a caller sets them; nothing here fills or clears
 * them.
 */
package app.promotions

import com.ixravel.solosdk.api.models.objects.MenuItem

/**
 * What the promotions screen keeps while it prices the cart: the screen (primary), the campaigns
 * found (secondary) and the cart items sent (tertiary).
 */
class PromotionsPresenter {
    var primary: Any? = null
    var secondary: ArrayList<Any>? = null
    var tertiary: ArrayList<MenuItem>? = null
}
