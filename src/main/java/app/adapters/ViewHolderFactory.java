/*
 * Builds a bindable holder inside a given parent, one factory per view type.
 */
package app.adapters;

import android.view.ViewGroup;

public interface ViewHolderFactory {
    BindableViewHolder createViewHolder(ViewGroup parent);
}
