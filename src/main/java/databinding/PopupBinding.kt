/*
 * Inflates the popup layout and returns its root with four views already looked up. The views are
 * constructor properties, so a binding can also be built from views the caller already holds.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import com.ixravel.R

/**
 * The views of the home popup (fragment_dialog_popup): its image with the shimmer shown while it
 * loads, the label and the action button.
 */
class PopupBinding(
    val root: View,
    val popupImage: ImageView,
    val shimmerLayout: ShimmerFrameLayout,
    val popupLabel: TextView,
    val popupButton: MaterialButton,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PopupBinding {
            // attachToParent goes straight to the inflater. When it is true and parent is given,
            // root is the parent itself, and the lookups below search the parent's whole tree.
            val root = inflater.inflate(R.layout.fragment_dialog_popup, parent, attachToParent)
            // Each !! throws NullPointerException when the id is missing, so a missing view fails
            // at inflation.
            return PopupBinding(
                root,
                root.findViewById<ImageView>(R.id.popupImage)!!,
                root.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)!!,
                root.findViewById<TextView>(R.id.popupLabel)!!,
                root.findViewById<MaterialButton>(R.id.popupButton)!!,
            )
        }
    }
}
