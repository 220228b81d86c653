/*
 * Fills one popular-item row of a RecyclerView directly from a MenuItem. bindItem reads whether
 * favorites are enabled from CustomerSession on each bind, loads the image with Glide, and shows
 * the favorite toggle only for non-combo items. Both the card and the add button get an
 * ItemRowClickListener built with the item's own store-language price. The displayed price, old
 * price and sold-out state come from the arguments. The holder also implements MenuView for those
 * listeners; only showItemUnavailable, updateItem and setupTranslations have real bodies. activity
 * and image must be assigned before bindItem.
 */
package com.ixravel.newmenu.viewholder

import com.ixravel.R
import app.menu.MenuView
import app.menu.MenuPresenterContract
import app.core.AppPreferences
import app.core.AppUtils
import app.core.CustomerSession
import app.data.AppFonts
import app.solver.ViewUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.Store
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import app.executors.AppExecutors
import app.handlers.PositionChangedHandler
import java.util.ArrayList
import java.util.HashMap

class MenuPopularViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), MenuView {

    @JvmField var name: TextView? = null
    @JvmField var price: TextView? = null
    @JvmField var oldPrice: TextView? = null
    @JvmField var favoriteCard: FrameLayout? = null
    @JvmField var container: MaterialCardView? = null
    @JvmField var image: ImageView? = null
    @JvmField var favoriteIcon: ImageView? = null
    @JvmField var favoriteContainer: RelativeLayout? = null
    @JvmField var ivSoldout: ImageView? = null
    @JvmField var soldout: TextView? = null
    @JvmField var loader: ShimmerFrameLayout? = null
    @JvmField var menuItemBottomButtons: ConstraintLayout? = null
    @JvmField var addToBag: TextView? = null

    /**
     * Not read anywhere in this class.
     */
    @JvmField var presenter: MenuPresenterContract? = null
    @JvmField var favoritesEnabled: Boolean = false
    /**
     * Context for Glide and color lookups; must be non-null before bindItem.
     */
    @JvmField var activity: FragmentActivity? = null

    fun bindItem(
        item: MenuItem,
        soldOut: ArrayList<String>,
        oldInPrice: Double,
        inPrice: Double
    ) {
        // Refreshed on every bind so that showItemUnavailable and the favorite-card check below
        // see the current session setting.
        favoritesEnabled = CustomerSession.getInstance().isFavoritesEnabled()
        val initialItemImage = item.attributes.image
        // Placeholder image used when the item has no usable image
        var itemImage = "https://images.example/system/default-image.png"

        // Falls back to the default URL when the image is null, the text "null" in any case,
        // empty, or points at "default-image.png" in any case.
        if (initialItemImage != null && !initialItemImage.equals("null", true) && initialItemImage.isNotEmpty() && !initialItemImage.lowercase().contains(
                "default-image.png"
            )
        ) {
            itemImage = initialItemImage
        }

        // This price is read for the current store language and is handed to the click listeners.
        // It can differ from inPrice, which is what the row displays.
        val itemPrice: Double = item.attributes.getPrice(AppPreferences.storeLanguageCode)
        val requestBuilder = Glide.with(activity!!).load(itemImage).skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).apply(RequestOptions())
        // This holder passes view type 1 to its image and favorite listeners.
        requestBuilder.listener(ImageLoadListener(this, 1))
        requestBuilder.into(image!!)

        name?.text = item.attributes.getName()
        price?.text = AppUtils.formatPriceSpanned(inPrice)

        // For example, with favorites enabled a combo item still hides the favorite card; with
        // favorites disabled every item hides it.
        val showFavorite = favoritesEnabled && !item.isCombo
        favoriteCard?.visibility = if (showFavorite) View.VISIBLE else View.GONE

        // Sets the icon state before the toggle listener is attached.
        showItemUnavailable(item)

        favoriteContainer?.setOnClickListener(MenuItemClickListener(this, item, 1))

        if (AppPreferences.getInstance().getApplication()!!.attributes.menuOnly) {
            addToBag?.setBackgroundResource(2131230902)
        } else {
            addToBag?.setBackgroundResource(2131230901)
        }

        // The button and the whole card share the same listener arguments, with a final argument
        // of 0.
        addToBag?.setOnClickListener(ItemRowClickListener(this, item, itemPrice, 0))
        container?.setOnClickListener(ItemRowClickListener(this, item, itemPrice, 0))

        // A positive old price is shown struck through, and anything else hides it. Clearing the
        // text matters because the holder is recycled.
        if (oldInPrice > 0) {
            val priceString = AppUtils.formatPriceSpanned(oldInPrice)
            val spanString = SpannableString(priceString)
            spanString.setSpan(StrikethroughSpan(), 0, priceString.length, 0)
            oldPrice?.text = spanString
            oldPrice?.visibility = View.VISIBLE
        } else {
            oldPrice?.text = null
            oldPrice?.visibility = View.GONE
        }

