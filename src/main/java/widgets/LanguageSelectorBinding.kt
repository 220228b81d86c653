/*
 * bind looks up each of the four controls among the root's descendants by id and fails at once if
 * any is missing. It then keeps direct references, so callers never search again. The root itself
 * is cast to ConstraintLayout rather than looked up.
 */
package widgets

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.addisonelliott.segmentedbutton.SegmentedButton
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.ixravel.R

/**
 * The language switch of the drawer: French, English and Arabic segments, in that order.
 */
class LanguageSelectorBinding(
    val selectorLayout: ConstraintLayout,
    val buttonGroup: SegmentedButtonGroup,
    val frenchButton: SegmentedButton,
    val englishButton: SegmentedButton,
    val arabicButton: SegmentedButton,
) {
    companion object {
        @JvmStatic
        fun bind(view: View): LanguageSelectorBinding {
            val group = ViewBindings.findChildViewById<SegmentedButtonGroup>(view, R.id.language_group)
            val french = ViewBindings.findChildViewById<SegmentedButton>(view, R.id.language_french)
            val english = ViewBindings.findChildViewById<SegmentedButton>(view, R.id.language_english)
            val arabic = ViewBindings.findChildViewById<SegmentedButton>(view, R.id.language_arabic)
            // All four must exist: one missing id fails the whole bind, and the message names the
            // root view's resource.
            if (group == null || french == null || english == null || arabic == null) {
                throw NullPointerException("Missing required view in " + view.resources.getResourceName(view.id))
            }
            // A root that isn't a ConstraintLayout throws ClassCastException here, after the
            // lookups have succeeded.
            return LanguageSelectorBinding(view as ConstraintLayout, group, french, english, arabic)
        }
    }
}
