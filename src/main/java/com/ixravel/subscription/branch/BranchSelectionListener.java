/*
 * Handles a tap on a store marker's info window in the pickup screen. The marker title is read
 * back as the store's list index, and the adapter of the PickupBranchActivity held by the callback
 * selects that row. The confirm button is restyled for that index, and onStoreSelected then runs
 * with all set to true.
 */
package com.ixravel.subscription.branch;

import utils.ViewUtils;

import app.branches.ui.MapReadyCallback;

import com.google.android.gms.maps.GoogleMap;

import com.google.android.gms.maps.model.Marker;

import android.graphics.Color;

public final class BranchSelectionListener implements GoogleMap.OnInfoWindowClickListener
{
	public final MapReadyCallback activity;

	public BranchSelectionListener(MapReadyCallback activity)
	{
		this.activity = activity;
	}

	@Override
	public void onInfoWindowClick(Marker marker)
	{
		// Marker ids hold the store's index in the list
		int index = Integer.parseInt(marker.getTitle());
		// The activity reached through the callback is cast to PickupBranchActivity, so this
		// listener only works with callbacks built for that screen.
		MapReadyCallback branchActivity = activity;

		((PickupBranchActivity) branchActivity.activity).adapter.select(index);
		((PickupBranchActivity) branchActivity.activity).confirm.setBackgroundColor(index != -1 ? 0 : 8);
		((PickupBranchActivity) branchActivity.activity)
				.confirm.setBackgroundColor(index != -1 ? ViewUtils.getMainColor() : Color.parseColor("#B5B5B5"));
		((PickupBranchActivity) branchActivity.activity).confirm.setFocusable(index != -1);
		((PickupBranchActivity) branchActivity.activity).confirm.setClickable(index != -1);
		((PickupBranchActivity) branchActivity.activity).confirm.setVisibility(index != -1 ? 0 : 8);
		((PickupBranchActivity) branchActivity.activity)
				.onStoreSelected(Integer.parseInt(marker.getTitle()), true);
	}
}
