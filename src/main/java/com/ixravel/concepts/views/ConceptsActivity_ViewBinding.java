/*
 * Assigns ConceptsActivity's back, selectStoreLabel, stores and save fields from the content view
 * by resource ID. Each view is cast to its field's type, and a missing view raises an error naming
 * the field.
 */
package com.ixravel.concepts.views;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;

public class ConceptsActivity_ViewBinding implements Unbinder {
  public ConceptsActivity_ViewBinding(ConceptsActivity target, View source) {
    // The back button uses the combined find-and-cast call; the other three find first and then
    // cast.
    target.back = Utils.findRequiredViewAsType(source, 2131362014, 
        "field 'back'", ImageButton.class);
    target.selectStoreLabel = Utils.castView(Utils.findRequiredView(source, 2131363653, "field 'selectStoreLabel'"), 
        2131363653, "field 'selectStoreLabel'", TextView.class);
    target.stores = Utils.castView(Utils.findRequiredView(source, 2131363793, "field 'stores'"), 
        2131363793, "field 'stores'", RecyclerView.class);
    target.save = Utils.castView(Utils.findRequiredView(source, 2131363590, "field 'save'"), 
        2131363590, "field 'save'", MaterialButton.class);
  }

  /**
   * Nothing is released, so the activity keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
