package diagnostics;

/**
 * Diagnostic levels, whose ordinals are WARNING 0, ERROR 1 and HIDDEN 2.
 */
public enum Severity {
    WARNING,
    ERROR,

    HIDDEN;
}
