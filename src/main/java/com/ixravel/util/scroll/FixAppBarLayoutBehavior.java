package com.ixravel.util.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Ends a nested fling once the app bar has reached its limit in the fling's direction, so the
 * fling does not keep going against a bar that can no longer move.
 */
public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

  public FixAppBarLayoutBehavior() {

  }

  public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                      View target, int dx, int dy, int[] consumed, int type) {
    // Only non-touch (fling) scrolls are handled here
    if (type == 1) {

      super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);

      // The offset is 0 when fully expanded and minus the total scroll range when fully collapsed.
      int topAndBottomOffset = getTopAndBottomOffset();

      // Already fully expanded and the scroll would expand further
      if (topAndBottomOffset == 0 && dy < 0) {
        // Stop the nested fling
        ViewCompat.stopNestedScroll(target, 1);
      }
      // Already fully collapsed and the scroll would collapse further
      else if (topAndBottomOffset == -child.getTotalScrollRange() && dy > 0) {
        // Stop the nested fling
        ViewCompat.stopNestedScroll(target, 1);
      }
      // The parent call above already handled this fling step, so falling through would apply it
      // twice.
      return;
    }

    // Touch scrolls are passed on unchanged.
    super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
  }

  @Override
  public final void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View child,
                      int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
    super.onNestedScroll(coordinatorLayout, appBarLayout, child, dxConsumed, dyConsumed,
        dxUnconsumed, dyUnconsumed, type, consumed);

    // Only non-touch (fling) scrolls are handled here
    if (type == 1) {

      int topAndBottomOffset = getTopAndBottomOffset();

      // Already fully expanded and the scroll would expand further
      if (topAndBottomOffset == 0 && dyConsumed < 0) {
        // Stop the nested fling
        ViewCompat.stopNestedScroll(child, 1);
      }
      // Already fully collapsed and the scroll would collapse further
      else if (topAndBottomOffset == -appBarLayout.getTotalScrollRange() && dyConsumed > 0) {
        // Stop the nested fling
        ViewCompat.stopNestedScroll(child, 1);
      }
    }
  }
}
