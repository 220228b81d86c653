/*
 * Binds each modifier item to a card showing a thumbnail, a localized name with an optional
 * colored price label, a menu item description and a selection style. onCreateViewHolder inflates
 * one card layout as BaseCardBinding. onBindViewHolder reads the item at the position and derives
 * the image, label text, stroke color and leading icon from its price, selection state and nested
 * modifier groups. It then attaches an ItemClickListener carrying the position and this adapter.
 * The label is HTML turned into spans by Html.fromHtml and is colored with the main color from
 * AppPreferences.
 */
package app.ui.holders

import app.callbacks.ComboSelectionManager
import app.campaigns.ItemClickListener
import strings.StringUtils2
import app.listeners.ImageLoadListener
import viewholders.ComponentModifierViewHolder
import app.binding.BaseCardBinding
import app.core.AppHelper
import app.core.AppPreferences
import app.core.AppUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem
import java.util.ArrayList

class ComponentModifierAdapter(
    val presenter: ComboSelectionManager,
    val items: ArrayList<ComponentModifierItem>,
    val viewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var lastHolder: RecyclerView.ViewHolder? = null
    var lastPosition = 0

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ComponentModifierViewHolder
        val item = items[position]

        var image = item.image
        var binding = holder.binding

        // A null image, or one whose URL contains the default placeholder file name, shows a
        // bundled drawable instead of a network load.
        if (image != null && !StringUtils2.contains(image, "default-image.png", false)) {
            var url = AppUtils.toThumbnailCdnUrl(item.image)
            var builder = Glide.with(binding.root.context).load(url)
            builder.skipMemoryCache(false) as RequestBuilder<*>
            builder.diskCacheStrategy(DiskCacheStrategy.NONE) as RequestBuilder<*>
            builder.apply(RequestOptions()) as RequestBuilder<*>

            val eb = builder.dontAnimate()
            (eb as RequestBuilder<android.graphics.drawable.Drawable>).listener(ImageLoadListener(binding, 4))

            builder.into(binding.trailingImage)
        } else {
            binding.trailingImage.setImageResource(2131231323)
        }

        var mainColor = AppPreferences.getInstance().getColorMain()
        var slb = StringBuilder()

        var prices = item.price
        // Example: a price of 0.0 gives an empty label. A nonzero price yields "(<font
        // color='C'>+P</font>)", where C is the main color and P is the formatted price.
        if (prices == 0.0) {
            slb.append("")
        } else {
            var formatted = AppUtils.formatPriceSpanned(prices)
            slb.append("(<font color='")
                .append(mainColor)
                .append("'>+")
                .append(formatted)
                .append("</font>)")
        }

        // The attribute price, when set, replaces the item price in the label
        var bip = item.attributes.price
        if (bip != 0.0) {
            var formatted = AppUtils.formatPriceSpanned(bip)
            slb = StringBuilder()
            slb.append("(<font color='")
                .append(mainColor)
                .append("'>+")
                .append(formatted)
                .append("</font>)")
        }

        // The label is appended to the subtitle here, but unselected items overwrite the subtitle
        // below with the bare localized name. As a result, the price shows only on selected cards.
        var placeholderMessage = slb.toString()

        var sub = binding.subtitleText
        sub.setText(
            Html.fromHtml(holder.localizedName(AppHelper.getInstance3().getSavedLanguageTag(), item.name) + " " + placeholderMessage),
            TextView.BufferType.SPANNABLE
        )

        var menuItem = item.menuItem
        if (menuItem != null) {
            // The title text shows the menu item's description when a menu item exists;
            // otherwise it is cleared.
            var text = menuItem!!.getDescription(AppHelper.getInstance3().getSavedLanguageTag())
            binding.titleText.setText(text)
        } else {
            binding.titleText.setText("")
        }

        if (item.selected) {
            // mainColor must be a color string that Color.parseColor accepts, or this throws
            // IllegalArgumentException.
            binding.cardView.strokeColor = Color.parseColor(mainColor)
            // The leading icon depends on whether the item has nested modifier groups. Unselected
            // items without groups get resource 0, which clears the image.
            if (item.modifierGroupsMap.isNotEmpty()) {
                binding.leadingImage.setImageResource(2131231187)
            } else {
                binding.leadingImage.setImageResource(2131231547)
            }
        } else {
            binding.cardView.strokeColor = Color.WHITE
            if (item.modifierGroupsMap.isNotEmpty()) {
                binding.leadingImage.setImageResource(2131231247)
            } else {
                binding.leadingImage.setImageResource(0)
            }
            sub.setText(holder.localizedName(AppHelper.getInstance3().getSavedLanguageTag(), item.name))
        }

        // A new listener is set on every bind, so a click always reports the current position and
        // item.
        holder.itemView.setOnClickListener(
            ItemClickListener(position, 1, this, item)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            2131558682,
            parent,
            false
        ) as BaseCardBinding

        ComponentModifierViewHolder(binding)
        return ComponentModifierViewHolder(binding)
    }
}
