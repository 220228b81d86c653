/*
 * Fills the five view fields of ComboModifiersGroupListAdapter$ViewHolderData from a section row
 * by id. The first uses a single typed lookup, and the rest use a find followed by a cast.
 */
package com.ixravel.menu.adapters;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixravel.R;

public class ComboModifiersGroupListAdapter$ViewHolderData_ViewBinding
   implements Unbinder {
   public ComboModifiersGroupListAdapter$ViewHolderData_ViewBinding (ComboModifiersGroupListAdapter$ViewHolderData target,
                                                                     View source
   ) {
      // Each lookup throws IllegalStateException naming the field when its id is missing from
      // source or the view has another type. The section layout must therefore contain all five
      // ids with these view types.
      target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
      target.minimumMaximum = Utils.castView(Utils.findRequiredView(source, R.id.minimum_maximum, "field 'minimumMaximum'"), R.id.minimum_maximum, "field 'minimumMaximum'", TextView.class);
      target.select = Utils.castView(Utils.findRequiredView(source, R.id.select, "field 'select'"), R.id.select, "field 'select'", TextView.class);
      // recycler_view must be a RecyclerView, because the adapter installs a layout manager and a
      // ModifierAdapter on it during every bind.
      target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.free = Utils.castView(Utils.findRequiredView(source, R.id.free, "field 'free'"), R.id.free, "field 'free'", TextView.class);
   }


    @Override
    public void unbind() {
    }
}
