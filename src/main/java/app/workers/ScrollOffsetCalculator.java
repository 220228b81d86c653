/*
 * Estimates in pixels how far a ScrollView, ListView or RecyclerView is scrolled from its top, or
 * how far it still is from its bottom. For lists, off-screen rows are not measured, so each is
 * assumed to be as tall as a visible child. Null or other view types, lists with no children, and
 * lists without an adapter give 0.
 */
package app.workers;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollOffsetCalculator
{
   public int computeScrollOffset(final View view, final boolean offsetFromTop)
   {
      int offset = 0;

      // Each unbraced else binds to the nearest if, so the ListView and RecyclerView branches
      // chain on the instanceof tests, not on offsetFromTop.
      if (view != null)
         if (view instanceof ScrollView)
            if (offsetFromTop)
               offset = view.getScrollY();
            else
               offset = ((ScrollView) view).getChildAt(0).getBottom() - ((ScrollView) view).getHeight() - ((ScrollView) view).getScrollY();
         else if (view instanceof ListView && ((ListView) view).getChildCount() > 0)
            if (((ListView) view).getAdapter() == null)
               offset = 0;
            else if (offsetFromTop)
               offset = ((ListView) view).getFirstVisiblePosition() * ((ListView) view).getChildAt(0).getHeight() - ((ListView) view).getChildAt(0).getTop();
            else
               offset = (((ListView) view).getAdapter().getCount() - ((ListView) view).getLastVisiblePosition() - 1) * ((ListView) view).getChildAt(((ListView) view).getChildCount() - 1).getHeight() + ((ListView) view).getChildAt(((ListView) view).getChildCount() - 1).getBottom() - ((ListView) view).getBottom();
         else if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() > 0)
            if (((RecyclerView) view).getAdapter() == null)
               offset = 0;
            else if (offsetFromTop)
            {
               final RecyclerView.LayoutManager manager = ((RecyclerView) view).getLayoutManager();
               final View target = ((RecyclerView) view).getChildAt(0);
               final RecyclerView.ViewHolder holder = ((RecyclerView) view).getChildViewHolder(target);
               final int itemPos = holder != null ? holder.getLayoutPosition() : -1;
               // Example: first child at position 3, rows 100 px tall, child top at -20 gives 3 *
               // 100 - (-20) = 320.
               offset = itemPos * manager.getDecoratedMeasuredHeight(target) - manager.getDecoratedTop(target);
            }
            else
            {
               final RecyclerView.LayoutManager manager = ((RecyclerView) view).getLayoutManager();
               final View target = ((RecyclerView) view).getChildAt(((RecyclerView) view).getChildCount() - 1);
               // Counts the items after the last child's own position.
               final RecyclerView.ViewHolder holder = ((RecyclerView) view).getChildViewHolder(target);
               final int itemPos = ((RecyclerView) view).getAdapter().getItemCount() - holder.getLayoutPosition() - 1;
               // Example: 20 items, last child at position 14 so 5 remain, rows 50 px tall, child
               // bottom 530 and list bottom 500 give 5 * 50 + 530 - 500 = 280.
               offset = itemPos * manager.getDecoratedMeasuredHeight(target) + manager.getDecoratedBottom(target) - ((RecyclerView) view).getBottom();
            }
      return offset;
   }
}
