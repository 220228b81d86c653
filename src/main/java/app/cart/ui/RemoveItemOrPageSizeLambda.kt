/*
 * Serves two callbacks chosen by selector. A nonzero selector treats the argument as a
 * PdfRenderer.Page, caches its width and height under index in the PdfPageLoader receiver, and
 * returns that Size. Selector 0 shows the remove-item confirmation for position index of a
 * CartFragment receiver and returns Unit.
 */
package app.cart.ui

import android.graphics.pdf.PdfRenderer
import android.util.Size
import app.core.AppPreferences
import app.pdf.PdfPageLoader
import com.ixravel.base.BaseActivity
import com.ixravel.cart.views.CartFragment

internal class RemoveItemOrPageSizeLambda(private val receiver: Any, private val index: Int, private val selector: Int) : Function1<Any, Any> {
    override operator fun invoke(activity: Any): Any {
        if (selector != 0) {
            val page = activity as PdfRenderer.Page
            val size = Size(page.width, page.height)
            (receiver as PdfPageLoader).pageSizes.put(index, size)
            return size
        }
        (activity as BaseActivity).showDeleteAlertDialog("", AppPreferences.getInstance().translate("prompt_remove_item"), AppPreferences.getInstance().translate("yes_caps"), RemoveItemClickListener(receiver as CartFragment, index), AppPreferences.getInstance().translate("no_caps"), DismissClickListener.DISMISS_1)
        return Unit
    }
}
