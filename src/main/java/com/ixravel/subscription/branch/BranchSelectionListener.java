package com.ixravel.subscription.branch;

import app.util.ViewUtils;

import app.branches.ui.MapReadyCallback;

import app.markers.BranchSelectListener;

import app.maps.MapMarker;

import android.graphics.Color;

/**
 * Handles taps on branch markers. It mirrors updateStoreSelection but also sets the confirm
 * button's visibility and passes true, so a second tap on the selected marker opens directions.
 */
public final class BranchSelectionListener implements BranchSelectListener
{
	public final MapReadyCallback activity;

	public BranchSelectionListener(MapReadyCallback activity)
	{
		this.activity = activity;
	}

	@Override
	public void onBranchSelected(MapMarker marker)
	{
		// Marker ids hold the store's index in the list
		int index = Integer.parseInt(marker.getId());
		MapReadyCallback branchActivity = activity;

		((PickupBranchActivity) branchActivity.host).adapter.select(index);
		((PickupBranchActivity) branchActivity.host).confirm.setBackgroundColor(index != -1 ? 0 : 8);
		((PickupBranchActivity) branchActivity.host)
				.confirm.setBackgroundColor(index != -1 ? ViewUtils.getPrimaryColor() : Color.parseColor("#B5B5B5"));
		((PickupBranchActivity) branchActivity.host).confirm.setFocusable(index != -1);
		((PickupBranchActivity) branchActivity.host).confirm.setClickable(index != -1);
		((PickupBranchActivity) branchActivity.host).confirm.setVisibility(index != -1 ? 0 : 8);
		((PickupBranchActivity) branchActivity.host)
				.onStoreSelected(Integer.parseInt(marker.getId()), true);
	}
}