        // Sold out when the non-null store language code appears in soldOut. The image is tinted
        // and the button is tinted and disabled. The else branch undoes each of these changes for
        // reused holders.
        if (AppPreferences.storeLanguageCode != null && soldOut.contains(AppPreferences.storeLanguageCode)) {
            ivSoldout?.visibility = View.VISIBLE
            soldout?.visibility = View.VISIBLE
            ViewUtils.setTextWithArgs("sold_out", "SOLD OUT", soldout)
            image?.setColorFilter(ContextCompat.getColor(activity!!, 2131100911))
            addToBag?.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(activity!!, 2131099808))
            addToBag?.isEnabled = false
        } else {
            ivSoldout?.visibility = View.GONE
            soldout?.visibility = View.GONE
            addToBag?.isEnabled = true
            image?.setColorFilter(ContextCompat.getColor(activity!!, android.R.color.transparent))
            addToBag?.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(activity!!, 2131100552))
        }

        // The design switch runs after the sold-out block but touches only the font, bottom
        // buttons, stroke and background, so the two do not overwrite each other. "option-3" alone
        // uses the secondary font and shows the bottom buttons, and unknown values style the card
        // like "option-1".
        when (AppPreferences.getInstance().getApplication()!!.attributes.homeScreenDesign) {
            "option-1" -> {
                price?.typeface = AppFonts.instance.primary as Typeface
                menuItemBottomButtons?.visibility = View.GONE
                container?.strokeWidth = 0
                container?.background = null
            }
            "option-2" -> {
                price?.typeface = AppFonts.instance.primary as Typeface
                menuItemBottomButtons?.visibility = View.GONE
                container?.strokeWidth = 1
            }
            "option-3" -> {
                price?.typeface = AppFonts.instance.secondary as Typeface
                menuItemBottomButtons?.visibility = View.VISIBLE
                container?.strokeWidth = 1
            }
            else -> {
                price?.typeface = AppFonts.instance.primary as Typeface
                menuItemBottomButtons?.visibility = View.GONE
                container?.strokeWidth = 0
                container?.background = null
            }
        }
    }

    override fun logEvent(eventName: String?, content: HashMap<*, *>?, action: String?, value: Double) {}

    override fun setupFonts() {}

    override fun setupViews() {}

    override fun updateCategory(index: Int, category: MenuCategory?) {}

    override fun showCategoryList(subCategories: ArrayList<*>?, reload: Boolean) {}

    override fun showProgress() {}

    override fun hideLoading() {}

    override fun setCategoryEnabled(index: Int, isEnabled: Boolean) {}

    override fun showCategory(selectedCategory: MenuCategory?) {}

    override fun addItemToCart(selectedItem: MenuItem?, category: MenuCategory?, amount: Double, quantity: Int) {}

    override fun showCartItems(items: ArrayList<*>?) {}

    override fun showDialog(title: String?, message: String?) {}

    override fun showMenuItems(menuItems: ArrayList<*>?) {}

    override fun showEmpty() {}

    override fun saveMenuCache(jsonMenuArray: String?) {}

    override fun showFacilities(items: ArrayList<*>?) {}

    override fun showStore(store: Store?) {}

    override fun showLink(url: String?, title: String?) {}

    override fun showCartEmpty() {}

    override fun setCartExpiry() {}

    override fun selectTab(index: Int) {}

    override fun openItem(selectedCategory: MenuCategory?, selectedItem: MenuItem?) {}

    override fun showItemInCategory(selectedCategory: MenuCategory?, selectedItem: MenuItem?) {}

    /**
     * Sets the filled or outlined favorite icon. Favorited means favorites are enabled and the
     * item id is in the stored favorites, with a null list treated as empty. item!! runs only when
     * favoritesEnabled is true.
     */
    override fun showItemUnavailable(item: MenuItem?) {
        if (favoritesEnabled && AppPreferences.getInstance().favorites.orEmpty().contains(item!!.id)) {
            favoriteIcon?.setImageResource(2131231213)
            favoriteIcon?.setColorFilter(Color.parseColor("#F22424"))
        } else {
            favoriteIcon?.setImageResource(2131231214)
            favoriteIcon?.setColorFilter(Color.parseColor("#CCCCCC"))
        }
    }

    override fun showCategories(categories: ArrayList<*>?, campaignView: Boolean) {}

    override fun showItemDetail(selectedItem: MenuItem?) {}

    override fun setPresenter(presenter: Any?) {}

    override fun showToast(text: String?) {}

    override fun showNotice(message: String?, success: Boolean) {}

    /**
     * Hands a PositionChangedHandler for the item to the network IO executor, and skips it when no
     * activity is set.
     */
    override fun updateItem(menuItem: MenuItem) {
        activity?.let {
            AppExecutors.getInstance().networkIO().execute(PositionChangedHandler(AppExecutors.getInstance(), menuItem, it))
        }
    }

    override fun showError(message: String?) {}

    override fun showItemList(items: List<*>?) {}

    override fun showCategoryItems(categoryItems: ArrayList<*>?, position: Int, amount: Int) {}

    override fun showPagedItems(page: Int, categoryItems: ArrayList<*>?, position: Int, overallTotal: Int) {}

    override fun showItemOptions(selectedItem: MenuItem?) {}

    override fun showTotal(subCategories: Double) {}

    /**
     * Passes the "add_to_bag" key and "Add to Bag" fallback to ViewUtils for the add button.
     */
    override fun setupTranslations() {
        ViewUtils.setTextWithArgs("add_to_bag", "Add to Bag", addToBag)
    }

    override fun showCampaign(campaign: Campaign?) {}

    override fun showTitle(text: String?) {}

    /**
     * Always returns an empty string.
     */
    override fun getLocalizedText(key: String?): String {  return ""}

    override fun onMenuLoaded() {}

    override fun loadItemImage(item: MenuItem?, itemImageView: ImageView?) {}

    companion object {
        /**
         * Holds 0; bindItem passes the literal 1 to its listeners rather than this value.
         */
        @JvmField val DEFAULT_VIEW_TYPE = 0
    }
}
