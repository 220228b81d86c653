package app.menu.callbacks

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.widget.ImageView
import com.ixravel.newmenu.views.NewMenuFragment
import com.ixravel.solosdk.api.models.objects.MenuItem
import dbquery.QueryObserver
import dbwrapper.QueryWrapper
import app.menu.MenuPresenter

/**
 * type 0 opens item details; any other type acts as a cursor factory that binds the query to the
 * fragment before building the cursor.
 */
class CampaignPromotionMenuItemType(private val fragment: Any, private val type: Int) : (Any?, Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        when (type) {
            0 -> {
                val image = p1 as ImageView
                val item = p2 as MenuItem
                // Any Number is accepted; it is widened to Double or narrowed to Int.
                val nutrition = (p3 as Number).toDouble()
                val savings = (p4 as Number).toInt()
                val frag = fragment as NewMenuFragment
                (frag.menuPresenter as MenuPresenter).itemViewed(image, item, nutrition, savings)
                return Unit
            }
            else -> {
                // The casts allow nulls, but a null query fails at the !! below.
                val db = p1 as SQLiteDatabase?
                val masterQuery = p2 as SQLiteCursorDriver?
                val editTable = p3 as String?
                val query = p4 as SQLiteQuery?
                val queryWrapper = QueryWrapper(query!!)
                (fragment as QueryObserver).bindTo(queryWrapper)
                // The cursor is returned only after the observer is bound to the query wrapper.
                return SQLiteCursor(masterQuery, editTable, query)
            }
        }
    }
}
