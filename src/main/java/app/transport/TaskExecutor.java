package app.transport;

import java.util.concurrent.Executor;

/**
 * A Java Executor with a {@code close()} method to release resources when the executor is no longer needed.
 */
public interface TaskExecutor extends Executor, AutoCloseable {}
