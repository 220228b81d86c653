/*
 * Base type for a list screen binding with a shimmer placeholder, an empty-state Group and
 * message, a RecyclerView and a nested header binding. Unlike the card and row bases it passes 1
 * as the observed-field count: that single slot is the included header, whose changes
 * ShimmerListBinding receives as local field 0.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class BaseShimmerListBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_ID;

    public final FrameLayout container;

    public final Group emptyGroup;

    /**
     * A whole binding rather than a view; its pending bindings and lifecycle owner are driven
     * through the subclass.
     */
    public final BaseHeaderBinding headerInclude;

    public final RecyclerView itemList;

    public final ShimmerFrameLayout shimmerLayout;

    public final TextView messageText;

  static {
    DEFAULT_ID = 0;
  }

  public BaseShimmerListBinding(androidx.databinding.DataBindingComponent component, View root,
      FrameLayout container, Group emptyGroup, BaseHeaderBinding headerInclude, RecyclerView itemList,
      ShimmerFrameLayout shimmerLayout, TextView messageText) {
    super(component, root, 1);
    this.container = container;
    this.emptyGroup = emptyGroup;
    this.headerInclude = headerInclude;
    this.itemList = itemList;
    this.shimmerLayout = shimmerLayout;
    this.messageText = messageText;
  }
}
