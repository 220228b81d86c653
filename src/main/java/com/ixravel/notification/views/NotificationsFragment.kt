/*
 * Shows the user's notifications in a paged, swipeable list, with an empty-state panel and a
 * clear-all confirmation dialog. The fragment creates a CouponPresenter in onCreate and asks it
 * for page 1 once the view exists. The presenter then calls back into the CouponView methods,
 * chiefly showCampaigns, which advances the page counter, switches between the list and the empty
 * panel, and updates the host activity's toolbar. setupViews must run before the touch listener is
 * re-registered in onViewCreated, because it is what creates swipeController and the adapter.
 */
package com.ixravel.notification.views

import app.loyalty.ActionClickListener
import app.loyalty.ClickHandler
import app.loyalty.InfiniteScrollListener
import app.core.AppHelper
import app.core.AppPreferences
import app.dispatch.AdapterCallback
import app.listeners.MultiTypeAdapter
import app.notifications.listeners.ActivityToolbarUpdater
import app.notifications.listeners.ClearAllToolbarAction
import app.ui.BaseFragment
import app.ui.ScreenView
import androidx.viewbinding.ViewBindings
import callbacks.CallbackRouter
import coupon.CouponPresenter
import coupon.CouponView
import app.navigation.NavigationHelper
import com.google.android.material.snackbar.Snackbar
import app.swipe.MenuScrollController

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.NavGraph
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import layouts.NotificationsLayoutBinding
import com.google.gson.Gson
import com.ixravel.R
import com.ixravel.base.BaseActivity
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.notification.NotifData

import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedList

@StabilityInferred(parameters = 0)
class NotificationsFragment : BaseFragment(), CouponView {
    /**
     * Next page to request from the presenter; starts at 1, is advanced by showCampaigns and is
     * reset to 1 on an empty result or after a deletion.
     */
    @JvmField
    var pageNumber: Int = 1
    /**
     * Cleared when a page arrives; nothing in this class sets it to true.
     */
    @JvmField
    var isLoading = false
    /**
     * Built in onCreate with this fragment as its view; setPresenter can replace it. Every later
     * use dereferences it with !!.
     */
    @JvmField
    var presenter: CouponPresenter? = null
    /**
     * Null until setupViews runs, so any use before that throws.
     */
    @JvmField
    var swipeController: MenuScrollController? = null
    @JvmField
    var notificationsAdapter: MultiTypeAdapter? = null
    /**
     * Assigned only on the success path of onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: NotificationsLayoutBinding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        presenter = CouponPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_notifications, container, false)
        val rootView = view as CoordinatorLayout
        // Tracks the id currently being looked up, so the exception below names the first required
        // child that is absent. For example, if ll_no_notifs exists but progress_bar does not, the
        // message names progress_bar.
        var missingViewId = R.id.ll_no_notifs
        val llNoNotifs = ViewBindings.findChildViewById<View>(view, R.id.ll_no_notifs) as LinearLayout?
        if (llNoNotifs != null) {
            missingViewId = R.id.progress_bar
            val progressBar = ViewBindings.findChildViewById<View>(view, R.id.progress_bar) as ProgressBar?
            if (progressBar != null) {
                missingViewId = R.id.rv_menu
                val rvMenuList = ViewBindings.findChildViewById<View>(view, R.id.rv_menu) as RecyclerView?
                if (rvMenuList != null) {
                    missingViewId = R.id.no_notif_1
                    val noNotif1 = ViewBindings.findChildViewById<View>(view, R.id.no_notif_1) as TextView?
                    if (noNotif1 != null) {
                        missingViewId = R.id.no_notif_2
                        val noNotif2 = ViewBindings.findChildViewById<View>(view, R.id.no_notif_2) as TextView?
                        if (noNotif2 != null) {
                            // Every child is non-null here; the root CoordinatorLayout is passed
                            // twice, once as the root and once in a second slot of the binding.
                            binding = NotificationsLayoutBinding(rootView, rootView, llNoNotifs, progressBar, rvMenuList, noNotif1, noNotif2)
                            return rootView
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returns null.
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        this.showLoadingDialog()
        // The presenter's view is cast to ScreenView and set up in a fixed order: translations,
        // then views, then fonts. setupViews creates the adapter and swipe controller that the
        // lines below depend on.
        val screenView = presenter!!.view as ScreenView
        screenView.setupTranslations()
        screenView.setupViews()
        screenView.setupFonts()
        // Loads the first page, since pageNumber starts at 1.
        presenter!!.loadCampaigns(pageNumber)
        (binding.list as RecyclerView).removeOnItemTouchListener(swipeController!!)
        (binding.list as RecyclerView).addOnItemTouchListener(swipeController!!)
    }

    /**
     * Throws ClassCastException if given anything other than a CouponPresenter.
     */
    override fun setPresenter(o: Any?) {
        presenter = o as CouponPresenter
    }

