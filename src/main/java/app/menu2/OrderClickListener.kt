/*
 * Click handler with two modes. Type 0 adds a MenuItemFragment's item to the cart. It copies the
 * notes text into the presenter, starts an add-to-cart task on a new thread, adds the chosen
 * quantity through CartHelper and logs an item event when an activity is known. Type 1 resolves a
 * method by name along the view's context chain, caches it, and invokes it on each click.
 */
package app.menu2

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import app.core.AppPreferences
import app.executors.AppExecutors
import app.events.MenuItemEventTask
import app.menu.AddToCartTask
import app.menu.CartTask
import app.menu.MenuPresenter
import app.cart.CartHelper
import com.ixravel.base.BaseActivity
import com.ixravel.firebase.FirebaseService
import com.ixravel.menu.views.MenuItemFragment
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.Executors

class OrderClickListener : View.OnClickListener {

    val type: Int
    val host: Any
    val item: Serializable
    /**
     * handler and activity change meaning by type. For type 0 they hold the category and the
     * starting activity. For type 1 they hold the resolved Method and the Context that owns it,
     * and both stay null until the first click.
     */
    var handler: Any?
    var activity: Context?

    constructor(fragment: MenuItemFragment, item: MenuItem, category: MenuCategory, activity: BaseActivity?) {
        type = 0; host = fragment; this.item = item
        handler = category; this.activity = activity
    }

    constructor(view: View, name: String) {
        type = 1; host = view; this.item = name
        handler = null; activity = null
    }

    override fun onClick(view: View) {
        when (type) {
            // In menu-only mode ordering is blocked and only a notification is shown;
            // getApplication() must be non-null or the !! throws.
            0 -> if (AppPreferences.getInstance().getApplication()!!.attributes.menuOnly) {
                FirebaseService.showNotification(
                    (host as MenuItemFragment).binding.addToCartButton.context,
                    AppPreferences.getInstance().translateOrDefault(
                        "menu_only_message",
                        "Sorry, ordering is not available at the moment"
                    )
                )
            } else {
                val q = (host as MenuItemFragment).binding.notesInput.text.toString()
                if (q.isEmpty()) (host.menuPresenter as MenuPresenter).currentQuery = ""
                else (host.menuPresenter as MenuPresenter).currentQuery = q
                if (host.getMenuArgs().fromUpsell) {
                    (host.menuPresenter as MenuPresenter).reloading = true
                }
                // Promo items always use AddToCartTask with the promo flag set. Other items use it
                // only when a selection index is set (>= 0), and otherwise use CartTask with
                // argument 1.
                if (!host.getMenuArgs().isPromo) {
                    if (host.selectedIndex >= 0) {
                        // Each click creates a fresh single-thread executor, so the task runs off
                        // the click thread and may finish after the CartHelper call below.
                        Executors.newSingleThreadExecutor().execute(
                            AddToCartTask(host.menuPresenter as MenuPresenter, false, host.selectedIndex)
                        )
                    } else {
                        Executors.newSingleThreadExecutor().execute(
                            CartTask(host.menuPresenter as MenuPresenter, 1)
                        )
                    }
                } else {
                    Executors.newSingleThreadExecutor().execute(
                        AddToCartTask(host.menuPresenter as MenuPresenter, true, host.selectedIndex)
                    )
                }
                // The quantity text is parsed with toInt, which throws NumberFormatException if it
                // is empty or not an integer.
                CartHelper.addToCartWithQuantity(
                    host.activity, item as MenuItem, handler as MenuCategory,
                    host.price,
                    host.binding.quantityText.text.toString().toInt()
                )
                // The event is logged only when the constructor got a non-null activity, and it
                // runs on the network executor.
                val baseActivity = activity as BaseActivity?
                if (baseActivity != null) {
                    val executors = AppExecutors.getInstance()
                    executors.networkIO().execute(
                        MenuItemEventTask(executors, baseActivity, item, host.price, 0)
                    )
                }
            }
            else -> {
                // Looks up the named onClick method along the view's context chain on first use
                if (handler == null) {
                    val hostView = host as View
                    var ctx: Context? = hostView.context
                    while (true) {
                        if (ctx != null) {
                            try {
                                // Restricted contexts are skipped without a lookup; getMethod
                                // finds only public methods, inherited ones included, that take a
                                // single View.
                                if (!ctx.isRestricted) {
                                    val method =
                                        ctx.javaClass.getMethod(item as String, View::class.java)
                                    if (method != null) {
                                        handler = method
                                        activity = ctx
                                        break
                                    }
                                }
                            } catch (e: NoSuchMethodException) {
                                // Not declared here; try the parent context.
                            }
                            // Unwrapping goes one level per pass: a theme wrapper around an
                            // activity lacks the method, so the next pass checks the activity
                            // itself, while a context that is not a wrapper ends the chain with
                            // null.
                            if (ctx is ContextWrapper) ctx = ctx.baseContext else ctx = null
                            continue
                        }

                        val viewId: Int
                        val idText: String
                        viewId = hostView.id
                        // The id part of the message is left out for views without an id, since
                        // getResourceEntryName needs a real resource id.
                        idText = if (viewId == View.NO_ID) "" else {
                            " with id '" + hostView.context.resources.getResourceEntryName(viewId) + "'"
                        }
                        throw IllegalStateException(
                            "Could not find method " + item as String + "(View) in a parent or ancestor Context for android:onClick "
                                    + "attribute defined on view " + hostView.javaClass + idText
                        )
                    }
                }

                // The cached method is invoked on its owning context, and access or target
                // exceptions are rethrown as IllegalStateException with the cause kept.
                try {
                    (handler as Method).invoke(activity, view)
                } catch (e: IllegalAccessException) {
                    throw IllegalStateException(
                        "Could not execute non-public method for android:onClick",
                        e
                    )
                } catch (e: InvocationTargetException) {
                    throw IllegalStateException(
                        "Could not execute method for android:onClick",
                        e
                    )
                }
            }
        }
    }
}
