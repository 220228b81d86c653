/*
 * Glide request listener attached to the car maker icon load in CarMakerPickerListener. Both
 * callbacks return false, which leaves Glide to place the loaded drawable, or apply its failure
 * handling, on the ImageView itself.
 */
package app.elvetro

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

// Never consumes the event, so Glide goes on with its default handling.
class ImageLoadListener(private val _flag: Int) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        return false
    }
    
    override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        return false
    }
}
