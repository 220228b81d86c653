package app.loyalty

import android.content.Intent
import android.text.Editable
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import utility.Validator
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.textfield.TextInputEditText
import com.ixravel.R
import com.ixravel.base.BaseActivity
import com.ixravel.favorites.FavoritesFragment
import com.ixravel.main.NavigationActivity
import com.ixravel.newmenu.views.NewMenuFragment
import com.ixravel.solosdk.api.models.objects.Loyalty
import app.core.AppPreferences
import app.core.AppUtils
import app.core.SessionManager
import errorreporting.ErrorReporter
import sdk.FacebookSdk
import handlers.PositionChangedHandler
import analytics.AnalyticsHolder
import scheduling.SchedulingCallback
import backend.EncodingBackend
import transport.EventRecord
import transport.TransportContext
import billing.BillingCall
import billing.BillingProxyHandler
import billing.BitmapUtils
import billing.SkuType
import billing.SubscriptionBillingCall
import modeling.ModelRunner
import modeling.ModelTask
import scheduler.EventScheduler
import prediction.PredictionLogger
import prediction.PredictionModel
import prediction.PredictionUtils
import queue.WorkQueue
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.Locale
import org.json.JSONObject

// Runnable shared by several call sites; kind selects which action runs.
class ActionRunnable(
    val owner: Any?,
    val payload: Any?,
    val extra: Any?,
    val listener: Any?,
    val kind: Int
) : Runnable {
    /**
     * Each kind reads the four constructor slots as different types, so a caller must pass them in
     * the order the matching branch casts them; a mismatch throws ClassCastException when the
     * runnable runs, not when it is built.
     */
    override fun run() {
        when (this.kind) {
            0 -> {
                val dialog0 = owner as RedeemLoyaltyDialog
                val editable = payload as Editable?
                val watcher = listener as PointsTextWatcher

                // The check is posted with a delay, so the dialog may already be dismissed or
                // hidden when it runs; in that case nothing is validated and the runnable is not
                // removed from the handler.
                if (dialog0.getDialog() != null && dialog0.getDialog()!!.isShowing()) {
                    try {
                        val loyalty = extra as Loyalty?
                        if (editable!!.toString().length > 0 && loyalty != null) {
                            (dialog0.getBinding().errorText as AppCompatTextView).setVisibility(View.GONE)
                            (dialog0.getBinding().pointsInput as TextInputEditText).removeTextChangedListener(watcher)
                            // Input is converted to English digits before parsing, so localized
                            // numerals are accepted; anything still non-numeric throws and lands
                            // in the catch below, leaving the apply button in its previous state.
                            val enteredPoints = java.lang.Double.parseDouble(
                                AppUtils.toEnglish(editable.toString())
                            )
                            // Entered points are checked against two balances, the loyalty passed
                            // in and the session's customer loyalty; either one being smaller than
                            // the input rejects it.
                            val totalPoints = loyalty.getAttributes().getCurrentBalance()
                            // Converting to Int truncates, so a session balance of 120.9 allows at
                            // most 120 points.
                            val specificInteger = SessionManager.getInstance()
                                .getCustomerLoyalty().getAttributes().getCurrentBalanceAmount()
                                .toInt()
                            val pointConversion = SessionManager.getInstance()
                                .getCustomerLoyalty().getAttributes().getPointConversion()
                            // The result is discarded; the call only makes a non-numeric
                            // conversion value throw into the catch before the field is rewritten.
                            java.lang.Double.parseDouble(pointConversion)
                            (dialog0.getBinding().pointsInput as TextInputEditText).setText(
                                AppUtils.toWesternDigits(
                                    (dialog0.getBinding().pointsInput as TextInputEditText).getText().toString()
                                )
                            )
                            (dialog0.getBinding().pointsInput as TextInputEditText).setSelection(
                                (dialog0.getBinding().pointsInput as TextInputEditText).getText().toString().length
                            )
                            // Zero or negative input, such as "0" or "0.0", shows the zero-points
                            // message rather than the insufficient-points one.
                            if (enteredPoints <= 0.0) {
                                (dialog0.getBinding().errorText as AppCompatTextView).setVisibility(View.VISIBLE)
                                (dialog0.getBinding().errorText as AppCompatTextView).setText(
                                    AppPreferences.getInstance().translateOrDefault(
                                        "zero_points_message",
                                        "You have entered 0 points please enter the points to be used"
                                    )
                                )
                                // The text is rewritten while the watcher is detached, so setText
                                // does not schedule another check and loop.
                                dialog0.disableApplyButton()
                            } else if (enteredPoints > totalPoints || enteredPoints > specificInteger) {
                                (dialog0.getBinding().errorText as AppCompatTextView).setVisibility(View.VISIBLE)
                                (dialog0.getBinding().errorText as AppCompatTextView).setText(
                                    AppPreferences.getInstance().translateOrDefault(
                                        "you_have_insufficient_points",
                                        "You have insufficient points"
                                    )
                                )
                                dialog0.disableApplyButton()
                            } else if (enteredPoints == totalPoints) {
                                dialog0.enableApplyButton()
                            } else {
                                dialog0.enableApplyButton()
                            }
                            (dialog0.getBinding().pointsInput as TextInputEditText).addTextChangedListener(watcher)
                        } else {
                            // Empty text or a missing loyalty disables apply without any message,
                            // so the error text keeps whatever it showed last.
                            dialog0.disableApplyButton()
                        }
                    } catch (obj: Exception) {
                        // The watcher must be re-attached on success, but an exception thrown
                        // before that leaves it detached.
                        obj.printStackTrace()
                    }
                    // Clears this runnable from the handler so no stale check runs after this one.
                    val handlerRunnable = dialog0.presenter
                    if (handlerRunnable != null) {
                        dialog0.handler.removeCallbacks(handlerRunnable as Runnable)
                    }
                }
            }
            // Opens the category portal for one menu item; -1 marks the item as not taken from a
            // cart position.
            1 -> {
                val fragment = owner as NewMenuFragment?
                val context = payload as FragmentActivity?
                val categoryId = extra as String?
                val menuItemId = listener as String?
                val disabledEvents: List<String> = Collections.emptyList()
                // The list is always empty, so the view_item event is never logged from here.
                val key = AppUtils.getApplicationKey()
                if (disabledEvents.contains(key)) {
                    val tracker = AnalyticsHolder.tracker
                    if (tracker != null && !tracker.isDisabled()) {
                        tracker.logEvent(null, "view_item")
                    }
                }
                // Set before starting the activity so the fragment can tell the navigation came
                // from opening an item.
                fragment!!.openingMenuItem = true
                val intent = Intent(context, NavigationActivity::class.java)
                intent.putExtra("navigation", R.id.action_new_menu_category_portal)
                intent.putExtra("menu_category_id", categoryId)
                intent.putExtra("menu_item_id", menuItemId)
                intent.putExtra("cart_menu_item_position", -1)
                context!!.startActivity(intent)
            }
            2 -> {
                val call = owner as BillingCall?
                val completionHandler = payload as Runnable?
                val skuType = extra as SkuType?
                val dealIds = listener as ArrayList<*>?
                if (!ErrorReporter.isDisabled(BillingCall::class.java)) {
                    // Any failure while building the proxy or invoking the method is reported
                    // against the class, never thrown to the posting thread.
                    try {
                        val service = call!!.serviceInterface
                        val cl = service.classLoader
                        val ifaces = arrayOf<Class<*>>(service)
                        // The proxy forwards the service callback to the handler, which holds the
                        // completion runnable; 0 selects the plain billing flow.
                        val handler = BillingProxyHandler(call, completionHandler, 0)
                        val result = Proxy.newProxyInstance(cl, ifaces, handler)
                        val args = call.argumentBuilder.buildArguments(skuType!!, dealIds)
                        BitmapUtils.invokeMethod(
                            call.serviceClass,
                            call.method,
                            if (!ErrorReporter.isDisabled(call)) try {
                                // A failing target lookup is reported against this call and the
                                // method is then invoked with a null target instead of aborting.
                                call.target
                            } catch (err: Throwable) {
                                ErrorReporter.report(err, call)
                                null
                            } else null,
                            args,
                            result
                        )
                    } catch (t: Throwable) {
                        ErrorReporter.report(t, BillingCall::class.java)
                    }
                }
            }
            3 -> {
                val call = owner as SubscriptionBillingCall?
                val completionHandler = payload as Runnable?
                val skuType = extra as SkuType?
                val dealIds = listener as ArrayList<*>?
                if (!ErrorReporter.isDisabled(SubscriptionBillingCall::class.java)) {
                    try {
                        val service = call!!.serviceInterface
                        val cl = service.classLoader
                        val ifaces = arrayOf<Class<*>>(service)
                        // 1 selects the subscription flow; the completion runnable is wrapped in
                        // an array here, unlike the plain billing branch.
                        val handler = BillingProxyHandler(call, arrayOf<Any?>(completionHandler), 1)
                        val result = Proxy.newProxyInstance(cl, ifaces, handler)
                        val args = call.buildArgs(skuType, dealIds)
                        // Null arguments skip the invocation, so the completion runnable is never
                        // reached through the proxy.
                        if (args != null) {
                            BitmapUtils.invokeMethod(
                                call.serviceClass,
                                call.method,
                                if (!ErrorReporter.isDisabled(call)) try {
                                    call.target
                                } catch (err: Throwable) {
                                    ErrorReporter.report(err, call)
                                    null
                                } else null,
                                args,
                                result
                            )
                        }
                    } catch (t: Throwable) {
                        ErrorReporter.report(t, SubscriptionBillingCall::class.java)
                    }
                }
            }
            // Every outcome calls onResult exactly once: the missing-backend error, null on
            // success, or the thrown exception.
            4 -> {
                val context = payload as TransportContext
                val priority = context.backendName
                val transportContext = extra as SchedulingCallback
                val eventInternal = listener as EventRecord
                val eventScheduler = owner as EventScheduler
                val logger = EventScheduler.logger
                try {
                    val transportBackend =
                        eventScheduler.backends.getBackend(priority) as EncodingBackend?
                    if (transportBackend == null) {
                        val str =
                            "Transport backend '$priority' is not registered"
                        logger.warning(str)
                        transportContext.onResult(IllegalArgumentException(str))
                    } else {
                        // The batch is encoded here on the calling thread and only the send is
                        // queued, so encoding errors are reported through onResult.
                        val buildBatch =
                            transportBackend.encode(eventInternal)
                        (eventScheduler.queue as WorkQueue).enqueue(
                            PositionChangedHandler(
                                eventScheduler,
                                context,
                                buildBatch,
                                4
                            )
                        )
                        // Success means the work was queued, not that it was delivered.
                        transportContext.onResult(null)
                    }
                } catch (e2: Exception) {
                    logger.warning(
                        "Error scheduling event " + e2.message
                    )
                    transportContext.onResult(e2)
                }
            }
            5 -> {
                val eventJSON = owner as JSONObject?
                val buttonText = payload as String?
                val prediction = extra as PredictionModel?
                val eventName = listener as String?
                if (!ErrorReporter.isDisabled(PredictionModel::class.java)) {
                    try {
                        // The inner catch drops ordinary exceptions silently; only Errors and
                        // other Throwables reach the reporter.
                        try {
                            val ctx = FacebookSdk.getApplicationContext()
                            val currentLang = Validator.currentLanguage(ctx).lowercase(Locale.getDefault())
                            // Without extracted features no prediction runs and nothing is logged.
                            val eventFeature: FloatArray? =
                                PredictionUtils.extractFeatures(eventJSON, currentLang)
                            val buildFeatureText = PredictionUtils.buildFeatureText(
                                buttonText,
                                prediction!!.modelInfo,
                                currentLang
                            )
                            if (eventFeature != null) {
                                val predictedEvents = ModelRunner.predict(
                                    ModelTask.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(eventFeature),
                                    arrayOf(buildFeatureText)
                                    )
                                if (predictedEvents != null) {
                                    // Only the first result is used because exactly one feature
                                    // row is submitted.
                                    val res = predictedEvents[0]
                                    PredictionLogger.logPrediction(eventName, res)
                                    // Every prediction is logged, but "other" is not recorded as a
                                    // match for the button.
                                    if (res != "other") {
                                        PredictionUtils.recordPrediction(
                                            res,
                                            buttonText,
                                            eventFeature
                                        )
                                    }
                                }
                            }
                        } catch (ignored: Exception) {
                            // prediction failures are ignored
                        }
                    } catch (t: Throwable) {
                        ErrorReporter.report(t, PredictionModel::class.java)
                    }
                }

            }
            else -> {
                val baseActivity = owner as BaseActivity
                val fragment = payload as FavoritesFragment?
                val context = extra as FragmentActivity?
                val errorMessage = listener as String

                // Called on an error path: the empty state and shimmer are both hidden, so only
                // the toast is shown.
                baseActivity.dismissDialogs()
                (fragment!!.binding.emptyState as View).setVisibility(View.GONE)
                (fragment.binding.shimmerLayout as ShimmerFrameLayout).setVisibility(View.GONE)
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
