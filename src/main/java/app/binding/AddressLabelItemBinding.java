/*
 * Declares the binding for an address label list item. The constructor passes the root view to
 * ViewDataBinding with zero observed local fields and keeps the card, icon, container and label
 * views. The public addressLabel field holds the item's data, which the implementing subclass
 * reads when it rebinds.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.ixravel.fulladdress.model.AddressLabel;

public abstract class AddressLabelItemBinding extends ViewDataBinding {

  @Nullable
  public AddressLabel addressLabel;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView labelText;

  public AddressLabelItemBinding(DataBindingComponent root, View rootView,
      MaterialCardView card, ImageView icon, LinearLayout container, TextView labelText) {
    super(root, rootView, 0);
    this.card = card;
    this.icon = icon;
    this.container = container;
    this.labelText = labelText;
  }

  /**
   * Implementations store the label, mark it dirty and request a rebind, and null is accepted.
   */
  public abstract void setAddressLabel(@Nullable AddressLabel addressLabel);

}
