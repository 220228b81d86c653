/*
 * One-argument callback whose kind, fixed by the constructor used, decides how the argument is
 * read. Built from a store, it expects a BaseActivity and shows a prompt saying the chosen branch
 * is not the nearest. In that prompt, Continue goes to StoreOrderClickListener and Change
 * dismisses. Built from a menu item, it expects a Pair and starts a CartItemUpdater on the main
 * dispatcher.
 */
package app.order.callbacks

import android.util.Pair
import app.core.AppPreferences
import app.core.CartItemUpdater
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import com.ixravel.base.BaseActivity
import com.ixravel.order.views.OrderTypeFragment
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.Store
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BranchAlertLambda : (Any) -> Unit {
    /**
     * Set to 0 by the store constructor and 1 by the menu item one; invoke treats any value other
     * than 0 as the menu item case.
     */
    val kind: Int
    val position: Int
    val data: Any
    val target: Any

    public constructor(position: Int, item: MenuItem, callback: () -> Unit) : super() {
        this.kind = 1
        this.position = position
        this.data = item
        this.target = callback
    }

    public constructor(store: Store, fragment: OrderTypeFragment, position: Int) : super() {
        this.kind = 0
        this.data = store
        this.target = fragment
        this.position = position
    }

    public override fun invoke(value: Any) {
        if (this.kind == 0) {
            val activity: BaseActivity = value as BaseActivity
            val message: String = AppPreferences.getInstance()
                .translateOrDefault("far_branch_alert", "Hey there! we noticed you did not order from the nearest branch to you.")
            val label: String = AppPreferences.getInstance().translateOrDefault("continue_label", "Continue")
            val store: Store = this.data as Store
            val fragment: OrderTypeFragment = this.target as OrderTypeFragment
            activity.showPromptAlertDialog(
                "",
                message,
                label,
                StoreOrderClickListener(
                    store,
                    fragment,
                    this.position
                ),
                AppPreferences.getInstance().translateOrDefault("change", "Change"),
                DismissClickListener.DISMISS
            )
        } else {
            val pair: Pair<*, *> = value as Pair<*, *>
            // The cast is unchecked, so the Pair's element types are not verified here; a mismatch
            // only surfaces when CartItemUpdater reads them.
            @Suppress("UNCHECKED_CAST")
            val callback = this.target as () -> Unit
            val update = CartItemUpdater(
                    pair as Pair<Boolean, ArrayList<MenuItem>>,
                    this.position,
                    this.data as MenuItem,
                    callback
                )
            // The updater is called as a suspend function inside a GlobalScope coroutine on
            // Dispatchers.Main, with the coroutine as its receiver and a continuation that ignores
            // the result.
            GlobalScope.launch(
                Dispatchers.Main,
                block = { update.invoke(this, Continuation(coroutineContext) {}) }
            )
        }
    }
}
