package app.order.callbacks

import android.graphics.drawable.Drawable
import d1.a_2
import g1.B_2
import w1.d_2
import x1.f_2

/**
 * Both callbacks return false, so the image loader still handles failures and delivers the
 * drawable itself.
 */
class ImageLoadListener : d_2<Drawable> {
    override fun onLoadFailed(
        error: B_2?,
        model: Any,
        target: f_2<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any,
        target: f_2<Drawable>,
        dataSource: a_2,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }
}
