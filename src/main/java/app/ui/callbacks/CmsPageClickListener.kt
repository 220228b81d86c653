/*
 * Click listener that opens its CMS page through the main activity's openCmsPage, whatever value
 * type holds.
 */
package app.ui.callbacks

import android.view.View
import com.ixravel.main.MainActivity
import com.ixravel.solosdk.api.models.objects.cms.CmsPage

class CmsPageClickListener(
    val activity: MainActivity,
    val page: CmsPage,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (type == 0) {
            activity.openCmsPage(page)
        } else {
            activity.openCmsPage(page)
        }
    }
}
