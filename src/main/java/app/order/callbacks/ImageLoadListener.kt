/*
 * Observes Glide drawable loads without taking them over. Both callbacks return false, which tells
 * Glide the event was not handled here, so Glide still delivers the loaded image or the failure to
 * the target itself.
 */
package app.order.callbacks

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener : RequestListener<Drawable> {
    override fun onLoadFailed(
        error: GlideException?,
        model: Any,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }
}
