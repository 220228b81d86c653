/*
 * Reports a message on the combo screen: it hides loading, then shows a short toast for status 0
 * or an untitled alert for any other status.
 */
package app.combo

import android.widget.Toast
import com.ixravel.combo.ComboMealActivity

class ComboMealMessageRunnable(private val b_item: ComboMealActivity, private val message: String, private val status: Int) : Runnable {
    override fun run() {
        when (status) {
            DEFAULT_STATE -> {
                b_item.hideLoading()
                Toast.makeText(b_item.applicationContext, message, Toast.LENGTH_SHORT).show()
            }


            else -> {
                b_item.hideLoading()
                b_item.showAlertDialog("", message)
            }
        }
    }


    companion object {
        const val DEFAULT_STATE = 0
    }
}
