/*
 * Kinds of thread, each flagged as ordered or not. IO is the only kind that is not ordered.
 */
package threading;

public enum ThreadType {
    UI(true),
    Worker(true),
    IO(false),
    Primary(true);

    public final boolean ordered;

    ThreadType(boolean ordered) {
        this.ordered = ordered;
    }
}
