/*
 * Extends the Google Maps support fragment by adding a transparent MapTouchInterceptLayout, built
 * with this fragment, on top of the map view the superclass creates.
 */
package com.ixravel.history.views;

import com.ixravel.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;

import app.history.ui.OrdersRefreshListener;
import app.history.ui.MapTouchInterceptLayout;

import app.core.AppUtils;

public class OrderSupportMapFragment extends SupportMapFragment {

    public OrdersRefreshListener mapOverlay;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The map's own view is used as the container, so it must be a ViewGroup for the cast
        // below to succeed.
        View mapView = super.onCreateView(inflater, container, savedInstanceState);
        MapTouchInterceptLayout mapTouchInterceptLayout = new MapTouchInterceptLayout(this, getActivity());
        // Transparent so the map stays visible; the layer is added full width (-1 is MATCH_PARENT)
        // and 368 dp tall, converted to pixels for this device.
        mapTouchInterceptLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        ((ViewGroup) mapView).addView(mapTouchInterceptLayout, new ViewGroup.LayoutParams(-1, AppUtils.dpToPx(getActivity(), 368)));
        return mapView;
    }
}
