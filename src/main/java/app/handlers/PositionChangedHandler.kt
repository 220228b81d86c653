package app.handlers

import android.content.Context
import app.executors.AppExecutors
import app.util.GsonProvider
import com.ixravel.database.AppDatabase
import com.ixravel.solosdk.api.models.objects.MenuItem
import util.ViewUtils

/**
 * A menu view's updateItem: the changed item (its favourite state, for one) is written back over
 * its stored menu_items row, off the main thread. An item the stored menu does not hold is left out.
 */
class PositionChangedHandler(val executors: AppExecutors, val menuItem: MenuItem, val context: Context) : Runnable {
    override fun run() {
        val dao = AppDatabase.getInstance().menuItemDbDao()
        val row = dao.getById(ViewUtils.getMenuId(), menuItem.id) ?: return
        row.data = GsonProvider.getGson().toJson(menuItem)
        dao.insert(row)
    }
}
