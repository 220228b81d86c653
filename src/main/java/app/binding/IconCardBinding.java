/*
 * Declares the binding for an icon card, keeping its card and icon views after passing the root to
 * ViewDataBinding with no observed fields. A static inflate returns the binding for
 * item_address_type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.ixravel.R;

public abstract class IconCardBinding extends ViewDataBinding {

  public static final int NO_FLAG = 0;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView icon;

  public IconCardBinding(DataBindingComponent root, View rootView,
      MaterialCardView card, ImageView icon) {
    super(root, rootView, 0);
    this.card = card;
    this.icon = icon;
  }

  /** Inflates item_address_type through the binder mapper. */
  public static IconCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.inflate infers its return type from the caller, so the result comes back as
    // IconCardBinding without an explicit cast. When attachToRoot is false, root only supplies
    // layout parameters and the view is not added to it.
    return DataBindingUtil.inflate(inflater, R.layout.item_address_type, root, attachToRoot);
  }
}
