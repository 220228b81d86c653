package layouts

import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ToolbarBinding

/**
 * The views of NavigationActivity's layout (activity_navigation).
 */
class NavigationLayoutBinding(
    val root: ConstraintLayout,
    val contentLayout: ConstraintLayout,
    val toolbar: ToolbarBinding,
) {
    /** The navigation listeners read the toolbar as mainToolbar. */
    val mainToolbar: ToolbarBinding
        get() = toolbar
}
