/*
 * Reacts to app bar scrolling by resizing the category bar and fading the tab cards in step with
 * how far the app bar has collapsed. The computed size is stored in pendingTabIndex and applied as
 * the footer's bottom margin. When the bar is fully collapsed, the overlay is hidden and
 * showCategoryTabs is cleared. An empty category adapter is told about the change. Errors are
 * printed, and after an outer failure the last computed margin is applied again.
 */
package app.menu.callbacks

import android.view.View
import androidx.cardview.widget.CardView
import com.google.android.material.appbar.AppBarLayout
import com.ixravel.R
import com.ixravel.newmenu.views.NewMenuFragment
import constants.AnalyticsConstants
import app.core.AppPreferences
import kotlin.math.abs
import kotlin.math.min

class MenuOffsetListener(
    val fragment: NewMenuFragment
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {

        try {

            // verticalOffset is zero or negative as the bar collapses, so both values are made
            // positive before the arithmetic.
            val range = abs(appBarLayout.totalScrollRange)
            val offset = abs(verticalOffset)

            try {
                fragment.activity?.let {

                    var maxSize = it.resources.getDimensionPixelSize(R.dimen.category_nav_bar_hgt_max)
                    var minSize = it.resources.getDimensionPixelSize(R.dimen.category_nav_bar_hgt_min)

                    // When the category display setting does not match the display-mode constant
                    // (ignoring case), the banner dimensions are used instead.
                    if(!(AppPreferences.getInstance().getApplication()!!.attributes.settings.categoryDisplay.equals(AnalyticsConstants.CATEGORY_DISPLAY_MODE, true))){
                        maxSize = it.resources.getDimensionPixelSize(R.dimen.category_nav_bar_hgt_banner_max)
                        minSize = it.resources.getDimensionPixelSize(R.dimen.category_nav_bar_hgt_banner_min)
                    }

                    // Shrink the category bar from its max towards its min height as the app bar collapses
                    val diff = range / (maxSize - minSize)
                    // Integer arithmetic, for example range 600, max 200, min 100: diff = 6, so
                    // offset 0 gives 200, offset 300 gives 150 and offset 600 gives 100. If range
                    // is smaller than max minus min, diff is 0 and the division throws, which the
                    // inner catch handles.
                    val correspondingSize = ((range - offset) / diff) + minSize
                    val margin = min(maxSize, correspondingSize)


                    fragment.pendingTabIndex = margin
                    // Fraction of the bar still expanded, as a float: range 600 and offset 150
                    // give 450 / 6.0 / 100 = 0.75.
                    fragment.cardAlpha = (range - offset) / (range / 100.0f) / 100

                    fragment.tabViews.forEach {

                        (it as CardView?)?.alpha = fragment.cardAlpha
                        (it as CardView?)?.invalidate()
                    }

                    fragment.setBottomMargin(fragment.pendingTabIndex, fragment.binding.footerLayout)
                }
            }catch (e: Exception){

                e.printStackTrace()
            }



            // At full collapse the overlay is hidden and the tabs are flagged as not shown.
            if (offset >= range) {
                fragment.binding.overlayView.visibility = View.GONE
                fragment.showCategoryTabs = false
            } else {
                fragment.showCategoryTabs = true
                fragment.binding.overlayView.visibility = View.VISIBLE
            }

            val adapter = fragment.categoryAdapterLazy.value

            // The adapter is only updated while it holds no categories.
            if (adapter.categories.size == 0) {
                adapter.closed = fragment.showCategoryTabs
                adapter.notifyDataSetChanged()
            }

        } catch (e: Exception) {

            // The value -1 marks that no margin has been computed yet, so nothing is applied.
            if (fragment.pendingTabIndex != -1) {

                fragment.setBottomMargin(fragment.pendingTabIndex, fragment.binding.footerLayout)
            }

            e.printStackTrace()
        }

    }
}
