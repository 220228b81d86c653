package app.ui3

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
import app.dispatch.MultiCaseLambda
import app.loyalty.ClickHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.card.MaterialCardView
import com.ixravel.solosdk.api.models.objects.Campaign
import imaging.ImageRequestOptions
import views.ViewBinder
import layouts.ModifierSectionBinding
import java.util.Locale

/**
 * Shows campaigns as cards; campaigns and onSelect are lateinit and must be set before the list is
 * shown, because item count and view-holder creation read them.
 */
class CampaignAdapter() :
    RecyclerView.Adapter<PromotionViewHolder>() {

    lateinit var campaigns: Array<Campaign>
    lateinit var onSelect: MultiCaseLambda

    override fun getItemCount() = campaigns.size

    override fun onBindViewHolder(holder: PromotionViewHolder, position: Int) {
        val currentCampaign = campaigns[position]
        val binding = holder.binding

        // check selection
        val selectedCampaign = AppPreferences.getInstance().campaignPromo
        // The selected promo is read from preferences on every bind, so the highlight follows the
        // current choice; ids match case-insensitively. Every other case resets the stroke to 0 so
        // recycled cards drop an old highlight.
        if (selectedCampaign != null) {
            if (currentCampaign.id.equals(AppPreferences.getInstance().campaignPromo.id, ignoreCase = true)) {
                (binding.cardView as MaterialCardView).strokeWidth = 2
            } else {
                (binding.cardView as MaterialCardView).strokeWidth = 0
            }
        } else {
            (binding.cardView as MaterialCardView).strokeWidth = 0
        }
        (binding.cardView as MaterialCardView).setOnClickListener(ClickHandler<Any>(10, holder, currentCampaign))
        (binding.nameView as TextView).text = currentCampaign.attributes.name
        (binding.descriptionView as TextView).text = currentCampaign.attributes.description
        // A null or empty uri, the literal text "null", or any uri already containing
        // default-image.png is replaced by one fixed default image address.
        var imageUrl: String? = currentCampaign.attributes.imageUri

        if (imageUrl == null || imageUrl.equals("null", ignoreCase = true) || imageUrl.length == 0) {
            imageUrl = "https://cdn.orderapp.example/system/default-image.png"
        } else if (imageUrl.toLowerCase(Locale.getDefault()).contains("default-image.png")) {
            imageUrl = "https://cdn.orderapp.example/system/default-image.png"
        }

        // Both listener callbacks return false, so Glide still hands the image or the error
        // handling to the target view itself.
        Glide.with(holder.itemView.context).load(imageUrl).r(false).e(ImageRequestOptions.CACHE_STRATEGY).E(object :
            RequestListener<Drawable?> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any,
                target: Target<Drawable?>,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any,
                target: Target<Drawable?>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }
        }).into(binding.imageView as ImageView)
    }

    /**
     * Inflated with attachToRoot false because the RecyclerView attaches rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.recyclerview_item_campaign_big, parent, false)
        // id of the view being looked up, reported if it is missing
        var missingId = 2131362151
        // Each required child is checked in a fixed order, and missingId is set before every
        // lookup so the thrown message names the first one missing. Some views are only checked
        // for presence and are not kept in the binding.
        val card = ViewBinder.findChildViewById(2131362151, view) as MaterialCardView?
        if (card != null) {
            missingId = 2131362468
            val description = ViewBinder.findChildViewById(2131362468, view) as TextView?
            if (description != null) {
                missingId = 2131362469
                val image = ViewBinder.findChildViewById(2131362469, view) as ImageView?
                if (image != null) {
                    missingId = 2131362470
                    val name = ViewBinder.findChildViewById(2131362470, view) as TextView?
                    if (name != null) {
                        missingId = 2131362492
                        val lineView = ViewBinder.findChildViewById(2131362492, view)
                        if (lineView != null) {
                            missingId = 2131362785
                            if ((ViewBinder.findChildViewById(2131362785, view) as ImageView?) != null) {
                                missingId = 2131363307
                                if ((ViewBinder.findChildViewById(2131363307, view) as TextView?) != null) {
                                    missingId = 2131363308
                                    if ((ViewBinder.findChildViewById(2131363308, view) as LinearLayout?) != null) {
                                        missingId = 2131363471
                                        val progressBar = ViewBinder.findChildViewById(2131363471, view) as ProgressBar?
                                        if (progressBar != null) {
                                            missingId = 2131363887
                                            if ((ViewBinder.findChildViewById(2131363887, view) as LinearLayout?) != null) {
                                                missingId = 2131363888
                                                if ((ViewBinder.findChildViewById(2131363888, view) as TextView?) != null) {
                                                    // Reached only when every lookup succeeded; the root
                                                    // view is cast to ConstraintLayout here.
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
        // getResourceName turns the numeric id into a readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
