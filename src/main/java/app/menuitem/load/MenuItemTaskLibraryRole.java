// Mode 1 of the decompiled MenuItemTask hub: a copy of the data transport library's uploader step
// (upload when the network is up, else reschedule; the completion hook always runs). The library is
// built as the real package; this stays on not-built.txt.
package app.menuitem.load;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.dispatch.AdapterCallback;
import app.network.NetworkTask;
import app.network.RetryTask;
import app.request.LoadRequest;
import app.sync.TaskException;
import app.sync.TaskHost;

/**
 * The arguments of one upload step are kept in untyped fields and loadWhenOnline casts them back.
 * owner must be a NetworkTask, argument a LoadRequest and database a Runnable, or those casts
 * throw ClassCastException.
 */
final class MenuItemTaskLibraryRole {
    public final int mode;
    public final Object owner;
    public final int quantity;
    public final Object argument;
    public final Object database;

    public MenuItemTaskLibraryRole(NetworkTask networkTask, LoadRequest request, int retries, Runnable onFinally) {
        // This constructor always sets mode to 1; quantity carries the retry count and database
        // carries the completion hook.
        mode = 1;
        this.owner = networkTask;
        this.argument = request;
        this.quantity = retries;
        this.database = onFinally;
    }

    /** Executes the request when the network is available, otherwise queues a RetryTask. */
    private void loadWhenOnline() {
        LoadRequest req         = (LoadRequest) argument;
        int retries             = quantity;
        Runnable onFinally      = (Runnable) database;
        NetworkTask self = (NetworkTask) owner;

        TaskHost host = self.taskHost;
        try {
            // The AdapterCallback with code 22 is dispatched to the host before connectivity is
            // checked, so it goes out on every run, online or not.
            AdapterCallback connect = new AdapterCallback(self.connectionSource, 22);
            // If this dispatch throws TaskException, the connectivity check and the request are
            // both skipped, and only the failure callback and onFinally run.
            host.dispatch(connect);

            ConnectivityManager cm =
                (ConnectivityManager) self.context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // A null NetworkInfo, meaning no active network, counts as offline.
            boolean isOnline = info != null && info.isConnected();

            if (isOnline) {
                // When online, the request runs directly with the unchanged retry count; a
                // TaskException it throws lands in the catch below.
                self.execute(req, retries);
            } else {
                // When offline the request is not dropped. It is handed back to the host as a
                // RetryTask carrying the same retry count.
                RetryTask retry = new RetryTask(self, req, retries);
                host.dispatch(retry);
            }
        } catch (TaskException e) {
            // Reports the failure with the attempt count already raised by one, so a request made
            // with retries 2 is reported as attempt 3.
            self.failureCallback.onFailure(req, retries + 1, false);
        } finally {
            // Runs on every path: online, offline, after a TaskException, and also when any other
            // exception escapes. The caller's completion hook therefore always fires exactly once
            // per run.
            onFinally.run();
        }
    }

}
