/*
 * Glide listener for a MenuItemFragment image request that hides the fragment's shimmerHeader
 * placeholder when the request ends, on failure and on success alike. Type 0 and every other type
 * do the same in both callbacks.
 */
package app.menu2

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixravel.menu.views.MenuItemFragment

class ImageLoadListener : RequestListener<Drawable> {

    val type: Int
    val fragment: MenuItemFragment

    constructor(fragment: MenuItemFragment, type: Int) {
        this.type = type
        this.fragment = fragment
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        when (type) {
            0 -> {
                // The binding and its shimmerHeader must be non-null when Glide calls back, or the
                // !! assertions throw.
                fragment.binding!!.shimmerHeader!!.visibility = View.GONE
                // Returning false leaves the event unconsumed, so Glide still hands the failure on
                // to the target.
                return false
            }
            else -> {
                fragment.binding!!.shimmerHeader!!.visibility = View.GONE
                return false
            }
        }
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        when (type) {
            0 -> {
                fragment.binding!!.shimmerHeader!!.visibility = View.GONE
                // Returning false lets Glide set the loaded drawable on the target as usual.
                return false
            }
            else -> {
                fragment.binding!!.shimmerHeader!!.visibility = View.GONE
                return false
            }
        }
    }
}
