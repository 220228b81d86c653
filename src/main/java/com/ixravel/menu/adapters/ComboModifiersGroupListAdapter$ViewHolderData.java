/*
 * Holds the views of one modifier-group section: its title, a selected-count counter, a selection
 * hint, a nested modifier RecyclerView and a free label. ComboModifiersGroupListAdapter shows or
 * hides them for each group. ButterKnife fills the fields by id.
 */
package com.ixravel.menu.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixravel.R;

public class ComboModifiersGroupListAdapter$ViewHolderData extends RecyclerView.ViewHolder {
   @BindView(R.id.name)
   TextView name;
   
   @BindView(R.id.minimum_maximum)
   TextView minimumMaximum;
   
   @BindView(R.id.select)
   TextView select;
   
   @BindView(R.id.recycler_view)
   RecyclerView recyclerView;
   
   @BindView(R.id.free)
   TextView free;
   
   public ComboModifiersGroupListAdapter$ViewHolderData (View itemView) {
      super(itemView);
   }
}
