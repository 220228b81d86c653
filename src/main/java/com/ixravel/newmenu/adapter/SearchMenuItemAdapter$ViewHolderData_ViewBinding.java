/*
 * Binds the search row holder's views by id with ButterKnife. The lookup of the required shimmer
 * loader fails if the row's layout lacks a view with that id.
 */
package com.ixravel.newmenu.adapter;

import android.view.View;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;

public class SearchMenuItemAdapter$ViewHolderData_ViewBinding implements Unbinder {
    public SearchMenuItemAdapter$ViewHolderData_ViewBinding(SearchMenuItemAdapter$ViewHolderData target, View view) {
        ShimmerFrameLayout loader = butterknife.internal.Utils.findRequiredViewAsType(view, 2131362964, "field 'loader'", ShimmerFrameLayout.class);
        // the holder has no field to receive the loader
        throw null;
    }

    @Override
    public void unbind() {
    }
}
