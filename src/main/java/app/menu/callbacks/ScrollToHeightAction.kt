/*
 * Scrolls the LinearLayoutManager passed in so that item index sits offset from the list's start
 * by recyclerTwo's layout height. Every mode runs the same steps.
 */
package app.menu.callbacks

import androidx.recyclerview.widget.LinearLayoutManager
import com.ixravel.newmenu.views.NewMenuFragment

class ScrollToHeightAction(private val index: Int, private val mode: Int, private val fragment: NewMenuFragment) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (mode) {
            0 -> {
                val layoutManager = it as LinearLayoutManager
                // This is the declared layout height, which can be MATCH_PARENT (-1) or
                // WRAP_CONTENT (-2) instead of pixels. With a fixed height of 120 and index 4,
                // item 4 lands 120 pixels below the start edge.
                val totalHeight = fragment.binding.recyclerTwo.layoutParams.height
                layoutManager.scrollToPositionWithOffset(index, totalHeight)
            }
            1 -> {
                val layoutManager = it as LinearLayoutManager
                val totalHeight = fragment.binding.recyclerTwo.layoutParams.height
                layoutManager.scrollToPositionWithOffset(index, totalHeight)
            }
            else -> {
                val layoutManager = it as LinearLayoutManager
                val totalHeight = fragment.binding.recyclerTwo.layoutParams.height
                layoutManager.scrollToPositionWithOffset(index, totalHeight)
            }
        }
    }
}
