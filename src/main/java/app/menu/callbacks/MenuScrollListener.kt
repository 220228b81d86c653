/*
 * Scroll listener shared by two kinds of target, chosen by kind. For a NewMenuFragment, scrolling
 * keeps the tab layout in step with the first visible list item. Scroll state changes set
 * isVisibleToUser and show or hide the menu view through animateMenuView. For a
 * MenuScrollController, only the drag and scroll flags are mirrored from the scroll state.
 */
package app.menu.callbacks

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.swipe.MenuScrollController
import com.ixravel.newmenu.views.NewMenuFragment

class MenuScrollListener(
    private val target: Any,
    private val kind: Int
) : RecyclerView.OnScrollListener() {

    /**
     * kind selects the target: 0 is a NewMenuFragment, 1 a MenuScrollController. A wrong pairing
     * fails at the cast.
     */
    private fun onScrolledInternal(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            0 -> {
                super.onScrolled(recyclerView, dx, dy)
                val fragment = target as NewMenuFragment
                // isVisibleToUser is false only after an idle state, so tab syncing happens only
                // while the list is dragging or settling.
                if (!fragment.isVisibleToUser) return
                val firstVisiblePosition = (fragment.binding.recyclerTwo.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // The tab is switched only when the first visible item differs from the current
                // tab and has a matching tab. For example, item 5 is ignored when there are 4
                // tabs.
                if (firstVisiblePosition != fragment.currentTabPosition && firstVisiblePosition < fragment.binding.tabLayout.tabCount) {
                    val tabLayout = fragment.binding.tabLayout
                    tabLayout.selectTab(tabLayout.getTabAt(firstVisiblePosition), true)
                    fragment.switchTab(firstVisiblePosition)
                }
            }
            1 -> {
                // the controller kind only reacts to scroll state changes
            }
            // The fast scroller's thumb this class also stood for is RecyclerView's own.
            else -> {
            }
        }
    }

    /**
     * Declared final so every scroll callback goes through the kind dispatch.
     */
    final override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = onScrolledInternal(recyclerView, dx, dy)

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (kind) {
            0 -> {
                val fragment = target as NewMenuFragment
                when (newState) {
                    // RecyclerView states are 0 idle, 1 dragging and 2 settling. Idle calls
                    // animateMenuView(true), dragging calls animateMenuView(false), and settling
                    // only keeps the visible flag set.
                    0 -> {
                        fragment.isVisibleToUser = false
                        fragment.animateMenuView(true)
                    }
                    1 -> {
                        fragment.isVisibleToUser = true
                        fragment.animateMenuView(false)
                    }
                    else -> fragment.isVisibleToUser = true
                }
            }
            1 -> {
                // isDragging holds only in the dragging state, while isScrolling holds in both the
                // dragging and settling states.
                val dragging = newState == 1
                val controller = target as MenuScrollController
                controller.isDragging = dragging
                controller.isScrolling = newState != 0
            }
            // other kinds ignore scroll state changes
        }
    }
}
