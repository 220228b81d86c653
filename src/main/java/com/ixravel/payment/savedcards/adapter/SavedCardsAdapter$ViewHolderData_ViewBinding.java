/*
 * Fills a SavedCardsAdapter$ViewHolderData with the views of one inflated row. ButterKnife.bind
 * finds this class by the holder's class name and runs the constructor once per new holder. The
 * required-view lookups fail with an exception when an id is missing from the row layout or has
 * another view type.
 */
package com.ixravel.payment.savedcards.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

public class SavedCardsAdapter$ViewHolderData_ViewBinding implements Unbinder {
    /**
     * Clears nothing, so the holder keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }



    public SavedCardsAdapter$ViewHolderData_ViewBinding(SavedCardsAdapter$ViewHolderData savedCardsViewHolder, View view) {
        savedCardsViewHolder.ivCard = (ImageView) Utils.findRequiredViewAsType(view, 2131362876, "field 'ivCard'", ImageView.class);
        savedCardsViewHolder.number = (TextView) Utils.castView(Utils.findRequiredView(view, 2131364022, "field 'number'"), 2131364022, "field 'number'", TextView.class);
        savedCardsViewHolder.ivSelected = (ImageView) Utils.castView(Utils.findRequiredView(view, 2131362891, "field 'ivSelected'"), 2131362891, "field 'ivSelected'", ImageView.class);
        savedCardsViewHolder.main = (ConstraintLayout) Utils.castView(Utils.findRequiredView(view, 2131362990, "field 'main'"), 2131362990, "field 'main'", ConstraintLayout.class);
        savedCardsViewHolder.btnDelete = (ImageView) Utils.castView(Utils.findRequiredView(view, 2131362093, "field 'btnDelete'"), 2131362093, "field 'btnDelete'", ImageView.class);
    }

}
