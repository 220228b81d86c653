/*
 * Finishes map setup for OrderTrackActivity once the Google map is ready. It stores the map on the
 * activity, hooks a camera-idle handler and attaches a sliding panel listener. It also asks the
 * location settings client to check a one-minute location request, shown to the user whatever
 * happens (setAlwaysShow(true)); the result comes back to a CallbackRouter built with the
 * activity.
 */
package com.ixravel.order.views;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.OnCompleteListener;

import app.order.callbacks.SlidingPanelListener;
import app.skyline.internal.DispatchHandler;
import callbacks.CallbackRouter;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

public final class OrderTrackMapCallback implements OnMapReadyCallback {
  public final OrderTrackActivity activity;

  public OrderTrackMapCallback(OrderTrackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onMapReady(GoogleMap map) {
    activity.map = map;

    activity.map.setOnCameraIdleListener(new DispatchHandler(this, 26));

    LocationRequest locationRequest = LocationRequest.create();
    // 60000 ms is one update a minute, and a smallest displacement of zero means no minimum
    // movement is needed between updates.
    locationRequest.setInterval(60000L);
    locationRequest.setSmallestDisplacement(0f);
    locationRequest.setPriority(100);

    ArrayList<LocationRequest> listRequests = new ArrayList<>();
    listRequests.add(locationRequest);

    LocationServices.getSettingsClient(activity)
        .checkLocationSettings(new LocationSettingsRequest.Builder().addAllLocationRequests(listRequests).setAlwaysShow(true).build())
        .addOnCompleteListener((OnCompleteListener) new CallbackRouter(activity, 28));

    activity.slidingPanel.addPanelSlideListener(new SlidingPanelListener(this));

  }
}
