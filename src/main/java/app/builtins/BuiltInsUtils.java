/*
 * Declares an empty final class with no fields or methods.
 */
package app.builtins;

public final class BuiltInsUtils {
}
