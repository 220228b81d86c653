/*
 * RecyclerView adapter whose mode is fixed by the constructor used. The no-argument form starts
 * mode 0 with an empty allergen list, and the list form runs mode 1 over service charges. Every
 * method switches on mode, so the view holder built in onCreateViewHolder is the one
 * onBindViewHolder casts for that same mode. Allergen rows load an icon through Glide and set a
 * localized title, while charge rows set a name and a formatted amount.
 */
package app.ui.holders

import androidx.viewbinding.ViewBindings
import android.view.View

import util.ViewUtils
import app.listeners.ImageLoadListener
import strings.StringUtils2
import viewholders.AllergenViewHolder
import charges.ServiceChargeViewHolder
import layouts.SimpleItemBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.AppUtils
import app.util.MiscUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.material.card.MaterialCardView
import com.ixravel.solosdk.api.models.objects.Allergen
import com.ixravel.solosdk.api.models.objects.ServiceCharge
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.util.ArrayList
import java.util.Locale

// Mode 0 shows allergens, mode 1 shows service charges
class AllergenChargeAdapter private constructor(
    val mode: Int,
    val items: List<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    constructor() : this(0, ArrayList<Allergen>())
    constructor(items: List<ServiceCharge>) : this(1, items)

    /**
     * Both modes report the full list size.
     */
    override fun getItemCount(): Int {
        return when (mode) {
            0 -> items.size
            else -> items.size
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                val holder = viewHolder as AllergenViewHolder
                val allergen = items[position] as Allergen

                var iconUrl = ViewUtils.localize(allergen.attributes.icon)
                var binding = holder.binding

                // The icon is hidden when the localized URL is null, empty or the literal text
                // "null" in any case. It is also hidden when the lowercased URL contains the
                // default placeholder file name, so only real images are requested.
                if (iconUrl != null && !iconUrl.equals("null", ignoreCase = true) && !iconUrl.isEmpty()) {
                    val lower = iconUrl.lowercase(Locale.getDefault())
                    if (!StringUtils2.contains(lower, "default-image.png", false)) {
                        var builder = Glide.with((binding.trailingImage as ImageView).context).load(iconUrl)
                        builder.apply(RequestOptions())
                        // Icons are not written to Glide's disk cache, and an ImageLoadListener
                        // tied to the same binding is attached before loading into the trailing
                        // image.
                        builder.diskCacheStrategy(DiskCacheStrategy.NONE) as RequestBuilder<*>
                        builder.listener(ImageLoadListener(binding, 3))
                        builder.into(binding.trailingImage as ImageView)
                    } else {
                        MiscUtils.hide(binding.trailingImage as ImageView)
                    }
                } else {
                    MiscUtils.hide(binding.trailingImage as ImageView)
                }

                var allergenName = ViewUtils.localize(allergen.attributes.name)

                (binding.titleText as TextView).setAllCaps(false)
                (binding.titleText as TextView).setText(allergenName)
            }
            else -> {
                val holder = viewHolder as ServiceChargeViewHolder
                val charges = items
                holder.label.setText((charges[position] as ServiceCharge).getName())
                // The amount goes through AppUtils.formatPriceSpanned, while the label uses the
                // charge's name as is.
                holder.charge.setText(AppUtils.formatPriceSpanned((charges[position] as ServiceCharge).getAmount()))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (mode) {
            0 -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(2131558672, parent, false)
                val card = view as MaterialCardView
                // Tracks which child view is missing for the error message
                var missingId = 2131362760
                // Views are looked up in order, image first and then title. missingId is advanced
                // before each lookup, so the thrown message names the first view that is absent.
                val image = ViewBindings.findChildViewById<View>(view, 2131362760) as ImageView?
                if (image != null) {
                    missingId = 2131364075
                    val title = ViewBindings.findChildViewById<View>(view, 2131364075) as TextView?
                    if (title != null) {
                        val binding = SimpleItemBinding(card, image, title, 11, false)
                        return AllergenViewHolder(binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                val context = parent.context
                val infl = LayoutInflater.from(context)
                val view = infl.inflate(2131558735, parent, false)
                val holder = ServiceChargeViewHolder(view)
                // Both text views are assigned directly. A layout lacking either id throws
                // NullPointerException here when the holder is created.
                holder.label = view.findViewById<TextView>(2131363669)!!
                holder.charge = view.findViewById<TextView>(2131363667)!!
                return holder
            }
        }
    }
}
