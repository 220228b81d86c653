package app.media2;

import android.net.Uri;

/**
 * A labelled set of URIs.
 */
public final class MediaEntry {

    public final String label;
    public final Uri[] uris;

    /**
     * Creates a labelled set of URIs.
     * @param label label
     * @param uris URIs
     */
    public MediaEntry(final String label, final Uri[] uris) {
        // Neither label nor uris is checked for null, and the array is kept as passed in.
        this.label = label;
        this.uris = uris;
    }
}
