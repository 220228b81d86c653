/*
 * Feeds one menu section to a RecyclerView, picked by the section number: 0 shows favorites, 1
 * shows recent items and any other value shows available items. Every section inflates the same
 * row resource and differs only in holder class. Binding and counting both read list state from
 * the presenter. They use the narrower lists (favorites, visibleRecentItems,
 * visibleAvailableItems) when a store language code is set and the full lists otherwise. Binding
 * then loads each item's stored data, parses it into a MenuItem kept on the presenter as
 * fetchedItem, and passes stock locations and prices to the holder.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixravel.database.AppDatabase;
import com.ixravel.newmenu.viewholder.MenuFavoriteViewHolder;
import com.ixravel.newmenu.viewholder.MenuPopularViewHolder;
import com.ixravel.newmenu.viewholder.MenuRecentViewHolder;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import app.core.AppPreferences;
import app.core.CustomerSession;
import app.menu.MenuPresenter;
import app.menu.MenuPresenterContract;
import app.solver.ViewUtils;
import app.util.GsonProvider;

import java.util.ArrayList;

public final class MenuSectionsAdapter extends RecyclerView.Adapter {
    public final int section;
    public final FragmentActivity activity;
    /**
     * Typed as the contract but cast to MenuPresenter when binding and counting, so it must be a
     * MenuPresenter.
     */
    public final MenuPresenterContract source;

    public MenuSectionsAdapter(FragmentActivity activity, MenuPresenterContract source, int section) {
        this.section = section;
        this.activity = activity;
        this.source = source;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (section) {
            case 0: { // Favorite
                View view;
                MenuFavoriteViewHolder holder = new MenuFavoriteViewHolder(view = ViewUtils.inflateView(parent, 2131558712, parent, false));
                ButterKnife.bind(holder, view);
                holder.activity = activity;
                holder.presenter = source;
                // Only favorite rows learn whether favorites are enabled, read once from the
                // customer session when the holder is created.
                holder.favoritesEnabled = CustomerSession.getInstance().isFavoritesEnabled();
                holder.setupTranslations();
                return holder;
            }
            // Despite the label, this section binds and counts the presenter's recent item lists.
            case 1: { // Popular
                View view;
                MenuPopularViewHolder holder = new MenuPopularViewHolder(view = ViewUtils.inflateView(parent, 2131558712, parent, false));
                ButterKnife.bind(holder, view);
                holder.activity = activity;
                holder.presenter = source;
                holder.setupTranslations();
                return holder;
            }
            default: { // new
                View view;
                MenuRecentViewHolder holder = new MenuRecentViewHolder(view = ViewUtils.inflateView(parent, 2131558712, parent, false));
                ButterKnife.bind(holder, view);
                holder.activity = activity;
                holder.presenter = source;
                holder.setupTranslations();
                return holder;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        switch (section) {
            case 0: { // Favorite
                MenuFavoriteViewHolder holder = (MenuFavoriteViewHolder) h;
                // allFavorites is the full list, and favorites is the one used when a store
                // language code is set.
                MenuPresenter presenter = (MenuPresenter) source;
                ArrayList outOfStockLocations = new ArrayList();
                AppDatabase database = AppDatabase.getInstance();
                String storeCode = AppPreferences.getStoreLanguageCode();
                ArrayList favorites = presenter.allFavorites;
                ArrayList favoriteItems = presenter.favorites;
                String string;
                // With a language code and a non-empty list at least position long, the narrower
                // list is read; otherwise the full list is used at the same position.
                if (storeCode != null && !favoriteItems.isEmpty() && favoriteItems.size() >= position) {
                    // A one-element list asked for position 1 is redirected to index 0; for
                    // example size 1, position 1 reads element 0, while size 3, position 1 reads
                    // element 1.
                    if (favoriteItems.size() == 1 && position == 1) {
                        string = presenter.getItemData(database, ((Favorite) favoriteItems.get(0)).getAttributes().getItemId());
                    } else {
                        string = presenter.getItemData(database, ((Favorite) favoriteItems.get(position)).getAttributes().getItemId());
                    }
                } else {
                    string = presenter.getItemData(database, ((Favorite) favorites.get(position)).getAttributes().getItemId());
                }
                // A null or empty record skips binding and leaves the holder as it was.
                if (string != null && !string.isEmpty()) {
                    try {
                        // The parsed item is stored on the presenter, so each bind overwrites the
                        // previous fetchedItem.
                        presenter.fetchedItem = new Gson().fromJson(string, MenuItem.class);
                        // Stock locations are added to a new list made for this bind and passed to
                        // the holder.
                        outOfStockLocations.addAll(presenter.fetchedItem.getOutOfStockLocations());
                        // Without a language code the full favorite and a store-less price are
                        // used; with one, currentQuery is set to the order store's id and the
                        // price is taken for that store.
                        if (AppPreferences.getStoreLanguageCode() == null) {
                            holder.bindFavorite((Favorite) favorites.get(position), outOfStockLocations, presenter.fetchedItem.getListPrice(), presenter.fetchedItem.getPrice(null));
                        } else {
                            presenter.currentQuery = AppPreferences.getInstance().getOrderStore().getId();
                            // Uses the same index rule as the lookup above, so the bound favorite
                            // matches the parsed item.
                            holder.bindFavorite((Favorite) favoriteItems.get(favoriteItems.size() == 1 && position == 1 ? 0 : position), outOfStockLocations, presenter.fetchedItem.getListPrice(), presenter.fetchedItem.getPrice(presenter.currentQuery));
                        }
                    } catch (Exception e) {
                        // Any parse or lookup failure is printed and the row stays unbound.
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 1: { // Popular
                MenuPopularViewHolder holder = (MenuPopularViewHolder) h;
                MenuPresenter presenter = (MenuPresenter) source;
                ArrayList outOfStockLocations = new ArrayList();
                AppDatabase database = AppDatabase.getInstance();
                String storeCode = AppPreferences.getStoreLanguageCode();
                // visibleRecentItems is read when a language code is set and recentItems
                // otherwise; the index rule matches the favorites case.
                ArrayList filteredItems = presenter.visibleRecentItems;
                String string;
                if (storeCode != null && !filteredItems.isEmpty() && filteredItems.size() >= position) {
                    if (filteredItems.size() == 1 && position == 1) {
                        string = presenter.getItemData(database, ((MenuItem) filteredItems.get(0)).getId());
                    } else {
                        string = presenter.getItemData(database, ((MenuItem) filteredItems.get(position)).getId());
                    }
                } else {
                    string = presenter.getItemData(database, ((MenuItem) presenter.recentItems.get(position)).getId());
                }
                if (string != null && !string.isEmpty()) {
                    try {
                        // Unlike the favorites case, parsing here uses the shared Gson from
                        // GsonProvider.
                        presenter.fetchedItem = GsonProvider.getGson().fromJson(string, MenuItem.class);
                        outOfStockLocations.addAll(presenter.fetchedItem.getOutOfStockLocations());
                        if (AppPreferences.getStoreLanguageCode() == null) {
                            holder.bindItem((MenuItem) presenter.recentItems.get(position), outOfStockLocations, presenter.fetchedItem.getListPrice(), presenter.fetchedItem.getPrice(null));
                        } else {
                            presenter.currentQuery = AppPreferences.getInstance().getOrderStore().getId();
                            holder.bindItem(((MenuItem) filteredItems.get(filteredItems.size() == 1 && position == 1 ? 0 : position)), outOfStockLocations, presenter.fetchedItem.getListPrice(), presenter.fetchedItem.getPrice(presenter.currentQuery));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            // Same steps over visibleAvailableItems and availableItems.
            default: { // new
                MenuRecentViewHolder holder = (MenuRecentViewHolder) h;
                MenuPresenter presenter = (MenuPresenter) source;
                ArrayList outOfStockLocations = new ArrayList();
                AppDatabase database = AppDatabase.getInstance();
                String storeCode = AppPreferences.getStoreLanguageCode();
                ArrayList newItems = presenter.visibleAvailableItems;
                String string;
                // Unlike the other sections, this check tests only emptiness, not list length
                // against position.
                if (storeCode != null && newItems.size() != 0) {
                    if (newItems.size() == 1 && position == 1) {
                        string = presenter.getItemData(database, ((MenuItem) newItems.get(0)).getId());
                    } else {
                        string = presenter.getItemData(database, ((MenuItem) newItems.get(position)).getId());
                    }
                } else {
                    // Falls back to the full availableItems list at the same position.
                    string = presenter.getItemData(database, ((MenuItem) presenter.availableItems.get(position)).getId());
                }
                if (string != null && !string.isEmpty()) {
                    try {
                        presenter.fetchedItem = GsonProvider.getGson().fromJson(string, MenuItem.class);
                        outOfStockLocations.addAll(presenter.fetchedItem.getOutOfStockLocations());
                        if (AppPreferences.getStoreLanguageCode() == null) {
                            // Without a language code the full availableItems entry is bound with
                            // the store-less price.
                            holder.bindItem((MenuItem) presenter.availableItems.get(position), outOfStockLocations, presenter.fetchedItem.getListPrice(), presenter.fetchedItem.getPrice(null));
                        } else {
                            presenter.currentQuery = AppPreferences.getInstance().getOrderStore().getId();
                            holder.bindItem(((MenuItem) newItems.get(newItems.size() == 1 && position == 1 ? 0 : position)), outOfStockLocations, presenter.fetchedItem.getListPrice(), presenter.fetchedItem.getPrice(presenter.currentQuery));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts follow the same language-code switch as binding, using the presenter's getters
        // when a code is set and the full lists otherwise.
        switch (section) {
            case 0: { // Favorite
                MenuPresenter presenter = (MenuPresenter) source;
                return AppPreferences.getStoreLanguageCode() != null ? presenter.getFavoriteItems().size() : presenter.allFavorites.size();
            }
            case 1: { // Popular
                MenuPresenter presenter = (MenuPresenter) source;
                return AppPreferences.getStoreLanguageCode() != null ? presenter.getRecentItems().size() : presenter.recentItems.size();
            }
            default: { // new
                MenuPresenter presenter = (MenuPresenter) source;
                return AppPreferences.getStoreLanguageCode() != null ? presenter.getAvailableItems().size() : presenter.availableItems.size();
            }
        }
    }
}
