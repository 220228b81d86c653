/*
 * Binds one menu item into a recycled list row and implements MenuView so the row can be handed to
 * click listeners as a view. bindItem drives everything. It picks an image URL and loads it with
 * Glide, then shows the final price and an optional struck-through original price. It also sets
 * the sold-out look and the favourite heart, and styles the card from the application's
 * home-screen design setting. Of the MenuView callbacks, only showItemUnavailable, updateItem and
 * setupTranslations do any work. activity must be assigned before bindItem runs, since the image
 * load and colour lookups force-unwrap it. Every visual branch sets both its on and off state so a
 * reused row does not keep the previous item's look.
 */
package com.ixravel.newmenu.viewholder

import com.ixravel.R
import util.ViewUtils
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.Store

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import app.menu.MenuPresenterContract
import app.menu.MenuView
import app.handlers.PositionChangedHandler
import app.executors.AppExecutors
import app.core.AppPreferences
import app.core.AppUtils
import app.core.CustomerSession
import app.data.AppFonts

class MenuRecentViewHolder(view: View) : RecyclerView.ViewHolder(view), MenuView {

    /**
     * Set by the owner before binding; bindItem force-unwraps it for Glide and colour lookups,
     * while updateItem just skips its work when it is null.
     */
    @JvmField var activity: FragmentActivity? = null
    lateinit var presenter: MenuPresenterContract

    @BindView(2131362620)
    lateinit var favoriteCard:FrameLayout
    @BindView(R.id.menuItemBottomButtons)
    lateinit var menuItemBottomButtons: ConstraintLayout
    @BindView(2131362622)
    lateinit var favoriteIcon:ImageView
    @BindView(2131362621)
    lateinit var favoriteContainer: RelativeLayout
    @BindView(R.id.soldout)
    lateinit var soldout:TextView
    @BindView(R.id.name)
    lateinit var name:TextView
    @BindView(R.id.price)
    lateinit var price:TextView
    @BindView(2131363252)
    lateinit var oldPrice:TextView
    @BindView(R.id.image)
    lateinit var image:ImageView
    @BindView(R.id.container)
    lateinit var container: MaterialCardView
    @BindView(2131361937)
    lateinit var addToBag: TextView
    @BindView(R.id.ivSoldout)
    lateinit var ivSoldout:ImageView
    /**
     * Refreshed from the customer's sign-in state at the top of each bindItem and read by
     * showItemUnavailable, so that call must come after the refresh.
     */
    @JvmField var favoritesEnabled = false
    @BindView(R.id.loader)
    lateinit var loader: ShimmerFrameLayout

    /**
     * soldOutLang holds language codes for which the item counts as sold out. finalPrice is the
     * price displayed, and originalPrice greater than zero adds a struck-through old price. For
     * example, originalPrice 12.0 with finalPrice 9.0 shows 9.0 beside a crossed-out 12.0, while
     * originalPrice 0.0 hides the old price.
     */
    fun bindItem(
        item: MenuItem,
        soldOutLang: ArrayList<String>,
        originalPrice: Double,
        finalPrice: Double
    ) {
        favoritesEnabled = CustomerSession.getInstance().isSignedIn()
        var cacheItemImage = ""
        // The item's image is used only when it is non-null, is not the text "null" in any letter
        // case, is non-empty and does not already name the default image; "NULL" or "" falls back
        // to the default image URL.
        if (item.attributes.image != null && !item.attributes.image.equals(
                "null",
                true
            ) && item.attributes.image.isNotEmpty() && !item.attributes.image.lowercase()
                .contains("default-image.png")
        ) {
            cacheItemImage = item.attributes.image
        } else {
            // load default image if no image
            cacheItemImage = "https://cdn.getsolo.io/system/default-image.png"
        }

        // Keeps the memory cache and lets Glide choose the disk cache strategy.
        val requestOptions: RequestBuilder<Drawable> = Glide.with(activity!!)
            .load(cacheItemImage)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .apply(RequestOptions())

        // The listener is attached before into() starts the request, so it observes this load's
        // outcome.
        requestOptions.listener(ImageLoadListener(this, 2))
        requestOptions.into(image)

        val priceSource = AppPreferences.storeLanguageCode
        // The price looked up by store language code goes to the click listeners, while the label
        // shows finalPrice from the caller.
        val noPrice = item.attributes.getPrice(priceSource)
        name.text = item.attributes.name
        price.text = AppUtils.formatPriceSpanned(finalPrice)

        // item click listener
        container.setOnClickListener(
            ItemRowClickListener(
                this,
                item,
                noPrice,
                1
            )
        )
        // The heart is shown only to signed-in customers and never for combo items.
        favoriteCard.visibility = if (favoritesEnabled && !item.isCombo) View.VISIBLE else View.GONE
        // Only sets the favourite icon's liked or unliked state for this item.
        showItemUnavailable(item)
        favoriteContainer.setOnClickListener(MenuItemClickListener(
            this,
            item,
            2
        ))

        // The strikethrough span covers the whole formatted string, from 0 to its length; the else
        // branch clears text and visibility so a reused row drops the previous item's old price.
        if (originalPrice > 0.0) {
            val olPrice = AppUtils.formatPriceSpanned(originalPrice)
            val spannable = SpannableString(olPrice)
            spannable.setSpan(StrikethroughSpan(),0,olPrice.length,0)
            oldPrice.text = spannable
            oldPrice.visibility = View.VISIBLE
        }else{
            oldPrice.text = null
            oldPrice.visibility = View.GONE
        }


        // The null check on the store language code comes before the membership test, so no
        // language selected means not sold out.
        if (AppPreferences.storeLanguageCode != null && soldOutLang.contains(AppPreferences.storeLanguageCode)) {

            ivSoldout.visibility = View.VISIBLE
            soldout.visibility = View.VISIBLE

            // Passes the "sold_out" key with "SOLD OUT" as the fallback text.
            ViewUtils.translateView("sold_out","SOLD OUT",soldout)
            // The colour filter and grey tint are applied in this branch and cleared in the else
            // branch, so a recycled row does not keep the sold-out look.
            image.setColorFilter(ContextCompat.getColor(activity!!, 2131100911))
            addToBag.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(activity!!, 2131099808))
            addToBag.isEnabled = false

        } else {

            ivSoldout.visibility = View.GONE
            soldout.visibility = View.GONE
            image.clearColorFilter()
            addToBag.backgroundTintList = null
            addToBag.isEnabled = true

        }


