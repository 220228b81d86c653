// Not built (on not-built.txt): the cases of app.loyalty.TaskRunnable that no built caller starts, with the imports
// TaskRunnable no longer uses. Kinds 5-9 and 15-18 copy facebook-core's internals (token refresh, app event queue and
// store, kit bitmask, codeless view tracking, event retries, view indexing), 21 play-services' task completion, 26
// datatransport's job service, 28 firebase-perf's preferences and the last case androidx's font callback: the
// libraries' own classes do that work. Kinds 1, 2 and 4 were started by the first commit's LoyaltyCallback,
// LoyaltyQrLogoLoader and AccountPresenter, which now do that work themselves (LoyaltyQrActivity.showQr, their own
// posts); kinds 3, 11, 12, 14, 19, 20, 24 and 27 have no caller in the first commit. The classes and members these
// cases name (ResultDispatch, QrCountDownTimer, DrawerBinding, CartCountUpdate, MenuRunnable, AlertClickListener,
// OrderTypeBinding, BannerBinding, ClickAnalytics, ...) are not in the tree under any name that was found.
// TaskRunnable keeps the cart's campaign and promotion item cases (22, 23, run by CartFragment), the loyalty QR
// dialog's image (0), the toasts (10, 13) and the payment result (25).

    // TaskRunnable (imports)
