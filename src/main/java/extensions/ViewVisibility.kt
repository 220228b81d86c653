/*
 * Static visibility setters that Java can call through @JvmStatic. hide uses GONE, so the view
 * also gives up its layout space.
 */
package extensions

import android.view.View

object ViewVisibility {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
