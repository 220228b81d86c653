/*
 * Connects PickupBranchActivity's fields to views in its layout by id, following ButterKnife's
 * convention of a class named after the activity with a _ViewBinding suffix. Each required lookup
 * fails with its description string if the view is missing or has the wrong type. The confirm,
 * location and back views get ActivityClickListener instances built with codes 0, 1 and 2.
 */
package com.ixravel.subscription.branch;

import butterknife.internal.Utils;
import com.ixravel.R;

import app.subscription.pickup.ActivityClickListener;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class PickupBranchActivity_ViewBinding implements Unbinder
{
	/**
	 * The clickable views are kept so that their listeners stay reachable from this binding.
	 */
	public final View confirmView;
	public final View locationView;
	public final View backView;

	public PickupBranchActivity_ViewBinding(PickupBranchActivity activity, View view)
	{
		// This lookup and the cast to the field's type happen in one call.
		activity.slidingPanel = (SlidingUpPanelLayout) Utils.findRequiredViewAsType(view, R.id.slidingPanel,
				"field 'slidingPanel'", SlidingUpPanelLayout.class);
		// The confirm view is looked up once and then serves as both the field and the click
		// target.
		View confirmView = Utils.findRequiredView(view, R.id.confirm, "field 'confirm' and method 'confirm'");
		activity.confirm = (MaterialButton) Utils.castView(confirmView, R.id.confirm, "field 'confirm'",
				MaterialButton.class);
		this.confirmView = confirmView;
		this.confirmView.setOnClickListener(new ActivityClickListener(activity, 0));
		activity.leftLabel = (AppCompatTextView) Utils.castView(
				Utils.findRequiredView(view, R.id.leftLabel, "field 'leftLabel'"), R.id.leftLabel,
				"field 'leftLabel'", AppCompatTextView.class);
		activity.title = (AppCompatTextView) Utils.castView(
				Utils.findRequiredView(view, R.id.title, "field 'title'"), R.id.title,
				"field 'title'", AppCompatTextView.class);
		activity.orderTypeLabel = (AppCompatTextView) Utils.castView(
				Utils.findRequiredView(view, R.id.orderTypeLabel, "field 'orderTypeLabel'"), R.id.orderTypeLabel,
				"field 'orderTypeLabel'", AppCompatTextView.class);
		activity.orderTypeLocation = (AppCompatTextView) Utils.castView(
				Utils.findRequiredView(view, R.id.orderTypeLocation, "field 'orderTypeLocation'"),
				R.id.orderTypeLocation, "field 'orderTypeLocation'", AppCompatTextView.class);
		View locationView = Utils.findRequiredView(view, R.id.location, "field 'location' and method 'location'");
		activity.location = (FloatingActionButton) Utils.castView(locationView, R.id.location, "field 'location'",
				FloatingActionButton.class);
		this.locationView = locationView;
		this.locationView.setOnClickListener(new ActivityClickListener(activity, 1));
		activity.storesList = (RecyclerView) Utils.castView(
				Utils.findRequiredView(view, R.id.storesList, "field 'storesList'"), R.id.storesList,
				"field 'storesList'", RecyclerView.class);
		// Back is never stored on the activity; it only receives a click listener.
		backView = Utils.findRequiredView(view, R.id.back, "method 'back'");
		backView.setOnClickListener(new ActivityClickListener(activity, 2));
	}

	/**
	 * Empty, so unbinding leaves the activity's fields and the click listeners as they are.
	 */
	@Override
	public void unbind()
	{

	}
}
