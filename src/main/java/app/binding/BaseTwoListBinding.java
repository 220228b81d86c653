/*
 * Base type for a binding with a title, subtitle, icon, shimmer placeholder, empty-state text and
 * two RecyclerViews, every one final and set once by the constructor. Code can use the views
 * through this type without the concrete class.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class BaseTwoListBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_ID;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView iconImage;

    public final ShimmerFrameLayout shimmerLayout;

    public final TextView emptyText;

    public final RecyclerView firstList;

    public final RecyclerView secondList;

  static {
    DEFAULT_ID = 0;
  }

  public BaseTwoListBinding(androidx.databinding.DataBindingComponent component, View root,
      TextView titleText, TextView subtitleText, ImageView iconImage, ShimmerFrameLayout shimmerLayout,
      TextView emptyText, RecyclerView firstList, RecyclerView secondList) {
    // Zero observed fields: no observable object is registered, so field-change callbacks carry
    // nothing for this layout.
    super(component, root, 0);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.shimmerLayout = shimmerLayout;
    this.emptyText = emptyText;
    this.firstList = firstList;
    this.secondList = secondList;
  }
}
