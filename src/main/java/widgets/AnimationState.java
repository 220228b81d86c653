/*
 * Mutable animation snapshot. copyFrom overwrites all four fields of target with the values from
 * source and leaves source unchanged.
 */
package widgets;

public final class AnimationState {
    public int frame;
    public int state;
    public float velocity;
    public float offset;

    public static void copyFrom(AnimationState target, AnimationState source) {
        target.offset = source.offset;
        target.state = source.state;
        target.frame = source.frame;
        target.velocity = source.velocity;
    }

}
