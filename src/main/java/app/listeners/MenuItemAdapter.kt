/*
 * Binds an array of menu items to cards in a RecyclerView, one card per item, built from the
 * profile_card layout. onCreateViewHolder looks up each child view by ID and wraps the views in a
 * ProfileCardBinding held by a MenuItemCardViewHolder. onBindViewHolder fills that binding from
 * the item and from the shared singletons AppPreferences, AppHelper and CustomerSession, which
 * supply favorites, language, login state, the menu-only flag and translations. Taps on parts of
 * the card go to listener objects that carry the callbacks given to the constructor. Holders are
 * recycled, so most views are set both ways on each bind and do not keep an earlier item's look.
 */
package app.listeners

import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.card.MaterialCardView
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.views.SlantedTextView

import com.ixravel.R
import app.binding.ProfileCardBinding
import app.core.AppHelper
import app.core.AppPreferences
import app.core.AppUtils
import app.core.CustomerSession
import app.menu.callbacks.MenuImageBinder
import app.menu.callbacks.MenuItemSelectionCallback
import app.menu.callbacks.MenuSelectionHandler
import androidx.viewbinding.ViewBindings

/**
 * menuCategory may be null and is passed unchanged to the click listeners. menuItems is read by
 * position, and its size is the item count.
 */
