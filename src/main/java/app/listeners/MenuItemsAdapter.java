/*
 * Adapts a list for a RecyclerView in which the chosen constructor decides, once, how every row is
 * created, bound and counted. Creation inflates the row view, binds its fields with ButterKnife,
 * then gives the holder the activity and the source cast to the type it expects. Binding reads the
 * shared items list by position, and the count is always the list size.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixravel.newmenu.viewholder.SearchMenuViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.subscription.subhome.viewholder.SubHomeViewHolder;

import app.analytics.AnalyticsHolder;
import app.menu.MenuPresenterContract;
import app.solver.ViewUtils;

import java.util.ArrayList;

/**
 * One adapter for two row kinds, fixed by the constructor. A MenuPresenterContract source gives viewType
 * 0, search rows. An AnalyticsHolder source with items gives viewType 1, rows bound from Integer
 * items.
 */
public final class MenuItemsAdapter extends RecyclerView.Adapter {
    public final FragmentActivity activity;
    /**
     * Not final, and set only by the AnalyticsHolder constructor; the other constructor leaves it
     * null until it is assigned from outside.
     */
    public ArrayList items;
    public final Object source;
    /**
     * Fixed at construction and used instead of RecyclerView's per-row view type, so one adapter
     * never mixes row kinds.
     */
    public final int viewType;

    public MenuItemsAdapter(FragmentActivity activity, MenuPresenterContract source) {
        viewType = 0;
        this.activity = activity;
        this.source = source;
    }

    public MenuItemsAdapter(FragmentActivity activity, AnalyticsHolder source, ArrayList items) {
        viewType = 1;
        this.activity = activity;
        this.source = source;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on the field, not the viewType parameter; getItemViewType is not overridden, so
        // the parameter is always 0 anyway.
        switch (this.viewType) {
            case 0: {
                View view;
                SearchMenuViewHolder holder = new SearchMenuViewHolder(view = ViewUtils.inflateView(parent, 2131558711, parent, false));
                // ButterKnife binds the holder's views before the fields below are set, so
                // setupTranslations can reach them.
                ButterKnife.bind(holder, view);
                holder.activity = activity;
                holder.presenter = (MenuPresenterContract) source;
                holder.setupTranslations();
                return holder;
            }
            default: {
                View view;
                SubHomeViewHolder holder = new SubHomeViewHolder(view = ViewUtils.inflateView(parent, 2131558743, parent, false));
                ButterKnife.bind(holder, view);
                holder.activity = activity;
                holder.analyticsHolder = (AnalyticsHolder) source;
                return holder;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        int old = viewType;
        switch (old) {
            case 0: {
                SearchMenuViewHolder holder = (SearchMenuViewHolder) vh;
                // A null list or an out-of-range position leaves the row unbound rather than
                // throwing.
                if (items != null && position >= 0 && position < items.size())
                    holder.openItem(null, (MenuItem) items.get(position));
                break;
            }
            default: {
                SubHomeViewHolder holder = (SubHomeViewHolder) vh;
                // Skips binding when the list is empty; items here must be Integer values.
                if (items.size() != 0) {
                    holder.bindItem((Integer) items.get(position));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        int old = viewType;
        switch (old){
            case 0: // SearchMenuAdapter
                return items.size();
            default: // SubHomeAdapter
                return items.size();
        }
    }
}
