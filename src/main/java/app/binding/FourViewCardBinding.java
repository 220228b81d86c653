/*
 * Concrete binding for a card that exposes four plain child views: mapBindings fills six slots
 * from the tagged card and the ids below, and the constructor casts five of them into the base
 * fields. The binding has no variables or observed fields, so its only state is a dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.card.MaterialCardView;

public final class FourViewCardBinding extends BaseFourViewCardBinding {

    /**
     * Each put pairs a view id with the slot mapBindings stores that view in; slot 0 is the card
     * root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

  static {
    viewIdMap.put(2131364091, 1);
    viewIdMap.put(2131364093, 2);
    viewIdMap.put(2131364089, 3);
    viewIdMap.put(2131364090, 4);
    viewIdMap.put(2131362875, 5);
  }

  /** The data binding mapper's case for this layout: the views of the inflated layout, found by id and tag. */
  public FourViewCardBinding(androidx.databinding.DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 6, null, viewIdMap));
  }

  private FourViewCardBinding(androidx.databinding.DataBindingComponent component, View root, Object[] v) {
    // Slot 3 becomes firstView, 4 secondView, 1 thirdView and 2 fourthView, so the id put at slot
    // 3 above fills firstView and the one at slot 1 fills thirdView.
    this(component, root, (MaterialCardView) v[0], (View) v[3], (View) v[4], (View) v[1], (View) v[2]);
    dirtyFlags = -1L;
    // Clears the layout tag used to find the card during mapping.
    cardView.setTag(null);
    setRootTag(root);
    // Leaves the flag at 1 with a rebind requested, so hasPendingBindings is true until the first
    // executeBindings.
    invalidateAll();
  }


  public FourViewCardBinding(androidx.databinding.DataBindingComponent component, View root,
      MaterialCardView cardView, View firstView, View secondView, View thirdView, View fourthView) {
    super(component, root, cardView, firstView, secondView, thirdView, fourthView);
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
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Every variable id is accepted and nothing is stored.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }
}
