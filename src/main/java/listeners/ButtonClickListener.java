/*
 * Extends ButterKnife's DebouncingOnClickListener, so clicks arrive in doClick rather than
 * onClick, and a tap right after another is ignored; the kind picks which PreMadeStep1Activity
 * handler runs.
 */
package listeners;

import android.view.View;

import com.ixravel.subscription.premade.views.PreMadeStep1Activity;

import butterknife.internal.DebouncingOnClickListener;

/** The plan step's three buttons (bound in PreMadeStep1Activity_ViewBinding): 0 cancel, 1 confirm, 2 add address. */
public final class ButtonClickListener extends DebouncingOnClickListener {
    public final PreMadeStep1Activity activity;
    public final int kind;

    public ButtonClickListener(PreMadeStep1Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void doClick(View view) {
        switch (kind) {
            case 0:
                activity.cancelButton();
                break;
            case 1:
                activity.confirmButton();
                break;
            // Kind 2, and any value other than 0 and 1, falls through to adding an address.
            default:
                activity.addAddressFrom();
                break;
        }
    }
}
