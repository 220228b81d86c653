/*
 * Applies an order's note to the host screen, with kind choosing the host type. Kind 0 posts a
 * DispatchTask carrying the note to the UI thread; kind 1 and every other kind show or hide a
 * toolbar section on MainActivity or NavigationActivity and, when it is shown, make the toolbar's
 * empty layout open the note through NoteClickListener.
 */
package app.history.ui

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixravel.base.BaseActivity
import com.ixravel.history.views.OrderFragment
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import app.menu.callbacks.DispatchTask
import app.menu2.NoteClickListener
import app.binding.ToolbarBinding

class OrderNoteLambda(private val note: String?, private val fragment: OrderFragment, private val kind: Int) : Function1<Any, Unit> {
    override fun invoke(any: Any) {
        when (kind) {
            0 -> {
                // The argument is cast to the type that kind expects, so a mismatched pair throws
                // ClassCastException.
                val activity = any as BaseActivity
                val context: Context = activity
                activity.runOnUiThread(DispatchTask(context, note, fragment, 18, false))
            }
            1 -> {
                val activity = any as MainActivity
                val c = note
                // A note counts as absent when it is null, blank, or the word null in any case
                // after trimming; for example " NULL " hides the section.
                if (c == null || c.trim().isEmpty() || c.trim().equals("null", true)) {
                    activity.setSectionVisible(false)
                } else {
                    activity.setSectionVisible(true)
                    val listener = NoteClickListener(activity, c, fragment, 2)
                    ((activity.binding!!.toolbar as ToolbarBinding).emptyLayout as ConstraintLayout).setOnClickListener(listener)
                }
            }
            else -> {
                val activity = any as NavigationActivity
                val c = note
                if (c == null || c.trim().isEmpty() || c.trim().equals("null", true)) {
                    activity.setCartContainerVisible(false)
                } else {
                    activity.setCartContainerVisible(true)
                    val listener = NoteClickListener(activity, c, fragment, 3)
                    ((activity.binding!!.toolbar as ToolbarBinding).emptyLayout as ConstraintLayout).setOnClickListener(listener)
                }
            }
        }
    }
}
