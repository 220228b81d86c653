/*
 * Binds one search-result menu item into a recycled row and implements MenuView so listeners can
 * receive the row as a view. The binding happens in openItem. It wires card and image taps to
 * CategoryItemClickListener and loads a thumbnail version of the item image. It fills in the
 * localised name and description and the price, then sets up the favourite heart and the
 * add-to-bag tint and click. showItemUnavailable only recolours the heart from sign-in state and
 * saved favourites, and openItem calls it after deciding whether the heart is visible. activity
 * must be set before openItem, which force-unwraps it for Glide and colour lookups; most other
 * MenuView callbacks have empty bodies.
 */
package com.ixravel.newmenu.viewholder

import com.ixravel.R
import util.ViewUtils
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.Store

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import app.menu.MenuPresenterContract
import app.menu.MenuView
import listeners.CategoryItemClickListener
import app.handlers.PositionChangedHandler
import app.executors.AppExecutors
import app.core.AppHelper
import app.core.AppPreferences
import app.core.AppUtils
import app.core.CustomerSession

class SearchMenuViewHolder(view: View) : RecyclerView.ViewHolder(view), MenuView {

    @BindView(R.id.container)
    lateinit var container: ConstraintLayout


    @BindView(R.id.image_item)
    lateinit var itemImage: ImageView

    @BindView(R.id.item_name)
    lateinit var itemName: AppCompatTextView


    @BindView(R.id.item_description)
    lateinit var itemDescription: AppCompatTextView

    @BindView(R.id.item_price)
    lateinit var itemPrice: AppCompatTextView

    @BindView(R.id.add_to_bag)
    lateinit var addToBag: AppCompatButton

    @BindView(R.id.favorite_card)
    lateinit var favoriteCard:FrameLayout

    @BindView(R.id.favorite_icon)
    lateinit var favoriteIcon:ImageView

    @BindView(R.id.favorite_container)
    lateinit var favoriteContainer: RelativeLayout

    lateinit var presenter: MenuPresenterContract



    override fun setPresenter(presenter: Any?){}


    /**
     * Must be assigned before openItem, which force-unwraps it; updateItem skips its work while it
     * is null.
     */
    @JvmField var activity: FragmentActivity? = null

    override fun setupViews() {
    }

    override fun setupTranslations() {
        // Reads the label for the "add_to_bag" key, with "Add to Bag" as the fallback.
        addToBag.text = AppPreferences.getInstance().translateOrDefault("add_to_bag","Add to Bag")
    }
    /**
     * Signed-out customers get the same neutral tint as an unliked item. Signed-in customers get
     * the liked tint only when the saved favourites, with null treated as empty, contain the item
     * id. Only the tint changes here; the icon image stays as it is.
     */
    override fun showItemUnavailable(item:MenuItem) {
        if (!CustomerSession.getInstance().isSignedIn()){
            favoriteIcon.setColorFilter(Color.parseColor("#DEDEDE"))
        }else{
            // mark as favorite
            if (AppPreferences.getInstance().favorites.orEmpty().contains(item.id)) {
                // liked
                favoriteIcon.setColorFilter(Color.parseColor("#F22424"))
            } else {
                // unliked
                favoriteIcon.setColorFilter(Color.parseColor("#DEDEDE"))
            }
        }


    }

    /**
     * Posts a PositionChangedHandler for the item onto the network IO executor, or does nothing
     * without an activity.
     */
    override fun updateItem(menuItem: MenuItem) {
        activity?.let {
            AppExecutors.getInstance().networkIO().execute(
                PositionChangedHandler(
                    AppExecutors.getInstance(), menuItem, it
                )
            )
        }
    }

    override fun onMenuLoaded() {

    }

    override fun loadItemImage(menuItem: MenuItem, imageView: ImageView) {
    }

    override fun logEvent(eventName: String, params: HashMap<*, *>, guid:String, amount: Double){

    }

    override fun setupFonts() {

    }

    override fun saveMenuCache(menuData: String) {
    }

    /**
     * Returns an empty string for every key.
     */
    override fun getLocalizedText(key: String): String {
        return ""
    }

    override fun showStore(store: Store) {
    }

    override fun selectTab(position:Int){

    }

    override fun showTotal(total: Double) {
    }

    override fun showMenuItems(categoryItems: ArrayList<*>) {
    }

    override fun showCartItems(cartItems: ArrayList<*>) {
    }

    override fun showFacilities(items: ArrayList<*>) {
    }

    override fun showToast(message: String) {
    }

    override fun addItemToCart(
        menuItem: MenuItem,
        menuCategory: MenuCategory,
        price: Double,
        option: Int
    ) {
    }

    override fun showError(message: String) {
    }

    override fun showTitle(title: String?) {
    }

    override fun showNotice(message: String, identifier: Boolean) {

    }

    override fun showCartEmpty() {
    }

    override fun hideLoading() {
    }

    override fun showProgress() {
    }

    override fun showCategory(category: MenuCategory) {
    }

    override fun showCampaign(campaign: Campaign){

    }

