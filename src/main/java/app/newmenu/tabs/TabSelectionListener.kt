/*
 * Reacts to tab changes in one of two modes. Mode 0 treats target as a ViewPager and moves it to
 * the selected tab. Any other mode treats target as a NewMenuFragment and scrolls its recyclerTwo
 * list to match. In the fragment mode, selection and unselection run the same steps for the given
 * tab, differing only in the second argument passed to ScrollToHeightAction: 1 on select and 0 on
 * unselect.
 */
package app.newmenu.tabs

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import app.menu.callbacks.ScrollToHeightAction
import com.ixravel.newmenu.views.NewMenuFragment

class TabSelectionListener(val target : Any, val mode: Int) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        when (mode) {
            0 -> {
                // In mode 0, a null tab throws here.
                val position = tab!!.position
                (target as ViewPager).currentItem = position
            }
            else -> {
                //scroll recycler when tab is changed
                val fragment = (target as NewMenuFragment)
                // Nothing happens while the fragment's isVisibleToUser is true, or when the tab's
                // position is already the current tab position.
                if (!fragment.isVisibleToUser && tab != null) {
                    val position = tab.position
                    if (position != fragment.currentTabPosition) {
                        fragment.switchTab(position)
                        val layoutManager = fragment.binding.recyclerTwo.layoutManager
                        if (layoutManager != null) {
                            // The scroll runs only with a LinearLayoutManager; any other manager
                            // leaves the list where it is.
                            val manager = layoutManager as? LinearLayoutManager
                            val scrollAction = ScrollToHeightAction(
                                position,
                                1,
                                fragment
                            )
                            if (manager != null) {
                                scrollAction.invoke(manager)
                            }
                        }
                        // After a tab-driven switch, every scroll listener is removed from
                        // recyclerTwo, including the fragment's scrollListener.
                        fragment.binding.recyclerTwo.removeOnScrollListener(fragment.scrollListener)
                        fragment.binding.recyclerTwo.clearOnScrollListeners()
                    }
                }
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        when (mode) {
            // Mode 0 does nothing when a tab is unselected.
            0 -> {
            }
            else -> {
                //scroll recycler when tab is changed
                val fragment = (target as NewMenuFragment)
                if (!fragment.isVisibleToUser && tab != null) {
                    val position = tab.position
                    if (position != fragment.currentTabPosition) {
                        // This runs for the tab being left, so switchTab and the scroll both
                        // receive that tab's position.
                        fragment.switchTab(position)
                        val layoutManager = fragment.binding.recyclerTwo.layoutManager
                        if (layoutManager != null) {
                            val manager = layoutManager as? LinearLayoutManager
                            val scrollAction = ScrollToHeightAction(position, 0, fragment)
                            if (manager != null) {
                                scrollAction.invoke(manager)
                            }
                        }
                        fragment.binding.recyclerTwo.removeOnScrollListener(fragment.scrollListener)
                        fragment.binding.recyclerTwo.clearOnScrollListeners()
                    }
                }
            }
        }
    }

}
