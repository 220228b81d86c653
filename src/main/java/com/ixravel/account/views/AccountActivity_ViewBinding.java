/*
 * Finds each view that AccountActivity uses in the given root view and assigns it to the matching
 * activity field, cast to the field's type. ButterKnife's internal Utils throws when a required
 * view is missing or has the wrong type, and the quoted field description appears in the message.
 * All the work happens in the constructor; unbind does nothing, so the fields keep their views
 * afterwards.
 */
package com.ixravel.account.views;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.ixravel.R;

public class AccountActivity_ViewBinding implements Unbinder
{
    /**
     * Each assignment is independent of the others, so their order does not matter. A layout
     * lacking any of these ids fails on that line, and the exception names the field.
     */
    public AccountActivity_ViewBinding(AccountActivity activity, View view)
    {
        // findRequiredViewAsType does the lookup and the cast in one call. The lines below do the
        // same in two steps, castView over findRequiredView.
        activity.title = (TextView) Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        activity.back = (MaterialButton) Utils.castView(Utils.findRequiredView(view, R.id.back, "field 'back'"), R.id.back, "field 'back'",MaterialButton.class);
        activity.action = (MaterialButton) Utils.castView(Utils.findRequiredView(view, R.id.action, "field 'action'"), R.id.action, "field 'action'",MaterialButton.class);
        activity.cart = (ConstraintLayout) Utils.castView(Utils.findRequiredView(view, R.id.parentLayout, "field 'cart'"), R.id.parentLayout, "field 'cart'",ConstraintLayout.class);
        activity.details = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.details, "field 'details'"), R.id.details, "field 'details'",TextView.class);
        // The field description string is only used in error messages. It must name the field for
        // those messages to point at the right place.
        activity.bookmarkedAddressesLabel = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.bookmarked_addresses_label, "field 'bookmarkedAddressesLabel'"), R.id.bookmarked_addresses_label, "field 'bookmarkedAddressesLabel'",TextView.class);
        activity.fullName = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.fullName, "field 'fullName'"), R.id.fullName, "field 'fullName'",TextView.class);
        activity.phoneNumber = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.phoneTv, "field 'phoneNumber'"), R.id.phoneTv, "field 'phoneNumber'",TextView.class);
        activity.email = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.emailTv, "field 'email'"), R.id.emailTv, "field 'email'",TextView.class);
        activity.logOut = (MaterialButton) Utils.castView(Utils.findRequiredView(view, R.id.logOut, "field 'logOut'"), R.id.logOut, "field 'logOut'",MaterialButton.class);
        activity.addAddress = (MaterialButton) Utils.castView(Utils.findRequiredView(view, R.id.addAddress, "field 'addAddress'"), R.id.addAddress, "field 'addAddress'",MaterialButton.class);
        // The saved-cards label and list found here are the views that onReloadComplete and
        // setupViews change.
        activity.savedCardsLabel = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.saved_cards_label, "field 'savedCardsLabel'"), R.id.saved_cards_label, "field 'savedCardsLabel'", TextView.class);
        activity.rvAddresses = (RecyclerView) Utils.castView(Utils.findRequiredView(view, R.id.addressesRv, "field 'rvAddresses'"), R.id.addressesRv, "field 'rvAddresses'", RecyclerView.class);
        activity.rvSavedCards = (RecyclerView) Utils.castView(Utils.findRequiredView(view, R.id.savedCardsRv, "field 'rvSavedCards'"), R.id.savedCardsRv, "field 'rvSavedCards'", RecyclerView.class);
        activity.changePassword = (MaterialButton) Utils.castView(Utils.findRequiredView(view, R.id.changePassword, "field 'changePassword'"), R.id.changePassword, "field 'changePassword'",MaterialButton.class);
        // The two loyalty views are looked up here, but only showPoints makes them visible.
        activity.revelRewardsPoint = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.revelRewardsPoint, "field 'revelRewardsPoint'"), R.id.revelRewardsPoint, "field 'revelRewardsPoint'",TextView.class);
        activity.pointsLabel = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.pointsLabel, "field 'pointsLabel'"), R.id.pointsLabel, "field 'pointsLabel'",TextView.class);
    }
    @Override
    public void unbind() {}
}
