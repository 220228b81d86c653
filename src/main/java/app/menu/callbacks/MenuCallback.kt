/*
 * One-argument callback for NewMenuFragment whose behaviour is picked by kind. The argument is
 * cast to the type that kind expects, so a mismatched argument throws at the cast. Kind 1 records
 * the current language and the current tab's category id on the fragment. It then opens
 * NavigationActivity at the store selection screen with the chosen order type and flags saying the
 * request comes from neither the cart nor checkout.
 */
package app.menu.callbacks

import android.content.Intent
import app.core.AppPreferences
import app.dispatch.CartMenuLambda
import app.menu.MenuPresenter
import com.ixravel.R
import com.ixravel.base.BaseActivity
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.newmenu.views.NewMenuFragment
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.OrderType

class MenuCallback(
    private val fragment: NewMenuFragment,
    private val kind: Int
) : Function1<Any?, Unit> {

    /**
     * kind 0 stores the activity, kind 1 handles a chosen OrderType, and any other kind posts a
     * MenuUpdateRunnable kind 3 (the menu list's scroll listener) to the UI thread.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> fragment.mainActivity = p1 as MainActivity
            1 -> {
                val orderType = p1 as OrderType
                fragment.languageChanged = true
                fragment.lastSelectedLanguage = AppPreferences.storeLanguageCode
                val category: MenuCategory? = (fragment.menuPresenter as MenuPresenter).getTabAtPosition(fragment.currentTabPosition)
                // If no tab exists at currentTabPosition, the pending category id becomes an empty
                // string rather than null.
                fragment.pendingCategoryId = category?.id ?: ""
                val activity = fragment.activity
                if (activity != null) {
                    // The safe cast means CartMenuLambda(1, 22) runs only when the host activity
                    // is a MainActivity; any other activity skips it.
                    val mainActivity = activity as? MainActivity
                    val callback = CartMenuLambda(1, 22)
                    if (mainActivity != null) {
                        callback.invoke(mainActivity)
                    }
                }
                // A saved elvetro car is kept only while the stored order type is ELVETRO.
                if (AppPreferences.getInstance().getOrderType() !== OrderType.ELVETRO) {
                    AppPreferences.getInstance().setElvetroCar(null)
                }
                // The storeId extra is filled from storeLanguageCode, falling back to an empty
                // string when that value is null.
                val storeId = AppPreferences.storeLanguageCode ?: ""
                val intent = Intent(fragment.activity, NavigationActivity::class.java)
                intent.putExtra("navigation", R.id.selectStoreFragment)
                intent.putExtra("selectedOrderType", orderType.value)
                intent.putExtra("fromCart", false)
                intent.putExtra("checkout", false)
                intent.putExtra("storeId", storeId)
                fragment.activity?.startActivity(intent)
            }
            else -> {
                val activity = p1 as BaseActivity
                // runOnUiThread runs MenuUpdateRunnable at once when already on the UI thread,
                // otherwise it queues it there.
                activity.runOnUiThread(MenuUpdateRunnable(fragment, 3))
            }
        }
    }
}
