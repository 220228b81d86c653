package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the retry button and the item list. The root layout passed to the constructor is not kept.
 */
public final class RetryListBinding {
    @NonNull
    public final MaterialButton retryButton;

    @NonNull
    public final RecyclerView itemList;

    public RetryListBinding(@NonNull final ConstraintLayout constraintLayout, @NonNull final MaterialButton materialButton, @NonNull final RecyclerView recyclerView) {
        retryButton = materialButton;
        itemList = recyclerView;
    }
}
