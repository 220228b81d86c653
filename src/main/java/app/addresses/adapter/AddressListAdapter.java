/*
 * Feeds address rows to a RecyclerView in one of two modes fixed by the constructor. Mode 0 keeps
 * an activity and a presenter and draws one selected row; mode 1 keeps a presenter plus a swipe
 * tracker that the adapter creates and hands to every row it binds. In both modes two boolean
 * flags pick which of three presenter lists backs the adapter, and getItemCount and
 * onBindViewHolder run the same flag test so counts and positions refer to one list. setSelected
 * stores the highlighted position and redraws all rows.
 */
package app.addresses.adapter;

import app.menuitem.load.AddressPresenter;
import app.menuitem.load.OrderLocationPresenter;
import app.search.AddressesPresenterContract;
import app.search.PlaceSearchPresenter;

import swipe.SwipeStateTracker;

import ui.ViewUtils;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixravel.addresses.viewholders.AddressViewHolder;
import com.ixravel.addresses.views.AddressesActivity;
import com.ixravel.solosdk.api.models.objects.Address;

public final class AddressListAdapter extends RecyclerView.Adapter {
    /**
     * Holds the presenter in mode 0 and the adapter's own SwipeStateTracker in mode 1; it is typed
     * as Object so one field serves both, and each use casts it for the current mode.
     */
    public final Object addressSource;
    /**
     * Holds the activity in mode 0 and the presenter in mode 1.
     */
    public final Object orderSource;
    /**
     * Only 0 or 1 is ever assigned; each switch matches case 0 and sends any other value to its
     * default branch.
     */
    public final int viewMode;

    /**
     * useFirstList is tested before useSecondList, so with both true the first list is used, and
     * with both false the third list is used.
     */
    public boolean useFirstList = false;
    public boolean useSecondList = false;
    /**
     * -1 marks no selection; since positions start at 0, no row compares equal to it.
     */
    public int selectedIndex = -1;

    public AddressListAdapter(
            AddressesActivity activity,
            AddressesPresenterContract presenter,
            boolean isFragment,
            boolean isList) {
        this.viewMode = 0;
        this.orderSource = activity;
        this.addressSource = presenter;
        this.useFirstList = isFragment;
        this.useSecondList = isList;
    }

    public AddressListAdapter(
            FragmentActivity fragment,
            AddressPresenter presenter,
            boolean isFragment,
            boolean isList) {
        this.viewMode = 1;
        this.orderSource = presenter;
        // One tracker is created per adapter, so all rows bound by this adapter share its swipe
        // state.
        this.addressSource = new SwipeStateTracker();
        this.useFirstList = isFragment;
        this.useSecondList = isList;
        ((SwipeStateTracker) this.addressSource).singleOpen = true;
    }

    @Override
    public final int getItemCount() {
        switch (this.viewMode) {
            case 0:
                {
                    PlaceSearchPresenter searchPresenter =
                            (PlaceSearchPresenter) addressSource;
                    if (useFirstList) {
                        return searchPresenter.savedAddresses.size();
                    } else if (useSecondList) {
                        return searchPresenter.nearbyAddresses.size();
                    }
                    return searchPresenter.otherAddresses.size();
                }
            default:
                {
                    OrderLocationPresenter locationPresenter =
                            (OrderLocationPresenter) orderSource;
                    if (useFirstList) {
                        return locationPresenter.deliveryAddresses.size();
                    } else if (useSecondList) {
                        return locationPresenter.deliveryAddresses.size();
                    }
                    return locationPresenter.otherAddresses.size();
                }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewMode) {
            case 0:
                {
                    AddressViewHolder addressHolder =
                            (AddressViewHolder) holder;
                    // Only the row whose position equals selectedIndex is bound as selected; e.g.
                    // with selectedIndex 2, rows 0, 1 and 3 get false and row 2 gets true.
                    boolean isSelected = selectedIndex == position;

                    PlaceSearchPresenter searchPresenter =
                            (PlaceSearchPresenter) addressSource;

                    if (useFirstList) {
                        addressHolder.bindAddress(
                                (Address) searchPresenter.savedAddresses.get(position), isSelected);
                    } else if (useSecondList) {
                        addressHolder.bindAddress(
                                (Address) searchPresenter.nearbyAddresses.get(position), isSelected);
                    } else {
                        addressHolder.bindAddress(
                                (Address) searchPresenter.otherAddresses.get(position), isSelected);
                    }
                    break;
                }
            default:
                {
                    com.ixravel.order.viewholders.AddressViewHolder addressHolder =
                            (com.ixravel.order.viewholders.AddressViewHolder) holder;
                    OrderLocationPresenter locationPresenter =
                            (OrderLocationPresenter) orderSource;
                    // The same tracker instance is passed to every holder bound here.
                    SwipeStateTracker swipeTracker = (SwipeStateTracker) addressSource;

                    if (useFirstList) {
                        addressHolder.bindAddress(
                                (Address) locationPresenter.deliveryAddresses.get(position), swipeTracker);
                    } else if (useSecondList) {
                        addressHolder.bindAddress(
                                (Address) locationPresenter.deliveryAddresses.get(position), swipeTracker);
                    } else {
                        addressHolder.bindAddress(
                                (Address) locationPresenter.otherAddresses.get(position), swipeTracker);
                    }
                    break;
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewMode) {
            case 0:
                {
                    // address item layout
                    View view =
                            ViewUtils.inflate(parent, 2131558666, parent, false);

                    AddressViewHolder holder = new AddressViewHolder(view);
                    // Views are bound before the holder's fields are set and setupFonts runs, so
                    // the holder's view references are filled in first.
                    ButterKnife.bind(holder, view);

                    holder.activity = (AddressesActivity) orderSource;
                    holder.presenter = (AddressesPresenterContract) addressSource;
                    holder.setupFonts();

                    return holder;
                }
            default:
                {
                    // address item layout
                    View view =
                            ViewUtils.inflate(parent, 2131558666, parent, false);

                    com.ixravel.order.viewholders.AddressViewHolder holder =
                            new com.ixravel.order.viewholders.AddressViewHolder(view);
                    ButterKnife.bind(holder, view);

                    holder.presenter = (AddressPresenter) orderSource;
                    return holder;
                }
        }
    }

    public final void setSelected(int position) {
        switch (this.viewMode) {
            case 0:
                // notifyDataSetChanged rebinds every visible row, so the previously selected row
                // is redrawn as unselected along with the new one drawn as selected.
                selectedIndex = position;
                notifyDataSetChanged();
                break;
            // Mode 1 ignores the position and always clears the selection to -1.
            default:
                selectedIndex = -1;
                notifyDataSetChanged();
                break;
        }
    }

}
