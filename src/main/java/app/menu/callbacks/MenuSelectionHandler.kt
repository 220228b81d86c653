/*
 * Two-argument callback bound to a NewMenuFragment. Type 0 opens item details for a category and
 * item through the presenter. Other types read a key and a Bundle, notify CartHelper, then
 * dispatch on the bundle's "action_type" to fragment handlers.
 */
package app.menu.callbacks

import android.net.Uri
import android.os.Bundle
import com.ixravel.newmenu.views.NewMenuFragment
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import helpers.CartHelper
import app.menu.MenuPresenter

class MenuSelectionHandler(private val fragment: NewMenuFragment, private val type: Int) : (Any?, Any?) -> Unit {

    override fun invoke(arg1: Any?, arg2: Any?) {
        when (type) {
            0 -> {
                val category = arg1 as MenuCategory
                val item = arg2 as MenuItem
                (fragment.menuPresenter as MenuPresenter).showItemDetails(category, item)
            }
            else -> {
                val key = arg1 as String
                val bundle = arg2 as Bundle
                // CartHelper is notified before the action type is read, so it runs even when the
                // bundle carries no action.
                CartHelper.onActionReceived(fragment)
                val actionType = bundle.getString("action_type")
                // A missing or unrecognised action_type ends the call after the CartHelper
                // notification.
                if (actionType != null) {
                    when (actionType) {
                        "item" -> {
                            val value = bundle.getString("action_value")
                            // A missing action_value is passed as an empty string. "item" and
                            // "product" both take this same path.
                            fragment.onCityChanged(value ?: "")
                        }
                        "category" -> {
                            val value = bundle.getString("action_value")
                            fragment.onStreetChanged(value ?: "")
                        }
                        "url" -> {
                            // Unlike the other branches, a missing action_value is not replaced
                            // with an empty string here.
                            val uri = Uri.parse(bundle.getString("action_value"))
                            fragment.onImageSelected(uri)
                        }
                        "product" -> {
                            val value = bundle.getString("action_value")
                            fragment.onCityChanged(value ?: "")
                        }
                    }
                }
            }
        }
    }
}