class MenuItemAdapter(
    val menuCategory: MenuCategory?,
    val menuItems: Array<MenuItem>,
    val onSelect: MenuSelectionHandler,
    val onAddRemoveFavorite: MenuItemSelectionCallback,
    val onAddToCart: MenuImageBinder,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The count follows the array given at construction, because menuItems is a val and cannot be
     * replaced.
     */
    override fun getItemCount(): Int {
        return menuItems.size
    }

    /**
     * Every holder is cast to MenuItemCardViewHolder, because onCreateViewHolder only ever creates
     * that type. The position check means an index past the array leaves the card unchanged.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MenuItemCardViewHolder
        if (position < menuItems.size) {

            val menuItem: MenuItem = menuItems[position]

            val tv = TypedValue()

            // Reads colorPrimary from the theme, with 0 as the fallback when it cannot be
            // resolved, and recycles the typed array straight after, as TypedArray requires.
            val typedArray = holder.itemView.context.obtainStyledAttributes(tv.data, intArrayOf(android.R.attr.colorPrimary))
            val primaryColor = typedArray.getColor(0, 0)
            typedArray.recycle()

            // useBlueColor is the button tint for in-stock items outside menu-only mode.
            // colorStateList holds disabled_tint and is used for menu-only mode and for sold-out
            // items.
            val useBlueColor: ColorStateList = ColorStateList.valueOf(primaryColor)
            val colorStateList: ColorStateList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.disabled_tint,
                )
            )
            // imageOnTop is laid over the badge image of sold-out items. The transparent filter
            // clears it again for other items.
            val imageOnTop: Int = ContextCompat.getColor(holder.itemView.context, R.color.imageOnTop)
            val colorTransparent = ContextCompat.getColor(holder.itemView.context, android.R.color.transparent)
            val binding = holder.binding
            // Returning false leaves the long press unconsumed.
            binding.cardContainer.setOnLongClickListener(View.OnLongClickListener { false })
            // favorites holds item IDs. The color picked here is applied at once and then set
            // again further down by the login and combo check.
            val favorites = AppPreferences.getInstance().favorites!!!!
            val favColor: Int = if (favorites.contains(menuItem.id)) {
                holder.errorColor
            } else {
                holder.defaultColor
            }
            val favoriteIcon = binding.logoImage as AppCompatImageView
            favoriteIcon.setColorFilter(favColor)
            // The price is looked up with the store language code. It is reused for the price
            // label, the click listeners and the positive-price check.
            val itemPrice = menuItem.getPrice(AppPreferences.storeLanguageCode)
            binding.contentLayout.setOnClickListener(
                MenuItemClickListener(
                    onSelect,
                    menuCategory,
                    menuItem,
                    holder,
                    itemPrice,
                )

            )
            // The badge image gets its own click listener, with 0 as the last argument.
            binding.badgeImage.setOnClickListener(MultiClickListener(onSelect, menuCategory, menuItem, 0))
            var imageUrl: String? = ""
            // The default image is used when the item image is null, the text "null" in any case,
            // or empty. A path that already contains default-image.png also gets the fixed default
            // URL instead of going through toThumbnailCdnUrl.
            if (menuItem.image != null && !menuItem.image.equals("null", ignoreCase = true) && !menuItem.image.isEmpty()) {
                val lowerCaseImg = menuItem.image.lowercase()
                if (!lowerCaseImg.contains("default-image.png", false)) {
                    imageUrl = AppUtils.toThumbnailCdnUrl(menuItem.image)
                } else {
                    imageUrl = "https://cdn.menu-platform.example/system/default-image.png"
                }
            } else {
                imageUrl = "https://cdn.menu-platform.example/system/default-image.png"
            }

            // The disk cache is skipped but the memory cache may be used. ImageLoadListener is
            // given the holder and 0.
            Glide.with(holder.itemView.context)
                .load(imageUrl)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(RequestOptions.centerCropTransform())
                .listener(ImageLoadListener(holder, 0))
                .into(binding.badgeImage as ImageView)


            val itemDesc = menuItem.getDescription(AppHelper.getInstance().savedLanguageTag)
            // A null, empty or literal "null" description becomes an empty string, so the subtitle
            // is overwritten on each bind.
            val description = if(itemDesc.isNullOrEmpty() || itemDesc.equals("null", ignoreCase = true)) "" else itemDesc


            binding.subtitleText.text = description

            val calorieValue =menuItem.calories
            val calorieCount = menuItem.calorieCount
            val stringBuilder = StringBuilder();
            val calString = AppPreferences.getInstance().translate("cal")
            var isCal = false
            // Example: calories "250" with the translated "cal" gives "250 cal". Calories of null,
            // blank-trimmed "null" or "0" add no text here.
            if (calorieValue != null && calorieValue.isNotEmpty() && calorieValue.trim()!="null" && calorieValue.trim()!="0") {
                stringBuilder.append(calorieValue).append(" ").append(calString.trim())
                isCal = true

            }
            // The count is used only when the calories string added nothing. For example,
            // calorieCount 300 gives "(300 cal)". A negative count builds text here, but the
            // visibility check below then clears it.
            if (!isCal && calorieCount != 0) {
                stringBuilder.append("(").append(calorieCount.toString()).append(" ").append(calString.trim()).append(")")


            }

            // This visibility test is looser than the text rules above. A calories value of "0"
            // makes the view visible but adds no text. Otherwise the calorie text is cleared, so
            // a recycled holder does not show text from an earlier item.
            if ((calorieValue != null && calorieValue.isNotEmpty()) || calorieCount > 0) {
                binding
                    .cardView.visibility = View.VISIBLE
                binding
                    .titleText.text = stringBuilder
            } else {
                binding.titleText.text = ""
            }


            // The label text is set before the check. A zero or negative price uses INVISIBLE, so
            // the label keeps its space in the layout.
            val priceStr = AppUtils.formatPriceSpanned(itemPrice)
            binding.ratingText.text = priceStr

            if (itemPrice > 0) {
                binding.ratingText.visibility = View.VISIBLE
            } else {
                binding.ratingText.visibility = View.INVISIBLE

            }


            // The item's name goes into priceText, using AppHelper's saved language tag.
            binding.priceText.text = menuItem.getName(AppHelper.getInstance().savedLanguageTag)
            // The favorite frame shows only for a logged-in customer and a non-combo item.
            // INVISIBLE keeps its space.
            val showFavorite = if (CustomerSession
                    .getInstance().isLoggedIn && !menuItem.isCombo
            ) View.VISIBLE else View.INVISIBLE

            binding.frameContainer.visibility = showFavorite

            // This recolors the favorite icon and replaces the color set near the top. Outside the
            // logged-in, non-combo case the icon gets defaultColor even when the item is a
            // favorite.
            if (CustomerSession.getInstance().isLoggedIn && !menuItem.isCombo) {

                if (AppPreferences.getInstance().favorites!!
                    .contains(menuItem.id)
                ) {
                    favoriteIcon.setColorFilter(holder.errorColor)
                } else {
                    favoriteIcon.setColorFilter(holder.defaultColor)
                }
            } else {
                favoriteIcon.setColorFilter(holder.defaultColor)
            }

            // The favorite listener is attached even when the frame is hidden.
            binding.relativeContainer.setOnClickListener(
                FavoriteClickListener(
                    holder,
                    menuItem,
                    onAddRemoveFavorite,
                    menuCategory
                )
            )

            // The button label is the "add_to_bag" translation, or "Add to Bag" when no
            // translation is found.
            val addToCart: String =
                AppPreferences.getInstance().translateOrDefault("add_to_bag", "Add to Bag")
            val addToBag = binding.actionButton as AppCompatButton

            addToBag.text = addToCart

            // In menu-only mode the button gets the disabled tint. The stock check further down
            // keeps this tint in menu-only mode.
            if(AppPreferences.getInstance().getApplication()!!.attributes.menuOnly){
                addToBag.backgroundTintList = colorStateList
            } else {
                // Outside menu-only mode the background drawable is replaced here. The tint is set
                // later by the stock check.
                addToBag.setBackgroundResource(R.drawable.button_bg_curved)
            }

            // The listener receives the holder, the onAddToCart callback, the item and its price.
            // Whether the button is enabled is decided at the end of bind.
            addToBag.setOnClickListener(
                AddToCartClickListener(
                    holder,
                    onAddToCart,
                    menuItem,
                    itemPrice
                )
            )

            // handle slanted_banner on adapter level
            // slanted banner direction
            val direction = if (AppHelper.getInstance().isArabic) 0 else 1
            val slantedBanner = binding.slantedBanner as SlantedTextView
            // The banner mode is set to the same value as direction: 0 when isArabic is true, 1
            // otherwise.
            if (direction == 1) {
                slantedBanner.setMode(1)
            } else {
                slantedBanner.setMode(0)
            }


            var listPrice = menuItem.listPrice;
            val imageLineDeal = binding.imageView;
            val countText = binding.countText;


            // A positive listPrice is shown as a second, struck-through price. The span runs from
            // 0 to the length of the formatted text, so it covers all of it. GONE hides both views
            // and frees their space, unlike the INVISIBLE used for the main price.
            if (listPrice > 0.0) {
                val dealPrice = AppUtils.formatPriceSpanned(listPrice)
                val spannableString =  SpannableString(dealPrice)
                spannableString.setSpan(
                    StrikethroughSpan(),
                    0,
                    dealPrice.length,
                    0
                )
                 countText.text = spannableString
                countText.visibility = View.VISIBLE
                imageLineDeal.visibility = View.VISIBLE
            } else {
                countText.visibility = View.GONE
                imageLineDeal.visibility = View.GONE
            }


            // An item counts as sold out when the store language code is listed in its
            // outOfStockLocations. A null code counts as in stock.
            val langCode = AppPreferences.storeLanguageCode
            //check if items are out of stock
            if (langCode != null && menuItem.outOfStockLocations.contains(langCode)) {
                // The banner text is the "sold_out" translation, or "SOLD OUT" by default.
                // postInvalidate asks for a redraw so the new text appears.
                val soldOutText = AppPreferences.getInstance().translateOrDefault("sold_out", "SOLD OUT")
                slantedBanner.text=soldOutText
                slantedBanner.postInvalidate()
                slantedBanner.setVisibility(View.VISIBLE)
                (binding.badgeImage as AppCompatImageView).setColorFilter(imageOnTop)
                // Sold-out items get the disabled tint and the button is turned off. The else
                // branch turns it on again, keeping the disabled tint in menu-only mode, where a
                // tap shows the menu-only notice.
                addToBag.backgroundTintList = colorStateList
                addToBag.setEnabled(false)
            } else {
                (binding.badgeImage as AppCompatImageView).setColorFilter(colorTransparent)


                // The flag is read again here. An in-stock item gets the theme primary tint unless
                // menu-only mode is on.
                val menuOnly = AppPreferences.getInstance().getApplication()!!.attributes.menuOnly
                addToBag.backgroundTintList = if (menuOnly) colorStateList else useBlueColor


                // Hiding the banner stops a recycled holder from keeping a sold-out banner from an
                // earlier item.
                slantedBanner.setVisibility(View.GONE)
                addToBag.setEnabled(true)
            }
        }
    }

    /**
     * viewType is ignored, and one layout serves every position.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Inflate the layout from XML resource
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.profile_card, parent, false)


        // Bind the views using ViewBinder
        val actionButton =
            ViewBindings.findChildViewById<View>(itemView, R.id.actionButton) as AppCompatButton?
        if (actionButton == null) {
            // Each required child is looked up by ID. A missing one throws NullPointerException
            // with its resource name, so a layout change that drops or renames a view fails when
            // the card is created rather than later during bind.
            throw NullPointerException(
                "Missing required view with ID: " +
                        itemView.resources.getResourceName(R.id.actionButton)
            )
        }
        val contentLayout =
            ViewBindings.findChildViewById<View>(itemView, R.id.contentLayout) as ConstraintLayout?
        if (contentLayout == null) {
            throw NullPointerException(
                "Missing required view with ID: " +
                        itemView.resources.getResourceName(R.id.contentLayout)
            )
        }
        val cardContainer =
            ViewBindings.findChildViewById<View>(itemView, R.id.cardContainer) as MaterialCardView?
        if (cardContainer == null) {
            throw NullPointerException(
                "Missing required view with ID: " +
                        itemView.resources.getResourceName(R.id.cardContainer)
            )
        }
        val imageView =
            ViewBindings.findChildViewById<View>(itemView, R.id.imageView) as ImageView?
        if (imageView == null) {
            throw NullPointerException(
                "Missing required view with ID: " +
                        itemView.resources.getResourceName(R.id.imageView)
            )
        }

        val frameContainer =
            ViewBindings.findChildViewById<View>(itemView, R.id.frameContainer) as FrameLayout?
        if (frameContainer == null) {
            throw NullPointerException(
                "Missing required view with ID: " +
                        itemView.resources.getResourceName(R.id.frameContainer)
            )
        }
        val relativeContainer =
            ViewBindings.findChildViewById<View>(itemView, R.id.relativeContainer) as RelativeLayout?
        if (relativeContainer == null) {
            throw NullPointerException(
                "Missing required view with ID: " +
                        itemView.resources.getResourceName(R.id.relativeContainer)
            )
        }
        val logoImage =
            ViewBindings.findChildViewById<View>(itemView, R.id.logoImage) as AppCompatImageView?
        if (logoImage == null) {
            throw NullPointerException(
                "Missing required view with ID: " +
                        itemView.resources.getResourceName(R.id.logoImage)
            )
        }

        val badgeImage =
            ViewBindings.findChildViewById<View>(itemView, R.id.badgeImage) as AppCompatImageView?
        if (badgeImage == null) {
            throw NullPointerException(
                "Missing required view with ID: " +
                        itemView.resources.getResourceName(R.id.badgeImage)
            )
        }
        val titleText =
            ViewBindings.findChildViewById<View>(itemView, R.id.titleText) as AppCompatTextView?
        if (titleText == null) {
            throw NullPointerException(
                "Missing required view with ID: " +
                        itemView.resources.getResourceName(R.id.titleText)
            )
        }

        val subtitleText =
            ViewBindings.findChildViewById<View>(itemView, R.id.subtitleText) as AppCompatTextView?
        if (subtitleText == null) {
            throw NullPointerException(
                "Missing required view with ID: " +
                        itemView.resources.getResourceName(R.id.subtitleText)
            )
        }
        val priceText =
            ViewBindings.findChildViewById<View>(itemView, R.id.priceText) as AppCompatTextView?
        if (priceText == null) {
            throw NullPointerException(
                "Missing required view with ID: " +
                        itemView.resources.getResourceName(R.id.priceText)
            )
        }
        val ratingText =
            ViewBindings.findChildViewById<View>(itemView, R.id.ratingText) as AppCompatTextView?
        if (ratingText == null) {
            throw NullPointerException(
                "Missing required view with ID: " +
                        itemView.resources.getResourceName(R.id.ratingText)
            )
        }

        val countText =
            ViewBindings.findChildViewById<View>(itemView, R.id.countText) as AppCompatTextView?
        if (countText == null) {
            throw NullPointerException(
                "Missing required view with ID: " +
                        itemView.resources.getResourceName(R.id.countText)
            )
        }
        // After this last lookup, the root view is cast to CardView, which throws if the layout
        // root is another type. The views are then passed to ProfileCardBinding in constructor
        // order.
        val slantedBanner =
            ViewBindings.findChildViewById<View>(itemView, R.id.slantedBanner) as SlantedTextView?
        if (slantedBanner == null) {
            throw NullPointerException(
                "Missing required view with ID: " +
                        itemView.resources.getResourceName(R.id.slantedBanner)
            )
        }

        // Create the binding object
        val binding = ProfileCardBinding(
            itemView as CardView,
            actionButton,
            contentLayout,
            cardContainer,
            imageView,
            frameContainer,
            relativeContainer,
            logoImage,
            badgeImage,
            titleText,
            subtitleText,
            priceText,
            ratingText,
            countText,
            slantedBanner
        )

        // Return the custom ViewHolder
        return MenuItemCardViewHolder(binding)
    }


}
