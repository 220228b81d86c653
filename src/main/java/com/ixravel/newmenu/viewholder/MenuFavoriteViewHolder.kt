/*
 * Fills one favorites row of a RecyclerView from a saved Favorite. bindFavorite converts the
 * favorite to a MenuItem, loads the image with Glide, sets name and prices, and styles the card
 * from the app's homeScreenDesign setting. It then sets the favorite icon through
 * showItemUnavailable and switches between a normal look and a sold-out look. The holder also
 * implements MenuView so the listeners it creates can call back into it; only showItemUnavailable,
 * updateItem and setupTranslations have real bodies, and getLocalizedText returns an empty string.
 * The view fields, activity and favoritesEnabled must be assigned before bindFavorite runs,
 * because activity and image are dereferenced with !!.
 */
package com.ixravel.newmenu.viewholder

import com.ixravel.R
import app.menu.MenuView
import app.menu.MenuPresenterContract
import app.menu2.MenuClickListener
import app.core.AppPreferences
import app.core.AppUtils
import app.core.MenuHelper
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
import android.text.TextUtils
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
import com.ixravel.solosdk.api.models.objects.Favorite
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.Store
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import app.executors.AppExecutors
import app.handlers.PositionChangedHandler
import java.util.ArrayList
import java.util.HashMap

class MenuFavoriteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), MenuView {

    /**
     * View references stay null until assigned from outside; every later access except the Glide
     * target uses ?., so a missing view is simply skipped.
     */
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
    @JvmField var addToCart: TextView? = null
    @JvmField var menuItemBottomButtons: ConstraintLayout? = null

    @JvmField var presenter: MenuPresenterContract? = null
    /**
     * Read by showItemUnavailable; it is never set inside this class, so the default false always
     * gives the not-favorited icon.
     */
    @JvmField var favoritesEnabled: Boolean = false
    /**
     * Supplies the context for Glide and for resolving colors; it must be non-null before
     * bindFavorite.
     */
    @JvmField var activity: FragmentActivity? = null

    fun bindFavorite(
        favorite: Favorite,
        soldOut: ArrayList<String>,
        oldInPrice: Double,
        inPrice: Double
    ) {
        // The converted item is what the click listeners and the favorites lookup receive, not the
        // raw favorite.
        val item = MenuHelper.favoriteToMenuItem(favorite)
        val initialString = favorite.attributes.imageUri
        // Placeholder image used when the favorite has no usable image
        var imageString = "https://images.example/system/default-image.png"
        // Keeps the fallback when the URI is null, the text "null" in any case, empty, or contains
        // "default-image.png" in any case. For example, ".../DEFAULT-IMAGE.png" still loads the
        // fallback.
        if (initialString != null && !initialString.equals("null", true) && initialString.isNotEmpty() && !initialString.lowercase().contains(
                "default-image.png"
            )
        ) {
            imageString = initialString
        }

        // The memory cache stays enabled and the disk cache strategy is left for Glide to choose;
        // the empty RequestOptions adds nothing.
        val requestBuilder = Glide.with(activity!!).load(imageString).skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).apply(RequestOptions())
        // The listener is set before into(), which starts the request, so it receives this load's
        // result.
        requestBuilder.listener(ImageLoadListener(this, DEFAULT_VIEW_TYPE))
        requestBuilder.into(image!!)

        name?.text = favorite.attributes?.name
        // The shown price is the inPrice argument, not a value read from the favorite.
        price?.text = AppUtils.formatPriceSpanned(inPrice)
        val sb = StringBuilder()

        // Joins the non-empty modifier names with ", ". For example, ["Cheese", "", "Bacon"] gives
        // "Cheese, Bacon".
        for (modifier in favorite.attributes.modifiers) {
            if (modifier.name.isNotEmpty()) {
                if (TextUtils.isEmpty(sb))
                    sb.append(modifier.name)
                else {
                    sb.append(", ")
                    sb.append(modifier.name)
                }
            }
        }

        container?.setOnClickListener(MenuClickListener(this, favorite, item))

