/*
 * Implements the address label item binding around a bit mask of pending changes. setAddressLabel
 * and invalidateAll set bits and request a rebind. executeBindings later takes and clears the mask
 * and, when bit 0x2 or 0x4 is set, copies the label's text and icon resource into the views. The
 * mask is only read and written inside blocks synchronized on this object, so setter calls and the
 * rebind pass can interleave without losing a bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.ixravel.R;
import com.ixravel.fulladdress.model.AddressLabel;

public final class AddressLabelItemBindingImpl extends AddressLabelItemBinding {

  public long dirtyFlags;

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 3);
  }

  /** The data binding mapper's case for this layout: the views of the inflated layout, found by id and tag. */
  public AddressLabelItemBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
    // 4 is the size of the view array, and the private constructor casts its slots 0 to 3 to the
    // four views.
    this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
  }

  private AddressLabelItemBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] v) {
    this(component, root, (MaterialCardView) v[3], (ImageView) v[1], (LinearLayout) v[0], (TextView) v[2]);
    dirtyFlags = -1L;
    icon.setTag(null);
    container.setTag(null);
    labelText.setTag(null);
    setRootTag(root);
    // Replaces the mask with 0x4 and requests the first rebind, so the views get filled even if
    // setAddressLabel is never called.
    invalidateAll();
  }


  public AddressLabelItemBindingImpl(DataBindingComponent bindingComponent, View rootView,
      MaterialCardView card, ImageView icon, LinearLayout container, TextView labelText) {
    super(bindingComponent, rootView, card, icon, container, labelText);
  }
  @Override
  public final boolean onFieldChange(int index, Object value, int variableId) {
    return false;
  }

  @Override
  public void setAddressLabel(@Nullable AddressLabel addressLabel) {
    this.addressLabel = addressLabel;
    synchronized(this) {
      // Bit 0x2 marks the label as changed, and taking the lock pairs with the read-and-clear in
      // executeBindings.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 2 is only unboxed, so passing null for it throws NullPointerException. Ids other than 1
    // and 2 return false.
    if (2 == variableId) {
      // the flag is only unboxed; this layout does not bind it
      ((Boolean) variable).booleanValue();
    } else if (1 == variableId) {
      setAddressLabel((AddressLabel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under one lock means a setter that runs during this pass sets a fresh
      // bit and requests another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int androidxDatabindingViewDataBindingSafeUnbox = 0;
    String addressLabelGetLabel = null;
    AddressLabel addressLabel = this.addressLabel;

    // Mask 0x6 covers the label bit 0x2 and the invalidateAll bit 0x4. For example, after
    // invalidateAll the mask is 0x4, and 0x4 & 0x6 = 4, so the views are written. With a null
    // label they receive resource id 0 and null text.
    if ((dirtyFlags & 0x6L) != 0) {
        if (addressLabel != null) {
          // read addressLabel.getLabel()
          addressLabelGetLabel = addressLabel.getLabel();
          // read addressLabel.getIcon()
          androidxDatabindingViewDataBindingSafeUnbox = addressLabel.getIcon();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.icon.setImageResource(androidxDatabindingViewDataBindingSafeUnbox);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, addressLabelGetLabel);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }
}
