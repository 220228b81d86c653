/*
 * View extensions: show sets VISIBLE, and hide sets GONE, which frees its layout space.
 */
package app.util

import android.view.View

/** Shows the view. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Takes the view out of the layout (gone). */
fun View.hide() {
    visibility = View.GONE
}
