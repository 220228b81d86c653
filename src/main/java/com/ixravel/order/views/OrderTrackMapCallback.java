package com.ixravel.order.views;

import maps.OnMapReadyListener;
import location.LocationSettings;
import location.LocationSettingsRequest;

import app.order.callbacks.SlidingPanelListener;
import app.skyline.internal.DispatchHandler;
import callbacks.CallbackRouter;

import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

/**
 * When the map is ready, stores it on the activity, starts a location settings check and attaches
 * the sliding panel listener.
 */
public final class OrderTrackMapCallback implements OnMapReadyListener {
  public final OrderTrackActivity activity;

  public OrderTrackMapCallback(OrderTrackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onMapReady(f1_2 map) {
    activity.map = map;

    activity.map.J(new DispatchHandler(this, 26));

    LocationRequest locationRequest = LocationRequest.create();
    locationRequest.j();
    // 60000 ms, a one-minute update interval, with no minimum displacement.
    locationRequest.c = 60000L;
    locationRequest.g = 0f;
    locationRequest.a = 100;

    ArrayList<LocationRequest> listRequests = new ArrayList<>();
    listRequests.add(locationRequest);

    // Only the settings are checked here; the result goes to the activity through the router, with
    // code 28.
    LocationSettings.getSettingsClient(activity)
        .checkLocationSettings(new LocationSettingsRequest(listRequests, true, false))
        .addListener(new CallbackRouter(activity, 28));

    activity.slidingPanel.addPanelSlideListener(new SlidingPanelListener(this));

  }
}
