/*
 * Fills PlacesActivity's six bound view fields from the given root view, looking each one up by
 * its id. findRequiredView throws an IllegalStateException naming the field when an id is missing,
 * and castView throws when the view found has another type. A layout lacking any of these ids
 * therefore fails at bind time, not later as a null view. unbind clears nothing, so the activity
 * keeps its references.
 */
package com.ixravel.places;

import com.ixravel.R;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;

public class PlacesActivity_ViewBinding implements Unbinder {
    public PlacesActivity_ViewBinding(PlacesActivity placesActivity, View view) {
        // findRequiredViewAsType looks up and casts in one call; the other fields do the same in
        // two steps.
        placesActivity.back = (ImageButton) Utils.findRequiredViewAsType(view, R.id.back, "field 'back'", ImageButton.class);
        placesActivity.clear = (ImageButton) Utils.castView(Utils.findRequiredView(view, R.id.clear, "field 'clear'"), R.id.clear, "field 'clear'", ImageButton.class);
        placesActivity.location = (ImageButton) Utils.castView(Utils.findRequiredView(view, R.id.location, "field 'location'"), R.id.location, "field 'location'", ImageButton.class);
        placesActivity.currentLocation = (RelativeLayout) Utils.castView(Utils.findRequiredView(view, R.id.currentLocation, "field 'currentLocation'"), R.id.currentLocation, "field 'currentLocation'", RelativeLayout.class);
        placesActivity.search = (AutoCompleteTextView) Utils.castView(Utils.findRequiredView(view, R.id.search, "field 'search'"), R.id.search, "field 'search'", AutoCompleteTextView.class);
        placesActivity.selectLocation = (MaterialButton) Utils.castView(Utils.findRequiredView(view, R.id.selectLocation, "field 'selectLocation'"), R.id.selectLocation, "field 'selectLocation'", MaterialButton.class);
    }

    @Override
    public void unbind() {}
}
