/*
 * Feeds a RecyclerView in one of three modes fixed by the constructor used. Mode 0 shows two rows
 * whose view types and holders come from caller-supplied maps. Mode 1 shows the ingredients of the
 * presenter's current item. Mode 2 shows a category's menu items, or the presenter's search
 * results when no category is set. Each callback switches on mode and reads rows through the
 * presenter cast to MenuPresenter, so counts and bindings agree only while that presenter's state
 * is unchanged between notifications.
 */
package app.adapters;

import app.menu.MenuPresenter;
import app.menu.MenuPresenterContract;
import app.core.CustomerSession;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixravel.menu.viewholders.IngredientViewHolder;
import com.ixravel.menu.viewholders.MenuItemViewHolder;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.HashMap;

import menu.listeners.IngredientListener;

public final class MenuItemsAdapter extends RecyclerView.Adapter {
    /**
     * Fixed item bound at position 0 in mode 0; its class is where the view-type lookup for that
     * row starts.
     */
    public static final PlaceholderItem PLACEHOLDER_SOURCE = new PlaceholderItem(0);
    public static final Class PLACEHOLDER_CLASS = PlaceholderItem.class;

    public final int mode; // 0: mapped view types | 1: ingredients | 2: menu items

    public MenuPresenterContract source;
    /**
     * Depends on mode: in mode 0 the view-type-to-factory map, in mode 1 the ingredient listener
     * given to holders, in mode 2 the current MenuCategory.
     */
    public Object payload;
    /**
     * In mode 0 the class-to-view-type map; in modes 1 and 2 the FragmentActivity given to each
     * holder.
     */
    public Object context;

    /**
     * Mode 0 leaves context and payload unset, and the callbacks cast and read both as maps, so
     * both must be assigned before the adapter is attached.
     */
    public MenuItemsAdapter() {
        super();
        this.mode = 0;
    }

    public MenuItemsAdapter(FragmentActivity activity, MenuPresenterContract menu) {
        super();
        this.mode = 1;
        this.context = activity;
        this.source = menu;
    }

    public MenuItemsAdapter(FragmentActivity activity, MenuCategory category, MenuPresenterContract menu) {
        super();
        this.mode = 2;
        this.context = activity;
        this.source = menu;
        this.payload = category;
    }

    /**
     * A null category switches mode 2 to the search results; either change alters the row count,
     * so the whole data set is refreshed.
     */
    public void setCategory(MenuCategory category) {
        this.payload = category;

        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 1:
                return ((MenuPresenter) source).currentItem.getIngredients().size();
            case 2: {
                final MenuCategory category = (MenuCategory) payload;
                if (category != null) {
                    return category.getMenuItems().size();
                } else {
                    return ((MenuPresenter) source).searchResults.size();
                }
            }
            // Mode 0 always has two rows: the placeholder at position 0 and the presenter's
            // current item at position 1.
            default:
                return 2;
        }
    }

    @Override
    public int getItemViewType(final int pos) {
        switch (mode) {
            case 0: {
                final HashMap<Class<?>, Integer> map = (HashMap<Class<?>, Integer>) context;
                // With an empty map, control falls through to the default branch and the base
                // adapter's view type is returned.
                if (map.size() > 0) {
                    Class<?> type;
                    if (pos == 0) {
                        type = PLACEHOLDER_SOURCE.getClass();
                    } else {
                        type = ((MenuPresenter) source).currentItem.getClass();
                    }
                    Class<?> mapped = type;

                    // walk up the class hierarchy until a registered view type is found
                    while (mapped != Object.class) {
                        if (map.containsKey(mapped)) {
                            return map.get(mapped);
                        }
                        mapped = mapped.getSuperclass();
                    }

                    // Reached only when no class below Object is registered; Object.class itself
                    // is never checked.
                    final Object item = (pos == 0) ? PLACEHOLDER_SOURCE : ((MenuPresenter) source).currentItem;

                    throw new RuntimeException("Cannot resolve view type for (" + item + ")");
                }
            }
            default:
                return super.getItemViewType(pos);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int itemType) {
        switch (mode) {
            case 0: {
                final HashMap<Integer, ViewHolderFactory> map = (HashMap<Integer, ViewHolderFactory>) payload;
                if (map.size() > 0) {
                    // The integer returned by getItemViewType is the key here, so both maps must
                    // use the same view-type values.
                    return map.get(itemType).createViewHolder(parent);
                } else {
                    throw new RuntimeException("onCreateViewHolder(ViewGroup, int) is not implemented.");
                }
            }
            case 1: {
                // ingredient row layout
                final View view = android.view.LayoutInflater.from(parent.getContext()).inflate(2131558700, parent, false);
                final IngredientViewHolder holder = new IngredientViewHolder(view);
                ButterKnife.bind(holder, view);
                holder.activity = (FragmentActivity) context;
                holder.listener = (IngredientListener) payload;
                return holder;
            }
            default: {
                // menu item row layout
                final View view = android.view.LayoutInflater.from(parent.getContext()).inflate(2131558708, parent, false);
                final MenuItemViewHolder holder = new MenuItemViewHolder(view);
                ButterKnife.bind(holder, view);
                holder.activity = (FragmentActivity) context;
                holder.presenter = source;
                // Read once per created holder, so a recycled holder keeps the setting it had when
                // it was created.
                holder.showFavorite = CustomerSession.getInstance().isFavoritesEnabled();
                holder.setupFonts();
                holder.setupTranslations();
                return holder;
            }
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int pos) {
        switch (mode) {
            case 0: {
                final BindableViewHolder target = (BindableViewHolder) holder;
                // Matches the two-row count: position 0 binds the placeholder and position 1 binds
                // the current item.
                final Object source = (pos == 0) ? PLACEHOLDER_SOURCE : ((MenuPresenter) this.source).currentItem;
                target.bind(source);
                break;
            }
            case 1: {
                final Ingredient item = ((MenuPresenter) source).currentItem.getIngredients().get(pos);
                ((IngredientViewHolder) holder).bindIngredient(item);
                break;
            }
            default: {
                final MenuItemViewHolder itemHolder = (MenuItemViewHolder) holder;
                final MenuCategory category = (MenuCategory) payload;
                // Same choice as getItemCount, so the position indexes whichever list the count
                // came from.
                if (category != null) {
                    itemHolder.openItem(category, category.getMenuItems().get(pos));
                } else {
                    itemHolder.openItem(null, (MenuItem) ((MenuPresenter) this.source).searchResults.get(pos));
                }
                break;
            }
        }
    }

}