    override fun setupFonts() {

    }

    /**
     * Each text falls back to the English default when no translation exists for the key.
     */
    override fun setupTranslations() {
        (binding.emptyTitle as TextView).setText(AppPreferences.getInstance().translateOrDefault("no_notifications", "No notifications"))
        (binding.emptyText as TextView).setText(AppPreferences.getInstance().translateOrDefault("you_have_no_notifications", "You have no notifications yet."))
    }

    override fun setupViews() {
        val lm = LinearLayoutManager(context)
        (binding.list as RecyclerView).setLayoutManager(lm)
        // The adapter is built with the presenter.
        notificationsAdapter = MultiTypeAdapter(1, requireContext(), presenter!!)
        (binding.list as RecyclerView).setAdapter(notificationsAdapter)

        // Built before the controller and attached as its swipe callback further down.
        var swipeCallback = AdapterCallback(this, 8)
        // The controller is tied to this list and to the saved language tag.
        swipeController = MenuScrollController(requireActivity(), binding.list as RecyclerView, AppHelper.getInstance().savedLanguageTag)
        swipeController!!.clickEnabled = true
        swipeController!!.backViewIds = ArrayList(Arrays.asList(R.id.clDelete))
        swipeController!!.clickEnabled = true
        swipeController!!.actionHandler = CallbackRouter(this, 22)
        swipeController!!.clickableViewIds = ArrayList(Arrays.asList(R.id.notification_toggle_container))
        swipeController!!.swipeEnabled = true
        // The swipeable row layer may only be set once
        val foregroundId = swipeController!!.foregroundViewId
        // A second call with the same non-zero id passes. A different non-zero id already stored
        // throws.
        if (foregroundId != 0 && 2131362664 != foregroundId) {
            throw IllegalArgumentException("foregroundID does not match previously set ID")
        }
        swipeController!!.foregroundViewId = 2131362664
        swipeController!!.backViewId = 2131363567
        swipeController!!.swipeCallback = swipeCallback
        // These display metrics are filled from the controller's activity window.
        val displayMetrics = DisplayMetrics()
        swipeController!!.activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        (binding.list as RecyclerView).addOnItemTouchListener(swipeController!!)
        (binding.list as RecyclerView).addOnScrollListener(InfiniteScrollListener(this, lm, 1))
    }

    override fun showCampaign(campaign: Campaign) {
        // Dialogs are dismissed first, even when navigation does not happen below.
        dismissDialogs()
        val bundle1 = Bundle()
        // The campaign is serialized with Gson and sent to the coupon screen as a JSON string
        // under the "digital_coupon" key.
        val param = Gson().toJson(campaign)
        val navController = NavigationHelper.findNavController(this)
        if (navController != null) {
            var actionId = R.id.action_notifications_to_digital_coupon
            val navigationAction = navController.currentDestination
            if (navigationAction != null) {
                val controller = navigationAction.getAction(actionId)
                if (controller != null) {
                    // Navigate only when the action's target exists in the graph
                    val graph: NavGraph? = if (navigationAction is NavGraph) navigationAction else navigationAction.parent
                    // actionId now holds the action's destination, used only for the graph check.
                    // The navigate call still uses the action id.
                    actionId = controller.destinationId
                    if (actionId != 0 && graph != null && graph.findNode(actionId) != null) {
                        bundle1.putString("digital_coupon", param)
                        navController.navigate(R.id.action_notifications_to_digital_coupon, bundle1, null)
                    }
                }
            }

        }
    }

