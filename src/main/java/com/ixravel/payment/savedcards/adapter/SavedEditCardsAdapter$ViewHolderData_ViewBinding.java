/*
 * Binds SavedEditCardsAdapter$ViewHolderData: the constructor looks up the ivCard view into a
 * local, then throws a NullPointerException, so it never returns a binding.
 */
package com.ixravel.payment.savedcards.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

public class SavedEditCardsAdapter$ViewHolderData_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }


    public SavedEditCardsAdapter$ViewHolderData_ViewBinding(SavedEditCardsAdapter$ViewHolderData savedCardsViewHolder, View view) {
        ImageView ivCard = (ImageView) Utils.findRequiredViewAsType(view, 2131362876, "field 'ivCard'", ImageView.class);
        // This holder declares no bound fields
        throw null;
    }
}
