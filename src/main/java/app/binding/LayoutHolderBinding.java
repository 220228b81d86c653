/*
 * Holds a nested toolbar binding; the root layout passed in is not stored.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutHolderBinding {

    public final ToolbarBinding content;

  public LayoutHolderBinding(ConstraintLayout rootView, ToolbarBinding content) {
    this.content = content;
  }
}
