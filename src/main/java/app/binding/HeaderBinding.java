/*
 * Concrete binding for the header layout, usable as the nested header inside ShimmerListBinding.
 * mapBindings fills twelve slots from the tagged root and the ids below, and the constructor casts
 * nine of them into the base fields. With no variables or observed fields, its only state is a
 * dirty flag: invalidateAll sets it and requests a rebind, executeBindings clears it, and a
 * containing binding reads it through hasPendingBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

public final class HeaderBinding extends BaseHeaderBinding {

    /**
     * Maps each view id to its array slot; the numbers 1 to 11 are the indexes the constructor
     * below casts from.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

  static {
    viewIdMap.put(2131362252, 1);
    viewIdMap.put(2131362251, 2);
    viewIdMap.put(2131364019, 3);
    viewIdMap.put(2131364018, 4);
    viewIdMap.put(2131362755, 5);
    viewIdMap.put(2131362887, 6);
    viewIdMap.put(2131363580, 7);
    viewIdMap.put(2131362661, 8);
    viewIdMap.put(2131362094, 9);
    viewIdMap.put(2131362715, 10);
    viewIdMap.put(2131363679, 11);
  }

  /** The data binding mapper's case for this layout: the views of the inflated layout, found by id and tag. */
  public HeaderBinding(androidx.databinding.DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 12, null, viewIdMap));
  }

  private HeaderBinding(androidx.databinding.DataBindingComponent component, View root, Object[] v) {
    // Slot 9 is actionButton, 1 container, 10 group, 5 closeButton, 6 iconImage, 7 itemList, 11
    // shimmerLayout, 4 titleText and 3 subtitleText; the id put at slot 9 above therefore fills
    // actionButton.
    this(component, root, (MaterialButton) v[9], (ConstraintLayout) v[1], (Group) v[10], (ImageButton) v[5], (ImageView) v[6], (RecyclerView) v[7], (ShimmerFrameLayout) v[11], (TextView) v[4], (TextView) v[3]);
    dirtyFlags = -1L;
    ((View) v[0]).setTag(null);
    setRootTag(root);
    // Sets the flag and requests a rebind, so a containing binding sees this header as pending
    // until it runs executeBindingsOn on it.
    invalidateAll();
  }


  public HeaderBinding(androidx.databinding.DataBindingComponent component, View root,
      MaterialButton actionButton, ConstraintLayout container, Group group, ImageButton closeButton,
      ImageView iconImage, RecyclerView itemList, ShimmerFrameLayout shimmerLayout, TextView titleText,
      TextView subtitleText) {
    super(component, root, actionButton, container, group, closeButton, iconImage, itemList, shimmerLayout,
        titleText, subtitleText);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0L) {
            // A nonzero flag means invalidateAll has run since the last executeBindings.
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Reports true for every variable id without storing the value.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Only clears the flag; no header view is changed here.
      dirtyFlags = 0L;
    }
  }
}
