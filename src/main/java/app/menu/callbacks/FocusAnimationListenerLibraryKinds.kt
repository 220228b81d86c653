// Not built (on not-built.txt): the kinds of app.menu.callbacks.FocusAnimationListener that copy library code:
// kind 2 animates RecyclerView's package-private FastScroller (recyclerview's own class does this work), kind 3 the
// AnimatedPanel of a sliding panel library, which is not in the tree. No caller in the app builds these kinds.
// FocusAnimationListener keeps kinds 0 and 1 (the search field's focus on NewMenuFragment and NewMenuHomePageFragment).

    // FocusAnimationListener (imports and constructors)
import androidx.recyclerview.widget.FastScroller
import v4.AnimatedPanel
    /**
     * Kind 3 is fixed by the panel constructor and kind 2 by the scroller constructor, and every
     * callback later casts target back by that kind, so the two argument types cannot be swapped.
     */
    constructor(panel: AnimatedPanel) : this(3, panel, false)
    constructor(holder: FastScroller) : this(2, holder, false)

    // FocusAnimationListener kinds 2 and 3 (onAnimationCancel)
    override fun onAnimationCancel(animation: Animator) {
        when (type) {
            // Only scroller and panel listeners record a cancel; for the fragment types the flag
            // stays as passed in.
            2, 3 -> wasCanceled = true
            else -> super.onAnimationCancel(animation)
        }
    }


    // FocusAnimationListener kinds 2 and 3 (onAnimationEnd)
            2 -> {
                if (wasCanceled) {
                    // A canceled scroller animation only clears the flag, so the next end is
                    // handled normally.
                    wasCanceled = false
                } else {
                    // Only the FastScroller constructor sets kind 2, so target holds a scroller
                    // here; any other object would fail this cast.
                    val holder = target as FastScroller
                    // Ending at 0 means the scroller faded fully out, so it goes idle; any other
                    // value leaves it shown and redraws the list.
                    if (holder.mShowHideAnimator.animatedValue as Float == 0.0f) {
                        // Both the animation state field and the scroller's own state are set to
                        // 0, the field first; a fade stopped at 0.5 instead takes the shown branch
                        // below.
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
                // Dropping the animator pairs with onAnimationStart storing it, so the panel keeps
                // one only while a run is in progress.
                panel.animator = null
                // The panel is reset on every end, but state 4 is only requested when the run was
                // not canceled.
                if (!wasCanceled) {
                    panel.controller.changeState(4, false)
                }
            }

    // FocusAnimationListener kind 3 (onAnimationStart)
    override fun onAnimationStart(animation: Animator) {
        when (type) {
            3 -> {
                val panel = target as AnimatedPanel
                // The controller hears state 0 before the panel marks itself running with state 1
                // and keeps the animation, the reverse of the end branch, which resets the panel
                // first and requests state 4 afterwards.
                panel.controller.changeState(0, false)
                // Clears the cancel flag left by an earlier run, so each run starts fresh.
                panel.state = 1
                panel.animator = animation
                wasCanceled = false
            }
            else -> super.onAnimationStart(animation)
        }
    }
