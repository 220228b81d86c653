package app.menu.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.FastScroller
import app.ui.BaseFragment
import com.ixravel.newmenu.views.NewMenuFragment
import com.ixravel.newmenu.views.NewMenuHomePageFragment
import v4.AnimatedPanel

/**
 * type picks the target: 0 is NewMenuFragment, 1 is NewMenuHomePageFragment, 2 is FastScroller, 3
 * is AnimatedPanel.
 */
class FocusAnimationListener private constructor(private val type: Int, private val target: Any, private var wasCanceled: Boolean) : AnimatorListenerAdapter() {

    // For types 0 and 1 the flag tells whether the search field takes focus once the animation ends.
    constructor(type: Int, fragment: BaseFragment, wasCanceled: Boolean) : this(type, target = fragment, wasCanceled = wasCanceled)
    constructor(panel: AnimatedPanel) : this(3, panel, false)
    constructor(holder: FastScroller) : this(2, holder, false)

    override fun onAnimationCancel(animation: Animator) {
        when (type) {
            // Only scroller and panel listeners record a cancel; for the fragment types the flag
            // stays as passed in.
            2, 3 -> wasCanceled = true
            else -> super.onAnimationCancel(animation)
        }
    }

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
            2 -> {
                if (wasCanceled) {
                    // A canceled scroller animation only clears the flag, so the next end is
                    // handled normally.
                    wasCanceled = false
                } else {
                    val holder = target as FastScroller
                    // Ending at 0 means the scroller faded fully out, so it goes idle; any other
                    // value leaves it shown and redraws the list.
                    if (holder.mShowHideAnimator.animatedValue as Float == 0.0f) {
                        holder.mAnimationState = 0
                        holder.setState(0)
                    } else {
                        holder.mAnimationState = 2
                        holder.mRecyclerView.invalidate()
                    }
                }
            }
            else -> {
                val panel = target as AnimatedPanel
                panel.state = 0
                panel.animator = null
                // The panel is reset on every end, but state 4 is only requested when the run was
                // not canceled.
                if (!wasCanceled) {
                    panel.controller.changeState(4, false)
                }
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (type) {
            3 -> {
                val panel = target as AnimatedPanel
                panel.controller.changeState(0, false)
                // Clears the cancel flag left by an earlier run, so each run starts fresh.
                panel.state = 1
                panel.animator = animation
                wasCanceled = false
            }
            else -> super.onAnimationStart(animation)
        }
    }
}
