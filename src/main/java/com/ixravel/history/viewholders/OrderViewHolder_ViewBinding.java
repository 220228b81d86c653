/*
 * Connects each view field of an OrderViewHolder to the view in the order row layout with the
 * matching resource id, casting it to the field's declared type. A missing id makes
 * findRequiredView throw an error that names the field. A view of the wrong class makes castView
 * throw. So after construction every listed field is non-null, or construction has failed. unbind
 * has an empty body and leaves the fields assigned.
 */
package com.ixravel.history.viewholders;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class OrderViewHolder_ViewBinding implements Unbinder {

  /**
   * target receives the views; source is the root view that every lookup searches.
   */
  public OrderViewHolder_ViewBinding(OrderViewHolder target, View source) {
    // findRequiredViewAsType combines lookup and cast; the later lines reach the same result
    // through separate findRequiredView and castView calls.
    target.container = (ConstraintLayout) Utils.findRequiredViewAsType(source, 2131362330, "field 'container'", ConstraintLayout.class);
    target.icon = (ImageView) Utils.castView(Utils.findRequiredView(source, 2131362760, "field 'icon'"), 2131362760, "field 'icon'", ImageView.class);
    target.status = (TextView) Utils.castView(Utils.findRequiredView(source, 2131363781, "field 'status'"), 2131363781, "field 'status'", TextView.class);
    target.id = (TextView) Utils.castView(Utils.findRequiredView(source, 2131362768, "field 'id'"), 2131362768, "field 'id'", TextView.class);
    target.date = (TextView) Utils.castView(Utils.findRequiredView(source, 2131362413, "field 'date'"), 2131362413, "field 'date'", TextView.class);
    target.time = (TextView) Utils.castView(Utils.findRequiredView(source, 2131363884, "field 'time'"), 2131363884, "field 'time'", TextView.class);
    target.price = (TextView) Utils.castView(Utils.findRequiredView(source, 2131363457, "field 'price'"), 2131363457, "field 'price'", TextView.class);
    target.priceContainer = (MaterialCardView) Utils.castView(Utils.findRequiredView(source, 2131363458, "field 'priceContainer'"), 2131363458, "field 'priceContainer'", MaterialCardView.class);
    target.reorder = (MaterialButton) Utils.castView(Utils.findRequiredView(source, 2131363535, "field 'reorder'"), 2131363535, "field 'reorder'", MaterialButton.class);
    target.details = (MaterialButton) Utils.castView(Utils.findRequiredView(source, 2131362461, "field 'details'"), 2131362461, "field 'details'", MaterialButton.class);
    target.ivTable = (ImageView) Utils.castView(Utils.findRequiredView(source, 2131362873, "field 'ivTable'"), 2131362873, "field 'ivTable'", ImageView.class);
    target.tableNumber = (TextView) Utils.castView(Utils.findRequiredView(source, 2131363826, "field 'tableNumber'"), 2131363826, "field 'tableNumber'", TextView.class);
    // spacer is declared as a plain View, so no cast is needed.
    target.spacer = Utils.findRequiredView(source, 2131363745, "field 'spacer'");
  }

    /**
     * Releases nothing; the fields keep their views.
     */
    @Override
    public void unbind() {}
}
