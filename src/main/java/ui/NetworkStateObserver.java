/*
 * Runs for every Boolean connectivity value. Availability is always recorded on the activity, and
 * a notice that is shown replaces any ConnectionStatusDialog still added, so at most one stays up.
 * The disconnect mark and the current dialog are kept on BaseActivity through its static
 * accessors.
 */
package ui;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.connection.ui.ConnectionStatusDialog;

import com.ixravel.base.BaseActivity;

/**
 * Offline notice: losing the network shows the "no network" banner; getting it back after a loss
 * shows "connection restored". The first answer, when connected, shows nothing.
 */
public final class NetworkStateObserver implements Observer<Boolean> {
    public final BaseActivity activity;

    public NetworkStateObserver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean connected) {
        // A null value counts as disconnected.
        boolean isConnected = connected != null && connected;
        BaseActivity.setNetworkAvailable(activity, isConnected);
        // Connected with no loss marked returns here, so repeated connected values show nothing.
        if (isConnected && !BaseActivity.isDisconnected(activity)) {
            return;
        }
        if (!isConnected) {
            // This runs before the transaction check below, so the loss is marked even when no
            // dialog can be shown now.
            BaseActivity.markDisconnected(activity);
        }
        if (!activity.isCanProceedFragmentTransaction(activity.getSupportFragmentManager())) {
            // When isCanProceedFragmentTransaction says no, the dialog for this value is dropped,
            // and nothing here retries it.
            return;
        }
        ConnectionStatusDialog previous = BaseActivity.getNetworkConnectivityDialog(activity);
        if (previous != null && previous.isAdded()) {
            previous.dismissAllowingStateLoss();
        }
        ConnectionStatusDialog dialog = new ConnectionStatusDialog();
        Bundle args = new Bundle();
        args.putBoolean("isConnected", isConnected);
        dialog.setArguments(args);
        BaseActivity.setNetworkConnectivityDialog(activity, dialog);
        dialog.show(activity.getSupportFragmentManager(), "network_connectivity");
    }
}
