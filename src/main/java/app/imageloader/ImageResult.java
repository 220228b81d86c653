/*
 * Carries the outcome of an image load: either a bitmap with its format key, or the exception that
 * stopped it.
 */
package app.imageloader;

import android.graphics.Bitmap;

import app.media.TripleKey;

public final class ImageResult {
    public Bitmap bitmap;
    public TripleKey format;
    public Exception error;

    public ImageResult( Bitmap bitmap, TripleKey format ) {
        this.bitmap = bitmap;
        this.format = format;
    }

    /**
     * The failure form leaves bitmap and format null.
     */
    public ImageResult( Exception exception ) {
        this.error = exception;
    }
}
