/*
 * Assigns ConceptViewHolder's card, container, image, icon and name from the row's view by
 * resource ID, casting each one to the field's type. If any ID is missing, the lookup throws an
 * error that names the field.
 */
package com.ixravel.concepts.views;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.card.MaterialCardView;

public class ConceptViewHolder_ViewBinding implements Unbinder {
  public ConceptViewHolder_ViewBinding(ConceptViewHolder target, View source) {
    // The card uses the combined find-and-cast call; the other fields use a separate find then
    // cast, with the same result.
    target.card = Utils.findRequiredViewAsType(source, 2131362151, 
        "field 'card'", MaterialCardView.class);
    target.container = Utils.castView(Utils.findRequiredView(source, 2131362330, "field 'container'"), 
        2131362330, "field 'container'", ConstraintLayout.class);
    target.image = Utils.castView(Utils.findRequiredView(source, 2131362774, "field 'image'"), 
        2131362774, "field 'image'", ImageView.class);
    target.icon = Utils.castView(Utils.findRequiredView(source, 2131362760, "field 'icon'"), 
        2131362760, "field 'icon'", ImageView.class);
    target.name = Utils.castView(Utils.findRequiredView(source, 2131363158, "field 'name'"), 
        2131363158, "field 'name'", TextView.class);
  }

  /**
   * Nothing is cleared; the holder keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
