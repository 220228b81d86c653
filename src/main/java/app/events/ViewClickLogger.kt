package app.events

import android.view.View
import app.loyalty.ActionRunnable
import common.Validator2
import monitoring.ErrorReporter
import java.lang.ref.WeakReference
import java.util.HashSet
import java.util.Locale
import org.json.JSONObject
import viewtools.ViewListenerHelper

/**
 * Wraps the view's existing click listener and adds click logging. Views are held weakly so the
 * listener does not keep them alive.
 */
class ViewClickLogger(rootView: View, hostView: View, activityName: String) :
    View.OnClickListener {
    private val originalListener: View.OnClickListener?
    private val viewRef: WeakReference<View>
    private val parentViewRef: WeakReference<View>
    private val activityName: String

    fun logClick() {
        if (ErrorReporter.isDisabled(this)) {
            return
        }

        try {
            val rootView: View? = viewRef.get()
            val hostView: View? = parentViewRef.get()
            // If either view has been collected, the click is not logged.
            if (rootView == null || hostView == null) {
                return
            }
            try {
                val buttonText: String? = ViewHierarchy.getTextOfView(hostView)
                val buttonType: String? = AddressView.resolveTarget(hostView, buttonText)
                // No event when no type resolves for the view, or when LogLevel2 reports this
                // type/text pair as a duplicate.
                if (buttonType == null || LogLevel2.isDuplicate(buttonType, buttonText)) {
                    return
                }
                val postParams: JSONObject = JSONObject()
                postParams.put("view", ViewHierarchy.buildViewInfo(rootView, hostView))
                postParams.put("screenname", activityName)

                if (ErrorReporter.isDisabled(this)) {
                    return
                }
                try {
                    Validator2.execute(
                        ActionRunnable(
                            postParams, buttonText, this, buttonType, 5
                        )
                    )
                } catch (e: Throwable) {
                    ErrorReporter.handleThrowable(e, this)
                }
            } catch (ignored: java.lang.Exception) {
            }
        } catch (e: Throwable) {
            ErrorReporter.handleThrowable(e, this)
        }
    }

    override fun onClick(view: View) {
        if (ErrorReporter.isDisabled(this)) {
            return
        }
        try {
            // The wrapped listener runs first, so the app's own click handling happens even if
            // logging then fails.
            if (originalListener != null) {
                originalListener.onClick(view)
            }
            logClick()
        } catch (e: Throwable) {
            ErrorReporter.handleThrowable(e, this)
        }
    }

    init {
        this.originalListener = ViewListenerHelper.getOriginalListener(rootView)
        this.viewRef = WeakReference<View>(hostView)
        this.parentViewRef = WeakReference<View>(rootView)
        // Lowercases with the default locale, then removes every "activity" substring. Example:
        // "CheckoutActivity" becomes "checkout".
        this.activityName = activityName.lowercase(Locale.getDefault()).replace("activity", "")
    }

    companion object {
        @JvmField
        val trackedItems = HashSet<Any>()
    }
}
