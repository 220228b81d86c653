package app.cart.ui

import android.graphics.drawable.Drawable

/**
 * Image load callbacks that return false, so the loader carries on with its default handling of
 * both success and failure.
 */
internal class ImageLoadListener : w1.d_2<Drawable> {
    override fun onLoadFailed(e: g1.B_2?, model: Any, target: x1.f_2<Drawable>, isFirstResource: Boolean): Boolean {
        return false
    }

    override fun onResourceReady(drawable: Drawable?, model: Any, target: x1.f_2<Drawable>, dataSource: d1.a_2, isFirstResource: Boolean): Boolean {
        return false
    }
}
