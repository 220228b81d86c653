package app.cart

import android.content.Context
import app.sensor.AnalyticsHolder
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import org.json.JSONObject

/**
 * The add-to-cart event of an item or a combo put in the cart from its screen (the cart itself is
 * written by the screen's cart task): item, category, line price and quantity go to the app's
 * tracker, which is unset unless analytics are on for the application.
 */
object CartHelper {
    @JvmStatic
    fun addToCartWithQuantity(context: Context?, item: MenuItem, category: MenuCategory?, price: Double, quantity: Int) =
        track(item, category, price, quantity)

    @JvmStatic
    fun addComboToCart(context: Context?, item: MenuItem, category: MenuCategory?, price: Double, quantity: Int) =
        track(item, category, price, quantity)

    private fun track(item: MenuItem, category: MenuCategory?, price: Double, quantity: Int) {
        val tracker = AnalyticsHolder.tracker ?: return
        val properties = JSONObject()
        properties.put("item_id", item.id)
        properties.put("category_id", category?.id)
        properties.put("price", price)
        properties.put("quantity", quantity)
        tracker.track("add_to_cart", properties)
    }
}
