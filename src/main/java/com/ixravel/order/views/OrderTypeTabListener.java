/*
 * Switches the order-type screen between delivery, pickup and eat-in as tabs are picked, matching
 * each tab's tag case-insensitively. Delivery is handed to the activity's switchToDelivery, on
 * both select and reselect. Pickup and eat-in store the order type in AppPreferences and run the
 * same store-list setup, differing only in which tab icon is highlighted. Tags are cast to String,
 * so a tag of another type would throw.
 */
package com.ixravel.order.views;

import com.google.android.gms.maps.model.Marker;

import android.graphics.Color;
import android.graphics.PorterDuff;

import app.core.AppPreferences;
import app.menuitem.load.OrderLocationPresenter;
import com.google.android.material.tabs.TabLayout;

import com.ixravel.solosdk.api.models.objects.OrderType;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;

public final class OrderTypeTabListener implements TabLayout.OnTabSelectedListener {
    public final OrderTypeActivity activity;

    public OrderTypeTabListener(OrderTypeActivity orderTypeActivity) {
        this.activity = orderTypeActivity;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        // Reselecting re-runs only delivery; reselecting pickup or eat-in does nothing.
        if (tab.getTag() != null && ((String) tab.getTag()).equalsIgnoreCase("deliver")) {
            this.activity.switchToDelivery();
        }
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // A tab with no tag is ignored, and a tag matching none of the three names returns with no
        // change.
        if (tab.getTag() != null) {
            if (!((String) tab.getTag()).equalsIgnoreCase("deliver")) {
                if (((String) tab.getTag()).equalsIgnoreCase("pickup")) {
                    AppPreferences.getInstance().setOrderType(OrderType.PICKUP);
                    // Every tab icon is tinted: the pickup tab gets -1, which is opaque white, and
                    // the rest get light grey, so only the selected tab stands out.
                    for (int i = 0; i < this.activity.tabLayout.getTabCount(); i++) {
                        TabLayout.Tab currentTab = this.activity.tabLayout.getTabAt(i);
                        if (currentTab != null) {
                            if (currentTab.getTag() != null && ((String) currentTab.getTag()).equalsIgnoreCase("pickup")) {
                                currentTab.getIcon().setColorFilter(-1, PorterDuff.Mode.SRC_IN);
                            } else {
                                currentTab.getIcon().setColorFilter(Color.parseColor("#CCCCCC"), PorterDuff.Mode.SRC_IN);
                            }
                        }
                    }
                    // Pickup hides the delivery marker and address UI (8, gone) before showing the
                    // store list.
                    this.activity.marker.setVisibility(8);
                    this.activity.addressesNestedScrollView.setVisibility(8);
                    this.activity.addressesContinue.setVisibility(8);
                    // The panel anchors when refreshStores reports at least one store, and hides
                    // when it returns 0 or less.
                    this.activity.slidingPanel.setPanelState(((OrderLocationPresenter) this.activity.presenter).refreshStores(true, false) > 0 ? SlidingUpPanelLayout.PanelState.ANCHORED
                            : SlidingUpPanelLayout.PanelState.HIDDEN);
                    this.activity.storesRecyclerView.setVisibility(0);
                    // The continue button is shown here only when a store is already selected; it
                    // is not hidden otherwise.
                    if (this.activity.storesAdapter.selectedIndex != -1) {
                        this.activity.storesContinue.setVisibility(0);
                    }
                    this.activity.deliveryLocation.setVisibility(0);
                    // All store markers become visible, then the search container and confirm
                    // button turn invisible (4) rather than gone.
                    for (Marker mapMarker : (ArrayList<Marker>) this.activity.storeMarkers) {
                        mapMarker.setVisible(true);
                    }
                    this.activity.searchContainer.setVisibility(4);
                    this.activity.confirmLocation.setVisibility(4);
                    return;
                } else if (((String) tab.getTag()).equalsIgnoreCase("eat-in")) {
                    AppPreferences.getInstance().setOrderType(OrderType.DINE_IN);
                    // Same steps as pickup, with DINE_IN stored and the eat-in tab icon
                    // highlighted.
                    for (int i = 0; i < this.activity.tabLayout.getTabCount(); i++) {
                        TabLayout.Tab currentTab = this.activity.tabLayout.getTabAt(i);
                        if (currentTab != null) {
                            if (currentTab.getTag() != null && ((String) currentTab.getTag()).equalsIgnoreCase("eat-in")) {
                                currentTab.getIcon().setColorFilter(-1, PorterDuff.Mode.SRC_IN);
                            } else {
                                currentTab.getIcon().setColorFilter(Color.parseColor("#CCCCCC"), PorterDuff.Mode.SRC_IN);
                            }
                        }
                    }
                    this.activity.marker.setVisibility(8);
                    this.activity.addressesNestedScrollView.setVisibility(8);
                    this.activity.addressesContinue.setVisibility(8);
                    this.activity.slidingPanel.setPanelState(((OrderLocationPresenter) this.activity.presenter).refreshStores(true, false) > 0 ? SlidingUpPanelLayout.PanelState.ANCHORED
                            : SlidingUpPanelLayout.PanelState.HIDDEN);
                    this.activity.storesRecyclerView.setVisibility(0);
                    if (this.activity.storesAdapter.selectedIndex != -1) {
                        this.activity.storesContinue.setVisibility(0);
                    }
                    this.activity.deliveryLocation.setVisibility(0);
                    for (Marker mapMarker : (ArrayList<Marker>) this.activity.storeMarkers) {
                        mapMarker.setVisible(true);
                    }
                    this.activity.searchContainer.setVisibility(4);
                    this.activity.confirmLocation.setVisibility(4);
                    return;
                } else {
                    return;
                }
            }
            // Reached only for the deliver tag, since the other named branches return first.
            this.activity.switchToDelivery();
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
