/*
 * Thin Glide calls. Glide.with(view) ties each load to the lifecycle of the view's owner, so the
 * load stops when that owner is destroyed.
 */
package imaging

import android.widget.ImageView
import com.bumptech.glide.Glide

object BitmapUtils {
    /** Loads the image at url into the view. */
    @JvmStatic
    fun loadImage(view: ImageView, url: String) {
        Glide.with(view).load(url).into(view)
    }

    /** Loads the image at url into the view, cut to a circle. */
    @JvmStatic
    fun loadCircleImage(view: ImageView, url: String) {
        Glide.with(view).load(url).circleCrop().into(view)
    }
}
