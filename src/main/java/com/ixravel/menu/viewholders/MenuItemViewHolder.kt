/*
 * Fills one menu item row in a RecyclerView: image, price, name, calories, favorite icon and add
 * button. Each click listener gets the item and category plus an integer code that tells the
 * tapped part apart. The class implements the MenuView contract, but only openItem, setupFonts,
 * setupTranslations, updateItem and showItemUnavailable do work; the other callbacks are empty and
 * getLocalizedText returns an empty string. Before openItem runs, the creator must set activity
 * for the Glide load and showFavorite for the favorite icon; openItem then calls
 * showItemUnavailable to choose that icon.
 */
package com.ixravel.menu.viewholders

import com.ixravel.R
import android.graphics.Typeface
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixravel.components.AmountTextView
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.CurrencyFormat
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.Store
import app.executors.AppExecutors
import app.core.AppHelper
import app.core.AppPreferences
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.RequestListener
import android.graphics.drawable.Drawable
import app.core.AppUtils
import app.data.AppFonts
import app.handlers.PositionChangedHandler
import java.util.Locale
import menu.listeners.MenuItemClickListener
import app.menu.MenuPresenterContract
import app.menu.MenuView
import app.currency.Amount
import util.ViewUtils

/**
 * A [RecyclerView.ViewHolder] that displays an item entry
 */
class MenuItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), MenuView {

    /**
     * These lateinit views must be bound against itemView before any method here uses them.
     */
    @BindView(R.id.container) internal lateinit var container: ConstraintLayout
    @BindView(R.id.favorite) internal lateinit var favorite: ImageButton
    @BindView(R.id.name) internal lateinit var name: TextView
    @BindView(R.id.price) internal lateinit var price: AmountTextView
    @BindView(R.id.image) internal lateinit var image: ImageView
    @BindView(R.id.calories) internal lateinit var calories: TextView
    @BindView(R.id.add) internal lateinit var add: TextView
    @BindView(R.id.shimmer) internal lateinit var shimmer: ShimmerFrameLayout

    /**
     * Glide.with in openItem needs this value (the !! throws if it is null), and updateItem does
     * nothing while it is null.
     */
    @JvmField var activity: FragmentActivity? = null
    @JvmField var presenter: MenuPresenterContract? = null
    /**
     * Decides whether the favorite button is visible (non-combo items only) and whether the filled
     * favorite icon can appear.
     */
    @JvmField var showFavorite: Boolean = false

    override fun setPresenter(presenter: Any?) {
    }

    override fun openItem(category: MenuCategory?, item: MenuItem?) {
        // The codes are container 0, image 1, favorite 2 and add 3. Listeners are replaced on
        // every bind, so a recycled row never keeps the previous item's clicks; item!! throws if
        // item is null.
        container.setOnClickListener(MenuItemClickListener(this, category, item, 0))
        image.setOnClickListener(MenuItemClickListener(this, category, item, 1))

        var imageUrl: String? = item!!.getAttributes().getImage()

        // A null path, the literal "null" in any case, an empty string or a path that already
        // names the default image all fall back to the fixed placeholder. Every other path becomes
        // a thumbnail CDN URL, so "NULL" gives the placeholder.
        if (imageUrl == null || imageUrl.equals("null", ignoreCase = true) ||
                imageUrl.isEmpty() ||
                imageUrl.lowercase(Locale.getDefault()).contains("default-image.png")) {
            imageUrl = "https://cdn.storefront.example/system/default-image.png"
        } else {
            // Load image from CDN
            imageUrl = AppUtils.toThumbnailCdnUrl(imageUrl)
        }

        // Passed to getPrice below; null when no order store is saved.
        val storeId: String?
        if (AppPreferences.getInstance().orderStore != null) {
            storeId = ViewUtils.getOrderStoreId()
        } else {
            storeId = null
        }

        // load main image url
        val request = Glide.with(activity!!)
                .load(imageUrl)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .apply(RequestOptions())
        // The listener, given this holder and code 3, is attached before into(), which starts the
        // load.
        request.listener(ImageLoadListener(this, 3) as RequestListener<Drawable>)
        request.into(image)

        // Price
        price.amount = Amount(item.getPrice(storeId), "", Locale.getDefault(Locale.Category.DISPLAY))
        // Name
        name!!.text = item.getName(AppHelper.getInstance().getSavedLanguageTag())

        val itemCalories = item.getCalories()
        val itemCalorieCount = item.calorieCount
        // Text calories win when they are non-empty and, after trimming characters up to the space
        // character, are neither "null" nor "0". Otherwise a non-zero calorieCount is shown. For
        // example, calories " 0 " with a calorieCount of 120 shows the translated label followed
        // by 120. With neither value, INVISIBLE keeps the row's space.
        if (itemCalories != null && !itemCalories.isEmpty() && itemCalories.trim { it <= ' ' } != "null" && itemCalories.trim { it <= ' ' } != "0") {
            calories!!.text = AppPreferences.getInstance().translate("calories") + " " + itemCalories
            calories.visibility = View.VISIBLE
        } else if (itemCalorieCount != 0) {
            calories!!.text = AppPreferences.getInstance().translate("calories") + " " + itemCalorieCount
            calories.visibility = View.VISIBLE
        } else {
            calories!!.visibility = View.INVISIBLE
        }

        // Favorites
        if (showFavorite == true && !item.isCombo) {
            favorite!!.visibility = View.VISIBLE
        } else {
            favorite!!.visibility = View.INVISIBLE
        }

        // Update the favorite icon
        showItemUnavailable(item)

        // Set Favorite click
        favorite!!.setOnClickListener(MenuItemClickListener(this, category, item, 2))
        add.setOnClickListener(MenuItemClickListener(this, category, item, 3))
    }

