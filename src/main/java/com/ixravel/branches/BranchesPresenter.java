/*
 * Loads stores page by page through the order API and sorts them by straight-line distance from
 * the last known location. fetchStores picks one of two requests by whether location is set, and
 * StoreListCallback gets each page along with its number. sortAndShowStores then sorts the shared
 * stores list in place and hands that same list to the activity. A location change starts the load
 * again from page 1.
 */
package com.ixravel.branches;

import android.location.Location;

import app.api.ApiClient;
import app.api2.LocationApi;
import app.branches.ui.StoreListCallback;
import app.session.ApiConfig;

import callbacks.BranchesContract;
import callbacks.BranchesView;

import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * The branches screen's presenter: loads every page of the stores with their facilities
 * (StoreListCallback asks for the next page until the last), then shows them, nearest first once
 * the device's location is known.
 */
public final class BranchesPresenter implements BranchesContract {
    /** Stores asked for in one page. */
    private static final String PAGE_SIZE = "20";

    public final BranchesActivity activity;
    public ArrayList<Store> stores = new ArrayList<>();
    /** The store whose number is being called (kept while the call permission is asked). */
    public Store store;
    /** The running location listener, stopped before another replaces it. */
    public BranchesView listView;
    /**
     * This is null until the first onLocationChanged; while it is null, pages are asked for
     * without coordinates and the stores are shown unsorted.
     */
    public Location location;

    public BranchesPresenter(BranchesActivity activity) {
        this.activity = activity;
        activity.setPresenter(this);
    }

    public void fetchStores(int page) {
        ApiClient client = ApiClient.createOrderApi();
        LocationApi api = (LocationApi) client.service;
        HashMap headers = ApiConfig.instance.getHeaders();
        Call<ResponseBody> call = location == null
                ? api.fetchLocationsPage(headers, String.valueOf(page), PAGE_SIZE, "facilities")
                : api.fetchLocationPage(headers, String.valueOf(page), String.valueOf(location.getLatitude()),
                        String.valueOf(location.getLongitude()), PAGE_SIZE, "facilities");
        client.enqueue(call, new StoreListCallback(this, page));
    }

    public void sortAndShowStores() {
        if (location != null) {
            // Float.compare puts the nearest first, and stores at equal distance keep their order
            // because Collections.sort is stable.
            Collections.sort(stores, (a, b) -> Float.compare(distanceTo(a), distanceTo(b)));
        }
        activity.showBranches(stores);
    }

    private float distanceTo(Store store) {
        float[] result = new float[1];
        // Location.distanceBetween writes the distance in meters into result[0]; a one-slot array
        // is enough because the bearings go only into longer arrays.
        Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                store.getAttributes().getLat(), store.getAttributes().getLng(), result);
        return result[0];
    }

    /** A new position of the device: the stores are loaded again, sorted from there. */
    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
        fetchStores(1);
    }
}
