/*
 * Connects CheckoutActivity's fields to views in the source hierarchy. For each field it finds the
 * view with that field's resource ID and casts it to the field's declared type. The quoted "field
 * '…'" text is what ButterKnife puts in its error when an ID is missing or the view has the wrong
 * type, so the failure names the field.
 */
package com.ixravel.checkout;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import com.ixravel.R;

public class CheckoutActivity_ViewBinding implements Unbinder {
  public CheckoutActivity_ViewBinding(CheckoutActivity target, View source) {
    // findRequiredViewAsType does the lookup and the cast in one call. The other fields use
    // findRequiredView followed by castView, which has the same result.
    target.container = Utils.findRequiredViewAsType(source, 2131362330, 
        "field 'container'", ConstraintLayout.class);
    target.back = Utils.castView(Utils.findRequiredView(source, 2131362014, "field 'back'"), 
        2131362014, "field 'back'", ImageButton.class);
    target.title = Utils.castView(Utils.findRequiredView(source, 2131363894, "field 'title'"), 
        2131363894, "field 'title'", TextView.class);
    target.message = Utils.castView(Utils.findRequiredView(source, 2131363087, "field 'message'"), 
        2131363087, "field 'message'", TextView.class);
    target.thankYou = Utils.castView(Utils.findRequiredView(source, 2131363876, "field 'thankYou'"), 
        2131363876, "field 'thankYou'", TextView.class);
    target.cancel = Utils.castView(Utils.findRequiredView(source, 2131362134, "field 'cancel'"), 
        2131362134, "field 'cancel'", TextView.class);
    target.thankYouContainer = Utils.castView(Utils.findRequiredView(source, 2131363877, "field 'thankYouContainer'"), 
        2131363877, "field 'thankYouContainer'", LinearLayout.class);
    target.view = Utils.castView(Utils.findRequiredView(source, 2131364084, "field 'view'"), 
        2131364084, "field 'view'", Button.class);
  }

  /**
   * Nothing is released here, so the fields keep referencing their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
