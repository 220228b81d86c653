/*
 * Scrolls the menu list to a category in two steps. Action 0 reposts this runnable with action 1
 * after 250 ms on the main looper. Any other action hands a LinearLayoutManager, if present, to
 * ScrollToHeightAction with mode 2. It then selects the tab at the same index.
 */
package app.menu.callbacks

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixravel.newmenu.views.NewMenuFragment

class MenuScrollRunnable(val index: Int, val action: Int, val fragment: NewMenuFragment) : Runnable {

    override fun run() {

        when (action) {

            0 -> {

                Handler(Looper.getMainLooper()).postDelayed(MenuScrollRunnable(index, 1, fragment), 250)
            }

            else -> {

                val layoutManager = fragment.binding.recyclerTwo.layoutManager

                if (layoutManager != null) {

                    (layoutManager as? LinearLayoutManager)?.let {

                        val action: ScrollToHeightAction = ScrollToHeightAction(index, 2, fragment)
                        action.invoke(it)
                    }
                }

                // The tab is selected even when the list has no linear layout manager.
                fragment.binding.tabLayout.selectTab(fragment.binding.tabLayout.getTabAt(index), true)
            }
        }
    }
}
