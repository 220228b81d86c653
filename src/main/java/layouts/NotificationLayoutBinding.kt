package layouts

import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * The views of one notification's page (fragment_notification): image, date, message and title;
 * the root is also the snackbar anchor.
 */
class NotificationLayoutBinding(
    val root: CoordinatorLayout,
    val coordinatorLayout: CoordinatorLayout,
    val imageView: ImageView,
    val dateView: TextView,
    val messageView: TextView,
    val titleView: TextView,
)
