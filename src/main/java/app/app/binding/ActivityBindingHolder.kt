package app.app.binding

import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of the select-order-type dialog (fragment_dialog_select_order_type) that
 * app.menu.callbacks.SelectOrderTypeDialogFragment keeps: its root, the pickup and delivery cards
 * with their names and icons, and the title.
 */
class ActivityBindingHolder(
    val root: ConstraintLayout,
    val pickupCard: CardView,
    val pickupNameText: TextView,
    val pickupIcon: ImageView,
    val deliverIcon: ImageView,
    val deliverCard: CardView,
    val deliverNameText: TextView,
    val titleText: TextView,
)