import analytics.ClickAnalytics
import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.util.Pair
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import bindings.BannerBinding
import bindings.DrawerBinding
import bindings.OrderTypeBinding
import clicks.PageClickListener
import codeless.ViewTracker
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.ixravel.account.AccountResultListener
import com.ixravel.loyalty.LoyaltyQrActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.newmenu.views.NewMenuFragment
import com.ixravel.newmenu.views.NewMenuHomePageFragment
import com.ixravel.order.views.AddressActivity
import com.ixravel.order.views.OrderTypeFragment
import com.ixravel.solosdk.api.models.objects.cms.CmsPage
import com.ixravel.util.customviews.EmptyStateView
import completion.ResultSink
import dialogs.AlertClickListener
import events.AppEvent
import events.AppTokenPair
import events.EventQueue
import events.EventStore
import events.EventsLogger
import events.FlushBehavior
import events.FlushReason
import events.SessionEvents
import eventsettings.EventSettings
import graph.RequestBatch
import graph.RequestCallback
import graph.Response
import graph.Sdk
import graph.Token
import graph.TokenManager
import graph.TokenRefreshCallback
import hashing.Hashes
import imageoptions.ImageOptions
import indexing.IndexingLog
import indexing.IndexingTask
import indexing.ViewIndexer
import app.menu.MenuPresenter
import menuactions.CartCountUpdate
import menuactions.MenuRunnable
import nav.NavigationHelper
import order.OrderPresenter
import perf.PerfPreferences
import placeholders.ShimmerBinding
import requests.SettingsRequests
import retries.EventRetries
import shield.CrashShield
import sources.ValueSource
import tasks.TaskResult
import tokens.TokenAccess
import java.util.ArrayList
import java.util.Date
import java.util.Timer
import java.util.concurrent.TimeUnit

    // TaskRunnable (was line 364)
            1 -> {
                // Case 1 casts the target to a nullable ResultListener and the payload to a
                // TaskResult. It does no work on the calling thread: the listener and result are
                // wrapped in a ResultDispatch built with 0 and handed to the result's own
                // executor, so this case returns before the listener runs.
                val target = target as ResultListener?
                val payload = payload as TaskResult

                // Case 4 builds the same kind of ResultDispatch with 2 for an account listener.
                // The listener is invoked on whatever thread payload.executor() uses, not on the
                // thread running this case.
                payload.executor().execute(ResultDispatch(0, target, payload))
            }
    // TaskRunnable (was line 370)
            2 -> {
                // Case 2 fills the loyalty QR screen from the activity's own fields (qrCode,
                // expiryMillis, countDownTimer), with the drawable passed in as the payload. The
                // image is set on every run, even when the code text and the countdown are both
                // skipped.
                val target = target as LoyaltyQrActivity
                val payload = payload as Drawable

                // The binding is read once and reused for the image, timer layout and hint views
                // below.
                val binding = target.binding

                (binding.qrImage as ImageView).setImageDrawable(payload)

                // An empty code keeps whatever code text is already shown.
                if (target.qrCode.isNotEmpty()) {
                    (target.binding.codeText as TextView).text = target.qrCode
                }

                // Zero expiry means no countdown; the timer layout and hint are left as they are.
                if (target.expiryMillis != 0L) {
                    (binding.timerLayout as LinearLayout).visibility = View.VISIBLE
                    (binding.hintText as TextView).visibility = View.GONE
                    // The expiry is read after the non-zero check, so the timer below is never
                    // built with 0.
                    val expiry = target.expiryMillis
                    // An earlier countdown is cancelled before a new one starts, so two timers
                    // never update the same views.
                    val previousTimer = target.countDownTimer
                    if (previousTimer != null) {
                        previousTimer.cancel()
                        // The field is cleared before the new timer is built, so if building it
                        // throws, the activity holds no cancelled timer.
                        target.countDownTimer = null
                    }
                    // QrCountDownTimer gets the activity, the expiry and 0. It is stored on the
                    // activity before start(), so the next run of this case finds it and cancels
                    // it.
                    val timer = QrCountDownTimer(target, expiry, 0)
                    target.countDownTimer = timer
                    timer.start()
                }
            }
    // TaskRunnable (was line 400)
            3 -> {
                // Case 3 rebuilds the drawer's page list in MainActivity from a list of CMS pages.
                // Old rows are removed, then one row is inflated per page, titled in the current
                // language and wired to open that page.
                val target = target as ArrayList<CmsPage>
                val payload = payload as MainActivity

                // With no pages the section is hidden and old views are kept, not cleared.
                if (target.size > 0) {
                    (payload.binding.drawer as DrawerBinding).pagesLayout.removeAllViews()
                    // Rows are added in list order, so the drawer shows pages in the order given.
                    // A page that appears twice in the list gives two rows.
                    for (page in target) {
                        // The inflater is fetched again for every page. Rows are inflated with a
                        // null parent, so the row root's layout attributes are not applied, and
                        // addView gives it the container's default params.
                        val inflater: LayoutInflater =
                            payload.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val cmsView = inflater.inflate(2131558680, null)
                        val text = cmsView.findViewById<TextView>(2131363993)
                        // A row whose layout has no view with that id is still added, but it has
                        // no title and no click handler.
                        if (text != null) {
                            // The title is looked up with the language LanguageManager reports at
                            // this moment. A later language change only shows once the list is
                            // rebuilt.
                            text.text = page.attributes.title.getValue(LanguageManager.getInstance().getLanguage())
                            // PageClickListener gets the activity, this page and 1. Each row's
                            // listener therefore carries its own page.
                            text.setOnClickListener(PageClickListener(payload, page, 1))
                        }
                        (payload.binding.drawer as DrawerBinding).pagesLayout.addView(cmsView)
                    }
                    // The section is shown only after every row has been added, so it never
                    // appears half filled.
                    ViewVisibility.show((payload.binding.drawer as DrawerBinding).pagesLayout)
                } else {
                    ViewVisibility.hide((payload.binding.drawer as DrawerBinding).pagesLayout)
                }
            }
    // TaskRunnable (was line 423)
            4 -> {
                // Case 4 mirrors case 1 for a nullable AccountResultListener, with 2 passed to
                // ResultDispatch instead of 0. The call again runs on the TaskResult's executor.
                val target = target as AccountResultListener?
                val payload = payload as TaskResult

                payload.executor().execute(ResultDispatch(2, target, payload))
            }
    // TaskRunnable (was line 429)
            5 -> {
                // Case 5 completes a request batch in two steps. First each request's callback
                // receives its response. Then every pending token refresh attached to the batch is
                // applied to the token manager's current token.
                val target = target as ArrayList<Pair<RequestCallback, Response>>
                val payload = payload as RequestBatch

                // Callbacks run in list order on this thread, before any refresh is applied. A
                // callback that reads the current token therefore still sees the old one.
                for (carrier in target) {
                    carrier.first.onCompleted(carrier.second)
                }

                // The batch's callbacks list is cast to TokenRefreshCallback wrappers. Each
                // wrapper carries the token the refresh started from, the refresh result, the
                // permission results and the manager.
                val queue = payload.callbacks as ArrayList<TokenRefreshCallback>

                for (wrapper in queue) {
                    val request = wrapper.token
                    val response = wrapper.refreshResult
                    val needIdReplacement = wrapper.permissionsCallSucceeded
                    val permittedParameters = wrapper.permissions
                    val permittedEventFields = wrapper.declinedPermissions
                    val identifiersWithValueDeductions = wrapper.expiredPermissions
                    val appIds = wrapper.manager
                    // The manager's refreshInProgress flag is read before the try block so that
                    // the finally block can clear it on every path.
                    val accessTokenWasResolved = appIds.refreshInProgress
                    val appID = response.accessToken
                    val tokenString = response.expiresAt
                    val expirationMilliseconds = response.dataExpiration as Long?
                    val succeededLoginStatus = response.domain

                    try {
                        val instance = TokenManager.provider
                        // With no current token there is nothing to refresh, so this wrapper is
                        // skipped. Its flag is still released in finally.
                        if (instance.getInstance().currentToken == null) {
                            continue
                        }

                        // This is a reference comparison, not string equality, so a refresh is
                        // applied only when the current token still holds the same user id object
                        // as the one the refresh started from.
                        if (instance.getInstance().currentToken?.userId !== request.userId) {
                            continue
                        }
                        // A new token is built only when the permissions call succeeded, a new
                        // access token arrived, or an absolute expiry was returned; otherwise the
                        // current token stays as it is.
                        if (needIdReplacement.get() || appID != null || tokenString != 0) {
                            // expires starts as the old token's expiry, so it survives unless the
                            // response supplies an absolute or relative one.
                            var expires = request.expires

                            // An absolute expiry in seconds wins over a relative one; e.g.
                            // expiresIn 3600 gives now plus 3,600,000 ms. With both zero the old
                            // expiry is kept.
                            if (response.expiresAt != 0) {
                                expires = Date(response.expiresAt * 1000L)
                            } else if (response.expiresIn != 0) {
                                val now = Date().time
                                expires = Date(response.expiresIn * 1000L + now)
                            }

                            // Each field falls back to the old token's value when the response or
                            // permissions call gave nothing for it.
                            val newToken = appID ?: request.token
                            // The three permission sets switch on the same flag, so the granted,
                            // declined and expired lists always come from one source: all from the
                            // permissions call, or all from the old token.
                            val newGrantedPermissions =
                                if (needIdReplacement.get()) permittedParameters else request.permissions
                            val newDeniedPermissions =
                                if (needIdReplacement.get()) permittedEventFields else request.declinedPermissions
                            val newExpiredPermissions =
                                if (needIdReplacement.get()) identifiersWithValueDeductions else request.expiredPermissions
                            // The source, application id and user id always carry over from the
                            // old token. Only fields the refresh can report are replaced.
                            val newAccessTokenSource = request.source
                            // refreshTime is the moment this callback applies the refresh, not the
                            // moment the response arrived.
                            val refreshTime = Date()
                            // dataExpiration is in seconds, so it is scaled by 1000 to build a
                            // Date; without it the previous data access expiry carries over.
                            val extendTime =
                                if (expirationMilliseconds != null) Date(expirationMilliseconds * 1000L)
                                else request.dataAccessExpiration
                            // domain falls back to the old token's value when the response has
                            // none.
                            val newUserId = succeededLoginStatus ?: request.domain

                            // Token takes its fields by position. Any reordering here silently
                            // swaps values of the same type, such as the three permission sets or
                            // the three dates.
                            val newAccessToken = Token(
                                newToken,
                                request.applicationId,
                                request.userId,
                                newGrantedPermissions,
                                newDeniedPermissions,
                                newExpiredPermissions,
                                newAccessTokenSource,
                                expires,
                                refreshTime,
                                extendTime,
                                newUserId
                            )

                            // The new token is stored through the same provider instance checked
                            // above. The next wrapper in the queue then compares its user id
                            // against this token.
                            instance.getInstance().setCurrentToken(newAccessToken, true)
                        }
                    } finally {
                        // Runs on every path, including the continue branches, so the manager's
                        // in-progress flag never stays set after this callback is handled.
                        accessTokenWasResolved.set(false)
                    }
                }
            }
    // TaskRunnable (was line 522)
            6 -> {
                // Case 6 adds one app event to the shared queue under its app/token key and then
                // decides whether to flush now or later. Any failure goes to CrashShield for
                // EventQueue instead of being thrown.
                val target = target as AppTokenPair?
                val payload = payload as AppEvent?

                if (!CrashShield.isDisabled(EventQueue::class.java)) {
                    try {
                        val accumulator = EventQueue.collection
                        // The shared collection is locked only while adding, so concurrent
                        // enqueues from other threads do not lose events.
                        synchronized(accumulator) {
                            val accumulatedEvents = accumulator.getSessionState(target)
                            // When getSessionState gives null for this key, the safe call drops
                            // the event and the flush logic still runs.
                            accumulatedEvents?.add(payload)
                        }

                        // Under explicit-only flushing, or while 100 or fewer events are held, a
                        // single delayed flush is scheduled; past 100 the queue flushes at once
                        // with the threshold reason.
                        if (EventSettings.getFlushBehavior() == FlushBehavior.EXPLICIT_ONLY ||
                            EventQueue.collection.count() <= 100
                        ) {
                            // Only one pending flush is scheduled at a time; later events ride on
                            // the flush already waiting 15 seconds.
                            if (EventQueue.scheduledFlush == null) {
                                // Storing the future in scheduledFlush is what makes the null
                                // check above skip scheduling for later events, until the field is
                                // cleared again.
                                EventQueue.scheduledFlush = EventQueue.executor.schedule(
                                    EventQueue.flushRunnable, 15, TimeUnit.SECONDS
                                )
                            }
                        } else {
                            // For example, with flushing not explicit-only and 101 events held,
                            // the count passes 100 and the threshold flush runs here instead of
                            // waiting 15 seconds.
                            EventQueue.flush(FlushReason.EVENT_THRESHOLD)
                        }
                    } catch (th: Throwable) {
                        CrashShield.handle(
                            th, EventQueue::class.java
                        )
                    }
                }
            }
    // TaskRunnable (was line 559)
            7 -> {
                // Case 7 writes one key's session events to the event store. It is guarded by the
                // same EventQueue CrashShield switch as case 6, so disabling the queue also stops
                // persisting.
                val target = target as AppTokenPair?
                val payload = payload as SessionEvents?

                if (CrashShield.isDisabled(EventQueue::class.java)) return
                try {
                    EventStore.persist(target, payload)
                } catch (th: Throwable) {
                    CrashShield.handle(th, EventQueue::class.java)
                }
            }
    // TaskRunnable (was line 570)
            8 -> {
                // Case 8 records which optional SDK libraries are on the classpath as a bitmask.
                // It logs an initialize event only when that set differs from the stored one.
                val target = target as Context
                val payload = payload as EventsLogger

                val kitsParameters = Bundle()
                // Presence is tested by name with Class.forName, so none of these libraries has to
                // be linked for the check to run.
                val facebookSdkClasses = arrayOf(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val facebookSdkKitsBitmaskNames = arrayOf(
                    "core_lib_included",
                    "login_lib_included",
                    "share_lib_included",
                    "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included",
                    "marketing_lib_included",
                    "gamingservices_lib_included",
                    "all_lib_included",
                    "billing_client_lib_included",
                    "billing_service_lib_included"
                )

                val kitsBitmaskKey = "kitsBitmask"
                val facebookSdkPingPreferences = "com.facebook.sdk.appEventPreferences"
                // The mask starts at zero, and the bundle only gains keys for classes that load.
                // Absent libraries are missing from both rather than set to 0.
                var kitsBitmask = 0

                // A missing class just leaves its bit and bundle key unset.
                for (i in facebookSdkClasses.indices) {
                    val className = facebookSdkClasses[i]
                    val key = facebookSdkKitsBitmaskNames[i]
                    try {
                        // Class.forName also initializes a class it finds, so any static setup in
                        // a present library runs here.
                        Class.forName(className)
                        kitsParameters.putInt(key, 1)
                        // Bit i matches entry i of both arrays, so the two arrays must keep the
                        // same order and length; e.g. only the first two classes present gives
                        // 0b11 = 3.
                        kitsBitmask = kitsBitmask or (1 shl i)
                    } catch (e: ClassNotFoundException) {
                    }
                }

                // The stored mask lives in a private preferences file of its own, apart from the
                // app's other preferences.
                val preferences = target.getSharedPreferences(
                    facebookSdkPingPreferences,
                    Context.MODE_PRIVATE,
                )

                // The initialize event is logged only when the set of present libraries differs
                // from the stored mask, so an unchanged install logs it once.
                if (preferences.getInt(kitsBitmaskKey, 0) != kitsBitmask) {
                    // The new mask is saved with apply(), which writes in the background, before
                    // the event is logged. For example, on a first run the stored default is 0:
                    // with no libraries present the mask is 0 and nothing is logged, while any
                    // present library makes them differ and logs once.
                    preferences.edit().putInt(kitsBitmaskKey, kitsBitmask).apply()
                    payload.logSdkEvent(kitsParameters, "fb_sdk_initialize")
                }
            }
    // TaskRunnable (was line 633)
            9 -> {
                // Case 9 hands a view to ViewTracker only when it is an EditText. A null target
                // fails the is check, so null and other view types are ignored.
                val target = target as View?
                val payload = payload as ViewTracker

                // When CrashShield has disabled ViewTracker, the case returns before touching the
                // view.
                if (CrashShield.isDisabled(ViewTracker::class.java)) return
                try {
                    //Check if target is editText
                    if (target is EditText) {
                        payload.track(target)
                    }
                } catch (th: Throwable) {
                    CrashShield.handle(th, ViewTracker::class.java)
                }
            }
    // TaskRunnable (was line 654)
            11 -> {
                // Case 11 reacts to an item added to the cart from NewMenuFragment. It gives a 500
                // ms vibration at default amplitude, dismisses dialogs, shows a translated toast,
                // pushes the cart count to the host activity and then turns loading off.
                val target = target as BaseActivity
                val payload = payload as NewMenuFragment
                (target.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(
                    VibrationEffect.createOneShot(
                        500,
                        VibrationEffect.DEFAULT_AMPLITUDE
                    )
                )
                // Dialogs are dismissed before the toast, so the toast is not shown over a dialog
                // this activity opened.
                target.dismissDialogs()
                Toast.makeText(
                    target,
                    CoreSession.getInstance().translate("item_added_to_cart"),
                    Toast.LENGTH_SHORT
                ).show()

                // The same cart count goes to whichever of the two activity types hosts the
                // fragment; the other update is skipped.
                val basketValue = (payload.menuPresenter as MenuPresenter).cartCount

                // The host comes from the fragment. A fragment with no activity skips both count
                // updates but still clears loading.
                val menuActivity = payload.activity
                if (menuActivity != null) {
                    val mainActivity = menuActivity as? MainActivity
                    // CartCountUpdate is built with 0 for MainActivity here and with 1 for
                    // NavigationActivity below. The count passed is the same in both.
                    val update = CartCountUpdate(basketValue, 0)
                    if (mainActivity != null) {
                        update.invoke(mainActivity)
                    }
                }

                // A host that is neither activity type gets no update, because both safe casts
                // give null.
                val hostActivity = payload.activity
                if (hostActivity != null) {
                    val navigationActivity = hostActivity as? NavigationActivity
                    val update = CartCountUpdate(basketValue, 1)
                    if (navigationActivity != null) {
                        update.invoke(navigationActivity)
                    }
                }

                // Loading is cleared last, after the toast and count updates.
                payload.setLoading(false)
            }
    // TaskRunnable (was line 695)
            12 -> {
                // Case 12 opens the digital coupon destination from the home page fragment. It
                // passes the campaign as a Gson JSON string.
                val target = target as NewMenuHomePageFragment
                val digitalCoupons = payload as Campaign

                // When controllerOf returns null, the campaign is still serialized below, but no
                // navigation happens.
                val navController = NavigationHelper.controllerOf(target)
                // The campaign is passed as JSON in the bundle under "digital_coupon".
                val campaign = Gson().toJson(digitalCoupons)
                if (navController != null) {
                    val navGraph = navController.g()
                    if (navGraph != null) {
                        val currentNode = navGraph.m(2131361884)
                        if (currentNode != null) {
                            val navigator = when (navGraph) {
                                is androidx.navigation.D_2 -> navGraph
                                else -> navGraph.b
                            }
                            val action = currentNode.a
                            // Navigation happens only when the current node has an action the
                            // graph can resolve; otherwise nothing is done.
                            if (action != 0 && navigator != null && navigator.z(action, navigator, false) != null) {
                                // The bundle holds only the JSON under "digital_coupon". The same
                                // id used in the lookup above is passed again to navigate.
                                val bundle = Bundle()
                                bundle.putString("digital_coupon", campaign)
                                navController.m(2131361884, bundle, null)
                            }
                        }
                    }
                }
            }
    // TaskRunnable (was line 730)
            14 -> {
                // Case 14 is the home page counterpart of case 11. It has the same vibration,
                // dialog dismissal and toast, but the count goes straight to MainActivity and the
                // rest is posted as a MenuRunnable.
                val target = target as MainActivity
                val payload = payload as NewMenuHomePageFragment
                (target.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(
                    VibrationEffect.createOneShot(
                        500,
                        VibrationEffect.DEFAULT_AMPLITUDE
                    )
                )
                target.dismissDialogs()
                Toast.makeText(
                    target,
                    CoreSession.getInstance().translate("item_added_to_cart"),
                    Toast.LENGTH_SHORT
                ).show()

                // updateCartCount gets the presenter's count as it is when this runs, after the
                // item was added.
                target.updateCartCount((payload.menuPresenter as MenuPresenter).cartCount)

                // The MenuRunnable is built with 1 and false and runs on the fragment activity's
                // UI thread. If the fragment has no activity it is never posted, while the toast
                // and count update have already happened.
                payload.activity?.runOnUiThread(MenuRunnable(1, payload, false))
            }
    // TaskRunnable (was line 750)
            15 -> {
                // Case 15 decides what happens to events whose send failed with the given response
                // code, which arrives as the target.
                val target = target as Int
                val payload = payload as List<Nothing>

                // A code is retried only if it is in the retry list and not in the blocked list;
                // other codes drop the failed events.
                if ((!EventRetries.blockedCodes.contains(target) && EventRetries.retryCodes.contains(target))) {
                    // After 5 retries the pending list is emptied and the count reset, which caps
                    // how often the same events are re-queued.
                    if (EventRetries.retryCount >= 5) {
                        // For example, with retryCount at 5 the pending list is emptied and the
                        // count returns to 0, so the next retryable failure starts again at 1.
                        EventRetries.pendingEvents().clear()
                        EventRetries.retryCount = 0
                    } else {
                        // Failed events go back to the front so they are sent before newer ones.
                        EventRetries.pendingEvents().addAll(0, payload)
                        // For example, counts 0 through 4 each re-queue and increment, so at most
                        // five re-queues happen in a row before the sixth failure clears the list.
                        EventRetries.retryCount += 1
                    }
                }
            }
    // TaskRunnable (was line 769)
            16 -> {
                // Case 16 logs one event through a new EventsLogger on the application context.
                // The parameter bundle is passed first and the nullable name second, and failures
                // go to CrashShield for IndexingLog.
                val target = target as String?
                val payload = payload as Bundle?

                if (CrashShield.isDisabled(IndexingLog::class.java)) return
                try {
                    // A fresh logger is built on every run, with null as its second argument.
                    val loggerImpl = EventsLogger(Sdk.getApplicationContext(), null)
                    loggerImpl.logEvent(payload, target)
                } catch (th: Throwable) {
                    CrashShield.handle(th, IndexingLog::class.java)
                }
            }
    // TaskRunnable (was line 781)
            17 -> {
                // Case 17 restarts the periodic indexing task on the ViewIndexer's own Timer
                // field.
                val target = target as ViewIndexer
                val payload = payload as IndexingTask

                if (CrashShield.isDisabled(ViewIndexer::class.java)) return
                try {
                    // The inner catch logs any Exception under ViewIndexer.TAG. Only throwables
                    // that are not Exceptions reach the outer CrashShield handler.
                    try {
                        // Any running timer is cancelled and the last hash cleared first, so only
                        // one indexing task runs and the first pass always sends.
                        if (target.timer != null) {
                            target.timer?.cancel()
                        }
                        target.lastHash = null

                        // A new Timer is created each time because a cancelled java.util.Timer
                        // cannot schedule further tasks.
                        val newTimer = Timer()
                        // Runs the indexing task right away and then every 1000 ms.
                        newTimer.scheduleAtFixedRate(payload, 0, 1000)
                        // The timer is stored so that the next run of this case can cancel it.
                        target.timer = newTimer
                    } catch (e: Exception) {
                        Log.e(ViewIndexer.TAG, "Error scheduling indexing job", e)
                    }

                } catch (th: Throwable) {
                    CrashShield.handle(th, ViewIndexer::class.java)
                }
            }
    // TaskRunnable (was line 807)
            18 -> {
                // Case 18 hashes a serialized view tree string and sends a settings request
                // through ViewIndexer, unless the hash matches the last one sent.
                val target = target as String
                val payload = payload as ViewIndexer

                if (CrashShield.isDisabled(ViewIndexer::class.java)) return
                try {
                    // The string is hashed as UTF-8 bytes, so the same text always yields the same
                    // hash to compare against lastHash.
                    val settingsVersionHash = Hashes.hash(
                        "MD5",
                        target.toByteArray(charset("UTF-8"))
                    )

                    // TokenAccess.current() is read on every run, including runs where no request
                    // is sent.
                    val applicationId = TokenAccess.current()

                    // A request is sent when hashing failed or the hash differs from the last one
                    // sent, so identical view trees are not uploaded twice.
                    if (settingsVersionHash == null || settingsVersionHash != payload.lastHash) {
                        val sdkInfoEntity = SettingsRequests.build(
                            target, applicationId,
                            Sdk.getAppId()
                        )
                        // The hash travels with the request. Because case 17 sets lastHash to
                        // null, the first tree after a restart always differs and is sent.
                        payload.sendIndexRequest(
                            sdkInfoEntity,
                            settingsVersionHash
                        )
                    }

                } catch (th: Throwable) {
                    CrashShield.handle(th, ViewIndexer::class.java)
                }
            }
    // TaskRunnable (was line 837)
            19 -> {
                // Case 19 replaces any open dialogs on the address screen with an alert. It shows
                // the payload message under an empty title, with a translated "ok" button.
                val target = target as AddressActivity
                val payload = payload as String?

                target.dismissDialogs()

                // The message may be null. The button's handler is AlertClickListener built with
                // the activity and 1.
                target.showAlertDialog(
                    "",
                    payload,
                    CoreSession.getInstance().translate("ok"),
                    AlertClickListener(target, 1)
                )
            }
    // TaskRunnable (was line 850)
            20 -> {
                // Case 20 updates the order type screen once branches are known. It hides the
                // loading shimmer, then sets the continue button, and for elvetro the empty state,
                // from the presenter's branch list for the selected type.
                val target = target as OrderTypeBinding
                val payload = payload as OrderTypeFragment

                // The shimmer is hidden on every path, even when none of the three type flags is
                // set.
                ViewVisibility.hide((target.shimmerLayout as ShimmerBinding).shimmer as ShimmerFrameLayout)
                // When none of the flags is set, the button keeps whatever visibility it had.
                val continueButton = target.continueButton as MaterialButton

                // Only elvetro shows an empty state when no branch is available; pickup and
                // delivery just hide the continue button.
                if (payload.isElvetro) {
                    // For example, elvetro with no branches hides the button and shows the empty
                    // state with an icon and texts. getTranslation's second argument is the text
                    // used when no translation is found.
                    val empty = (payload.orderPresenter as OrderPresenter).elvetroBranches.isEmpty()
                    val emptyStateView = target.emptyState as EmptyStateView
                    if (empty) {
                        ViewVisibility.hide(continueButton)
                        ViewVisibility.show(emptyStateView)
                        emptyStateView.setEmptyStateIcon(2131231192)
                        emptyStateView.setTitle(
                            CoreSession.getInstance().getTranslation("elvetro_unavailable", "Elvetro Unavailable!")
                        )
                        emptyStateView.setDescription(
                            CoreSession
                                .getInstance()
                                .getTranslation(
                                    "elvetro_unavailable_description",
                                    "Looks like no branch is offering Elvetro pickup, try other order type options"
                                )
                        )
                    } else {
                        ViewVisibility.hide(emptyStateView)
                        ViewVisibility.show(continueButton)
                    }
                } else if (payload.isPickup) {
                    // Pickup and delivery never touch the empty state, so if one was shown for
                    // elvetro it stays visible after switching type.
                    if ((payload.orderPresenter as OrderPresenter).pickupBranches.isEmpty()) {
                        ViewVisibility.hide(continueButton)
                    } else {
                        ViewVisibility.show(continueButton)
                    }

                } else if (payload.isDelivery) {
                    if ((payload.orderPresenter as OrderPresenter).deliveryBranches.isEmpty()) {
                        ViewVisibility.hide(continueButton)
                    } else {
                        ViewVisibility.show(continueButton)
                    }
                }
            }
    // TaskRunnable (was line 896)
            21 -> {
                // Case 21 runs a value source and completes the result sink with either the value
                // or the exception. Throwables that are not Exceptions are not caught and leave
                // the sink uncompleted.
                val target = target as ValueSource
                val payload = payload as ResultSink

                // Any exception from producing the value is handed to the sink instead of a
                // result.
                try {
                    payload.setResult(target.produce())
                } catch (exception: Exception) {
                    payload.setException(exception)
                }
            }
    // TaskRunnable (was line 955)
            24 -> {
                // Case 24 gives a banner image a fixed 172 dp height with center crop.
                val target = target as Context
                val payload = payload as BannerBinding

                // 172 dp is turned into pixels for this screen; e.g. at density 2.0 the banner is
                // 344 px tall.
                val pixelHeight = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 172.0f, target.getResources().getDisplayMetrics(),
                ).toInt()

                // CENTER_CROP scales the image uniformly until both dimensions fill the view, then
                // crops the overflow.
                payload.banner.scaleType = ImageView.ScaleType.CENTER_CROP

                // The existing params object is changed and then set back. Assigning layoutParams
                // is what requests a new layout with the new height.
                val params: ViewGroup.LayoutParams = payload.banner.layoutParams

                params.height = pixelHeight

                payload.banner.layoutParams = params
            }
    // TaskRunnable (was line 978)
            26 -> {
                // Case 26 ends a job on the scheduler service. Passing false to jobFinished tells
                // JobScheduler not to reschedule it.
                val target = target as JobInfoSchedulerService
                val payload = payload as JobParameters?

                target.jobFinished(payload, false)
            }
    // TaskRunnable (was line 984)
            27 -> {
                // Case 27 passes a nullable string and a string to ClickAnalytics.logClick, in
                // that order.
                val target = target as String?
                val payload = payload as String
                ClickAnalytics.logClick(
                    target,
                    payload,
                )
            }
    // TaskRunnable (was line 992)
            28 -> {
                // Case 28 opens the "FirebasePerfSharedPrefs" file at most once. If preferences is
                // already set, or the context is null, the field stays as it is.
                val target = target as PerfPreferences
                val payload = payload as Context?

                if (target.preferences == null && payload != null) {
                    target.preferences = payload.getSharedPreferences(
                        "FirebasePerfSharedPrefs",
                        Context.MODE_PRIVATE,
                    )
                }
            }
    // TaskRunnable (was line 1003)
            else -> {
                // The else branch takes every kind without its own case. A target that is neither
                // null nor a FontCallback fails this cast with ClassCastException.
                val target = target as ResourcesCompat.FontCallback?
                val payload = payload as Typeface?

                ResourcesCompat.FontCallback.a(target, payload)
            }
