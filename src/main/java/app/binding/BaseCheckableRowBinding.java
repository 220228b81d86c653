/*
 * Base type for a checkable row's binding: a check box, a divider and two text views held as final
 * fields, set once by the constructor. The 0 passed to the superclass means the row tracks no
 * observable data fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

public abstract class BaseCheckableRowBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_ID;

    public final AppCompatCheckBox checkBox;

    public final View divider;

    public final TextView primaryText;

    public final TextView secondaryText;

  static {
    DEFAULT_ID = 0;
  }

  public BaseCheckableRowBinding(androidx.databinding.DataBindingComponent component, View root,
      AppCompatCheckBox checkBox, View divider, TextView primaryText, TextView secondaryText) {
    super(component, root, 0);
    this.checkBox = checkBox;
    this.divider = divider;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}
