/*
 * Handles a tap on one saved-address row, chosen by mode: 0 selects the address for delivery, and
 * any other value toggles its bookmark. Both paths reach the holder's presenter, cast to
 * OrderLocationPresenter, and that presenter's view, cast to OrderFlowView. Selection also reads
 * the order type, cart and lock flag from AppPreferences and may switch the order type to
 * DELIVERY.
 */
package com.ixravel.order.viewholders;

import app.core.AppPreferences;
import app.menuitem.load.OrderFlowView;
import app.menuitem.load.OrderLocationPresenter;

import android.graphics.Color;
import android.view.View;

import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderType;

import java.util.ArrayList;

public final class AddressClickListener implements View.OnClickListener {

    public final int mode;
    public final AddressViewHolder holder;
    /**
     * A label counts as present only when it is non-null, non-empty and not the text "null" in any
     * case; both handlers test it that way.
     */
    public final String label;
    public final Address address;

    public AddressClickListener(AddressViewHolder holder, String label, Address address, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.label = label;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // Handle address item click
                handleAddressItemClick();
                break;
            default:
                // Handle adding address to bookmarks or removing it
                handleAddressBookmarkClick();
                break;
        }
    }

    private void handleAddressBookmarkClick() {
        // A labelled address is unbookmarked: its label is cleared to an empty string before
        // updateCustomerAddress saves it. An unlabelled one goes to onAddressChanged, where the
        // view collects a label.
        if (label != null && !label.isEmpty() && !label.equalsIgnoreCase("null")) {
            // Remove item from bookmarks!
            holder.bookmark.setImageResource(2131230937);
            holder.bookmark.setColorFilter(Color.parseColor("#BABABA"));
            address.getAttributes().setLabel("");
            ((OrderLocationPresenter) holder.presenter).updateCustomerAddress(false, address, false);
        } else {
            ((OrderFlowView) ((OrderLocationPresenter) holder.presenter).view).onAddressChanged(address);
        }
    }

    private void handleAddressItemClick() {
        boolean noOrderType = false;
        if (label != null && !label.isEmpty() && !label.equalsIgnoreCase("null")) {
            holder.iconLabel.setVisibility(View.INVISIBLE);
            holder.iconSelected.setVisibility(View.VISIBLE);
        } else {
            holder.iconSelected.setVisibility(View.GONE);
        }
        OrderLocationPresenter presenter = (OrderLocationPresenter) holder.presenter;
        holder.getAdapterPosition();
        OrderType orderType = AppPreferences.getInstance().getOrderType();
        ArrayList cartItems = AppPreferences.getInstance().getCartItems();
        boolean orderTypeLocked = AppPreferences.getInstance().isOrderTypeLocked();
        boolean locationChanged = true;
        if (orderType == OrderType.NONE) {
            noOrderType = true;
        }
        OrderFlowView view = (OrderFlowView) presenter.view;
        // Traced: with the type locked to a non-DELIVERY value and 2 cart items, the pickup
        // address shows and the method returns, leaving the order type unchanged. The same lock
        // with an empty cart continues with locationChanged true. Without a lock, or when the type
        // is already DELIVERY, locationChanged is true only if the type was NONE.
        if (orderTypeLocked && orderType != OrderType.DELIVERY) {
            // A non-empty cart keeps the current order type
            if (cartItems.size() > 0) {
                view.showPickupAddress(address);
                return;
            }
        } else {
            locationChanged = noOrderType;
        }
        AppPreferences.getInstance().setOrderType(OrderType.DELIVERY);
        presenter.savedAddress = address;
        String addressLabel = address.getAttributes().getLabel();
        // The choice rests on the address's own stored label, not on the label field of this
        // listener.
        if (addressLabel != null && !addressLabel.equalsIgnoreCase("null") && !addressLabel.isEmpty()) {
            view.showAddressSelection(address, locationChanged);
        } else {
            view.showAddressWithFlag(address, locationChanged);
        }
    }
}
