/*
 * Routes clicks to one of two static handlers on a FullAddressFragment, so a single class can
 * serve both the cancel and the save buttons.
 */
package com.ixravel.fulladdress.view;

import android.view.View;

// Dispatches clicks to the fragment: 0 goes to onCancelClick, anything else to onSaveClick
public final class FullAddressClickListener implements View.OnClickListener {
    public final FullAddressFragment fragment;
    /**
     * Set once in the constructor; it selects the handler for every click on the view this
     * listener is attached to.
     */
    public final int which;

    public FullAddressClickListener(FullAddressFragment fullAddressFragment, int i) {
        this.which = i;
        this.fragment = fullAddressFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.which;
        FullAddressFragment fullAddressFragment = this.fragment;
        switch (i) {
            case 0:
                FullAddressFragment.onCancelClick(fullAddressFragment, view);
                return;
            default:
                FullAddressFragment.onSaveClick(fullAddressFragment, view);
                return;
        }
    }
}
