/*
 * Empties the drawer's menu layout, then adds one inflated TextView per list entry, in list order,
 * with its localized title and a click listener. It changes views, so it must run on the UI
 * thread.
 */
package tasks

import android.view.LayoutInflater
import android.widget.TextView
import app.ui.callbacks.CmsPageClickListener
import com.ixravel.R
import com.ixravel.main.MainActivity
import com.ixravel.solosdk.api.models.objects.cms.CmsPage
import util.ViewUtils

/**
 * Kind 3: the CMS pages of the drawer, one link each under the menu entries, replacing the links
 * shown before.
 */
class ListResultTask(private val kind: Int, private val list: ArrayList<*>, private val activity: MainActivity) : Runnable {
    override fun run() {
        val layout = activity.binding.drawerContent.menuItemsLayout
        layout.removeAllViews()
        val inflater = LayoutInflater.from(activity)
        for (item in list) {
            // Each entry must be a CmsPage; anything else throws ClassCastException here, and the
            // links added before it stay in place.
            val page = item as CmsPage
            val link = inflater.inflate(R.layout.item_drawer_cms_page, layout, false) as TextView
            link.text = ViewUtils.localize(page.attributes.title)
            link.setOnClickListener(CmsPageClickListener(activity, page, 1))
            layout.addView(link)
        }
    }
}
