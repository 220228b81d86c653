/*
 * Shows one notification, fetched by the id in the navigation arguments, with its title, message,
 * formatted date and optional image. onCreate creates the CouponPresenter, onCreateView builds the
 * view binding by hand, and onViewCreated opens a loading dialog, runs the setup hooks through the
 * presenter's view and queues the fetch request. showNotification and showEmpty each dismiss that
 * dialog first. The first fills the binding and updates the host toolbar, and the second shows a
 * deleted notice and then posts a delayed action.
 */
package com.ixravel.notification.views

import util.ViewUtils
import app.loyalty.DelayedAction
import com.google.android.material.snackbar.Snackbar
import androidx.viewbinding.ViewBindings
import coupon.CouponPresenter
import coupon.CouponView
import coupon.NotificationCallback
import app.notifications.listeners.NotificationFragmentArgs
import app.notifications.listeners.NotificationToolbarAction
import app.ui.BaseFragment
import app.ui.ScreenView
import app.session.ApiConfig
import app.api.ApiClient
import app.api2.NotificationApi
import layouts.NotificationLayoutBinding
import app.core.AppPreferences
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.ixravel.R
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.notification.NotifData
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.fragment.navArgs
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.LinkedList

@StabilityInferred(parameters = 0)
class NotificationFragment : BaseFragment(), CouponView {

    val viewModel: NotificationFragmentArgs by navArgs()
    var presenter : CouponPresenter? = null
    /**
     * Assigned only in onCreateView, so showNotification or showEmpty arriving before the view
     * exists would throw UninitializedPropertyAccessException.
     */
    private lateinit var binding: NotificationLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = CouponPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_notification, container, false)
        val coordinatorLayout = view as CoordinatorLayout
        // Each lookup throws with the missing resource name, so a layout without any one of the
        // four views fails as soon as it is inflated.
        val couponImage = ViewBindings.findChildViewById<View>(view, R.id.couponImage) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.couponImage))
        val couponDate = ViewBindings.findChildViewById<View>(view, R.id.couponDate) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.couponDate))
        val couponDesc = ViewBindings.findChildViewById<View>(view, R.id.couponDesc) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.couponDesc))
        val couponTitle = ViewBindings.findChildViewById<View>(view, R.id.couponTitle) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.couponTitle))
        // The CoordinatorLayout root is passed as both of the first two arguments, because it is
        // the root and is also the view the Snackbar in showEmpty attaches to.
        binding = NotificationLayoutBinding(coordinatorLayout, coordinatorLayout, couponImage, couponDate, couponDesc, couponTitle)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoadingDialog()
        presenter?.let {

            // The cast throws if the presenter's view is not a ScreenView.
            val baseView: ScreenView = it.view as ScreenView
            baseView.setupTranslations()
            baseView.setupViews()
            baseView.setupFonts()

        }

        // With a null presenter no request is sent, and nothing in this class dismisses the
        // loading dialog.
        presenter?.let {
            val notificationId = viewModel.notificationId
            val apiClient = ApiClient.createCartApi()
            val callback = NotificationCallback(it, 0)
            val headers = ApiConfig.instance.getHeaders()
            // enqueue is asynchronous, so this returns at once and the result goes to the callback
            // later.
            apiClient.enqueue((apiClient.service as NotificationApi).fetchNotification(headers, notificationId), callback)
        }
    }


    override fun showCampaign(campaign: Campaign?) {
    }

    override fun showCampaigns(
        notifications: LinkedList<*>?,
        total: Int
    ) {
    }

    override fun showNotification(notifData: NotifData) {
        dismissDialogs()
        val mainHost = activity
        if (mainHost != null) {
            // Each toolbar action runs only when the host is of its type, with 0 for MainActivity
            // and 1 for NavigationActivity; any other host gets neither.
            val mainActivity = mainHost as? MainActivity
            val mainAction = NotificationToolbarAction(this, 0)
            if (mainActivity != null) {
                mainAction.invoke(mainActivity)
            }
        }
        val navigationHost = activity
        if (navigationHost != null) {
            val navigationActivity = navigationHost as? NavigationActivity
            val navigationAction = NotificationToolbarAction(this, 1)
            if (navigationActivity != null) {
                navigationAction.invoke(navigationActivity)
            }
        }
        (binding.titleView as TextView).text = ViewUtils.localize(notifData.title)
        (binding.messageView as TextView).text = ViewUtils.localize(notifData.message)
        if (notifData.createdAt != null) {
            // Both formats use the default locale, so month names follow the device language.
            val outputFormatter: DateFormat = SimpleDateFormat("MMMM dd, yyyy hh:mm a")
            val inputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
            try {
                val createdAt: String = notifData.createdAt
                // Replacing T with a space lets a value like date T time match the input pattern;
                // parse reads from the start and ignores any trailing text such as fractional
                // seconds or a zone.
                val output = inputFormat.parse(createdAt.replace("T", " "))
                (binding.dateView as TextView).text = outputFormatter.format(output)
            } catch (e: ParseException) {
                // On a parse failure the date view keeps whatever text the layout gave it.
                e.printStackTrace()
            }
        }
        // The image view is made visible only when an image URI exists; otherwise its layout
        // visibility is left unchanged.
        if (notifData.imageUri != null) {
            (binding.imageView as ImageView).visibility = View.VISIBLE
            val requestBuilder = Glide.with(this).load(notifData.imageUri)
            requestBuilder.transition(GenericTransitionOptions.with(android.R.anim.fade_in))
            requestBuilder.into(binding.imageView as ImageView)
        }
    }

    override fun showEmpty() {
        dismissDialogs()
        // Falls back to the English text when no translation exists for the key.
        val message = AppPreferences.getInstance().translateOrDefault("notification_deleted", "Notification Deleted")
        Snackbar.make(binding.coordinatorLayout as CoordinatorLayout, message, Snackbar.LENGTH_SHORT).show()
        // Runs on the main thread after 400 ms, so the Snackbar is briefly visible first.
        Handler(Looper.getMainLooper()).postDelayed(DelayedAction(this, 14), 400L)
    }

    override fun showError(error: String?) {
    }

    override fun setPresenter(presenter: Any?) {
        // Accepts null, but throws ClassCastException for any other presenter type.
        this.presenter = presenter as CouponPresenter?
    }

    override fun setupFonts() {
    }

    override fun setupTranslations() {
    }

    override fun setupViews() {
    }

    override fun logEvent(event: String?, params: HashMap<*, *>?, callingClass: String?, timeTaken: Double) {
    }

    override fun setCartExpiry() {
    }
}
