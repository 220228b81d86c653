/*
 * Binding for a layout with no variables and no view fields: mapBindings walks nine slots, and
 * only slot 0, the root, is used to clear its tag before the root is tied to this binding.
 * Afterwards it keeps just a dirty flag, set by invalidateAll with a rebind request and cleared by
 * executeBindings, which touches no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

public final class EmptyStateBinding extends BaseEmptyBinding {

    /**
     * Pairs view ids with array slots 1 to 8 for mapBindings; slot 0 is taken by the tagged root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

  static {
    viewIdMap.put(2131362402, 1);
    viewIdMap.put(2131362256, 2);
    viewIdMap.put(2131364031, 3);
    viewIdMap.put(2131362892, 4);
    viewIdMap.put(2131362714, 5);
    viewIdMap.put(2131364015, 6);
    viewIdMap.put(2131362396, 7);
    viewIdMap.put(2131363848, 8);
  }


  /** The data binding mapper's case for this layout: the views of the inflated layout, found by id and tag. */
  public EmptyStateBinding(androidx.databinding.DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 9, null, viewIdMap));
  }

  private EmptyStateBinding(androidx.databinding.DataBindingComponent component, View root, Object[] v) {
    // Hands over to the Object-typed constructor with 0 observed fields; the mapped array is not
    // passed on.
    this((Object) component, root, 0);
    dirtyFlags = -1L;
    ((View) v[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public EmptyStateBinding(Object component, View root, int localFieldCount) {
    super(component, root, localFieldCount);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1L;
    }
    // Schedules a rebind; the work that follows only resets the flag.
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
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so every change notice is declined.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }
}
