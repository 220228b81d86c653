/*
 * Routes a click by action code 0 or 1 to one of two private handlers, both with empty bodies.
 * Other codes match no case, so clicks change nothing.
 */
package app.order.callbacks;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public final int action;

    public NoOpClickListener(int action) {
        this.action = action;
    }

    private void onPrimaryClick(View view) {
    }

    private void onSecondaryClick(View view) {
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                onPrimaryClick(view);
                break;
            case 1:
                onSecondaryClick(view);
                break;
        }
    }
}