    override fun setupTranslations() {
        ViewUtils.translateText(add, "add_to_cart")
    }

    override fun selectTab(position: Int) {
    }

    override fun setupViews() {}

    override fun setupFonts() {
        price.findViewById<TextView>(R.id.midText)!!.setTypeface(AppFonts.instance.regular as Typeface)
        val currencyFormat: CurrencyFormat = price.concept.currencyFormat
        // The currency text sits before or after the amount depending on the format
        val currencyText: TextView = when (currencyFormat.ordinal) {
            0, 2 -> price.findViewById<TextView>(R.id.startText)!!
            1, 3 -> price.findViewById<TextView>(R.id.endText)!!
            else -> throw NoWhenBranchMatchedException()
        }
        currencyText.setTypeface(AppFonts.instance.medium as Typeface)
        name!!.typeface = AppFonts.instance.regular as Typeface
        calories!!.typeface = AppFonts.instance.regular as Typeface
        add.typeface = AppFonts.instance.medium as Typeface
    }

    override fun showCategoryItems(result: ArrayList<*>?, action: Int, categoryPosition: Int) {
    }

    override fun onMenuLoaded() {
    }

    override fun updateItem(menuItem: MenuItem) {
        // A local copy keeps the null check valid while the handler runs on the network IO
        // executor with the item and activity.
        val currentActivity = activity
        if (currentActivity != null) {
            val executors = AppExecutors.getInstance()
            executors.networkIO().execute(PositionChangedHandler(executors, menuItem, currentActivity))
        }
    }

    override fun updateCategory(categoryPosition: Int, category: MenuCategory?) {
    }

    override fun showFacilities(result: ArrayList<*>?) {
    }

    override fun showCampaign(campaign: Campaign?) {
    }

    override fun showCategory(category: MenuCategory?) {
    }

    override fun addItemToCart(item: MenuItem?, category: MenuCategory?, price: Double, quantity: Int) {
    }

    override fun showStore(store: Store?) {
    }

    override fun loadItemImage(item: MenuItem?, imageView: ImageView?) {
    }

    override fun showDialog(subject: String?, message: String?) {
    }

    override fun showPagedItems(categoryId: Int, result: ArrayList<*>?, page: Int, category: Int) {
    }

    override fun saveMenuCache(result: String?) {
    }

    override fun getLocalizedText(name: String?): String {
        return ""
    }

    override fun setCategoryEnabled(position: Int, enabled: Boolean) {
    }

    override fun showTitle(title: String?) {
    }

    override fun showItemInCategory(category: MenuCategory?, item: MenuItem?) {
    }

    override fun showProgress() {
    }

    override fun hideLoading() {
    }

    override fun showCategoryList(result: ArrayList<*>?, fromCache: Boolean) {
    }

    override fun showEmpty() {
    }

    override fun showError(message: String?) {
    }

    override fun showLink(url: String?, title: String?) {
    }

    override fun showCategories(result: ArrayList<*>?, showItems: Boolean) {
    }

    override fun showItemDetail(item: MenuItem?) {
    }

    fun showItem(item: MenuItem?) {
    }

    override fun showItemOptions(item: MenuItem?) {
    }

    override fun showCartItems(result: ArrayList<*>?) {
    }

    override fun showCartEmpty() {
    }

    override fun setCartExpiry() {
    }

    override fun showMenuItems(result: ArrayList<*>?) {
    }

    override fun showToast(message: String?) {
    }

    override fun showItemList(result: List<*>?) {
    }

    override fun logEvent(event: String?, params: HashMap<*, *>?, label: String?, value: Double) {
    }

    override fun showItemUnavailable(item: MenuItem?) {
        // The filled icon shows only when showFavorite is on and the saved favorites contain the
        // item's id; a null favorites set counts as not a favorite. Because of short-circuiting,
        // item!! is evaluated only when showFavorite is true.
        if (showFavorite!! && AppPreferences.getInstance().favorites?.contains(item!!.id) == true) {
            favorite!!.setImageResource(R.drawable.img_01ed)
        } else {
            favorite!!.setImageResource(R.drawable.img_01ee)
        }
    }

    override fun showNotice(message: String?, error: Boolean) {
    }

    override fun showTotal(total: Double) {
    }
}
