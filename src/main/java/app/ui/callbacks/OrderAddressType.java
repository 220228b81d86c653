/*
 * Click listener that opens the subscription filter options dialog on the supporting fragment
 * manager of the tapped view's activity, tagged "FilterOptionsDialogFragment".
 */
package app.ui.callbacks;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixravel.subscription.subhome.views.FilterOptionsDialogFragment;

/** The plan step's "OPTIONS" (kind 3): the subscription filter options open over the screen. */
public final class OrderAddressType implements View.OnClickListener {
    public final int kind;

    public OrderAddressType(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The view's context must itself be a FragmentActivity; a wrapped context such as a
        // ContextThemeWrapper makes the cast throw ClassCastException.
        new FilterOptionsDialogFragment().show(((FragmentActivity) view.getContext()).getSupportFragmentManager(), "FilterOptionsDialogFragment");
    }
}
