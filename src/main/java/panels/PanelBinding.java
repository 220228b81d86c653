/*
 * Satisfies ViewBinding with nothing but a root: getRoot returns exactly the view passed to the
 * constructor, and there are no child-view fields.
 */
package panels;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The view binding of a layout that a screen's binding includes (the first layout's title in
 * app.binding.SlidingPanelScreenBinding); the tree has neither that layout nor its binding, and no caller reads
 * more of it than its root.
 */
public final class PanelBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public PanelBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
