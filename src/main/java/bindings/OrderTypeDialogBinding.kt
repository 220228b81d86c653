/*
 * Looks up the dialog's title and options container once, when bind is called on the inflated
 * view; the private constructor makes bind the only way in.
 */
package bindings

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ixravel.R

/** The views of the order type dialog (layout fragment_dialog_order_type): a title over one card per type. */
class OrderTypeDialogBinding private constructor(val root: View) {
    /**
     * Because of the !!, bind throws NullPointerException if the layout lacks either id.
     */
    val titleText: TextView = root.findViewById<TextView>(R.id.title)!!
    val optionsContainer: LinearLayout = root.findViewById<LinearLayout>(R.id.options_container)!!

    companion object {
        @JvmStatic
        fun bind(view: View): OrderTypeDialogBinding = OrderTypeDialogBinding(view)
    }
}
