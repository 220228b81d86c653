/*
 * Drives a RecyclerView of promotion cards. Each row is inflated from item_digital_coupons, its
 * required child views are checked and wrapped in a ModifierSectionBinding, and the resulting
 * PromotionViewHolder carries the selection callback. On bind, a card is outlined when its
 * campaign id matches the promo stored in AppPreferences, its name and description are filled in,
 * and its image is loaded through Glide with a fallback URL. The campaigns array must be assigned
 * before the list asks for its size.
 */
package app.ui3

import android.view.View
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.AppPreferences
import android.content.Context
import com.ixravel.R
import app.loyalty.ClickHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.card.MaterialCardView
import com.ixravel.solosdk.api.models.objects.Campaign
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.viewbinding.ViewBindings
import layouts.ModifierSectionBinding
import java.util.Locale

class CampaignAdapter() :
    RecyclerView.Adapter<PromotionViewHolder>() {

    /**
     * Rows shown by the list. getItemCount reads it directly, so it must hold a value before the
     * adapter is attached; only the secondary constructor gives it one.
     */
    lateinit var campaigns: Array<Campaign>
    /**
     * Handed to every PromotionViewHolder created in onCreateViewHolder.
     */
    lateinit var onSelect: (Campaign, View) -> Unit

    /** The promotions list's adapter: a tap on a card hands its campaign and view to [onSelect]. */
    constructor(context: Context, big: Boolean, onSelect: (Campaign, View) -> Unit) : this() {
        // Starts with no rows, so getItemCount returns 0 until campaigns is replaced.
        this.campaigns = emptyArray()
        this.onSelect = onSelect
    }

    override fun getItemCount() = campaigns.size

    override fun onBindViewHolder(holder: PromotionViewHolder, position: Int) {
        val currentCampaign = campaigns[position]
        val binding = holder.binding

        // check selection
        val selectedCampaign = AppPreferences.getInstance().campaignPromo
        // Every branch sets the stroke width because holders are recycled. Without the reset to 0,
        // a card reused for another campaign would keep the previous outline. Ids are compared
        // ignoring case, so "ABC" and "abc" both count as the selected promo.
        if (selectedCampaign != null) {
            if (currentCampaign.id.equals(AppPreferences.getInstance().campaignPromo!!.id, ignoreCase = true)) {
                (binding.cardView as MaterialCardView).strokeWidth = 2
            } else {
                (binding.cardView as MaterialCardView).strokeWidth = 0
            }
        } else {
            (binding.cardView as MaterialCardView).strokeWidth = 0
        }
        (binding.cardView as MaterialCardView).setOnClickListener(ClickHandler(10, holder, currentCampaign))
        (binding.nameView as TextView).text = currentCampaign.attributes.name
        (binding.descriptionView as TextView).text = currentCampaign.attributes.description
        var imageUrl: String? = currentCampaign.attributes.imageUri

        // A null, empty or literal "null" URL falls back to the shared default image.
        if (imageUrl == null || imageUrl.equals("null", ignoreCase = true) || imageUrl.length == 0) {
            imageUrl = "https://cdn.orderapp.example/system/default-image.png"
        } else if (imageUrl.lowercase(Locale.getDefault()).contains("default-image.png")) {
            // A URL naming default-image.png in any letter case, such as .../Default-Image.PNG, is
            // also swapped for the one fixed default URL. This lets the cache serve a single
            // shared copy.
            imageUrl = "https://cdn.orderapp.example/system/default-image.png"
        }

        // The memory cache stays on, and DiskCacheStrategy.ALL keeps both the fetched data and the
        // decoded image on disk, so scrolling back to a card reuses the cached image.
        Glide.with(holder.itemView.context).load(imageUrl).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).listener(object :
            RequestListener<Drawable?> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any,
                target: Target<Drawable?>,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false lets Glide carry on with its normal failure handling for the
                // target.
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any,
                target: Target<Drawable?>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false lets Glide place the loaded drawable into the ImageView itself.
                return false
            }
        }).into(binding.imageView as ImageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionViewHolder {
        // Inflated without attaching to parent, because RecyclerView adds the row itself.
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_digital_coupons, parent, false)
        // id of the view being looked up, reported if it is missing
        var missingId = R.id.card
        // Each lookup first records its id in missingId. If that lookup returns null, the
        // exception at the end names exactly that view, and the checks stop at the first view that
        // is absent.
        val card = ViewBindings.findChildViewById<View>(view, R.id.card) as MaterialCardView?
        if (card != null) {
            missingId = R.id.digital_desc
            val description = ViewBindings.findChildViewById<View>(view, R.id.digital_desc) as TextView?
            if (description != null) {
                missingId = R.id.digital_image
                val image = ViewBindings.findChildViewById<View>(view, R.id.digital_image) as ImageView?
                if (image != null) {
                    missingId = R.id.digital_name
                    val name = ViewBindings.findChildViewById<View>(view, R.id.digital_name) as TextView?
                    if (name != null) {
                        missingId = R.id.divider
                        val lineView = ViewBindings.findChildViewById<View>(view, R.id.divider)
                        if (lineView != null) {
                            missingId = R.id.image_ordertype
                            // The order-type and time views are only checked for presence; they
                            // are not passed into the binding.
                            if ((ViewBindings.findChildViewById<View>(view, R.id.image_ordertype) as ImageView?) != null) {
                                missingId = R.id.ordertype
                                if ((ViewBindings.findChildViewById<View>(view, R.id.ordertype) as TextView?) != null) {
                                    missingId = R.id.ordertype_requirements
                                    if ((ViewBindings.findChildViewById<View>(view, R.id.ordertype_requirements) as LinearLayout?) != null) {
                                        missingId = R.id.progress_image
                                        val progressBar = ViewBindings.findChildViewById<View>(view, R.id.progress_image) as ProgressBar?
                                        if (progressBar != null) {
                                            missingId = R.id.time_requirements
                                            if ((ViewBindings.findChildViewById<View>(view, R.id.time_requirements) as LinearLayout?) != null) {
                                                missingId = R.id.time_text
                                                if ((ViewBindings.findChildViewById<View>(view, R.id.time_text) as TextView?) != null) {
                                                    // Reached only when all eleven lookups succeeded.
                                                    // The root is cast to ConstraintLayout, so the
                                                    // layout's root must be one.
                                                    val binding = ModifierSectionBinding(
                                                        view as ConstraintLayout, card, description, image, name,
                                                        lineView, progressBar, 9
                                                    )
                                                    return PromotionViewHolder(binding, onSelect)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the id recorded last, that is,
        // the first view that was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
