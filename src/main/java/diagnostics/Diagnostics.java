/*
 * Holds one DiagnosticLogger, created when the class loads and shared through a static field.
 */
package diagnostics;

import logging.DiagnosticLogger;

public abstract class Diagnostics {
    public static final DiagnosticLogger logger = new DiagnosticLogger();
}
