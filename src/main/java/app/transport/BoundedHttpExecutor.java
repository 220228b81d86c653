/*
 * Runs tasks on a pool with a fixed thread count, queues the overflow, and cancels queued work
 * when closed.
 */
package app.transport;

import app.logging.AppLog;

import io.ably.lib.types.ClientOptions;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Executor backed by a fixed-size thread pool sized from the client options.
 */
public final class BoundedHttpExecutor implements TaskExecutor {

    public final ThreadPoolExecutor pool;

    public BoundedHttpExecutor(final ClientOptions options) {
        // The core and maximum sizes are equal, so the 2000 ms keep-alive never trims threads. The
        // unbounded queue holds extra tasks instead of rejecting them. A size of 0 or less makes
        // the constructor throw.
        this.pool = new ThreadPoolExecutor(options.asyncHttpThreadpoolSize, options.asyncHttpThreadpoolSize,
        2000L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
    }

    @Override
    public final void execute(final Runnable command) {
        pool.execute(command);
    }

    @Override
    public final void finalize() {
        // An executor that was never closed is shut down when it is garbage-collected.
        this.close();
    }

    @Override
    public final void close() {
        // shutdownNow interrupts running tasks and returns the queued tasks that never started.
        final List<Runnable> drained = pool.shutdownNow();
        // Only a non-zero count of dropped tasks is logged, at level 5.
        if (drained.size() > 0) {
            AppLog.log("Y9.b", 5, "close() drained (cancelled) task count: " + drained.size(), null);
        }
    }
}
