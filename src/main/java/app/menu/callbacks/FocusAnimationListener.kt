package app.menu.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.appcompat.widget.AppCompatEditText
import app.ui.BaseFragment
import com.ixravel.newmenu.views.NewMenuFragment
import com.ixravel.newmenu.views.NewMenuHomePageFragment

/**
 * type picks the target: 0 is NewMenuFragment, 1 is NewMenuHomePageFragment (kinds 2 and 3, the
 * FastScroller and AnimatedPanel copies, stand in FocusAnimationListenerLibraryKinds.kt).
 */
class FocusAnimationListener private constructor(private val type: Int, private val target: Any, private var wasCanceled: Boolean) : AnimatorListenerAdapter() {

    // For types 0 and 1 the flag tells whether the search field takes focus once the animation ends.
    constructor(type: Int, fragment: BaseFragment, wasCanceled: Boolean) : this(type, target = fragment, wasCanceled = wasCanceled)

    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            0 -> {
                val frag = target as NewMenuFragment
                if (wasCanceled) {
                    (frag.binding.searchInput as AppCompatEditText).requestFocus()
                } else {
                    (frag.binding.searchInput as AppCompatEditText).clearFocus()
                }
            }
            1 -> {
                val frag = target as NewMenuHomePageFragment
                if (wasCanceled) {
                    frag.binding.searchInput.requestFocus()
                } else {
                    frag.binding.searchInput.clearFocus()
                }
            }
        }
    }
}
