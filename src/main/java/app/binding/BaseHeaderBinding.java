/*
 * Base type for a header layout's binding, holding its action and close buttons, icon, title,
 * subtitle, a list, a shimmer placeholder and a constraint Group as final fields.
 * ShimmerListBinding casts its included layout's binding to this type, so any layout bound into
 * that slot must produce a subclass of it. Every field is filled once, in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

public abstract class BaseHeaderBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_ID;

    public final MaterialButton actionButton;

    public final ConstraintLayout container;

    /**
     * A ConstraintLayout Group, so changing its visibility applies to all the views it references
     * at once.
     */
    public final Group group;

    public final ImageButton closeButton;

    public final ImageView iconImage;

    public final RecyclerView itemList;

    public final ShimmerFrameLayout shimmerLayout;

    public final TextView titleText;

    public final TextView subtitleText;

  static {
    DEFAULT_ID = 0;
  }

  public BaseHeaderBinding(androidx.databinding.DataBindingComponent component, View root,
      MaterialButton actionButton, ConstraintLayout container, Group group, ImageButton closeButton,
      ImageView iconImage, RecyclerView itemList, ShimmerFrameLayout shimmerLayout, TextView titleText,
      TextView subtitleText) {
    // No observed fields: every piece of state here is a view reference.
    super(component, root, 0);
    this.actionButton = actionButton;
    this.container = container;
    this.group = group;
    this.closeButton = closeButton;
    this.iconImage = iconImage;
    this.itemList = itemList;
    this.shimmerLayout = shimmerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
