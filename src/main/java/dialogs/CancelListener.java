package dialogs;

/**
 * A dialog whose back key only cancels it (DialogBackHandler kind 7).
 */
public interface CancelListener {
}