    /**
     * Only the size of the notifications list is used here; the adapter is refreshed as a whole
     * through notifyDataSetChanged.
     */
    override fun showCampaigns(notifications: LinkedList<*>, totalPages: Int) {
        isLoading = false
        // The page counter stops at the last page. With pageNumber 2 and totalPages 3 it becomes
        // 3; a later call at 3 leaves it at 3.
        if (pageNumber < totalPages) {
            pageNumber++
        }
        (binding.progressBar as ProgressBar).visibility = View.GONE
        // An empty page resets paging, so the next request starts again from page 1.
        if (notifications.isEmpty()) {
            pageNumber = 1
        }
        notificationsAdapter!!.notifyDataSetChanged()
        dismissDialogs()
        // A non-empty result shows the list and hides the empty panel. An empty result does the
        // reverse.
        if (notifications.size > 0) {
            (binding.emptyPanel as LinearLayout).visibility = View.GONE
            (binding.list as RecyclerView).visibility = View.VISIBLE
            // The toolbar action runs with 0 for a MainActivity host and 1 for a
            // NavigationActivity host. The two checks are independent, so a host matching both
            // gets both calls.
            activity?.let {
                (it as? MainActivity)?.let { mainActivity ->
                    ClearAllToolbarAction(this, 0)(mainActivity)
                }
            }
            activity?.let {
                (it as? NavigationActivity)?.let { navigationActivity ->
                    ClearAllToolbarAction(this, 1)(navigationActivity)
                }
            }
        } else {
            (binding.emptyPanel as LinearLayout).visibility = View.VISIBLE
            (binding.list as RecyclerView).visibility = View.GONE
            // In the empty case the toolbar is updated with first argument 1, and with 0 or 1
            // chosen by the same host checks as above.
            activity?.let {
                (it as? MainActivity)?.let { mainActivity ->
                    ActivityToolbarUpdater(1, 0)(mainActivity)
                }
            }
            activity?.let {
                (it as? NavigationActivity)?.let { navigationActivity ->
                    ActivityToolbarUpdater(1, 1)(navigationActivity)
                }
            }
        }
    }

    /**
     * The message is shown only when the host is a BaseActivity. With no host or another activity
     * type, it is dropped silently.
     */
    override fun showError(message: String) {
        activity?.let {
            (it as? BaseActivity)?.let { baseActivity ->
                baseActivity.showAlertDialog("", message)
            }
        }
    }

    /**
     * Shows a "Notification Deleted" snackbar, then reloads from page 1 so the list reflects the
     * removal.
     */
    override fun showEmpty() {
        Snackbar.make((binding.snackbarAnchor as CoordinatorLayout), AppPreferences.getInstance().translateOrDefault("notification_deleted", "Notification Deleted"), Snackbar.LENGTH_SHORT).show()
        pageNumber = 1
        presenter!!.loadCampaigns(pageNumber)
    }

    /**
     * showNotification, logEvent and setCartExpiry are no-ops in this view.
     */
    override fun showNotification(notificationData: NotifData) {}

    override fun logEvent(event: String?, params: HashMap<*, *>?, callingClass: String?, timeTaken: Double) {}

    override fun setCartExpiry() {}

    companion object {
        @JvmStatic
        fun showClearAllDialog(fragment: NotificationsFragment) {
            val builder = AlertDialog.Builder(fragment.context)
            val dialogView = fragment.layoutInflater.inflate(R.layout.dialog_notif_delete_all, null)
            builder.setView(dialogView)
            val dialogTitle = dialogView.findViewById<TextView>(R.id.dialog_title)!!
            val dialogText = dialogView.findViewById<TextView>(R.id.dialog_text)!!
            val positiveButton = dialogView.findViewById<TextView>(R.id.positive_button)!!
            val negativeButton = dialogView.findViewById<TextView>(R.id.negative_button)!!
            dialogTitle.text = AppPreferences.getInstance().translateOrDefault("clear_all_notifications", "Clear all notifications?")
            dialogText.text = AppPreferences.getInstance().translateOrDefault("are_you_sure_you_want", "Are you sure you want to delete these all these notifications? This can’t be undone.")
            positiveButton.text = AppPreferences.getInstance().translateOrDefault("yes_clear_caps", "YES, CLEAR")
            negativeButton.text = AppPreferences.getInstance().translateOrDefault("no_keep_caps", "NO, KEEP")
            // The dialog is created before the button listeners are attached, because both
            // listeners receive it.
            val dialog = builder.create()
            // The positive button gets the dialog and the fragment; the negative button gets only
            // the dialog.
            positiveButton.setOnClickListener(ClickHandler(3, dialog, fragment))
            negativeButton.setOnClickListener(ActionClickListener(dialog, 11))
            // Tapping outside does not dismiss the dialog.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
            // The window is read after show(); its background is made transparent so only the
            // inflated layout is drawn.
            val window = dialog.window
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

}
