package extensions

import android.view.View

/** Takes the view out of the layout. */
fun View.gone() = ViewVisibility.hide(this)

/** Shows the view. */
fun View.visible() = ViewVisibility.show(this)
