/*
 * Fills the four view fields of DigitalCouponViewHolder by looking up ids in the source view and
 * casting each to its field's type. ButterKnife's helpers throw if an id is missing or the view is
 * of another type, naming the field in the message. unbind leaves the fields set.
 */
package com.ixravel.digitalcoupons.views;

import butterknife.internal.Utils;
import com.ixravel.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class DigitalCouponViewHolder_ViewBinding implements Unbinder {
  public DigitalCouponViewHolder_ViewBinding(DigitalCouponViewHolder target, View source) {
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.card = Utils.castView(Utils.findRequiredView(source, R.id.card, "field 'card'"), R.id.card, "field 'card'", MaterialCardView.class);
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
    target.avail = Utils.castView(Utils.findRequiredView(source, R.id.avail, "field 'avail'"), R.id.avail, "field 'avail'", MaterialButton.class);
  }

  @Override
  public void unbind() {
  }
}
