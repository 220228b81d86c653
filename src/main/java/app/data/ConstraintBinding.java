/*
 * An immutable holder built once per row: the constructor sets the root, the two child views and
 * kind, and callers read the public final fields directly.
 */
package app.data;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A row whose root is a ConstraintLayout, with the two children its adapter fills: firstChild (a
 * list) and secondChild (its title). kind tells the row layouts apart.
 */
public final class ConstraintBinding {
    public final ConstraintLayout root;
    public final View firstChild;
    public final View secondChild;
    public final int kind;

    public ConstraintBinding(ConstraintLayout root, View firstChild, View secondChild, int kind) {
        this.root = root;
        this.firstChild = firstChild;
        this.secondChild = secondChild;
        this.kind = kind;
    }
}
