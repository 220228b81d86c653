/*
 * Glide request listener that only toggles the icon's visibility.
 */
package app.allergens

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** An allergen chip's icon: shown once loaded, hidden when it can't be had (the chip keeps its name). */
class AllergenImageListener(val image: ImageView, val kind: Int) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        image.visibility = View.GONE
        // Returning false lets Glide go on with its usual handling of the failure on the target.
        return false
    }

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        // Also false, so Glide still sets the loaded drawable on the target itself.
        image.visibility = View.VISIBLE
        return false
    }
}
