/*
 * Menu screen that shows a horizontal strip of categories above a two-column grid of items, with a
 * header for the order type, the store's open or closed state, and a search field. The presenter
 * created in onCreate is asked in onViewCreated to set up the view and load the menu, and the
 * MenuView methods here are the callbacks it is given, such as showCategoryList, showCategory,
 * updateCategory and showMenuItems. showCategoryList must run with isUpdate false before the other
 * list callbacks, because it creates both adapters. Each onResume calls update, which refreshes
 * the header and handles a pending favourite item saved in AppPreferences.
 */
package com.ixravel.menu.views;

import com.ixravel.R;
import ui.ViewUtils;

import app.adapters.MenuItemsAdapter;
import app.adapters.MultiTypeAdapter;
import app.api.ApiClient;
import app.api2.MenuApi;
import app.core.AppHelper;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.data.AppFonts;
import app.menu.ApiResponseHandler;
import app.menu.MenuPresenter;
import app.menu.MenuPresenter;
import app.menu.MenuView;
import app.session.ApiConfig;
import app.ui.BaseFragment;
import app.prefs.PreferenceUtils;

import handlers.ClickHandler;

import text.AddressFormatter;

import analytics.AnalyticsConstants;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * View fields are bound by ButterKnife in onCreateView and stay null before that, which is why
 * several callbacks first check orderType or another view for null.
 */
