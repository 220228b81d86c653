/*
 * Interface that exposes the shared BuiltInsHolder singleton as an implicitly static constant.
 */
package app.builtins;

public interface BuiltInsProvider {
    BuiltInsHolder instance = BuiltInsHolder.INSTANCE;
}
