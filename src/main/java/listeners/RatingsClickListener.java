/*
 * Either button ends with the sheet dismissed. Only a non-zero kind first hands the fragment's
 * ratings to its helper, and a null helper skips that step.
 */
package listeners;

import android.view.View;

import com.ixravel.ratings.views.RatingsBottomSheetDialogFragment;

/**
 * The rating sheet's buttons: 0 closes it, any other value submits the ratings (the sheet enables
 * submit only once every rating has a value) to the sheet's helper and closes it.
 */
public final class RatingsClickListener implements View.OnClickListener {
    private final RatingsBottomSheetDialogFragment fragment;
    private final int kind;

    public RatingsClickListener(RatingsBottomSheetDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 0 && fragment.helper != null) {
            fragment.helper.onRatingsSubmitted(fragment.ratings);
        }
        // Dismissal comes after the submission call, so the helper receives the ratings while the
        // sheet is still showing.
        fragment.dismiss();
    }
}
