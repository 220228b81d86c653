/*
 * Abstract RecyclerView row holder that only hands its row view to the base holder and declares no
 * fields.
 */
package com.ixravel.menu.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ComboAdditionsAdapter$ViewHolderData extends RecyclerView.ViewHolder {
   protected ComboAdditionsAdapter$ViewHolderData(View view) {
      super(view);
   }
}