        // Styles the card. "option-1" and any unknown value share the same style with no stroke
        // and no background. "option-2" adds a 1px stroke. "option-3" alone uses the secondary
        // font and shows the bottom buttons. getApplication() must not return null here.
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

        // Sets the favorite icon for the converted item before the toggle listener is attached.
        showItemUnavailable(item)
        favoriteContainer?.setOnClickListener(MenuItemClickListener(this, item, DEFAULT_VIEW_TYPE))

        // The menuOnly flag selects between two background drawables for the add button.
        if (AppPreferences.getInstance().getApplication()!!.attributes.menuOnly) {
            addToCart?.setBackgroundResource(2131230902)
        } else {
            addToCart?.setBackgroundResource(2131230901)
        }

        addToCart?.setOnClickListener(FavoriteClickListener(this, favorite, item))

        // Only a positive old price is shown, struck through across the whole formatted string.
        // For example, 12.5 shows next to the current price, while 0 hides the view. The else
        // branch clears the text because a recycled holder would otherwise keep an earlier row's
        // value.
        if (oldInPrice > 0) {
            var priceString = AppUtils.formatPriceSpanned(oldInPrice)
            var spanString = SpannableString(priceString)
            spanString.setSpan(StrikethroughSpan(), 0, priceString.length, 0)
            oldPrice?.text = spanString
            oldPrice?.visibility = View.VISIBLE
        } else {
            oldPrice?.text = null
            oldPrice?.visibility = View.GONE
        }

        // The row counts as sold out when the current store language code is present in soldOut.
        // For example, soldOut ["en", "fr"] with code "en" is sold out. A null code is never sold
        // out.
        if (AppPreferences.storeLanguageCode != null && soldOut.contains(AppPreferences.storeLanguageCode)) {
            ivSoldout?.visibility = View.VISIBLE
            soldout?.visibility = View.VISIBLE
            ViewUtils.setTextWithArgs("sold_out", "SOLD OUT", soldout)
            // Tints the image and the add button with fixed colors and disables the button, so a
            // sold-out row cannot be added.
            image?.setColorFilter(
                ContextCompat.getColor(
                    activity!!,
                    2131100911
                )
            )
            addToCart?.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    activity!!,
                    2131099808
                )
            )
            addToCart?.isEnabled = false
        } else {
            // Every property changed in the sold-out branch is reset here, since holders are
            // reused across rows.
            ivSoldout?.visibility = View.GONE
            soldout?.visibility = View.GONE
            addToCart?.isEnabled = true
            // A transparent filter cancels the sold-out tint left on a reused image view.
            image?.setColorFilter(
                ContextCompat.getColor(
                    activity!!,
                    android.R.color.transparent
                )
            )
            addToCart?.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    activity!!,
                    2131100552
                )
            )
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

    override fun addItemToCart(
        selectedItem: MenuItem?,
        category: MenuCategory?,
        amount: Double,
        quantity: Int
    ) {}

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
     * Sets the favorite icon rather than any availability state. An item counts as favorited only
     * when favoritesEnabled is true and its id is in the stored favorites, with a null list
     * treated as empty. Because && short-circuits, item!! is evaluated only while favoritesEnabled
     * is true.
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
     * Runs a PositionChangedHandler for the item on the network IO executor; nothing happens while
     * activity is null.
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
        ViewUtils.setTextWithArgs("add_to_bag", "Add to Bag", addToCart)
    }

    override fun showCampaign(campaign: Campaign?) {}

    override fun showTitle(text: String?) {}

    /**
     * Returns an empty string for any key.
     */
    override fun getLocalizedText(key: String?): String {  return ""}

    override fun onMenuLoaded() {}

    override fun loadItemImage(item: MenuItem?, itemImageView: ImageView?) {}

    companion object {
        /**
         * The view type passed to ImageLoadListener and MenuItemClickListener in bindFavorite.
         */
        @JvmField val DEFAULT_VIEW_TYPE = 0
    }
}
