/*
 * Shows one menu item as a vertical list with an image header and a details section, plus a
 * quantity stepper and a total, acting as the view for a MenuPresenter. onCreate binds the views
 * and creates the presenter. onResume asks the presenter to set up the view, then picks the item
 * to open, either from a pending favorite in AppPreferences or from the intent extras. openItem
 * builds the adapter, shows the price and footer, and asks the presenter to recompute the price.
 * Later presenter callbacks update the total and stepper, or leave for MainActivity after an add,
 * an update or an error; many MenuView callbacks have empty bodies, so those events change nothing
 * here.
 */
package com.ixravel.menu.views;

import com.ixravel.R;
import app.menu.CartTask;
import app.menu.MenuPresenter;
import app.menu.MenuPresenterContract;
import app.menu.MenuView;

import app.adapters.MenuItemImageViewHolderFactory;
import app.adapters.MenuItemDetailsViewHolderFactory;
import app.adapters.MenuItemsAdapter;

import app.menu2.MenuItemClickListener;
import app.menu2.DialogClickListener;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.CustomerSession;

import app.data.AppFonts;

import utils.ViewUtils;

import analytics.AnalyticsConstants;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dinuscxj.pullzoom.PullZoomRecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixravel.base.BaseActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

public class MenuItemActivity extends BaseActivity implements MenuView {

    @BindView(R.id.back)
    ImageButton back;

    @BindView(R.id.favorite)
    ImageButton favorite;
    @BindView(R.id.navigation)
    View navigation;

    @BindView(R.id.back_container)
    RelativeLayout backContainer;
    @BindView(R.id.conceptImage)
    ImageView conceptImage;
    @BindView(R.id.overlay)
    View overlay;
    @BindView(R.id.imageShimmer)
    ShimmerFrameLayout imageShimmer;
    @BindView(R.id.detailsShimmer)
    ShimmerFrameLayout detailsShimmer;

