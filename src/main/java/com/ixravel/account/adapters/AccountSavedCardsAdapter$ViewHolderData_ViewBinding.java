/*
 * Fills the five view fields of a read-only card row holder by looking up each id in the given
 * view and casting the result to its widget type. Each lookup is required, so construction fails
 * if the layout lacks an id or uses another widget type there. unbind clears nothing, so the
 * holder keeps its references.
 */
package com.ixravel.account.adapters;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

public class AccountSavedCardsAdapter$ViewHolderData_ViewBinding implements Unbinder {
  public AccountSavedCardsAdapter$ViewHolderData_ViewBinding(AccountSavedCardsAdapter$ViewHolderData target, View view) {
    target.ivCard = (ImageView) Utils.findRequiredViewAsType(view, 2131362876, "field 'ivCard'", ImageView.class);
    target.number = (TextView) Utils.castView(Utils.findRequiredView(view, 2131364022, "field 'number'"), 2131364022, "field 'number'", TextView.class);
    target.ivSelected = (ImageView) Utils.castView(Utils.findRequiredView(view, 2131362891, "field 'ivSelected'"), 2131362891, "field 'ivSelected'", ImageView.class);
    target.main = (ConstraintLayout) Utils.castView(Utils.findRequiredView(view, 2131362990, "field 'main'"), 2131362990, "field 'main'", ConstraintLayout.class);
    target.btnDelete = (ImageView) Utils.castView(Utils.findRequiredView(view, 2131362093, "field 'btnDelete'"), 2131362093, "field 'btnDelete'", ImageView.class);
  }

    @Override
    public void unbind() {}
}
