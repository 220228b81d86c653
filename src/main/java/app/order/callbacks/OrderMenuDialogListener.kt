/*
 * Handles a menu dialog button for the order fragment. Signal 0 updates the toolbar and dismisses
 * the dialog. Any other signal refreshes the menu and compares the stored "different_menu_id"
 * before and after. A change empties the cart, shows loading and clears the saved address;
 * otherwise the fragment reloads.
 */
package app.order.callbacks

import android.content.DialogInterface
import app.core.AppPreferences
import app.core.MenuHelper
import app.menuitem.load.OrderLocationPresenter
import app.notifications.listeners.ActivityToolbarUpdater
import com.ixravel.base.BaseActivity
import com.ixravel.order.views.OrderTypeFragment

class OrderMenuDialogListener (private val fragment: OrderTypeFragment, private val signal: Int) : DialogInterface.OnClickListener{

    override fun onClick(dialogInterface: DialogInterface, p1: Int) {

        when(signal){

            0 ->{
                (fragment.activity as? BaseActivity)?.let { ActivityToolbarUpdater(1,14).invoke(it) }
                dialogInterface.dismiss()
            }

            else ->{

                // Compare the stored menu id before and after the refresh
                val previousMenuId = AppPreferences.getInstance().prefs
                    .getString("different_menu_id", "")

                // The comparison can only see a change if getMenuUrl writes the new id to the
                // preference before it returns.
                MenuHelper.getMenuUrl()

                val currentMenuId = AppPreferences.getInstance().prefs
                    .getString("different_menu_id","")

                // Both reads default to "", so a key missing before and after counts as unchanged,
                // while "" before and "12" after counts as changed.
                if (previousMenuId != currentMenuId){

                    AppPreferences.getInstance().cartMenuItemList = ArrayList()
                    fragment.showLoadingDialog()

                    // isMenuChanged is set before the saved address is cleared, so any handling
                    // triggered by that clear already sees the flag.
                    fragment.isMenuChanged = true
                    (fragment.orderPresenter as OrderLocationPresenter).saveAddressLocally(null)

                }else{

                    fragment.isMenuChanged = false
                    fragment.reloadOnUiThread()

                }

            }

        }

    }

}