    @BindView(R.id.recyclerView)
    PullZoomRecyclerView recyclerView;
    @BindView(R.id.quantity)
    TextView quantity;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.footer)
    ConstraintLayout footer;
    @BindView(R.id.total_container)
    ConstraintLayout totalContainer;
    @BindView(R.id.minus)
    FloatingActionButton minus;
    @BindView(R.id.plus)
    FloatingActionButton plus;

    /**
     * Index of the cart entry being edited, taken from the cart_menu_item extra; -1 means the item
     * was not opened from the cart. openItem labels the button "update" when this is 0 or more,
     * and onBackPressed uses it to choose between the menu tab and the cart tab.
     */
    public int cartItemIndex = -1;


    ///////////////////////////////////////////////////////////////////////////
    // Presenter
    ///////////////////////////////////////////////////////////////////////////

    public MenuPresenterContract presenter;

    ///////////////////////////////////////////////////////////////////////////
    // LifeCycle
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_item);
        // Binding has to come before anything reads the annotated fields; until then every one of
        // them is null.
        ButterKnife.bind(this);

        // The presenter is stored as MenuPresenterContract but cast back to MenuPresenter everywhere, so
        // setPresenter must only ever receive a MenuPresenter.
        presenter = new MenuPresenter(this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((MenuPresenter) presenter).setupView();

        // A pending favorite takes priority over the intent extras. Both the category and the item
        // must be stored; when they are, the item is opened and then toggled to favorite.
        if (AppPreferences.getInstance().getFavoriteMenuCategory() != null && AppPreferences.getInstance().getFavoriteMenuItem() != null) {
            MenuPresenter menuPresenter = (MenuPresenter) presenter;
            menuPresenter.selectedCategory = AppPreferences.getInstance().getFavoriteMenuCategory();
            // currentItem must be set before openItem, because openItem calls calculatePrice on
            // the presenter's currentItem, not on its item argument.
            menuPresenter.currentItem = AppPreferences.getInstance().getFavoriteMenuItem();
            openItem(menuPresenter.selectedCategory, menuPresenter.currentItem);

            // Clearing both stored values makes the pending favorite apply once; without this,
            // every later resume would reopen the item and toggle it again.
            AppPreferences.getInstance().setFavoriteMenuCategory(null);
            AppPreferences.getInstance().setFavoriteMenuItem(null);

//            Add to Favorites
            showLoadingDialog();
            ((MenuPresenter) presenter).toggleFavorite(true);
        } else {

            // With no extras there is nothing to open, so the screen keeps whatever it already
            // shows.
            Bundle bundle = getIntent().getExtras();
            if (bundle == null) {
                return;
            }

//            from favorites
            if (bundle.containsKey("favorite")) {
                // Read later by onBackPressed and showItemOptions to decide whether to go to
                // MainActivity.
                fromFavorites = bundle.getBoolean("favorite");
            }

            // The extras are checked in a fixed order and only the first match runs. A true
            // order_type starts a CartTask on a new single-thread executor, an id pair loads the
            // item by id, and a cart index opens that cart entry.
            if (bundle.containsKey("order_type") && bundle.getBoolean("order_type")) {
                Executors.newSingleThreadExecutor().execute(new CartTask((MenuPresenter) presenter, 0));
            } else if (bundle.containsKey("menu_category_id") && bundle.containsKey("menu_item_id")) {
                String categoryId = bundle.getString("menu_category_id");
                String itemId = bundle.getString("menu_item_id");
                // Only the id is set on this selected category; no other category field is filled
                // before loadItemById runs.
                MenuCategory category = new MenuCategory();
                category.setId(categoryId);
                ((MenuPresenter) presenter).selectedCategory = category;

                ((MenuPresenter) presenter).loadItemById(itemId, false);
            } else if (bundle.containsKey("cart_menu_item")) {
                cartItemIndex = bundle.getInt("cart_menu_item");
                List menuItems = AppPreferences.getInstance().getCartMenuItems();
                if (menuItems != null) {
                    // An index at or past the cart size is ignored and nothing opens. For example,
                    // index 3 with a three-entry cart skips the block.
                    if (cartItemIndex < menuItems.size()) {
                        MenuItem menuItem = (MenuItem) menuItems.get(cartItemIndex);
                        ((MenuPresenter) presenter).selectCategoryOf(menuItem);
                        MenuPresenter menuPresenter = (MenuPresenter) presenter;
                        // As in the favorite branch, currentItem is set before openItem so that
                        // the price calculation uses this cart item.
                        menuPresenter.currentItem = menuItem;

                        openItem(menuPresenter.selectedCategory, menuItem);
                    }

                }
            }
        }
    }

    /**
     * Set from the "favorite" extra. When true, back presses and the post-add exit stay on the
     * normal back stack instead of launching MainActivity.
     */
    public boolean fromFavorites = false;

    @Override
    public final void setupViews() {
        back.setVisibility(View.INVISIBLE);
        // Only logged-in customers see the favorite button; INVISIBLE keeps its space in the
        // layout.
        favorite.setVisibility(CustomerSession.getInstance().isLoggedIn() ? View.VISIBLE : View.INVISIBLE);

        backContainer.setVisibility(View.VISIBLE);
        // Each click listener receives this activity and a distinct integer code: 0 for the back
        // area, 1 for favorite, 2 for plus, 3 for minus and 4 for the total area.
        backContainer.setOnClickListener(new MenuItemClickListener(this, 0));

        favorite.setOnClickListener(new MenuItemClickListener(this, 1));

        // The gradient runs top to bottom from a translucent gray to fully transparent and is laid
        // over the header image.
        int colors[] = new int[]{Color.parseColor("#AAB2B2B2"), Color.parseColor("#00F2F2F2")};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        overlay.setBackground(gradientDrawable);

        int column = 1;

        // For LinearLayoutManager, orientation 1 is vertical, so the header and details rows stack
        // in one column; false keeps the normal item order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, column, false);
        recyclerView.setLayoutManager(layoutManager);

//        plus and minus buttons
        plus.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
        plus.setOnClickListener(new MenuItemClickListener(this, 2));
        minus.setOnClickListener(new MenuItemClickListener(this, 3));

        totalContainer.setOnClickListener(new MenuItemClickListener(this, 4));
    }

    @Override
    public final void onBackPressed() {
        // Unless the item was opened from favorites, back brings an existing MainActivity to the
        // front, with extras choosing its tab. cartItemIndex -1 gives menu=true and cart=false; an
        // index such as 2 gives menu=false and cart=true.
        if (!fromFavorites) {
            Intent goingBack = new Intent(this, MainActivity.class);
            goingBack.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            goingBack.putExtra("menu", cartItemIndex == -1);
            goingBack.putExtra("cart", cartItemIndex != -1);
            startActivity(goingBack);
        } else {
            super.onBackPressed();
        }
        // The activity is closed on both paths.
        finish();
    }

    @Override
    public final void setupTranslations() {

    }

    @Override
    public final void setPresenter(Object o) {
        presenter = (MenuPresenterContract) o;
    }


    ///////////////////////////////////////////////////////////////////////////
    // MenuView
    ///////////////////////////////////////////////////////////////////////////


    @Override
    public final void setupFonts() {
        // Only the add label and the total switch to the bold font; other texts keep their layout
        // fonts.
        add.setTypeface(AppFonts.instance.bold);
        total.setTypeface(AppFonts.instance.bold);
    }

    @Override
    public final void onMenuLoaded() {

    }

    @Override
    public final void showCampaign(Campaign campaign) {

    }

    @Override
    public final void updateItem(MenuItem item) {

    }

    @Override
    public final void showTotal(double total) {
        // Replaces the total that openItem showed with the amount the presenter passes in.
        this.total.setText(AppUtils.formatPriceSpanned(total));
    }

    @Override
    public final void showCartItems(ArrayList cartItems) {

    }

    @Override
    public final void showCartEmpty() {

    }

    @Override
    public final void showTitle(String title) {

    }

    @Override
    public final void showStore(Store store) {

    }

    @Override
    public final void showItemList(List items) {

    }

    @Override
    public final void showFacilities(ArrayList items) {

    }

    @Override
    public final void showCategories(ArrayList categories, boolean isSingleDimensional) {

    }

    public final void showItemInCategory(MenuCategory category, MenuItem item) {

    }

    @Override
    public final void updateCategory(int position, MenuCategory menuCategory) {

    }

    @Override
    public final void openItem(MenuCategory category, MenuItem item) {
        // Every opened item is logged with its id and name, so item.getAttributes() must not be
        // null here.
        HashMap<String, String> params = new HashMap<>();
        params.put("Item ID", item.getId());
        params.put("Item Name", item.getAttributes().getName());
        logEventAttributesMetric("ItemView", params, null, 0.0);

        favorite.setVisibility(CustomerSession.getInstance().isLoggedIn() ? View.VISIBLE : View.INVISIBLE);
        // Here showItemUnavailable only chooses between two favorite icons, based on whether the
        // item id is among the stored favorites.
        showItemUnavailable(item);


        // register the image header and the item details view holder factories
        MenuItemsAdapter adapter = new MenuItemsAdapter();
        adapter.context = new HashMap<>();
        HashMap factories = new HashMap<>();
        adapter.payload = factories;
        adapter.source = presenter;
        MenuItemImageViewHolderFactory imageFactory = new MenuItemImageViewHolderFactory(this, recyclerView, presenter);
        // factories is empty at this point, so the image factory gets index 0 and the details
        // factory below gets index 1. context maps the placeholder class to 0 and MenuItem.class
        // to 1, while payload maps each index to its factory.
        int imageIndex = factories.size();
        ((HashMap) adapter.context).put(MenuItemsAdapter.PLACEHOLDER_CLASS, imageIndex);
        factories.put(imageIndex, imageFactory);
        MenuItemDetailsViewHolderFactory detailsFactory = new MenuItemDetailsViewHolderFactory(this, presenter);
        HashMap adapterFactories = (HashMap) adapter.payload;
        int detailsIndex = adapterFactories.size();
        ((HashMap) adapter.context).put(MenuItem.class, detailsIndex);
        adapterFactories.put(detailsIndex, detailsFactory);
        recyclerView.setAdapter(adapter);

        // The price key is the store id only when an order store has been chosen; otherwise null
        // is passed to getPrice.
        String currentPriceKey = AppPreferences.getInstance().getOrderStore() == null ? null : util.ViewUtils.getStoreId();
        double itemQuantity = item.getAttributes().getQuantity();
        // For example, a price of 12.5 and a quantity of 2 show 25.0, formatted by
        // formatPriceSpanned.
        total.setText(AppUtils.formatPriceSpanned(item.getPrice(currentPriceKey) * itemQuantity));
        footer.setVisibility(View.VISIBLE);


        // Sets the stepper from the item's stored quantity, so a quantity of 1 starts with minus
        // disabled.
        selectTab(item.getAttributes().getQuantity());
        MenuPresenter menuPresenter = (MenuPresenter) presenter;
        // Works on the presenter's currentItem, not on the item argument, which is why callers set
        // currentItem before calling openItem.
        menuPresenter.calculatePrice(menuPresenter.currentItem, -1);

        // Editing a cart entry (index 0 or more) labels the button "update"; any other item is
        // labelled "add".
        if (cartItemIndex >= 0) {
            ViewUtils.setText(add, "update");
        } else {
            ViewUtils.setText(add, "add");
        }

        // The shimmers are hidden last, so the loading placeholders stay up until the adapter and
        // footer are in place.
        imageShimmer.setVisibility(View.GONE);
        detailsShimmer.setVisibility(View.GONE);
    }

    @Override
    public final void showMenuItems(ArrayList items) {

    }

    @Override
    public final void showCategoryItems(ArrayList categories, int visibleItemCount, int offset) {

    }

    @Override
    public final void showPagedItems(int page, ArrayList categories, int visibleItemCount, int offset) {

    }

    @Override
    public final void showItemDetail(MenuItem item) {

    }

    @Override
    public final void showEmpty() {

    }

    @Override
    public final void showError(String error) {
        dismissDialogs();
        // The title is empty, and the ok button's label comes from the stored translations.
        showAlertDialog("", error, AppPreferences.getInstance().translate("ok"), new DialogClickListener(this, 0));
    }

    @Override
    public final void showProgress() {
        // Confirms the update and opens MainActivity's cart tab, closing this screen. Unlike
        // onBackPressed, this ignores fromFavorites.
        dismissDialogs();
        Toast.makeText(this, AppPreferences.getInstance().translate("item_updated"), Toast.LENGTH_SHORT).show();

        Intent goingBack = new Intent(this, MainActivity.class);
        goingBack.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        goingBack.putExtra("home", false);
        goingBack.putExtra("menu", false);
        goingBack.putExtra("cart", true);
        startActivity(goingBack);
        finish();
    }

    @Override
    public final void showDialog(String title, String message) {
        // Passes title and message to AppUtils.writeCachedJson; nothing is displayed.
        AppUtils.writeCachedJson(this, title, message);
    }

    @Override
    public final void hideLoading() {
        // The add-to-cart event is logged only when AnalyticsConstants.addToCartParams has been
        // set; when it is null, nothing is logged.
        if (AnalyticsConstants.addToCartParams != null) {
            FirebaseAnalytics.getInstance(this).logEvent("add_to_cart_event", AnalyticsConstants.addToCartParams);
        }
    }

    @Override
    public final void showNotice(String message, boolean isError) {

    }

    @Override
    public final void showToast(String message) {
        dismissDialogs();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showItemUnavailable(MenuItem item) {
        // img_016e needs both a logged-in customer and the item id in the stored favorites. In
        // every other case, including any logged-out user, img_016f is shown.
        if (CustomerSession.getInstance().isLoggedIn() && AppPreferences.getInstance().getFavorites().contains(item.getId())) {
//            item is in users favorites
            favorite.setImageResource(R.drawable.img_016e);
        } else {
//            item is not in users favorites
            favorite.setImageResource(R.drawable.img_016f);
        }
    }

    @Override
    public final void showLink(String url, String category) {

    }

    @Override
    public final void showCategory(MenuCategory category) {

    }

    @Override
    public final void setCategoryEnabled(int position, boolean enabled) {

    }

    @Override
    public final void showCategoryList(ArrayList categories, boolean isSingleDimensional) {

    }

    @Override
    public final void loadItemImage(MenuItem item, ImageView preview) {

    }

    @Override
    public final String getLocalizedText(String text) {
        // Returns whatever AppUtils.readCachedJson yields for the given text.
        return AppUtils.readCachedJson(this, text);
    }

    @Override
    public final void saveMenuCache(String json) {

    }

    @Override
    public final void selectTab(int quantity) {

        // A quantity of 1 grays out minus and makes it unclickable, so the count cannot be stepped
        // below 1. For example, a quantity of 3 gets the primary color, stays clickable and
        // displays "3".
        if (quantity == 1) {
            minus.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.secondary_text)));
            minus.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.primary_text), PorterDuff.Mode.SRC_IN);
        } else {
            minus.setBackgroundTintList(ColorStateList.valueOf(AppUtils.getPrimaryColor(this)));
            minus.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
        }

        minus.setClickable(quantity > 1);

        this.quantity.setText(AppUtils.toWesternDigits(String.valueOf(quantity)));
    }

    @Override
    public final void showItemOptions(MenuItem item) {

        // A 500 ms one-shot vibration at default amplitude confirms the add. VibrationEffect needs
        // API 26, and a null vibrator service just skips it.
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null) {
            v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        }

        dismissDialogs();
        Toast.makeText(this, AppPreferences.getInstance().translate("item_added_to_cart"), Toast.LENGTH_SHORT).show();
        // When the item was not opened from favorites, MainActivity is brought to the front on its
        // menu tab with order_type true. From favorites, the activity simply finishes back to the
        // previous screen.
        if (!fromFavorites) {
            Intent goingBack = new Intent(this, MainActivity.class);
            goingBack.putExtra("order_type", true);
            goingBack.putExtra("home", false);
            goingBack.putExtra("menu", true);
            goingBack.putExtra("cart", false);
            goingBack.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(goingBack);
        }
        finish();
    }

    @Override
    public final void addItemToCart(MenuItem currentItem, MenuCategory category, double currentPrice, int quantity) {

    }
}
