/*
 * Glide request listener that toggles views around an image load for several unrelated screens,
 * with the owner cast according to type: 0 a menu card holder, 1 the cart fragment, 2 a header
 * binding, 3 a simple item binding, 4 a card binding, 5 the digital coupon binding, 6 an image
 * item holder, and any other number the promotion fragment. On failure each case hides the image,
 * swaps in a fallback icon or leaves a loading indicator showing. On success it reveals the image
 * and hides any indicator. Both callbacks return false, so Glide still applies the result or error
 * to the target itself.
 */
package app.listeners

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import app.adapters.ImageItemHolder
import layouts.SimpleItemBinding
import app.coupons.FragmentDigitalCouponBinding
import app.binding.BaseCardBinding
import app.binding.BaseHeaderBinding
import app.util.MiscUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixravel.R
import com.ixravel.cart.views.CartFragment
import com.ixravel.promotions.views.PromotionFragment

/**
 * A type that doesn't match the owner's class throws ClassCastException on the first callback, not
 * at construction.
 */
class ImageLoadListener(val owner: Any, val type: Int) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        when (type) {
            0 -> {
                val holder0 = owner as MenuItemCardViewHolder
                (holder0.binding.badgeImage as AppCompatImageView).setVisibility(View.INVISIBLE)
            }

            1 -> {
                val cartFragment = owner as CartFragment
                (cartFragment.binding.c.noteBar.noteIcon as AppCompatImageView).setVisibility(
                    View.GONE
                )
            }

            2 -> {
                val headerBinding = owner as BaseHeaderBinding
                // The header's icon stays visible and falls back to the info_white drawable rather
                // than being hidden.
                headerBinding.iconImage.visibility = View.VISIBLE
                headerBinding.iconImage.setImageResource(R.drawable.info_white)
            }

            3 -> {
                MiscUtils.hide((owner as SimpleItemBinding).trailingImage as ImageView)
            }

            4 -> {
                val baseCardBinding = owner as BaseCardBinding
                baseCardBinding.trailingImage.visibility = View.VISIBLE
                baseCardBinding.trailingImage.setImageResource(R.drawable.info_white)
            }

            5 -> {
                val fragmentDigitalCouponBinding = owner as FragmentDigitalCouponBinding
                (fragmentDigitalCouponBinding.group as Group).visibility = View.VISIBLE
                (fragmentDigitalCouponBinding.imageView as ImageView).setImageResource(R.drawable.info_white)
            }

            // The image is hidden and the progress bar shown, so a failed load looks like a load
            // still in progress.
            6 -> {
                val b = (owner as ImageItemHolder).binding
                (b.image as ImageView).setVisibility(View.INVISIBLE)
                (b.progress as ProgressBar).setVisibility(View.VISIBLE)

            }

            else -> {
                // Every type above 6 or below 0 lands here, for example 7 or -1.
                val promotionFragment = owner as PromotionFragment
                val binding = promotionFragment.binding
                (binding.image as ImageView).setVisibility(View.INVISIBLE)
                (binding.shimmer as ShimmerFrameLayout).setVisibility(View.VISIBLE)
            }
        }
        // False leaves Glide's own failure handling in place, such as setting an error drawable on
        // the target if one was requested.
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        when (type) {
            0 -> {
                val menuItemBadgeLayout = (owner as MenuItemCardViewHolder).binding
                menuItemBadgeLayout.badgeImage.setVisibility(View.VISIBLE)
            }

            1 -> {
                val cartFragment = owner as CartFragment
                (cartFragment.binding.c.noteBar.noteIcon as AppCompatImageView).setVisibility(
                    View.VISIBLE
                )
            }

            2 -> {
                (owner as BaseHeaderBinding).iconImage.visibility = View.VISIBLE
            }

            3 -> {
                MiscUtils.show((owner as SimpleItemBinding).trailingImage as ImageView)
            }

            4 -> {
                (owner as BaseCardBinding).trailingImage.visibility = View.VISIBLE
            }

            5 -> {
                ((owner as FragmentDigitalCouponBinding).group as Group).visibility = View.VISIBLE
            }

            // Mirrors the failure case: the image is shown and the progress bar removed.
            6 -> {
                val b = (owner as ImageItemHolder).binding
                (b.image as ImageView).setVisibility(View.VISIBLE)
                (b.progress as ProgressBar).setVisibility(View.GONE)
            }

            else -> {
                val promotionFragment = owner as PromotionFragment
                val binding = promotionFragment.binding
                (binding.image as ImageView).setVisibility(View.VISIBLE)
                (binding.shimmer as ShimmerFrameLayout).setVisibility(View.GONE)
            }
        }
        // False lets Glide set the drawable on the target as usual.
        return false
    }
}
