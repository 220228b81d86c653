/*
 * Runs each submitted task at once on the calling thread, inside execute, with no queue or pool.
 */
package analytics2;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override
    public final void execute(Runnable command) {
        command.run();
    }
}
