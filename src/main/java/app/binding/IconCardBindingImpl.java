/*
 * Implements the icon card binding, which binds no data. setVariable accepts any id and
 * executeBindings only clears the dirty mask. invalidateAll sets bit 0x1 and requests a rebind, so
 * hasPendingBindings reports true until that pass runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.ixravel.R;

public final class IconCardBindingImpl extends IconCardBinding {

  public long dirtyFlags;

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cardicon, 1);
    // Slots 1 and 2 match the casts to card and icon in the private constructor. Slot 0 is the
    // tagged view whose tag the constructor clears.
    sViewsWithIds.put(R.id.iconSelected, 2);
  }

  /** The data binding mapper's case for this layout: the views of the inflated layout, found by id and tag. */
  public IconCardBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
  }

  private IconCardBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] v) {
    this(component, root, (MaterialCardView) v[1], (ImageView) v[2]);
    dirtyFlags = -1L;
    ((View) v[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }


  public IconCardBindingImpl(DataBindingComponent bindingComponent, View rootView,
      MaterialCardView card, ImageView icon) {
    super(bindingComponent, rootView, card, icon);
  }
  @Override
  public final boolean onFieldChange(int index, Object value, int variableId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every id without storing anything, so any variable passed in is accepted
    // and ignored.
    return true;
  }

  @Override
  public void executeBindings() {
    // nothing is bound; only the dirty flags are cleared
    synchronized(this) {
      this.dirtyFlags = 0;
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
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
