/*
 * Base binding that declares no views and forwards the component, root and caller-chosen
 * observed-field count upward.
 */
package app.binding;

import android.view.View;

public abstract class BaseEmptyBinding extends androidx.databinding.ViewDataBinding {

  public BaseEmptyBinding(Object component, View root, int localFieldCount) {
    super(component, root, localFieldCount);
  }
}
