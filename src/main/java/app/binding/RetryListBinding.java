/*
 * Finds a retry button and a list inside an inflated layout and keeps them in two fields. The
 * static bind method is the entry point, and it fails at once if either child is absent.
 */
package app.binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import com.ixravel.R;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class RetryListBinding {
    /**
     * Looks up the button and the list of the retry_list layout.
     */
    public static RetryListBinding bind(@NonNull View view) {
        MaterialButton button = ViewBindings.findChildViewById(view, R.id.retry_button);
        RecyclerView list = ViewBindings.findChildViewById(view, R.id.item_list);
        // The message names the root view's resource, not which of the two children was missing.
        if (button == null || list == null) {
            throw new NullPointerException("Missing required view in " + view.getResources().getResourceName(view.getId()));
        }
        // The cast requires the layout root to be a ConstraintLayout; any other root class throws
        // ClassCastException here.
        return new RetryListBinding((ConstraintLayout) view, button, list);
    }

    @NonNull
    public final MaterialButton retryButton;

    @NonNull
    public final RecyclerView itemList;

    public RetryListBinding(@NonNull final ConstraintLayout constraintLayout, @NonNull final MaterialButton materialButton, @NonNull final RecyclerView recyclerView) {
        retryButton = materialButton;
        itemList = recyclerView;
    }
}
