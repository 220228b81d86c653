package com.ixravel.favorites;

import app.payment.PanelRunner;

import android.view.View;

import butterknife.Unbinder;

/**
 * Binds only the blocker view and gives it a click handler.
 */
public final class FavoritesFragment_ViewBinding implements Unbinder {
    public final View blockerView;

    public FavoritesFragment_ViewBinding(FavoritesFragment favoritesFragment, View view) {
        View findRequiredView = C0.c_2.b(view, R.id.blocker, "method 'blocker'");
        this.blockerView = findRequiredView;
        // The handler keeps a reference to the fragment.
        findRequiredView.setOnClickListener(new PanelRunner(favoritesFragment, 1));
    }
}
