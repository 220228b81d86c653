package layouts

import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * The views of the notification center (fragment_notifications): the list, its progress bar, and
 * the "no notifications" panel with its two texts; the root is also the snackbar anchor.
 */
class NotificationsLayoutBinding(
    val root: CoordinatorLayout,
    val snackbarAnchor: CoordinatorLayout,
    val emptyPanel: LinearLayout,
    val progressBar: ProgressBar,
    val list: RecyclerView,
    val emptyTitle: TextView,
    val emptyText: TextView,
)
