/*
 * Keeps the favorites list and the search over it, and answers the request that loads favorites.
 * The constructor binds itself to the fragment, which is also the view, so it must run once the
 * fragment has an activity, or activity is null. A successful answer replaces favorites and then
 * either reruns the current search or shows the full list, so a search stays applied across
 * reloads. An error shows the list as it was.
 */
package app.favorites;

import android.widget.ImageView;

import com.ixravel.base.BaseActivity;
import com.ixravel.database.AppDatabase;
import com.ixravel.database.entities.MenuItemEntity;
import com.ixravel.favorites.FavoritesFragment;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;

import app.core.AppUtils;
import app.session.ResponseCallback;
import util.ViewUtils;

/**
 * Presenter of the favorites screen: the customer's favorites as the server lists them (it is also
 * the answer of that request), a search through them by name, and what the rows share while they
 * bind (the row's menu item, its list price and the store it is priced at).
 */
public class FavoritesPresenter implements ResponseCallback {
    public final FavoritesFragment fragment;
    public final FavoritesView view;
    public final BaseActivity activity;
    public final ArrayList<Favorite> favorites = new ArrayList<>();
    public final ArrayList<Favorite> searchResults = new ArrayList<>();
    public boolean searching;
    public String searchQuery = "";
    public boolean isLoading;
    public MenuItem menuItem;
    public double listPrice;
    public String locationId;
    public ImageView imageView;

    public FavoritesPresenter(FavoritesFragment fragment) {
        this.fragment = fragment;
        this.view = fragment;
        // getActivity is null when the fragment is not attached, and refreshCart checks for that.
        this.activity = (BaseActivity) fragment.getActivity();
        fragment.setPresenter(this);
    }

    public static FavoritesView getView(FavoritesPresenter presenter) {
        return presenter.view;
    }

    /** The menu category the stored menu files the item under ("" when the item is not stored). */
    public static String resolveCategory(String itemId) {
        // The lookup is scoped to the current application id, so the same item stored for another
        // application is not found.
        MenuItemEntity entity = AppDatabase.getInstance().menuCategoryItemDao().getByMenuItemId(ViewUtils.getApplicationId(), itemId);
        return entity != null ? entity.getMenuCategoryId() : "";
    }

    public boolean isSearching() {
        return searching;
    }

    /** The rows whose name holds the query, case ignored; the list then shows them. */
    public void search(String query) {
        searching = true;
        searchQuery = query;
        searchResults.clear();
        // Both sides are lowercased with Locale.ROOT, so matching does not depend on the device
        // language. An empty query matches every named favorite, and favorites with a null name
        // never match.
        String needle = query.toLowerCase(Locale.ROOT);
        for (Favorite favorite : favorites) {
            String name = favorite.getAttributes().getName();
            if (name != null && name.toLowerCase(Locale.ROOT).contains(needle)) {
                searchResults.add(favorite);
            }
        }
        view.updateFavoritesList(searchResults);
    }

    /** The cart changes: its expiry countdown starts again. */
    public void refreshCart() {
        if (activity != null) {
            activity.setCartExpiry();
        }
    }

    /** A page of favorites: the first page replaces the list, and the list is shown. */
    @Override
    public void onSuccess(Object response) {
        try {
            JSONArray data = new JSONObject(response.toString()).getJSONArray("data");
            // The list is cleared inside the try. A parse failure partway through keeps the
            // favorites parsed so far and drops the rest, while a failure before clearing, such as
            // a missing data array, keeps the old list.
            favorites.clear();
            for (int i = 0; i < data.length(); i++) {
                favorites.add(Favorite.parseFavorites(data.getJSONObject(i)));
            }
        } catch (Exception e) {
            AppUtils.logObject(e);
        }
        if (searching) {
            search(searchQuery);
        } else {
            view.updateFavoritesList(favorites);
        }
    }

    @Override
    public void onError(Object error) {
        AppUtils.logObject(error);
        view.updateFavoritesList(favorites);
    }
}
