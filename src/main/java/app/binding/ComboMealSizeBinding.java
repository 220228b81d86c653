/*
 * Hands seven views of a two-list layout to the parent: two texts, an image, a shimmer container,
 * a third text and two lists. The public constructor gathers the inflated views into fifteen slots
 * through viewIdToIndex and passes the chosen slots on. It then marks the binding dirty, and
 * invalidateAll requests one rebind. The flag goes from -1 to 1 there and to 0 once
 * executeBindings runs; from then on hasPendingBindings reports false until invalidateAll is
 * called again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding for a two-list layout whose views are passed to the parent. Its own state is only the
 * dirty-flag word, since it declares no variables or observed fields.
 */
public final class ComboMealSizeBinding extends BaseTwoListBinding {

    // Maps view ids of the layout to their binding indexes
    public static final SparseIntArray viewIdToIndex;
    /**
     * Zero means nothing waits to be bound; any nonzero value means a rebind is pending. Access it
     * only inside synchronized (this).
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        viewIdToIndex = sparseintarray;
        // Keys are layout view ids and values are the binding indexes 1 to 14. Index 0 never
        // appears in this table.
        sparseintarray.put(2131362395, 1);
        viewIdToIndex.put(2131363563, 2);
        viewIdToIndex.put(2131362787, 3);
        viewIdToIndex.put(2131362774, 4);
        viewIdToIndex.put(2131362620, 5);
        viewIdToIndex.put(2131362621, 6);
        viewIdToIndex.put(2131362622, 7);
        viewIdToIndex.put(2131362253, 8);
        viewIdToIndex.put(2131362465, 9);
        viewIdToIndex.put(2131363575, 10);
        viewIdToIndex.put(2131363158, 11);
        viewIdToIndex.put(2131362125, 12);
        viewIdToIndex.put(2131362454, 13);
        viewIdToIndex.put(2131363578, 14);
    }

    @Override
    public final void executeBindings() {
        // Only clears the pending flag. There are no expressions to evaluate, so a rebind changes
        // no view.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // The lock keeps this read consistent with invalidateAll and executeBindings, which write
        // the flag under the same monitor.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets one bit under the lock and then asks for a rebind outside the lock. That rebind
            // later calls executeBindings, which resets the bit to zero.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed here, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted, even though nothing is stored.
        return true;
    }

  /** The data binding mapper's case for this layout: the views of the inflated layout, found by id and tag. */
  public ComboMealSizeBinding(androidx.databinding.DataBindingComponent component, View root) {
    // 15 is the slot count: index 0 for the root and 1 to 14 for the ids in viewIdToIndex. A view
    // the tree lacks leaves its slot null.
    this(component, root, mapBindings(component, root, 15, null, viewIdToIndex));
  }

  private ComboMealSizeBinding(androidx.databinding.DataBindingComponent component, View root, Object[] v) {
    // Only slots 3, 4 and 10 to 14 reach the parent; slots 1, 2 and 5 to 9 are located but not
    // kept. A slot holding a view of another type throws ClassCastException in these casts.
    this(component, root, (TextView) v[12], (TextView) v[13], (ImageView) v[4], (ShimmerFrameLayout) v[3], (TextView) v[11], (RecyclerView) v[10], (RecyclerView) v[14]);
    // With every bit set, the whole binding counts as dirty until invalidateAll narrows the flag
    // to 1 just below.
    dirtyFlags = -1L;
    ((View) v[0]).setTag(null);
    // Stores this binding as the root's tag, so the root view can later be resolved back to this
    // binding.
    setRootTag(root);
    // Queues the first rebind. hasPendingBindings stays true until executeBindings clears the
    // flag.
    invalidateAll();
  }


    public ComboMealSizeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                              TextView textView2,
                              TextView textView3,
                              ImageView imageView3,
                              ShimmerFrameLayout shimmerFrameLayout9,
                              TextView textView,
                              RecyclerView recyclerview2,
                              RecyclerView recyclerview) {
        // The parent receives the views in this exact order, so reordering these parameters would
        // put views in the wrong fields.
        super(bindingComponent, root, textView2,
                textView3,
                imageView3,
                shimmerFrameLayout9,
                textView,
                recyclerview2,
                recyclerview);
    }
}
