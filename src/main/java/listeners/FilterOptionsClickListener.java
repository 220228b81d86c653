/*
 * Closes the filter dialog for either tap by passing the dialog to the fragment's onDismiss; the
 * kind changes nothing about what happens.
 */
package listeners;

import android.view.View;

import com.ixravel.subscription.subhome.views.FilterOptionsDialogFragment;

/**
 * The filter dialog's two taps: 0 outside the card, 1 "apply". Both close the dialog through its
 * closing animation; the options chosen stay in the dialog's filters list.
 */
public final class FilterOptionsClickListener implements View.OnClickListener {
    public final FilterOptionsDialogFragment fragment;
    public final int kind;

    public FilterOptionsClickListener(FilterOptionsDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // getDialog() returns null while the fragment has no dialog, before one exists or after it
        // is gone, and such a tap is then ignored.
        if (fragment.getDialog() != null) {
            fragment.onDismiss(fragment.getDialog());
        }
    }
}
