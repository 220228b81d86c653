/*
 * Shows the order's note in an alert dialog on the activity, titled with the translated "notes"
 * text or "Notes" when none exists.
 */
package app.menu2

import android.view.View
import app.core.AppPreferences
import com.ixravel.base.BaseActivity
import com.ixravel.history.views.OrderFragment

/** A tap on the order's note section shows the note the customer left. */
class NoteClickListener(
    private val activity: BaseActivity,
    private val note: String,
    private val fragment: OrderFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.showAlertDialog(AppPreferences.getInstance().translateOrDefault("notes", "Notes"), note)
    }
}
