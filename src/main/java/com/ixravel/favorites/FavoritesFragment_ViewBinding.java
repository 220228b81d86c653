/*
 * Finds the required blocker view, sets a PanelRunner built from the fragment and the value 1 as
 * its click listener, and keeps the view so that unbind can remove that listener.
 */
package com.ixravel.favorites;

import app.payment.PanelRunner;

import android.view.View;

import butterknife.Unbinder;

import com.ixravel.R;

public final class FavoritesFragment_ViewBinding implements Unbinder {
    public final View blockerView;

    public FavoritesFragment_ViewBinding(FavoritesFragment favoritesFragment, View view) {
        View findRequiredView = butterknife.internal.Utils.findRequiredView(view, R.id.blocker, "method 'blocker'");
        this.blockerView = findRequiredView;
        findRequiredView.setOnClickListener(new PanelRunner(favoritesFragment, 1));
    }

    @Override
    public void unbind() {
        // Clearing the listener drops the PanelRunner, and with it the reference to the fragment.
        this.blockerView.setOnClickListener(null);
    }
}
