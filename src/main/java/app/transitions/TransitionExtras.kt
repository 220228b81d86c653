/*
 * Every call reads target as an Activity and works on that activity's framework action bar. When
 * there is no action bar, the setters do nothing, the themed context falls back to the activity
 * and navigation counts as hidden.
 */
package app.transitions

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.app.ActionBarDrawerToggle

/**
 * The drawer toggle's delegate over an activity's framework action bar (kind 22), used when the
 * activity hands in no delegate of its own.
 */
class TransitionExtras(private val target: Any?, private val kind: Int) : ActionBarDrawerToggle.Delegate {

    /**
     * The cast runs on every access, so a target that is not an Activity, null included, throws at
     * the first delegate call.
     */
    private val activity: Activity get() = target as Activity

    override fun setActionBarUpIndicator(upDrawable: Drawable?, contentDescRes: Int) {
        activity.actionBar?.let {
            it.setHomeAsUpIndicator(upDrawable)
            it.setHomeActionContentDescription(contentDescRes)
        }
    }

    override fun setActionBarDescription(contentDescRes: Int) {
        activity.actionBar?.setHomeActionContentDescription(contentDescRes)
    }

    override fun getThemeUpIndicator(): Drawable? {
        // Looks up homeAsUpIndicator under actionBarStyle in the themed context below; the array
        // is recycled once the drawable has been read, and the result is null when the theme sets
        // no indicator.
        val a = actionBarThemedContext.obtainStyledAttributes(null, intArrayOf(android.R.attr.homeAsUpIndicator), android.R.attr.actionBarStyle, 0)
        val result = a.getDrawable(0)
        a.recycle()
        return result
    }

    override fun getActionBarThemedContext(): Context = activity.actionBar?.themedContext ?: activity

    /**
     * The infix and binds tighter than !=, so this is a bit test on DISPLAY_HOME_AS_UP; with no
     * action bar the options count as 0, which gives false.
     */
    override fun isNavigationVisible(): Boolean =
        (activity.actionBar?.displayOptions ?: 0) and android.app.ActionBar.DISPLAY_HOME_AS_UP != 0
}
