/*
 * Turns map events on the order-type screen into screen updates. Tapping a store's info window
 * selects that store in the list and highlights its marker. A map tap or a camera move made by the
 * user turns a point into an address in the search box. All three methods reach the screen through
 * the holder's activity, cast to OrderTypeActivity.
 */
package com.ixravel.order.views;

import com.google.android.gms.maps.model.Marker;

import app.branches.ui.MapReadyCallback;
import app.core.AppPreferences;
import com.google.android.gms.maps.GoogleMap;
import app.menuitem.load.OrderLocationPresenter;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.solosdk.api.models.objects.OrderType;

public final class OrderTypeMapCallbacks implements GoogleMap.OnMapClickListener, GoogleMap.OnCameraIdleListener, GoogleMap.OnInfoWindowClickListener {
    public final MapReadyCallback activityHolder;

    public OrderTypeMapCallbacks(MapReadyCallback mapReadyCallback) {
        this.activityHolder = mapReadyCallback;
    }

    @Override
    public final void onInfoWindowClick(Marker mapMarker) {
        // The marker title is the store's adapter position as a decimal string; a non-numeric id
        // throws NumberFormatException before any view changes.
        int parseInt = Integer.parseInt(mapMarker.getTitle());
        ((OrderTypeActivity) this.activityHolder.activity).storesAdapter.setSelectedIndex(parseInt);
        OrderTypeActivity orderTypeActivity = (OrderTypeActivity) this.activityHolder.activity;
        // The continue button is shown (0) for any index except -1, and removed from layout (8)
        // for -1.
        orderTypeActivity.storesContinue.setVisibility(parseInt != -1 ? 0 : 8);
        ((OrderTypeActivity) this.activityHolder.activity).highlightStoreMarker(Integer.valueOf(mapMarker.getTitle()), true);
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        // The tapped point becomes address text. The threshold is raised to 1000 before setText so
        // the autocomplete does not filter on the new text, then restored to 1 for typing.
        String addressFromLatLng = ((OrderLocationPresenter) ((OrderTypeActivity) this.activityHolder.activity).presenter).getAddressFromLatLng(latLng);
        ((OrderTypeActivity) this.activityHolder.activity).search.setThreshold(1000);
        ((OrderTypeActivity) this.activityHolder.activity).search.setText(addressFromLatLng);
        ((OrderTypeActivity) this.activityHolder.activity).search.setThreshold(1);
        ((OrderTypeActivity) this.activityHolder.activity).search.clearFocus();
        // The search container is shown only for delivery orders while the address list is gone;
        // otherwise it is made invisible (4) but keeps its space.
        if (AppPreferences.getInstance().getOrderType() != OrderType.DELIVERY || ((OrderTypeActivity) this.activityHolder.activity).addressesNestedScrollView.getVisibility() != 8) {
            ((OrderTypeActivity) this.activityHolder.activity).searchContainer.setVisibility(4);
        } else {
            ((OrderTypeActivity) this.activityHolder.activity).searchContainer.setVisibility(0);
        }
    }

    @Override
    public final void onCameraIdle() {
        MapReadyCallback mapReadyCallback = this.activityHolder;
        // A camera move started by code sets this flag. The next idle event consumes it and skips
        // the lookup once, so moves made by code do not overwrite the search text.
        if (((OrderTypeActivity) mapReadyCallback.activity).cameraMovedByCode) {
            ((OrderTypeActivity) mapReadyCallback.activity).cameraMovedByCode = false;
            return;
        }
        ((OrderTypeActivity) mapReadyCallback.activity).keepZoomLevel = false;
        // For user moves the address comes from the camera's center target rather than from a
        // tapped point.
        LatLng target = ((OrderTypeActivity) mapReadyCallback.activity).map.getCameraPosition().target;
        OrderTypeActivity orderTypeActivity = (OrderTypeActivity) mapReadyCallback.activity;
        String addressFromLatLng = ((OrderLocationPresenter) orderTypeActivity.presenter).getAddressFromLatLng(target);
        // Same threshold toggle as in onMapClick, to keep the dropdown closed during setText.
        orderTypeActivity.search.setThreshold(1000);
        orderTypeActivity.search.setText(addressFromLatLng);
        orderTypeActivity.search.setThreshold(1);
        orderTypeActivity.search.clearFocus();
        if (AppPreferences.getInstance().getOrderType() != OrderType.DELIVERY || orderTypeActivity.addressesNestedScrollView.getVisibility() != 8) {
            orderTypeActivity.searchContainer.setVisibility(4);
        } else {
            orderTypeActivity.searchContainer.setVisibility(0);
        }
    }
}
