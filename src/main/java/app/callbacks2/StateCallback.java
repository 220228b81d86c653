/*
 * Callback interface for start, float progress and stop notifications.
 */
package app.callbacks2;

public interface StateCallback {
    void onStart();

    void onProgress(float progress);

    void onStop();
}
