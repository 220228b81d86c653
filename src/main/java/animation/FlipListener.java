/*
 * Declares one no-argument callback that implementers receive once a flip has completed.
 */
package animation;

public interface FlipListener {

    void onFlipComplete();
}
