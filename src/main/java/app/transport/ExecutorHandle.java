package app.transport;

/**
 * Pairs an HttpClient with a TaskExecutor; closing it closes the executor.
 */
public final class ExecutorHandle implements AutoCloseable {

    public static final int DEFAULT_MODE = 0;
    public static final int DEFAULT_PRIORITY = 0;

    public final HttpClient client;

    public final TaskExecutor executor;

    /**
     * Creates the handle.
     * @param client client
     * @param executor executor
     */
    public ExecutorHandle(final HttpClient client, final TaskExecutor executor) {
        this.client = client;
        this.executor = executor;
    }

    @Override
    public final void close() throws Exception {
        // Closing the handle closes only the executor, not the client.
        executor.close();
    }
}
