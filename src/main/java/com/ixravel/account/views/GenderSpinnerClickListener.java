/*
 * Forwards a click on another view to EditProfileActivity's gender spinner, so the spinner opens
 * as though it had been tapped itself.
 */
package com.ixravel.account.views;

import android.view.View;

public final class GenderSpinnerClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public GenderSpinnerClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.genderSpinner.performClick();
    }
}
