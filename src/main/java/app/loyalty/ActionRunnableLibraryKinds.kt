// Not built (on not-built.txt): the cases of app.loyalty.ActionRunnable that are copies of library code
// (facebook-core's in-app purchase billing proxies and MTML event prediction, datatransport's event scheduler) and the
// new menu's category portal case, which no caller builds. The libraries' own classes do this work.

    // ActionRunnable (was line 9)
import utility.Validator
import com.facebook.shimmer.ShimmerFrameLayout

    // ActionRunnable (was line 16)
import com.ixravel.newmenu.views.NewMenuFragment

    // ActionRunnable (was line 20)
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

    // ActionRunnable (was line 147)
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

