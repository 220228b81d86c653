/*
 * Reacts to DrawerLayout events by animating a DrawerArrowDrawable, updating the action-bar
 * description and sliding the MainActivity content layout alongside the drawer. The toggle
 * delegate comes from the activity when one is given, and its themed context builds the arrow in
 * init. onDrawerSlide drives the arrow continuously, while onDrawerOpened and onDrawerClosed set
 * its end state and description.
 */
package app.ui.callbacks

import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.drawerlayout.widget.DrawerLayout
import app.core.AppHelper
import app.transitions.TransitionExtras
import com.ixravel.main.MainActivity

class DrawerToggleListener(
    private val mCallback: MainActivity?,
    layout: DrawerLayout?
) : DrawerLayout.DrawerListener {
    /**
     * When mCallback is non-null its drawerToggleDelegate must also be non-null, or the !! throws
     * during construction.
     */
    private val drawerToggle: ActionBarDrawerToggle.Delegate =
        if (mCallback != null) mCallback.drawerToggleDelegate!!
        else TransitionExtras(mCallback, 22)
    private val arrowDrawable: DrawerArrowDrawable
    private val openRes: Int
    private val closeRes: Int

    init {
        val themedContext = drawerToggle.actionBarThemedContext
        arrowDrawable = DrawerArrowDrawable(themedContext)
        openRes = 2132017187
        closeRes = 2132017187
        drawerToggle.themeUpIndicator
    }

    override fun onDrawerOpened(drawerView: View) {
        setArrowProgress(1.0f)
        drawerToggle.setActionBarDescription(closeRes)
    }

    override fun onDrawerClosed(drawerView: View) {
        setArrowProgress(0.0f)
        drawerToggle.setActionBarDescription(openRes)
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        // The arrow gets the offset clamped to 0..1, while the translation below uses the
        // unclamped value.
        setArrowProgress(slideOffset.coerceAtMost(1.0f).coerceAtLeast(0.0f))
        // Example: a 300 px wide drawer at offset 0.5 gives 150 px, moving the content right in
        // English or French and left otherwise.
        val slideOffsetX = drawerView.width * slideOffset
        // The main content follows the drawer; its direction depends on the app language.
        if (AppHelper.getInstance().isEnglish
            || AppHelper.getInstance().isFrench
        ) {
            mCallback!!.binding.contentLayout.translationX = slideOffsetX
        } else {
            mCallback!!.binding.contentLayout.translationX = -slideOffsetX
        }
    }

    override fun onDrawerStateChanged(newState: Int) {
    }

    /**
     * Mirroring changes only at exactly 0 or 1; values in between keep the last mirror state and
     * only update progress.
     */
    fun setArrowProgress(progress: Float) {
        val arrowDrawable = arrowDrawable
        if (progress == 1.0f) {
            arrowDrawable.setVerticalMirror(true)
        } else if (progress == 0.0f) {
            arrowDrawable.setVerticalMirror(false)
        }
        arrowDrawable.setProgress(progress)
    }
}
