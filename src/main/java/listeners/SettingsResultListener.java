/*
 * Finishes the location settings task for an AddressesActivity target, whatever the kind.
 * getResult rethrows the task's ApiException, which separates success from failure: success starts
 * the fetch at once, a resolvable failure opens the system dialog, and any other failure is
 * dropped.
 */
package listeners;

import android.content.IntentSender;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ixravel.addresses.views.AddressesActivity;

/**
 * The answer of the location settings check of the addresses screen (kind 12): settings that
 * satisfy the request start the location fetch; settings the user can change open the system's
 * dialog, whose result (request code 1) starts the fetch again.
 */
public final class SettingsResultListener implements OnCompleteListener<LocationSettingsResponse> {
    public final Object target;
    public final int kind;

    public SettingsResultListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<LocationSettingsResponse> task) {
        // The target must be an AddressesActivity, since kind is never checked; any other target
        // throws ClassCastException here.
        AddressesActivity activity = (AddressesActivity) target;
        try {
            task.getResult(ApiException.class);
            activity.startLocationFetch();
        } catch (ApiException exception) {
            // 6: the settings can be resolved by the user.
            if (exception.getStatusCode() == 6) {
                // The cast relies on a resolvable status arriving as a ResolvableApiException; the
                // activity receives the dialog's outcome in its result callback with request code
                // 1.
                try {
                    ((ResolvableApiException) exception).startResolutionForResult(activity, 1);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
