package stacktrace;

/**
 * Stack trace filtering logic.
 */
public interface StackTraceFilter {
  /**
   * @param trace
   *     the stack trace to filter
   * @return the filtered stack trace
   */
  public StackTraceElement[] filter(StackTraceElement[] trace);
}