        // The add-to-bag background follows the application's menuOnly flag; getApplication()!!
        // throws if no application data is loaded.
        if(AppPreferences.getInstance().getApplication()!!.attributes.menuOnly){
            addToBag.setBackgroundResource(2131230902)
        }else{
            addToBag.setBackgroundResource(2131230901)
        }

        // Add-to-bag uses the same listener type and arguments as a tap on the whole card.
        addToBag.setOnClickListener(ItemRowClickListener(
            this,
            item,
            noPrice,
            1
        ))




        // The home-screen design string sets the price font, the bottom buttons and the card
        // stroke; any unrecognised value, including null, takes the else branch, which matches
        // "option-1".
        when(AppPreferences.getInstance().getApplication()!!.attributes.homeScreenDesign){

            "option-1" -> {

                price.typeface = AppFonts.instance.regular as Typeface

                menuItemBottomButtons.setVisibility(View.GONE)
                container.strokeWidth = 0
                container.background = null

            } "option-2" -> {

                price.typeface = AppFonts.instance.regular as Typeface
                menuItemBottomButtons.setVisibility(View.GONE)
                container.strokeWidth = 1

            } "option-3" -> {

                price.typeface = AppFonts.instance.bold as Typeface
                menuItemBottomButtons.setVisibility(View.VISIBLE)
                container.strokeWidth = 1

            }
            else -> {

                price.typeface = AppFonts.instance.regular as Typeface

                menuItemBottomButtons.setVisibility(View.GONE)
                container.strokeWidth = 0
                container.background = null

            }
        }
    }

    /**
     * The icon shows as liked only when favourites are enabled and the saved favourites contain
     * this item's id; a null favourites list is treated as empty.
     */
    override fun showItemUnavailable(item:MenuItem) {

        // mark as favorite
        if (favoritesEnabled && AppPreferences.getInstance().favorites.orEmpty().contains(item.id)) {
            // liked
            favoriteIcon.setImageResource(2131231213)
            favoriteIcon.setColorFilter(Color.parseColor("#F22424"))
        } else {
            // unliked
            favoriteIcon.setImageResource(2131231214)
            favoriteIcon.setColorFilter(Color.parseColor("#CCCCCC"))
        }

    }

    /**
     * Posts a PositionChangedHandler for the item onto the network IO executor; nothing happens
     * while activity is null.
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

    override fun setPresenter(presenter: Any?) {
    }

    override fun showFacilities(items: ArrayList<*>) {
    }

    override fun showProgress() {
    }

    override fun showCartEmpty() {
    }

    override fun hideLoading() {
    }

    override fun showTotal(total: Double) {
    }

    override fun selectTab(position:Int){

    }

    override fun showItemList(itemList: List<*>) {
    }

    override fun setCartExpiry() {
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

    override fun showMenuItems(categoryItems: ArrayList<*>) {
    }

    override fun showCategoryItems(cat: ArrayList<*>, pagingOption: Int, category: Int) {
    }

    override fun showDialog(title: String, message: String) {
    }

    override fun showStore(store: Store) {
    }

    override fun showCartItems(cartItems: ArrayList<*>) {
    }

    override fun addItemToCart(
        menuItem: MenuItem,
        menuCategory: MenuCategory,
        price: Double,
        option: Int
    ) {
    }

    override fun showToast(message: String) {
    }

    override fun showError(message: String) {
    }

    override fun showTitle(title: String?) {
    }

    override fun showNotice(message: String, identifier: Boolean) {

    }

    override fun showCategory(category: MenuCategory) {
    }

    override fun showCampaign(campaign: Campaign) {

    }


    override fun showEmpty() {
    }

    override fun setCategoryEnabled(index:Int,enabled: Boolean){
    }

    override fun showItemDetail(menuItem: MenuItem) {
    }

    override fun showItemInCategory(category: MenuCategory, item: MenuItem) {
    }

    override fun showItemOptions(item: MenuItem) {
    }

    override fun openItem(category: MenuCategory, item: MenuItem) {
    }

    override fun showLink(link: String, title: String) {
    }


    override fun saveMenuCache(menuData: String) {
    }

    /**
     * Returns an empty string for every key.
     */
    override fun getLocalizedText(key: String): String {
        return ""
    }

    override fun setupTranslations() {
        // Labels the add-to-bag button through the "add_to_bag" key, with "Add to Bag" as the
        // fallback.
        ViewUtils.translateView("add_to_bag","Add to Bag",addToBag)
    }

    override fun loadItemImage(menuItem: MenuItem, imageView: ImageView) {
    }

    override fun logEvent(eventName: String, params: HashMap<*, *>, guid:String,amount: Double){

    }

    override fun setupViews() {

    }

    override fun setupFonts() {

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

    companion object {
        /**
         * Both holders here declare the same VIEW_TYPE of 0.
         */
        const val VIEW_TYPE = 0
    }

}
