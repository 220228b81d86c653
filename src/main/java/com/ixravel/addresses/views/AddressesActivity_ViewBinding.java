/*
 * Wires the activity's layout views into its fields: the constructor looks up each id under the
 * given root view, casts it to the field's type and assigns it. ButterKnife.bind(this) in
 * AddressesActivity finds this class by its name and passes the activity's window decor view as
 * the root, so all lookups happen once, right after setContentView. Each id here must match the
 * @BindView on the same field.
 */
package com.ixravel.addresses.views;

import com.ixravel.R;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;

/**
 * Implements Unbinder so that ButterKnife.bind can return it to the caller.
 */
public class AddressesActivity_ViewBinding implements Unbinder {
    /**
     * Every lookup is required. A missing id, or a view of another type, stops binding with an
     * exception whose message names the field, such as field 'clear'.
     */
    public AddressesActivity_ViewBinding(AddressesActivity activity, View view) {
        // findRequiredViewAsType does the find and the cast in one call. The other fields use
        // findRequiredView then castView, with the same outcome.
        activity.back = Utils.findRequiredViewAsType(view, R.id.back, "field 'back'", ImageButton.class);
        activity.clear = Utils.castView(Utils.findRequiredView(view, R.id.clear, "field 'clear'"), R.id.clear, "field 'clear'", ImageButton.class);
        activity.title = Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        activity.searchedPlacesLabel = Utils.castView(Utils.findRequiredView(view, R.id.searched_places_label, "field 'searchedPlacesLabel'"), R.id.searched_places_label, "field 'searchedPlacesLabel'", TextView.class);
        activity.currentLocationLabel = Utils.castView(Utils.findRequiredView(view, R.id.current_location_label, "field 'currentLocationLabel'"), R.id.current_location_label, "field 'currentLocationLabel'", TextView.class);
        activity.currentLocation = Utils.castView(Utils.findRequiredView(view, R.id.current_location, "field 'currentLocation'"), R.id.current_location, "field 'currentLocation'", TextView.class);
        activity.addAddress = Utils.castView(Utils.findRequiredView(view, R.id.add_address, "field 'addAddress'"), R.id.add_address, "field 'addAddress'", TextView.class);
        activity.homeAddressesLabel = Utils.castView(Utils.findRequiredView(view, R.id.home_addresses_label, "field 'homeAddressesLabel'"), R.id.home_addresses_label, "field 'homeAddressesLabel'", TextView.class);
        activity.workAddressesLabel = Utils.castView(Utils.findRequiredView(view, R.id.work_addresses_label, "field 'workAddressesLabel'"), R.id.work_addresses_label, "field 'workAddressesLabel'", TextView.class);
        activity.otherAddressesLabel = Utils.castView(Utils.findRequiredView(view, R.id.other_addresses_label, "field 'otherAddressesLabel'"), R.id.other_addresses_label, "field 'otherAddressesLabel'", TextView.class);
        activity.addressesContinue = Utils.castView(Utils.findRequiredView(view, R.id.addresses_continue, "field 'addressesContinue'"), R.id.addresses_continue, "field 'addressesContinue'", TextView.class);
        // search is the EditText that the search watcher is attached to in setupViews.
        activity.search = Utils.castView(Utils.findRequiredView(view, R.id.location_search, "field 'search'"), R.id.location_search, "field 'search'", EditText.class);
        activity.searchedPlaces = Utils.castView(Utils.findRequiredView(view, R.id.searched_places, "field 'searchedPlaces'"), R.id.searched_places, "field 'searchedPlaces'", RecyclerView.class);
        activity.homeAddressesRecyclerView = Utils.castView(Utils.findRequiredView(view, R.id.home_addresses_recyclerview, "field 'homeAddressesRecyclerView'"), R.id.home_addresses_recyclerview, "field 'homeAddressesRecyclerView'", RecyclerView.class);
        activity.workAddressesRecyclerView = Utils.castView(Utils.findRequiredView(view, R.id.work_addresses_recyclerview, "field 'workAddressesRecyclerView'"), R.id.work_addresses_recyclerview, "field 'workAddressesRecyclerView'", RecyclerView.class);
        activity.otherAddressesRecyclerView = Utils.castView(Utils.findRequiredView(view, R.id.other_addresses_recyclerview, "field 'otherAddressesRecyclerView'"), R.id.other_addresses_recyclerview, "field 'otherAddressesRecyclerView'", RecyclerView.class);
        // currentLocationContainer is bound as MaterialCardView because the selection methods set
        // its stroke width and color.
        activity.currentLocationContainer = Utils.castView(Utils.findRequiredView(view, R.id.current_location_container, "field 'currentLocationContainer'"), R.id.current_location_container, "field 'currentLocationContainer'", MaterialCardView.class);
        activity.addAddressContainer = Utils.castView(Utils.findRequiredView(view, R.id.add_address_container, "field 'addAddressContainer'"), R.id.add_address_container, "field 'addAddressContainer'", MaterialCardView.class);
        activity.currentLocationIcon = Utils.castView(Utils.findRequiredView(view, R.id.current_location_icon, "field 'currentLocationIcon'"), R.id.current_location_icon, "field 'currentLocationIcon'", ImageView.class);
    }

    /**
     * unbind does nothing, and the activity keeps its view references after it.
     */
    @Override
    public void unbind() {}
}
