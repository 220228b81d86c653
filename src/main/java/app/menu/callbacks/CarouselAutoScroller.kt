package app.menu.callbacks

import com.ixravel.newmenu.views.NewMenuHomePageFragment

/**
 * Auto-scroll runnable for the home page banner / promo carousels. [mode] 0 = banners,
 * otherwise promos; moves to the next page (wrapping back to the first) and reschedules
 * itself every 8 seconds.
 */
class CarouselAutoScroller(
    private val fragment: NewMenuHomePageFragment,
    private val items: java.util.ArrayList<*>,
    private val mode: Int
) : Runnable {
    /**
     * Runs on the main thread through the fragment's handlers. Each run moves one page and posts
     * itself again, so the loop ends only when the handler's callbacks are removed.
     */
    override fun run() {
        if (mode == 0) {
            // With an empty list, next (at least 1) is always >= size 0, so the pager is simply
            // set to page 0.
            val next = fragment.binding.bannerPager.currentItem + 1
            // Wrapping uses an animated jump back to page 0. Otherwise the pager advances one
            // page, e.g. with 3 items: 0 → 1 → 2 → 0.
            if (next >= items.size) fragment.binding.bannerPager.setCurrentItem(0, true) else fragment.binding.bannerPager.currentItem = next
            fragment.bannerHandler!!.postDelayed(this, 8000)
        } else {
            val next = fragment.binding.promoPager.currentItem + 1
            if (next >= items.size) fragment.binding.promoPager.setCurrentItem(0, true) else fragment.binding.promoPager.currentItem = next
            // If sliderHandler is null, nothing is posted and the promo loop stops after this run.
            fragment.sliderHandler?.postDelayed(this, 8000)
        }
    }
}
