/*
 * Wraps a single root view to satisfy ViewBinding, so code that expects a binding gets one whose
 * getRoot returns the view it was built with.
 */
package layouts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The view binding of a layout that a screen's binding includes
 * (app.binding.SegmentedScreenBinding.includedLayout); the tree has neither that layout nor its binding, and no
 * caller reads more of it than its root.
 */
public final class IncludedLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public IncludedLayoutBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
