/*
 * Holds the two text views of a charge row; both are lateinit and must be assigned before they are
 * read.
 */
package charges

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A row of the service charge list: its name and its amount, set by the adapter. */
class ServiceChargeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var label: TextView
    lateinit var charge: TextView
}
