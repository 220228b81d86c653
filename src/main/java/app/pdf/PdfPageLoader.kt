/*
 * pageSizes starts empty; callers fill it and read it back by page index.
 */
package app.pdf

import android.util.Size

/** The measured size of each page of a PDF document, by page index. */
class PdfPageLoader {
    val pageSizes = HashMap<Int, Size>()
}
