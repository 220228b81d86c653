/*
 * A Runnable whose job is picked by an integer kind. Kind 0 does nothing, 1 runs a traced
 * initialization step, and 2 tidies a shared map of scheduled executors. Any other value resolves
 * a host name and records in a static flag whether the lookup landed on a local address.
 */
package app.util2;

import U.j_2;

import ab.o_2;

import androidx.core.os.TraceCompat;

import app.instrument.support.e_2;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class BackgroundTask implements Runnable {
    /**
     * Fixed at construction; toString also reads it and names kind 0 EmptyRunnable.
     */
    public final int kind;

    public BackgroundTask(int kind) {
        this.kind = kind;
    }

    private final void noOp() {
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                try {
                    // The section is closed in finally, so endSection runs on return and when the
                    // work throws.
                    TraceCompat.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    // The work on j_2.a() runs only when j_2.c() is true; otherwise the section is
                    // just opened and closed.
                    if (j_2.c()) {
                        j_2.a().d();
                    }
                    return;
                } finally {
                    TraceCompat.endSection();
                }
            case 2:
                // Drops shut-down executors from the pool and purges the others
                for (ScheduledThreadPoolExecutor scheduledThreadPoolExecutor : new ArrayList<>(o_2.d.keySet())) {
                    if (scheduledThreadPoolExecutor.isShutdown()) {
                        o_2.d.remove(scheduledThreadPoolExecutor);
                    } else {
                        scheduledThreadPoolExecutor.purge();
                    }
                }
                return;
            default:
                // A host resolving to a loopback or wildcard address means an ad blocker is active
                try {
                    // getByName performs a blocking name lookup and throws UnknownHostException
                    // when resolution fails.
                    InetAddress byName = InetAddress.getByName("api.mixpanel.com");
                    boolean adBlocked = byName.isLoopbackAddress() || byName.isAnyLocalAddress();
                    // The flag is written on every successful lookup, false included, so a later
                    // run can clear an earlier true.
                    android.support.v4.media.session.a_2.c = adBlocked;
                    if (adBlocked) {
                        e_2.K("MixpanelAPI.Message", "AdBlocker is enabled. Won't be able to use Mixpanel services.");
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return "EmptyRunnable";
        }
        // Other kinds fall back to Object.toString.
        return super.toString();
    }
}
