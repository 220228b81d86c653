/*
 * Handles the item screen's header image load: success and failure alike mark the item loaded,
 * hide the header shimmer and show the scroll view. Both callbacks return false, so Glide still
 * applies the loaded image or the error drawable to the target itself.
 */
package app.menu2

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixravel.menu.views.MenuItemFragment

/**
 * The item screen's header image: loaded or not, the item counts as shown, the header shimmer
 * stops and the content hidden while the item was filled in shows again.
 */
class GlideListener(val fragment: MenuItemFragment, val kind: Int) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        shown()
        return false
    }

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        shown()
        return false
    }

    private fun shown() {
        fragment.hasLoadedItem = true
        fragment.binding.shimmerHeader.visibility = View.GONE
        fragment.binding.scrollView.visibility = View.VISIBLE
    }
}
