/*
 * Sends one analytics event when run on an executor. If no tracker is set, the run ends quietly;
 * otherwise the item's id and the price go into a JSON object tracked as menu_item_added. The item
 * must be a MenuItem, or the cast throws.
 */
package app.events

import android.content.Context
import app.executors.AppExecutors
import app.sensor.AnalyticsHolder
import com.ixravel.solosdk.api.models.objects.MenuItem
import org.json.JSONObject

/**
 * Off the main thread: the item screen's "item added" event (kind 0) with the item and its line
 * price, to the app's tracker, which is unset unless analytics are on for the application.
 */
class MenuItemEventTask(
    val executors: AppExecutors,
    val context: Context,
    val item: Any?,
    val price: Double,
    val kind: Int
) : Runnable {
    override fun run() {
        val tracker = AnalyticsHolder.tracker ?: return
        val properties = JSONObject()
        properties.put("item_id", (item as MenuItem).id)
        properties.put("price", price)
        tracker.track("menu_item_added", properties)
    }
}
