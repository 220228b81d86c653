/*
 * Fills the four view fields of ComboItemListAdapter$ViewHolderData from a row view by id, so the
 * holder is usable once ButterKnife.bind has run on it.
 */
package com.ixravel.menu.adapters;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.ixravel.R;

public class ComboItemListAdapter$ViewHolderData_ViewBinding
   implements Unbinder {
   public ComboItemListAdapter$ViewHolderData_ViewBinding (ComboItemListAdapter$ViewHolderData target, View source) {

      // Each lookup throws IllegalStateException, with the quoted field name in its message, when
      // the id is missing from source or the view has another type. Fields after a failing lookup
      // stay unset.
      target.mainCard = Utils.findRequiredViewAsType(source, R.id.main_card, "field 'mainCard'", CardView.class);
      // This is the same check done in two steps: find the view by id, then cast it to the wanted
      // type.
      target.imageModifierItem = Utils.castView(Utils.findRequiredView(source, R.id.image_modifier_item, "field 'imageModifierItem'"), R.id.image_modifier_item, "field 'imageModifierItem'", ImageView.class);
      target.mealSizeLabel = Utils.castView(Utils.findRequiredView(source, R.id.meal_size_label, "field 'mealSizeLabel'"), R.id.meal_size_label, "field 'mealSizeLabel'", TextView.class);
      target.checkSelected = Utils.castView(Utils.findRequiredView(source, R.id.check_selected, "field 'checkSelected'"), R.id.check_selected, "field 'checkSelected'", ImageView.class);
   }


    @Override
    public void unbind() {
    }
}
