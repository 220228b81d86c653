/*
 * Keeps bitmaps by integer key, with the size limit counted in kilobytes.
 */
package app.image

import android.graphics.Bitmap
import android.util.LruCache

class BitmapCache(maxSize: Int) : LruCache<Int, Bitmap>(maxSize) {
    /**
     * Each entry weighs its byte count in whole kilobytes; a 2,048-byte bitmap counts 2.
     */
    override fun sizeOf(key: Int, bitmap: Bitmap): Int = bitmap.byteCount / 1024
}
