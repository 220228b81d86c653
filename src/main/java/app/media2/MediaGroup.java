/*
 * A named collection of media entries, with an empty default so callers never see a null name or
 * array.
 */
package app.media2;

public final class MediaGroup implements MediaSource {

    public final String name;
    public final MediaEntry[] entries;

    /**
     * The no-argument form gives an empty name and a zero-length entries array.
     */
    public MediaGroup() {
        this.name = "";
        this.entries = new MediaEntry[0];
    }

    public MediaGroup(final String name, final MediaEntry[] entries) {
        this.name = name;
        this.entries = entries;
    }
}