    override fun showEmpty() {
    }

    override fun setCategoryEnabled(index:Int,enabled: Boolean){
    }

    override fun showItemDetail(menuItem: MenuItem) {
    }

    override fun showDialog(title: String, message: String) {
    }

    override fun showLink(link: String, title: String) {
    }

    override fun updateCategory(position: Int, category: MenuCategory) {
    }

    override fun showPagedItems(
        page: Int,
        categoryItems: ArrayList<*>,
        page2: Int,
        page3: Int
    ) {
    }

    override fun setCartExpiry() {
    }

    override fun showCategoryItems(cat: ArrayList<*>, pageNo: Int, category: Int) {
    }

    override fun showItemInCategory(category: MenuCategory, item: MenuItem) {
    }

    override fun showItemOptions(item: MenuItem) {
    }

    override fun showCategories(
        cat: ArrayList<*>,
        sortCategoriesAlphabetically: Boolean
    ) {
    }

    override fun showCategoryList(
        cat: ArrayList<*>,
        sortCategoriesAlphabetically: Boolean
    ) {
    }

    override fun showItemList(itemList: List<*>) {
    }

    /**
     * category may be null and is passed through as is; the card listener gets 0 and the image
     * listener gets 1 as their last argument.
     */
    override fun openItem(category: MenuCategory?, item: MenuItem) {
        this.container.setOnClickListener(CategoryItemClickListener(this, category, item, 0))
        this.itemImage.setOnClickListener(
            CategoryItemClickListener(
                this,
                category,
                item, 1
            )
        )


        var cacheItemImage = ""
        // Uses the same image filter as the recent-items row. An accepted image is turned into a
        // thumbnail URL by AppUtils.toThumbnailCdnUrl, while the default image URL is used
        // unchanged.
        if (item.image != null && !item.image.equals(
                "null",
                true
            ) && item.image.isNotEmpty() && !item.image.lowercase().contains(
                "default-image.png"
            )
        ) {
            cacheItemImage = AppUtils.toThumbnailCdnUrl(item.image)
        } else {
            // load default image if no image
            cacheItemImage = "https://cdn.getsolo.io/system/default-image.png"
        }


        // Keeps the memory cache and lets Glide choose the disk cache strategy; the listener is
        // attached before into() so it sees this load.
        val requestOptions: RequestBuilder<Drawable> = Glide.with(activity!!)
            .load(cacheItemImage)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .apply(RequestOptions())

        requestOptions.listener(ImageLoadListener(this, 3))
        requestOptions.into(this.itemImage)

        // The description for the saved language tag is shown only when it is non-null, non-empty
        // and not the text "null"; otherwise the text is cleared so a reused row does not keep the
        // last description.
        var itemLocalizedDescription: String? =
            item.getDescription(AppHelper.getInstance().getSavedLanguageTag())
        if (itemLocalizedDescription != null && !itemLocalizedDescription.isEmpty() && !itemLocalizedDescription.equals(
                "null",
                true
            )
        ) {
            this.itemDescription.text = itemLocalizedDescription
        } else {
            this.itemDescription.text = ""
        }

        // A price source is looked up only when an order store is set; otherwise getPrice receives
        // null.
        val priceSource =
            if (AppPreferences.getInstance().orderStore != null) ViewUtils.getPriceSource() else null
        val noPrice: Double = item.getPrice(priceSource)
        this.itemPrice.text = AppUtils.formatPriceSpanned(noPrice)

        // Only a positive price is shown, so 4.5 stays visible while 0.0 or a negative value is
        // hidden; INVISIBLE keeps its space in the layout.
        if (noPrice > 0) {
            this.itemPrice.visibility = View.VISIBLE
        } else {
            this.itemPrice.visibility = View.INVISIBLE
        }

        this.itemName.text = item.getName(AppHelper.getInstance().getSavedLanguageTag())

        // The heart is shown only for signed-in customers on non-combo items, and INVISIBLE keeps
        // its slot in the layout.
        favoriteCard.visibility = if (!CustomerSession.getInstance().isSignedIn() || item.isCombo) View.INVISIBLE else View.VISIBLE
        showItemUnavailable(item)
        favoriteContainer.setOnClickListener(SearchFavoriteClickListener(this,item))

        // The add-to-bag tint is the disabled_tint colour when the application's menuOnly flag is
        // set and the orange colour otherwise; getApplication()!! throws if no application data is
        // loaded.
        if (AppPreferences.getInstance().getApplication()!!.attributes.menuOnly) {
            addToBag.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(activity!!,R.color.disabled_tint))

        } else {
            addToBag.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(activity!!,R.color.orange))
        }

        // Passes the price shown above and 2 as the last argument, where the recent-items row
        // passes 1.
        addToBag.setOnClickListener(ItemRowClickListener(
            this,
            item,
            noPrice,
            2
        ))

    }



    companion object {
        /**
         * Holds the same value, 0, as the recent-items holder's VIEW_TYPE.
         */
        const val VIEW_TYPE = 0
    }

}
