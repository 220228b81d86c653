/*
 * Lists the modifier groups of a combo, one section for each ModifierGroup in groups. Binding a
 * section first decides visibility from the group's VisibilityConfig. For a visible group with a
 * nonnegative minimum, it then shows a selected/maximum counter, counted by the MenuPresenter, and
 * a select hint. Last, it nests a vertical ModifierAdapter for the group's modifiers, with a
 * DialogBuilder listener that holds this adapter and the section position. selectionCallback is
 * cast to MenuPresenter whenever a counter is shown.
 */
package com.ixravel.menu.adapters;

import dialogs.DialogBuilder;

import app.menu.MenuPresenter;
import app.menu.MenuPresenterContract;

import app.adapters.ModifierAdapter;
import app.adapters.ModifierGroupListener;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixravel.R;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;

import java.util.ArrayList;

import app.core.AppHelper;
import app.core.AppPreferences;
import app.core.AppUtils;

public final class ComboModifiersGroupListAdapter extends RecyclerView.Adapter {
   public FragmentActivity activity;
   /**
    * Each element is cast to ModifierGroup during binding.
    */
   public ArrayList groups;
   public MenuPresenterContract selectionCallback;
   public ModifierGroupListener groupListener;
   
   @Override
   public final int getItemCount () {
      return this.groups.size();
   }
   
   @Override
   public final void onBindViewHolder (RecyclerView.ViewHolder holder, int position) {
      ComboModifiersGroupListAdapter$ViewHolderData viewHolder = (ComboModifiersGroupListAdapter$ViewHolderData) holder;
      ModifierGroup group = (ModifierGroup) this.groups.get(position);
      VisibilityConfig visibilityConfig = group.getAttributes().getVisibilityConfig();
      // visible stays true unless the initial value is hidden; it gates the counter and hint
      // below.
      boolean visible = true;
      if (visibilityConfig != null) {
         // A missing config, or a config with no initial value, shows the title and list.
         if (visibilityConfig.getInitialValue() == null) {
            viewHolder.name.setVisibility(View.VISIBLE);
            viewHolder.recyclerView.setVisibility(View.VISIBLE);
         } else {
            // The match ignores case, so HIDDEN also hides the title, list and free label; any
            // other value shows the title and list.
            if (visibilityConfig.getInitialValue() == null || visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
               viewHolder.name.setVisibility(View.GONE);
               viewHolder.recyclerView.setVisibility(View.GONE);
               viewHolder.free.setVisibility(View.GONE);
               visible = false;
            } else {
               viewHolder.name.setVisibility(View.VISIBLE);
               viewHolder.recyclerView.setVisibility(View.VISIBLE);
            }           
         }
      } else {
         viewHolder.name.setVisibility(View.VISIBLE);
         viewHolder.recyclerView.setVisibility(View.VISIBLE);
      }

      viewHolder.name.setText(group.getAttributes().getName());
      // The same callback feeds the selected count below and the nested ModifierAdapter.
      MenuPresenterContract menu2 = this.selectionCallback;
      if (visible) {
          viewHolder.name.setText(group.getAttributes().getName());
         int min = group.getAttributes().getMinimum();
         int max = group.getAttributes().getMaximum();
         // A negative minimum hides both the select hint and the counter.
         if (min >= 0) {
            // selectionCallback must be a MenuPresenter here; any other MenuPresenterContract
            // throws ClassCastException.
            int selectedCount = ((MenuPresenter) menu2).countSelectedModifiers(group);

            // Arabic puts a backslash (the literal \\ is one character) between the numbers, and
            // other languages a slash. For example, 2 selected of a maximum of 3 shows 2\3 or 2/3.
            if (AppHelper.getInstance3().isArabic()) {
               viewHolder.minimumMaximum.setText("(x)\\(y)".replace("(x)", AppUtils.toWesternDigits(String.valueOf(selectedCount))).replace("(y)", AppUtils.toWesternDigits(String.valueOf(max))));
            } else {
               viewHolder.minimumMaximum.setText("(x)/(y)".replace("(x)", AppUtils.toWesternDigits(String.valueOf(selectedCount))).replace("(y)", AppUtils.toWesternDigits(String.valueOf(max))));
            }
            
            viewHolder.minimumMaximum.setVisibility(View.VISIBLE);
            // Equal limits, such as 2 and 2, use select_atleast, where the default text (Select
            // (x)) becomes (Select 2). Otherwise a positive maximum uses select_up_to_x, and a
            // maximum of 0 or below hides the hint.
            if (max == min) {
               viewHolder.select.setText(AppPreferences.getInstance().translateOrDefault("select_atleast", "(Select (x))").replace("(x)", AppUtils.toWesternDigits(String.valueOf(max))));
               viewHolder.select.setVisibility(View.VISIBLE);
            } else if (max > 0) {
                viewHolder.select.setText(AppPreferences.getInstance().translateOrDefault("select_up_to_x", "(Select up to (x))").replace("(x)", AppUtils.toWesternDigits(String.valueOf(max))));
                viewHolder.select.setVisibility(View.VISIBLE);
            } else {
               viewHolder.select.setVisibility(View.GONE);
            }               
         } else {
            viewHolder.minimumMaximum.setVisibility(View.GONE);
            viewHolder.select.setVisibility(View.GONE);
         }
      } else {
         // A hidden group shows neither counter nor hint.
         viewHolder.minimumMaximum.setVisibility(View.GONE);
         viewHolder.select.setVisibility(View.GONE);
      }
      
      // The nested list gets a new layout manager and adapter on every bind, so a recycled section
      // never keeps another group's modifiers.
      RecyclerView recyclerView = viewHolder.recyclerView;
      FragmentActivity content = this.activity;
      // Orientation 1 is vertical, and false keeps the layout unreversed.
      LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), 1, false);
      recyclerView.setLayoutManager(layoutManager);
      ModifierAdapter modifierAdapter = new ModifierAdapter(content, menu2, group);
      // The listener is built for each bind with this adapter and the current section position.
      modifierAdapter.listener = new DialogBuilder(this, position, 2);
      viewHolder.recyclerView.setAdapter(modifierAdapter);
   }
   
   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder (ViewGroup root, int pos) {
      // The view is inflated against the parent for its layout params but left unattached, because
      // RecyclerView attaches it.
      View view = android.view.LayoutInflater.from(root.getContext()).inflate(R.layout.menugroup_section_item_layout, root, false);
      ComboModifiersGroupListAdapter$ViewHolderData holder = new ComboModifiersGroupListAdapter$ViewHolderData(view);
      // Binding fills the view fields that onBindViewHolder reads directly.
      ButterKnife.bind(holder, view);
      return holder;
   }
}
