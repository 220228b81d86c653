/*
 * Shows the amount as text in the fragment's hint view when run.
 */
package app.menu.callbacks

import com.ixravel.newmenu.views.NewMenuFragment

class MenuAmountRunnable(val fragment: NewMenuFragment, val amount: Double) : Runnable {

    override fun run() {

        fragment.binding.hintText.text = "" + amount
    }
}
