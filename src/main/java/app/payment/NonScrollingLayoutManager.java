package app.payment;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager with one scroll direction disabled.
 */
public final class NonScrollingLayoutManager extends LinearLayoutManager {

    /**
     * Always returning false turns off the scroll direction this override controls.
     */
    @Override
    public final boolean canScrollVertically() {
        return false;
    }

    /**
     * Creates the layout manager.
     * @param context the list's context
     * @param orientation value passed to the base constructor
     */
    public NonScrollingLayoutManager(final Context context, final int orientation) {
        // The orientation is passed unchanged to the base constructor.
        super(context, orientation, false);
    }
}
