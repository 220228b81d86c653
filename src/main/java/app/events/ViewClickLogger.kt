/*
 * Wraps a view's click handling so each click first runs the listener already attached to rootView
 * and then tries to record the click for event prediction. The constructor captures that listener
 * and keeps both views only through weak references, so the logger does not keep them alive.
 * onClick forwards to the listener and then calls logClick. logClick resolves a path id for the
 * view and, if no prediction exists for it yet, queues an ActionRunnable with the view description
 * and screen name on the SDK executor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.events

import android.view.View
import app.loyalty.ActionRunnable
import com.facebook.FacebookSdk
import com.facebook.appevents.codeless.internal.ViewHierarchy
import com.facebook.appevents.suggestedevents.PredictionHistoryManager
import com.facebook.appevents.suggestedevents.SuggestedEventViewHierarchy
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.lang.ref.WeakReference
import java.util.HashSet
import java.util.Locale
import org.json.JSONObject

class ViewClickLogger(rootView: View, hostView: View, activityName: String) :
    View.OnClickListener {
    private val originalListener: View.OnClickListener?
    private val viewRef: WeakReference<View>
    private val parentViewRef: WeakReference<View>
    private val activityName: String

    fun logClick() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }

        try {
            val rootView: View? = viewRef.get()
            val hostView: View? = parentViewRef.get()
            // Either view may have been garbage-collected since construction, and in that case the
            // click is not logged.
            if (rootView == null || hostView == null) {
                return
            }
            // Exceptions from the lookup or JSON building end the call silently; other throwables
            // reach CrashShieldHandler through the outer catch.
            try {
                val buttonText: String? = ViewHierarchy.getTextOfView(hostView)
                val buttonType: String? = PredictionHistoryManager.getPathID(hostView, buttonText)
                // No event when no path resolves for the view, or when that path already has a
                // predicted event.
                if (buttonType == null || PredictionHistoryManager.queryEvent(buttonType) != null) {
                    return
                }
                val postParams: JSONObject = JSONObject()
                postParams.put("view", SuggestedEventViewHierarchy.getDictionaryOfView(rootView, hostView))
                postParams.put("screenname", activityName)

                if (CrashShieldHandler.isObjectCrashing(this)) {
                    return
                }
                try {
                    FacebookSdk.getExecutor().execute(
                        ActionRunnable(
                            postParams, buttonText, this, buttonType, 5
                        )
                    )
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, this)
                }
            } catch (ignored: java.lang.Exception) {
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }

    override fun onClick(view: View) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            // The original listener runs before logging, and if it throws, logClick is skipped and
            // the throwable goes to CrashShieldHandler.
            if (originalListener != null) {
                originalListener.onClick(view)
            }
            logClick()
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }

    init {
        this.originalListener = ViewHierarchy.getExistingOnClickListener(rootView)
        this.viewRef = WeakReference<View>(hostView)
        this.parentViewRef = WeakReference<View>(rootView)
        // Example: "MainActivity" becomes "mainactivity" and then "main"; every occurrence of
        // "activity" is removed, not only a suffix.
        this.activityName = activityName.lowercase(Locale.getDefault()).replace("activity", "")
    }

    companion object {
        @JvmField
        val trackedItems = HashSet<Any>()
    }
}
