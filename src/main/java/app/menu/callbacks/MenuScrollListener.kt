package app.menu.callbacks

import androidx.recyclerview.widget.FastScroller
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.scroll.MenuScrollController
import com.ixravel.newmenu.views.NewMenuFragment
import com.ixravel.views.CenteringTabLayout

class MenuScrollListener(
    private val target: Any,
    private val kind: Int
) : RecyclerView.OnScrollListener() {

    /**
     * kind selects the target: 0 is a NewMenuFragment, 1 a MenuScrollController, anything else a
     * FastScroller. A wrong pairing fails at the cast.
     */
    private fun onScrolledInternal(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            0 -> {
                super.onScrolled(recyclerView, dx, dy)
                val fragment = target as NewMenuFragment
                // isVisibleToUser is true only while a drag or settle is in progress (set in
                // onScrollStateChanged), so tabs follow the list only during active scrolling.
                if (!fragment.isVisibleToUser) return
                val firstVisiblePosition = (fragment.binding.recyclerTwo.layoutManager as LinearLayoutManager).R0()
                // The list position is used directly as a tab index, so it must be below the tab
                // count before selecting that tab.
                if (firstVisiblePosition != fragment.currentTabPosition && firstVisiblePosition < (fragment.binding.tabLayout as CenteringTabLayout).getTabCount()) {
                    val tabLayout = fragment.binding.tabLayout as CenteringTabLayout
                    tabLayout.k(tabLayout.g(firstVisiblePosition), true)
                    fragment.switchTab(firstVisiblePosition)
                }
            }
            1 -> {
                // the controller kind only reacts to scroll state changes
            }
            else -> {
                val offsetX = recyclerView.computeHorizontalScrollOffset()
                val offsetY = recyclerView.computeVerticalScrollOffset()
                val scrollBarView = target as FastScroller
                val rangeY = scrollBarView.s.computeVerticalScrollRange()
                var extentH = scrollBarView.r
                val initialMargin = scrollBarView.a
                // The vertical thumb needs content longer than the view and a view at least
                // initialMargin tall.
                val visibleY = rangeY - extentH > 0
                scrollBarView.t = visibleY && extentH >= initialMargin

                val rangeX = scrollBarView.s.computeHorizontalScrollRange()
                var extentW = scrollBarView.q
                val visibleX = rangeX - extentW > 0
                scrollBarView.u = visibleX && extentW >= initialMargin

                // With neither thumb shown, move to state 0 once and stop before any size maths.
                if (!scrollBarView.t && !scrollBarView.u) {
                    if (scrollBarView.v != 0) scrollBarView.f(0)
                    return
                }

                if (scrollBarView.t) {
                    val extentHf = extentH.toFloat()
                    // Thumb centre scales the visible midpoint by extent/range, e.g. extent 1000,
                    // offset 500, range 4000: (500 + 500) * 1000 / 4000 = 250.
                    scrollBarView.l = ((extentHf / 2.0f + offsetY) * extentHf / rangeY).toInt()
                    // Thumb length is extent²/range in integer maths, capped at extent, e.g. 1000
                    // * 1000 / 4000 = 250.
                    scrollBarView.k = Math.min(extentH, extentH * extentH / rangeY)
                }
                if (scrollBarView.u) {
                    val extentWf = extentW.toFloat()
                    scrollBarView.o = ((extentWf / 2.0f + offsetX) * extentWf / rangeX).toInt()
                    scrollBarView.n = Math.min(extentW, extentW * extentW / rangeX)
                }
                // Only states 0 and 1 switch to 1; other states are left as they are.
                if (scrollBarView.v == 0 || scrollBarView.v == 1) {
                    scrollBarView.f(1)
                }
            }
        }
    }

    final override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = onScrolledInternal(recyclerView, dx, dy)

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (kind) {
            0 -> {
                val fragment = target as NewMenuFragment
                when (newState) {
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
                // State 1 means a drag. Any state other than 0 (idle) counts as scrolling,
                // including settling.
                val dragging = newState == 1
                val controller = target as MenuScrollController
                controller.isDragging = dragging
                controller.isScrolling = newState != 0
            }
            // other kinds ignore scroll state changes
        }
    }
}
