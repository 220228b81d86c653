/*
 * Lists the modifier items of one modifier group, taking the row count from the presenter and each
 * row's item straight from the group's own list. Holders get the activity and selection listener
 * when created, and the group index, group, position and item when bound.
 */
package app.adapters;

import app.menu.MenuPresenter;
import app.menu.MenuPresenterContract;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixravel.menu.viewholders.ModifierItemViewHolder;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import menu.listeners.ModifierSelectionListener;

public final class ModifierItemsAdapter extends RecyclerView.Adapter
{
   public final FragmentActivity activity;
   public final MenuPresenterContract source;
   public final int groupIndex;
   public final ModifierGroup group;

   /**
    * Copied into each holder at creation, so it must be set before the first layout; later changes
    * reach only holders created afterwards.
    */
   public ModifierSelectionListener selectionHandler;

   public ModifierItemsAdapter(final FragmentActivity activity, final MenuPresenterContract presenter, final int groupIndex, final ModifierGroup group, final boolean countEmptysAsSeperator)
   {
      super();
      this.activity = activity;
      this.source = presenter;
      this.groupIndex = groupIndex;
      this.group = group;
   }


   @Override
   public final int getItemCount()
   {
      // onBindViewHolder indexes group.getModifierItems() by position, so this count must not
      // exceed that list's size.
      return ((MenuPresenter) source).countModifierItems(group);
   }


   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int itemType)
   {
      // modifier item row layout
      final View view = android.view.LayoutInflater.from(parent.getContext()).inflate(2131558716, parent, false);
      final ModifierItemViewHolder holder = new ModifierItemViewHolder(view);
      ButterKnife.bind(holder, view);
      holder.activity = activity;
      // The holder's presenter field receives the selection listener, not the MenuPresenter passed
      // as source.
      holder.presenter = selectionHandler;
      return holder;
   }

   @Override
   public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int pos)
   {
      final ModifierItemViewHolder itemHolder = (ModifierItemViewHolder) holder;
      final ModifierItem item = group.getModifierItems().get(pos);
      itemHolder.bindModifier(groupIndex, group, pos, item);
   }
}