public class MenuFragment extends BaseFragment implements MenuView {
    @BindView(R.id.close)
    TextView close;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.menuCategoriesRecyclerView)
    RecyclerView menuCategoriesRecyclerView;
    @BindView(R.id.menuCategoriesShimmer)
    ShimmerFrameLayout menuCategoriesShimmer;
    @BindView(R.id.menuItemsRecyclerView)
    RecyclerView menuItemsRecyclerView;
    @BindView(R.id.menuItemsShimmer)
    ShimmerFrameLayout menuItemsShimmer;
    @BindView(R.id.openClosed)
    TextView openClosed;
    @BindView(R.id.openClosedIcon)
    ImageView openClosedIcon;
    @BindView(R.id.orderType)
    CardView orderType;
    @BindView(R.id.orderTypeIcon)
    ImageView orderTypeIcon;
    @BindView(R.id.orderTypeLabel)
    TextView orderTypeLabel;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.searchContainer)
    CardView searchContainer;
    @BindView(R.id.searchIcon)
    ImageButton searchIcon;
    @BindView(R.id.storeContainer)
    ConstraintLayout storeContainer;
    @BindView(R.id.storeMessage)
    TextView storeMessage;
    @BindView(R.id.title)
    TextView title;
    /**
     * Created in onCreate with this fragment as its view; setPresenter can replace it.
     */
    public MenuPresenter presenter;
    /**
     * Both adapters are created only in showCategoryList when isUpdate is false; methods that use
     * them before then throw NullPointerException, except showItemUnavailable, which checks.
     */
    public MultiTypeAdapter menuCategoriesAdapter;
    public MenuItemsAdapter menuItemsAdapter;
    /**
     * Kept so updateCategory can scroll a chosen category to a pixel offset, which
     * LinearLayoutManager offers and the plain RecyclerView scroll does not.
     */
    public LinearLayoutManager categoriesLayoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps this fragment, and so the presenter and its loaded state,
        // across configuration changes instead of creating a new MenuPresenter each time.
        setRetainInstance(true);
        presenter = new MenuPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the header and menu are refreshed whenever the user returns to
        // this screen.
        update();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2131558599, container, false);
        // Binding must happen before any view field is touched; onViewCreated and the presenter
        // callbacks that follow rely on it.
        ButterKnife.bind(this, rootView);
        setRetainInstance(true);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MenuPresenter) presenter).setupView();
        ((MenuPresenter) presenter).loadMenu(false, false, false, false, false);
    }

    @Override
    public void showError(String message) {
        // Skipped when detached; otherwise open dialogs are dismissed first and the message is
        // shown in an alert with an empty title.
        if (getActivity() == null) return;
        ((MainActivity) getActivity()).dismissDialogs();
        ((MainActivity) getActivity()).showAlertDialog("", message);
    }

    @Override
    public void showTitle(String title) {
        if (orderType == null) return;
        // Only DELIVERY uses the given title, and only while attached; NONE resets the label to
        // the select-order-type prompt, and DINE_IN and PICKUP leave the header untouched.
        switch (AppPreferences.getInstance().getOrderType()) {
            case NONE:
                orderTypeIcon.setVisibility(View.GONE);
                ViewUtils.setTranslation(orderTypeLabel, "select_order_type");
                break;
            case DINE_IN:
            case PICKUP:
                break;
            case DELIVERY:
                if (getActivity() != null) {
                    orderTypeIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), 2131231500));
                    orderTypeIcon.setVisibility(View.VISIBLE);
                    orderTypeLabel.setText(title);
                } else {
                    orderTypeIcon.setVisibility(View.GONE);
                    ViewUtils.setTranslation(orderTypeLabel, "select_order_type");
                }
                break;
        }
    }

    @Override
    public void showNotice(String notice, boolean isOpen) {
        // notice must not be null. An empty notice shows the plain title in place of the store
        // block; otherwise the block shows an open or closed badge, each in its own color, and the
        // notice text only while the store is open.
        if (notice.isEmpty()) {
            title.setVisibility(View.VISIBLE);
            storeContainer.setVisibility(View.GONE);
        } else {
            if (isOpen) {
                openClosedIcon.setColorFilter(Color.parseColor("#227D26"));
                ViewUtils.setTranslationWithFallback("open_caps", "OPEN", openClosed);
                openClosed.setTextColor(Color.parseColor("#227D26"));
                storeMessage.setText(notice);
                storeMessage.setVisibility(View.VISIBLE);
            } else {
                openClosedIcon.setColorFilter(Color.parseColor("#EC0E00"));
                ViewUtils.setTranslationWithFallback("closed_caps", "CLOSED", openClosed);
                openClosed.setTextColor(Color.parseColor("#EC0E00"));
                storeMessage.setVisibility(View.GONE);
            }
            title.setVisibility(View.GONE);
            storeContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void update() {
        super.update();
        // The header is reset to the plain title first, and a later showNotice call can bring the
        // store block back; the null checks cover calls that come before the views are bound.
        if (storeContainer != null) storeContainer.setVisibility(View.GONE);
        if (title != null) title.setVisibility(View.VISIBLE);
        // Menu and order-type data are fetched only when the views are bound and, per order type,
        // only while attached. DINE_IN and PICKUP show the stored store's name in the saved
        // language; DELIVERY shows the formatted first line of the saved address, else the saved
        // delivery address string; with nothing saved the icon is hidden and the prompt shown.
        if (orderType != null) {
            ((MenuPresenter) presenter).fetchMenu(false);
            switch (AppPreferences.getInstance().getOrderType()) {
                case NONE:
                    orderTypeIcon.setVisibility(View.GONE);
                    ViewUtils.setTranslation(orderTypeLabel, "select_order_type");
                    break;
                case DINE_IN:
                    if (getActivity() != null) {
                        ((MenuPresenter) presenter).fetchStoreFacilities();
                        orderTypeIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), 2131231501));
                        orderTypeIcon.setVisibility(View.VISIBLE);
                        if (AppPreferences.getInstance().getOrderStore() != null)
                            orderTypeLabel.setText(AppPreferences.getInstance().getOrderStore().getAttributes().getName(AppHelper.getInstance().getSavedLanguageTag()));
                        else {
                            orderTypeIcon.setVisibility(View.GONE);
                            ViewUtils.setTranslation(orderTypeLabel, "select_order_type");
                        }
                    }
                    break;
                case PICKUP:
                    if (getActivity() != null) {
                        ((MenuPresenter) presenter).fetchStoreFacilities();
                        orderTypeIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), 2131231502));
                        orderTypeIcon.setVisibility(View.VISIBLE);
                        if (AppPreferences.getInstance().getOrderStore() != null)
                            orderTypeLabel.setText(AppPreferences.getInstance().getOrderStore().getAttributes().getName(AppHelper.getInstance().getSavedLanguageTag()));
                        else {
                            orderTypeIcon.setVisibility(View.GONE);
                            ViewUtils.setTranslation(orderTypeLabel, "select_order_type");
                        }
                    }
                    break;
                case DELIVERY:
                    if (getActivity() != null) {
                        ((MenuPresenter) presenter).fetchDeliveryAddress();
                        orderTypeIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), 2131231500));
                        orderTypeIcon.setVisibility(View.VISIBLE);
                        if (AppPreferences.getInstance().getOrderAddress() != null) {
                            orderTypeLabel.setText(AddressFormatter.format(AppPreferences.getInstance().getOrderAddress().getAttributes().getLine1()));
                        } else if (AppPreferences.getInstance().getOrderDeliveryAddress() != null) {
                            orderTypeLabel.setText(AppPreferences.getInstance().getOrderDeliveryAddress());
                        } else {
                            orderTypeIcon.setVisibility(View.GONE);
                            ViewUtils.setTranslation(orderTypeLabel, "select_order_type");
                        }
                    }
                    break;
            }
        }
        // Acts only when both a favourite category and item are saved. They are copied into the
        // presenter and cleared from preferences before toggleFavorite runs, so later resumes do
        // not repeat the toggle; the activity must be an attached MainActivity here for the
        // loading dialog.
        if (AppPreferences.getInstance().getFavoriteMenuCategory() != null && AppPreferences.getInstance().getFavoriteMenuItem() != null) {
            ((MenuPresenter) presenter).selectedCategory = AppPreferences.getInstance().getFavoriteMenuCategory();
            ((MenuPresenter) presenter).currentItem = AppPreferences.getInstance().getFavoriteMenuItem();
            AppPreferences.getInstance().setFavoriteMenuCategory(null);
            AppPreferences.getInstance().setFavoriteMenuItem(null);
            ((MainActivity) getActivity()).showLoadingDialog();
            ((MenuPresenter) presenter).toggleFavorite(true);
        }
    }

    @Override
    public void setupViews() {
        orderType.setRadius(AppUtils.dpToPx(getActivity(), 10));
        // Tints the card with the primary color at alpha 0x33: the mask drops the primary's own
        // alpha, so a primary of 0xFF1E88E5 becomes the string #331E88E5, about 20% opacity.
        orderType.setCardBackgroundColor(Color.parseColor(String.format("#33%06X", Integer.valueOf(AppUtils.getPrimaryColor(getActivity()) & 0xFFFFFF))));
        orderType.setOnClickListener(new ClickHandler(this, 5));
        orderTypeIcon.setColorFilter(ContextCompat.getColor(getActivity(), 2131100547));
        // The search icon and the close label share SearchToggleListener, told apart by modes 0
        // and 1.
        searchIcon.setOnClickListener(new SearchToggleListener(this, 0));
        search.addTextChangedListener(new SearchTextWatcher(this));
        search.setOnEditorActionListener(new SearchEditorActionListener(this));
        close.setOnClickListener(new SearchToggleListener(this, 1));
        // Categories scroll horizontally in a single row; items use a two-column grid.
        categoriesLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        menuCategoriesRecyclerView.setLayoutManager(categoriesLayoutManager);
        menuItemsRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    }

    @Override
    public void setCategoryEnabled(int position, boolean isEnabled) {
    }

    @Override
    public void showCategoryList(ArrayList categories, boolean isUpdate) {
        // The first delivery builds both adapters and starts the items adapter on the first
        // category, so categories must not be empty.
        if (!isUpdate) {
            menuCategoriesAdapter = new MultiTypeAdapter(getActivity(), presenter);
            menuCategoriesRecyclerView.setAdapter(menuCategoriesAdapter);
            menuItemsAdapter = new MenuItemsAdapter(getActivity(), (MenuCategory) categories.get(0), presenter);
            menuItemsRecyclerView.setAdapter(menuItemsAdapter);
        } else {
            // On updates the highlighted category is kept when its index is still in range; for
            // example selectedPosition 3 with only 3 categories falls back to category 0, as does
            // -1 after showMenuItems.
            menuCategoriesAdapter.notifyDataSetChanged();
            if (menuCategoriesAdapter.selectedPosition != -1 && menuCategoriesAdapter.selectedPosition < categories.size())
                menuItemsAdapter.setCategory((MenuCategory) categories.get(menuCategoriesAdapter.selectedPosition));
            else menuItemsAdapter.setCategory((MenuCategory) categories.get(0));
        }
        menuCategoriesShimmer.setVisibility(View.INVISIBLE);
        menuItemsShimmer.setVisibility(View.GONE);
        if (!menuItemsRecyclerView.hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH))
            menuItemsRecyclerView.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL,ViewCompat.TYPE_NON_TOUCH);
        // A value stored under SliderMenuCategory is used once: it is passed to selectTab and then
        // overwritten with an empty string, so later list updates ignore it.
        if (!AppPreferences.getInstance().prefs.getString("SliderMenuCategory", "").isEmpty()) {
            ((MenuPresenter) presenter).selectTab(AppPreferences.getInstance().prefs.getString("SliderMenuCategory", ""));
            PreferenceUtils.putString(AppPreferences.getInstance().prefs, "SliderMenuCategory", "");
        }
    }

    @Override
    public void showCategory(MenuCategory category) {
        // Resets the highlight to the first category and scrolls the strip back to its start
        // before showing the given category's items; the adapters must already exist.
        menuCategoriesAdapter.selectedPosition = 0;
        menuCategoriesAdapter.notifyDataSetChanged();
        menuCategoriesRecyclerView.scrollToPosition(0);
        menuItemsRecyclerView.setVisibility(View.VISIBLE);
        menuItemsAdapter.setCategory(category);
        menuItemsShimmer.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
        MenuPresenter menuPresenter = (MenuPresenter) presenter;
        // Only the first call starts the request
        if (!menuPresenter.menuRequested) {
            menuPresenter.menuRequested = true;
            // The presenter's loaded items and page counter are reset before the categories
            // request is enqueued with an ApiResponseHandler in mode 0, using the stored store id
            // and the shared API headers.
            menuPresenter.loadedItems.clear();
            menuPresenter.currentPage = 0;
            ApiClient apiClient = ApiClient.getInstance();
            String storeId = AppPreferences.getInstance().getStoreId();
            ApiResponseHandler handler = new ApiResponseHandler(menuPresenter, 0);
            HashMap headers = ApiConfig.instance.getHeaders();
            apiClient.enqueue(((MenuApi) apiClient.service).fetchMenuCategories(storeId, headers), handler);
        }
    }

    @Override
    public void updateCategory(int position, MenuCategory category) {
        // Logs a CategoryTap event with the category's id and name before changing the selection.
        HashMap<String, Object> params = new HashMap<>();
        params.put("Category ID", category.getId());
        params.put("Category Name", category.getAttributes().getName());
        logEvent("CategoryTap", params, null, 0.0);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int deviceWidth = metrics.widthPixels;
        menuCategoriesAdapter.selectedPosition = position;
        menuCategoriesAdapter.notifyDataSetChanged();
        // The offset puts the chosen category near the middle of the strip: with a 1080 px wide
        // screen and dpToPx(120) returning 360, the item's left edge lands at 540 - 180 = 360 px,
        // which centres an item 120dp wide.
        categoriesLayoutManager.scrollToPositionWithOffset(position, (deviceWidth / 2) - (AppUtils.dpToPx(getActivity(), 120) / 2));
        menuItemsRecyclerView.setVisibility(View.VISIBLE);
        menuItemsAdapter.setCategory(category);
    }

    @Override
    public void showItemList(List items) {

    }

    @Override
    public void selectTab(int position) {

    }

    @Override
    public void showMenuItems(ArrayList items) {
        // Position -1 clears the category highlight and the items adapter is given no category;
        // the list itself is not handed to the adapter here, and only its size decides between the
        // grid and the zero-results text.
        menuCategoriesAdapter.selectedPosition = -1;
        menuCategoriesAdapter.notifyDataSetChanged();
        menuItemsAdapter.setCategory(null);
        menuItemsShimmer.setVisibility(View.GONE);
        if (items.size() > 0) {
            empty.setVisibility(View.GONE);
            menuItemsRecyclerView.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.VISIBLE);
            menuItemsRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showStore(Store selectedStore) {
        if (orderType == null) return;
        // For store-based order types, DINE_IN and PICKUP show the stored store's name when
        // attached and a store is saved, else the prompt; DELIVERY leaves the header unchanged.
        switch (AppPreferences.getInstance().getOrderType()) {
            case NONE:
                orderTypeIcon.setVisibility(View.GONE);
                ViewUtils.setTranslation(orderTypeLabel, "select_order_type");
                break;
            case DINE_IN:
                if (getActivity() != null && AppPreferences.getInstance().getOrderStore() != null) {
                    orderTypeIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), 2131231501));
                    orderTypeIcon.setVisibility(View.VISIBLE);
                    orderTypeLabel.setText(AppPreferences.getInstance().getOrderStore().getAttributes().getName(AppHelper.getInstance().getSavedLanguageTag()));
                } else {
                    orderTypeIcon.setVisibility(View.GONE);
                    ViewUtils.setTranslation(orderTypeLabel, "select_order_type");
                }
                break;
            case PICKUP:
                if (getActivity() != null && AppPreferences.getInstance().getOrderStore() != null) {
                    orderTypeIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), 2131231502));
                    orderTypeIcon.setVisibility(View.VISIBLE);
                    orderTypeLabel.setText(AppPreferences.getInstance().getOrderStore().getAttributes().getName(AppHelper.getInstance().getSavedLanguageTag()));
                } else {
                    orderTypeIcon.setVisibility(View.GONE);
                    ViewUtils.setTranslation(orderTypeLabel, "select_order_type");
                }
                break;
            case DELIVERY:
                break;
        }
    }

    public void showCart(ArrayList items) {

    }

    @Override
    public void showCartEmpty() {

    }

    @Override
    public void showItemDetail(MenuItem item) {

    }

    @Override
    public void showItemUnavailable(MenuItem item) {
        // The null check covers calls that arrive before showCategoryList has built the adapter;
        // when it exists, the whole list is redrawn.
        if (menuItemsAdapter != null) menuItemsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCartItems(ArrayList items) {

    }

    @Override
    public void showTotal(double total) {

    }

    @Override
    public void updateItem(MenuItem item) {

    }

    @Override
    public void addItemToCart(MenuItem item, MenuCategory category, double price, int modifierPosition) {

    }

    @Override
    public void showCategories(ArrayList categoryList, boolean openFirstItem) {

    }

    @Override
    public void showCategoryItems(ArrayList items, int categoryCount, int totalPages) {

    }

    @Override
    public void showPagedItems(int page, ArrayList items, int totalItems, int totalPages) {

    }

    @Override
    public void showCampaign(Campaign campaign) {

    }

    public void showItemInCategory(MenuCategory category, MenuItem item) {

    }

    public void openItem(MenuCategory category, MenuItem item) {
        // Only logs an ItemSearch event, and only while the search container is visible; nothing
        // else happens here when an item is opened.
        if (searchContainer.getVisibility() == View.VISIBLE) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("Item ID", item.getId());
            params.put("Item Name", item.getAttributes().getName());
            logEvent("ItemSearch", params, null, 0.0);
        }
    }

    @Override
    public void onMenuLoaded() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public String getLocalizedText(String key) {
        // Delegates to AppUtils.readCachedJson with the key; requires the fragment to be attached,
        // since requireContext throws otherwise.
        return AppUtils.readCachedJson(requireContext(), key);
    }

    @Override
    public void showDialog(String content, String hash) {
        // Writes content under the given hash through AppUtils.writeCachedJson and shows nothing
        // on screen; also needs an attached context.
        AppUtils.writeCachedJson(requireContext(), content, hash);
    }

    @Override
    public void loadItemImage(MenuItem item, ImageView itemImage) {

    }

    @Override
    public void saveMenuCache(String data) {

    }

    @Override
    public void showToast(String message) {
        // Does nothing when detached; open dialogs are dismissed before the short toast appears.
        if (getActivity() == null) return;
        ((MainActivity) getActivity()).dismissDialogs();
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showItemOptions(MenuItem item) {
        // Vibrates for 500 ms at the default amplitude; VibrationEffect needs API 26 or newer, and
        // getActivity must not be null here.
        Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null) {
            v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        ((MainActivity) getActivity()).dismissDialogs();
        // After vibrating, dialogs are closed and a translated confirmation toast is shown.
        Toast.makeText(getActivity(), AppPreferences.getInstance().translate("item_added_to_cart"), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLink(String url, String title) {

    }

    @Override
    public void hideLoading() {
        // Logs the shared add-to-cart parameters to Firebase when they are set and the fragment is
        // attached; any exception is printed and swallowed, and the parameters are left in place,
        // so each later call logs them again.
        if (AnalyticsConstants.addToCartParams != null) {
            try {
                if (getActivity() != null)
                    FirebaseAnalytics.getInstance(getActivity()).logEvent("add_to_cart_event", AnalyticsConstants.addToCartParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setupFonts() {
        // Needs bound views; each shared font field is cast to Typeface.
        orderTypeLabel.setTypeface((Typeface) AppFonts.instance.primary);
        close.setTypeface((Typeface) AppFonts.instance.primary);
        openClosed.setTypeface((Typeface) AppFonts.instance.primary);
        storeMessage.setTypeface((Typeface) AppFonts.instance.secondary);
        title.setTypeface((Typeface) AppFonts.instance.menu);
        search.setTypeface((Typeface) AppFonts.instance.secondaryBold);
    }

    @Override
    public void setupTranslations() {
        // Sets the initial texts; the zero-results label is given a fixed fallback string for when
        // no translation is found.
        ViewUtils.setTranslation(orderTypeLabel, "select_order_type");
        ViewUtils.setTranslation(close, "close");
        ViewUtils.setTranslation(title, "what_would_you_like_to_eat");
        ViewUtils.setTranslationWithFallback("zero_results", "0 results", empty);
        search.setHint(AppPreferences.getInstance().translate("search_here"));
    }

    @Override
    public void setPresenter(Object presenter) {
        // Throws ClassCastException for anything other than a MenuPresenter.
        this.presenter = (MenuPresenter) presenter;
    }

    @Override
    public void setCartExpiry() {
        if (getActivity() != null)
            ((MainActivity) getActivity()).setCartExpiry();
    }

    @Override
    public void logEvent(String eventName, HashMap params, String dimension, double value) {
        // Forwarded to MainActivity's metric logger; events are dropped while the fragment is
        // detached.
        if (getActivity() != null)
            ((MainActivity) getActivity()).logEventAttributesMetric(eventName, params, dimension, value);
    }


    @Override
    public void showFacilities(ArrayList facilities) {
    }
}
