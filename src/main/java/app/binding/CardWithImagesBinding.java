/*
 * Concrete binding for a card layout with no variables and no observed fields: it locates the
 * card's views once through mapBindings, then only tracks whether a rebind is pending.
 * invalidateAll sets the dirty flag and requests a rebind, executeBindings clears it without
 * touching any view, and hasPendingBindings reports the flag in between.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

public final class CardWithImagesBinding extends BaseCardBinding {

    /**
     * Maps a view id to its slot in the array mapBindings returns; slot 0 is not listed because
     * the root is found by its layout tag.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

  static {
    viewIdMap.put(2131362887, 1);
    viewIdMap.put(2131364019, 2);
    viewIdMap.put(2131364017, 3);
    viewIdMap.put(2131362875, 4);
  }

  /** The data binding mapper's case for this layout: the views of the inflated layout, found by id and tag. */
  public CardWithImagesBinding(androidx.databinding.DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 5, null, viewIdMap));
  }

  private CardWithImagesBinding(androidx.databinding.DataBindingComponent component, View root, Object[] v) {
    // Slot 4 becomes leadingImage, 1 trailingImage, 3 subtitleText and 2 titleText, so the id put
    // at slot 2 above fills titleText; the id table and these casts must change together.
    this(component, root, (MaterialCardView) v[0], (ImageView) v[4], (ImageView) v[1], (TextView) v[3], (TextView) v[2]);
    dirtyFlags = -1L;
    // Clears the layout tag mapBindings used to find the root, leaving the view's tag free for
    // other use.
    cardView.setTag(null);
    // Records this binding on the root view so it can later be retrieved from that view.
    setRootTag(root);
    invalidateAll();
  }


  public CardWithImagesBinding(androidx.databinding.DataBindingComponent component, View root,
      MaterialCardView cardView, ImageView leadingImage, ImageView trailingImage, TextView subtitleText,
      TextView titleText) {
    super(component, root, cardView, leadingImage, trailingImage, subtitleText, titleText);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 1 is the only dirty bit; the -1 set during construction is overwritten here.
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
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Only the flag is cleared, so after this hasPendingBindings is false until invalidateAll
      // runs again.
      dirtyFlags = 0L;
    }
  }
}
