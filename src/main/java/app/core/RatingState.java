/*
 * Single-instance enum holding one mutable boolean, hasShownRating, shared process-wide through
 * INSTANCE; it starts false.
 */
package app.core;

public enum RatingState {

    INSTANCE;

    private boolean hasShownRating;

    public final boolean getHasShownRating() {
        return hasShownRating;
    }

    public final void setHasShownRating(boolean hasShownRating) {
        this.hasShownRating = hasShownRating;
    }

}
