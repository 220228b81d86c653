/*
 * Concrete binding for a checkable row with no variables or observed fields: mapBindings fills six
 * slots from the tagged root and the ids below, and the constructor casts four of them into the
 * base fields. After that the binding only flips a dirty flag, set by invalidateAll and cleared by
 * executeBindings, which changes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

public final class CheckableRowBinding extends BaseCheckableRowBinding {

    /**
     * Each put pairs a view id with the array slot mapBindings stores that view in; slot 0 is the
     * root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

  static {
    viewIdMap.put(2131362330, 1);
    viewIdMap.put(2131362233, 2);
    viewIdMap.put(2131363158, 3);
    viewIdMap.put(2131363457, 4);
    viewIdMap.put(2131362943, 5);
  }

  /** The data binding mapper's case for this layout: the views of the inflated layout, found by id and tag. */
  public CheckableRowBinding(androidx.databinding.DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 6, null, viewIdMap));
  }

  private CheckableRowBinding(androidx.databinding.DataBindingComponent component, View root, Object[] v) {
    // Slot 2 is the check box, 5 the divider, and 3 and 4 the primary and secondary texts, so the
    // id put at slot 5 above fills divider.
    this(component, root, (AppCompatCheckBox) v[2], (View) v[5], (TextView) v[3], (TextView) v[4]);
    dirtyFlags = -1L;
    ((View) v[0]).setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind, so a freshly built row reports pending bindings
    // until its first executeBindings.
    invalidateAll();
  }


  public CheckableRowBinding(androidx.databinding.DataBindingComponent component, View root,
      AppCompatCheckBox checkBox, View divider, TextView primaryText, TextView secondaryText) {
    super(component, root, checkBox, divider, primaryText, secondaryText);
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
    // Stores nothing and reports true for every variable id.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Held under the same lock as invalidateAll, so a concurrent invalidate cannot be lost
      // between a read and this write.
      dirtyFlags = 0L;
    }
  }
}
