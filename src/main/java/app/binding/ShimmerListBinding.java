/*
 * Binding for a list screen that includes a header layout as a nested binding. mapBindings fills
 * nine slots, with the included layout's binding placed at slot 4 and kept as headerInclude.
 * Invalidating, pending checks, lifecycle owner and execution all pass from this binding to the
 * header, and a change reported by the header sets a dirty bit here: bit 1 marks a header change
 * and bit 2 marks a full invalidate.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerListBinding extends BaseShimmerListBinding {

    /**
     * Describes the nine-slot layout's includes; only the entry for slot 2 is filled in below.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);

    public static final SparseIntArray viewIdMap;

    public long dirtyFlags;

  static {
    String[] layouts = {"fragment_combo_meal_category_detail"};
    int[] indexes = {4};
    // Layout resource id of the included layout, matched to the name and target slot on the lines
    // above.
    int[] layoutIds = {2131558565};
    // layout included under the view at index 2
    includedLayouts.layouts[2] = layouts;
    includedLayouts.indexes[2] = indexes;
    includedLayouts.layoutIds[2] = layoutIds;
    // Created inside the static block, after the include setup, because the field is declared
    // without an initializer.
    viewIdMap = new SparseIntArray();
    // Slots 5 to 8 come from these ids; 0 to 2 are tagged views and 4 is the include.
    viewIdMap.put(2131363996, 5);
    viewIdMap.put(2131363577, 6);
    viewIdMap.put(2131362717, 7);
    viewIdMap.put(2131363678, 8);
  }

  /** The data binding mapper's case for this layout: the views of the inflated layout, found by id and tag. */
  public ShimmerListBinding(androidx.databinding.DataBindingComponent component, View root) {
    // Passes includedLayouts so mapBindings inflates the include's binding into slot 4 instead of
    // storing a plain view there.
    this(component, root, mapBindings(component, root, 9, includedLayouts, viewIdMap));
  }

  private ShimmerListBinding(androidx.databinding.DataBindingComponent component, View root, Object[] v) {
    // Slot 2 is the container, 7 emptyGroup, 4 the included header binding, 6 itemList, 8
    // shimmerLayout and 5 messageText, so the id put at slot 5 above fills messageText.
    this(component, root, (FrameLayout) v[2], (Group) v[7], (BaseHeaderBinding) v[4], (RecyclerView) v[6], (ShimmerFrameLayout) v[8], (TextView) v[5]);
    dirtyFlags = -1L;
    container.setTag(null);
    // Links the header to this binding as its container, so rebind requests from the header go
    // through this binding.
    setContainedBinding(headerInclude);
    ((View) v[0]).setTag(null);
    ((View) v[1]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }


  public ShimmerListBinding(androidx.databinding.DataBindingComponent component, View root,
      FrameLayout container, Group emptyGroup, BaseHeaderBinding headerInclude, RecyclerView itemList,
      ShimmerFrameLayout shimmerLayout, TextView messageText) {
    super(component, root, container, emptyGroup, headerInclude, itemList, shimmerLayout, messageText);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 2 is the full-invalidate bit, kept apart from bit 1, which onFieldChange sets for header
        // changes.
        dirtyFlags = 2L;
    }
    // The header keeps its own dirty flag, so it must be invalidated separately or it would not
    // report pending work.
    headerInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0L) {
            return true;
        }
    }
    // Even with this binding's flag at 0, pending work in the header makes the whole screen
    // pending.
    if (headerInclude.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner to the header so both bindings observe under one lifecycle.
    headerInclude.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the included header, the only observed field given by the count of 1 in the
    // base constructor.
    if (localFieldId != 0) {
        return false;
    }
    BaseHeaderBinding changedHeader = (BaseHeaderBinding) object;
    // fieldId 0 marks a change to the header as a whole; any other field id is declined with
    // false.
    if (fieldId == 0) {
      synchronized(this) {
          // ORs in bit 1 so a pending full invalidate is kept: after invalidateAll (2) and a
          // header change the flag is 3, and it stays nonzero until executeBindings.
          dirtyFlags |= 1L;
          return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
    // Runs the header's pending bindings after this binding's flag is cleared, outside the lock,
    // so the header is refreshed whenever this binding executes.
    androidx.databinding.ViewDataBinding.executeBindingsOn(headerInclude);
  }
}
