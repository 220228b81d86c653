/*
 * Contract for a resource that is released by calling dispose.
 */
package app.disposables;

public interface Disposable {

    void dispose();

}
