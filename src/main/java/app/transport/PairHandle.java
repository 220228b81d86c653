package app.transport;

/**
 * Handle to a pair of executor handles; closing it closes only the first.
 */
public final class PairHandle implements AutoCloseable {

    public final ExecutorHandle first;
    public final ExecutorHandle second;

    /**
     * Handle to a pair of executor handles.
     * @param first first
     * @param second second
     */
    public PairHandle(final ExecutorHandle first, final ExecutorHandle second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void close() throws Exception {
        // The second handle is never closed here; its owner must close it.
        this.first.close();
    }
}
