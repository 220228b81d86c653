/*
 * Wraps a single ConstraintLayout root view, set once by the constructor.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootLayoutBinding {

    public final ConstraintLayout rootView;

  public RootLayoutBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }
}
