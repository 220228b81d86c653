/*
 * Holds the views of one combo choice cell: the card that is sized and clicked, the item image,
 * the name-and-price label and the selected check mark. ButterKnife fills these fields by id after
 * construction.
 */
package com.ixravel.menu.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixravel.R;

public class ComboItemListAdapter$ViewHolderData extends RecyclerView.ViewHolder {
   @BindView(R.id.main_card)
   CardView mainCard;
   
   @BindView(R.id.image_modifier_item)
   ImageView imageModifierItem;
   
   @BindView(R.id.meal_size_label)
   TextView mealSizeLabel;
   
   @BindView(R.id.check_selected)
   ImageView checkSelected;
   
   public ComboItemListAdapter$ViewHolderData (View itemView) {
      super(itemView);
   }
}
