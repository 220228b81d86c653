// Not built (on not-built.txt): the cases of app.workers.TaskRunner that copy library code, with the imports
// and constructors TaskRunner no longer uses. Kinds 3 and 24 copy Lottie's LottieTask result delivery and material's
// BottomSheetBehavior settle runnable (its caller app/sheet/SheetSettleRunnable is listed), 4 SwitchButton's
// animation, 5 DotsIndicator's dot refresh, 6-10 and 13-23 the measurement/datatransport upload, Firebase perf's
// AppStartTrace, Glide, the drawer's drag callback and TextInputLayout, WheelPicker, 25-28 and the last case ably's
// ConnectionManager, Room's InvalidationTracker refresh, data binding's rebind and a press-feedback view (see each
// case): the libraries' own classes do that work, and no built file starts these kinds. Kind 0 calls
// app.workers.StateUpdater.update(0), a class that is not in the tree under any name, and nothing starts it.
// TaskRunner keeps kinds 1 (BaseActivity.setCartExpiry), 2 (MenuItemFragment's shimmers, app/menu2/FragmentLambda)
// and 11 (the order status screen's poll, OrderStatusActivity).

    // TaskRunner (imports)
import actionbar.ToolbarMenuHost
import analytics.AnalyticsHost
import analytics.BackgroundTransition
import analytics.Dispatcher
import analytics.EventDatabase
import analytics.LifecycleTracker
import analytics.MetadataStore
import analytics.NetworkHelper
import analytics.PreferenceStore
import analytics.SessionTracker
import analytics.UploadController
import analytics.UploadTrigger
import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import androidx.databinding.ViewDataBinding
import animation.AnimationTask
import apiclient.ApiCallbackRelay
import apiclient.ApiConnection
import apiresult.ConnectionStatus
import callbacks.CallbackOwner
import checks.Checks
import com.bumptech.glide.j_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.perf.metrics.AppStartTrace
import com.suke.widget.SwitchButton
import connection.ActionDispatcher
import connlog.ConnLog
import drag.DragHelper
import drawer.DrawerDragCallback
import drawer.DrawerParams
import indicator.DotsIndicator
import invalidation.TableChangeTracker
import java.io.IOException
import java.lang.ref.ReferenceQueue
import menus.MenuModel
import picker.WheelPicker
import presenters.OrderStatusPresenter
import query.SqlQuery
import references.ReferenceCleaner
import registry.ManagerRegistry
import setup.StartupConfig
import sheet.SettleRunnable
import signout.SignOutCallback
import switchstate.ViewState
import tasks.CancelCallbackHolder
import tasks.CancelListener
import tasks.PendingRpc
import tracked.TrackedReference
import wakelock.TimedWakeLock
import warnings.WarningLog

    // TaskRunner constructors (was line 68)

    /**
     * The flag argument is ignored; this always builds a kind 12 runner that triggers an upload.
     */
    constructor(trigger: UploadTrigger, flag: Boolean) : this(trigger, 12)

    /**
     * The config argument is ignored; this always builds a kind 14 runner that sets up the upload
     * components.
     */
    constructor(controller: UploadController, config: StartupConfig) : this(controller, 14)

    // TaskRunner case (was line 82)
                0->{
                     val activity:StateUpdater=target as StateUpdater
                    activity.update(0)
                }

    // TaskRunner cases (was line 96)
                3->{
                    // The result is read once per branch into a local, so a value and an exception
                    // are never both delivered from one run.
                    if ((target as AnimationTask<Any?>).result != null) {
                        val result = (target as AnimationTask<Any?>).result
                        val resultValue = result.value
                        if (resultValue != null) {
                            val task = target as AnimationTask<Any?>
                            synchronized(task) {
                                // Listeners are copied before iterating so a listener that adds or
                                // removes listeners during onResult cannot break the loop.
                                for (listener in ArrayList(task.successListeners)) {
                                    listener.onResult(resultValue)
                                }
                            }
                        } else {
                            val task = target as AnimationTask<Any?>
                            val exception = result.exception
                            synchronized(task) {
                                val listeners = ArrayList(task.failureListeners)
                                // With no failure listeners the exception is only logged, and the
                                // shared message set keeps that warning to a single log line per
                                // process.
                                if (listeners.isEmpty()) {
                                    // Each unhandled failure message is only logged once
                                    val loggedMessages = WarningLog.loggedMessages
                                    if (!loggedMessages.contains("Lottie encountered an error but no failure listener was added:")) {
                                        Log.w("LOTTIE",
                                            "Lottie encountered an error but no failure listener was added:", exception)
                                        loggedMessages.add("Lottie encountered an error but no failure listener was added:")
                                    }
                                } else {
                                    for (listener in listeners) {
                                        listener.onResult(exception)
                                    }
                                }
                            }
                        }
                    }
                }
                4->{
                     val view:SwitchButton = target as SwitchButton
                    val STATE_BUTTON_ANIMING = 1
                    val STATE_BUTTON_RELEASED = 0
                    // The animation only starts from the released state; while a previous run is
                    // still animating the request is dropped.
                    val buttonState = view.U
                    if (buttonState == STATE_BUTTON_RELEASED && buttonState == STATE_BUTTON_RELEASED && view.e0
                    ) {
                        if (view.V.isRunning) {
                            // A running animator is cancelled first so start() below begins from
                            // the freshly copied start state.
                            view.V.cancel()
                        }
                        view.U = STATE_BUTTON_ANIMING
                        // Animate from the current state towards the checked or unchecked state
                        ViewState.assign(view.S, view.R_3)
                        ViewState.assign(view.T, view.R_3)
                        if (view.a0) {
                            val endState = view.T
                            val checkedColor = view.x
                            endState.stateColor = checkedColor
                            endState.buttonX = view.O
                            endState.lineColor = checkedColor
                        } else {
                            val endState = view.T
                            endState.stateColor = view.l
                            endState.buttonX = view.N
                            endState.radius = view.d
                        }
                        view.V.start()
                    }
                }
                5->{
                     val viewPagerIndicator:DotsIndicator = target as DotsIndicator
                    val dots = viewPagerIndicator.dots
                    val size = dots.size
                    val adapter = viewPagerIndicator.pager
                    // Dots are added or removed until their count matches the pager count, e.g. 3
                    // dots for 5 pages adds 2, 7 dots for 5 pages removes 2.
                    if (size < adapter!!.count) {
                        val count = viewPagerIndicator.pager!!.count
                        val newCount = count - dots.size
                        for (i in 0 until newCount) {
                            viewPagerIndicator.addDot(i)
                        }
                    } else if (dots.size > viewPagerIndicator.pager!!.count) {
                        val count = dots.size
                        val newCount = count - viewPagerIndicator.pager!!.count
                        for (i in 0 until newCount) {
                            viewPagerIndicator.removeDot()
                        }
                    }
                    viewPagerIndicator.refreshDots()
                    val count = viewPagerIndicator.pager!!.pageCount()
                    // Indexes dots by the pager's page count, so the loop relies on the count
                    // matching the dot list after the resize above.
                    for (i in 0 until count) {
                        val dot = viewPagerIndicator.dots[i]
                        val params = dot.layoutParams
                        params.width = viewPagerIndicator.dotSize.toInt()
                        dot.requestLayout()
                    }
                    if (viewPagerIndicator.pager!!.isNotEmpty()) {
                        // The old page listener is removed before adding a new one so scroll
                        // events are not delivered twice.
                        viewPagerIndicator.pager!!.removeListener()
                        val dotAnimator = viewPagerIndicator.buildPageListener()
                        viewPagerIndicator.pager!!.addListener(dotAnimator)
                        // Called once with offset 0 so the dots show the current position before
                        // the user scrolls.
                        dotAnimator.onScrolled(0F, viewPagerIndicator.pager!!.pageCount())
                    }
                }
                6->{
                     val layout:TextInputLayout = target as TextInputLayout
                    val view = layout.c.g
                    view.performClick()
                    view.jumpDrawablesToCurrentState()
                }
                7->{
                    val carousel: WheelPicker = target as WheelPicker
                    if (carousel.adapter != null) {
                        val itemCount = carousel.adapter.items.size
                        if (itemCount != 0) {
                            if (carousel.scroller.isFinished && !carousel.isTouching) {
                                val itemHeight = carousel.itemHeight
                                // A zero item height would divide by zero below, so nothing
                                // happens until the picker has been measured.
                                if (itemHeight == 0) return
                                // The position wraps so scrolling past either end cycles. Example:
                                // offset -250, height 50, initial 1, 4 items gives (5 + 1) % 4 =
                                // 2; a negative remainder such as -1 becomes 3.
                                var offsetPosition = (-carousel.scrollOffsetY / itemHeight + carousel.initialPosition) % itemCount
                                if (offsetPosition < 0) {
                                    offsetPosition += itemCount
                                }
                                carousel.selectedPosition = offsetPosition
                                val itemView = carousel.adapter.getItem(offsetPosition)
                                carousel.onItemSelected(offsetPosition, itemView)
                            }
                            // While the scroller is still flinging, the offset is updated and the
                            // runner reposts itself about every 16 ms, roughly one frame.
                            if (carousel.scroller.computeScrollOffset()) {
                                carousel.scrollOffsetY = carousel.scroller.currY
                                // Unlike the selection above this position is not corrected when
                                // negative, so it can be below zero for upward overscroll.
                                val position = (-carousel.scrollOffsetY / carousel.itemHeight + carousel.initialPosition) % itemCount
                                val itemView = carousel.adapter.getItem(position)
                                carousel.onItemScrolled(position, itemView)
                                carousel.postInvalidate()
                                // Keep following the fling on the next frame
                                carousel.scrollHandler.postDelayed(this, 16)
                            }
                        }
                    }
                }
                8->{
                    // Only verifies the target type
                    target as CallbackOwner
                }
                9->{
                    (target as DragHelper).setDragState(0)
                }
                10->{
                     val callback:DrawerDragCallback = target as DrawerDragCallback
                    // The peek position leaves the edge size of the drawer visible: a left drawer
                    // of width 300 with edge 20 peeks at x = -280.
                    val minDrawerMargin: Int = callback.dragHelper.edgeSize
                    val openGravity = callback.gravity
                    // Gravity 3 is the left edge and 5 the right edge, matching Gravity.LEFT and
                    // Gravity.RIGHT.
                    val leftEdge = openGravity == 3
                    val drawerLayout = callback.drawerLayout
                    val childView: View?
                    val newPos: Int
                    if (leftEdge) {
                        childView = drawerLayout.f(3)
                        newPos = (if (childView != null) -childView.width else 0) + minDrawerMargin
                    } else {
                        childView = drawerLayout.f(5)
                        newPos = drawerLayout.width - minDrawerMargin
                    }
                    // Peek the drawer only if it is not already past the peek position and is unlocked
                    if (childView != null && (leftEdge && childView.left < newPos || !leftEdge && childView.left > newPos)
                        && drawerLayout.i(childView) == 0) {
                        val layoutParams = childView.layoutParams as DrawerParams
                        callback.dragHelper.smoothSlideViewTo(childView, newPos, childView.top)
                        layoutParams.isPeeking = true
                        drawerLayout.invalidate()
                        // The drawer on the opposite side is handled so two drawers are not open
                        // at once.
                        val subGravity = if (openGravity == 3) 5 else 3
                        val anotherChildView = drawerLayout.f(subGravity)
                        if (anotherChildView != null) {
                            drawerLayout.c(anotherChildView, true)
                        }
                        // A cancel event is sent to every child once, so touches already under way
                        // in the content stop when the drawer starts peeking; the flag keeps it
                        // from repeating.
                        if (!drawerLayout.C) {
                            val time = SystemClock.uptimeMillis()
                            val cancelEvent = MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0)
                            val lastIndex = drawerLayout.childCount
                            for (k in 0 until lastIndex) {
                                drawerLayout.getChildAt(k).dispatchTouchEvent(cancelEvent)
                            }
                            // The obtained MotionEvent is recycled after all children have seen
                            // it.
                            cancelEvent.recycle()
                            drawerLayout.C = true
                        }
                    }
                }

    // TaskRunner cases (was line 314)
                12->{
                    (target as UploadTrigger).controller.triggerUpload()
                }
                13->{
                    val transition:BackgroundTransition = target as BackgroundTransition
                    val monitor = transition.monitor
                    (monitor.owner as LifecycleTracker).checkOnWorkerThread()
                    val tracker = monitor.owner as LifecycleTracker
                    val logger = (tracker.host as AnalyticsHost).logger
                    AnalyticsHost.checkLogger(logger)
                    logger.debug.log("Application going to the background")

                    val host = tracker.host as AnalyticsHost
                    val preferences = host.preferences
                    AnalyticsHost.checkPreferences(preferences)
                    preferences.backgrounded.set(true)

                    val bundle3 = Bundle()
                    // The session timer is stopped with the activity time only when the config
                    // allows session timing.
                    if (!host.config.skipsSessionTimer()) {
                        val timer = tracker.sessionTimer
                        timer.pending.cancel()
                        timer.stop(transition.activityTime, false, false)
                    }
                    val recorder = host.recorder
                    AnalyticsHost.checkRecorder(recorder)
                    // The background event is logged with the time captured at the transition, not
                    // the time this runs.
                    recorder.logEvent(transition.eventTime, bundle3, "auto", "_ab")
                }
                14->{
                    val controller:UploadController = target as UploadController
                    controller.workerThread().checkOnWorkerThread()
                    // Components are created and stored in a fixed order; each is assigned to the
                    // controller only after its initialize() returns.
                    controller.networkHelper = NetworkHelper(controller)
                    val database = EventDatabase(controller)
                    database.initialize()
                    controller.database = database
                    val settings = controller.settings()
                    val provider = controller.sourceProvider
                    Checks.checkNotNull(provider)
                    settings.source = provider
                    val preferenceStore = PreferenceStore(controller)
                    preferenceStore.initialize()
                    controller.preferences = preferenceStore
                    val metadataStore = MetadataStore(controller)
                    metadataStore.initialize()
                    controller.metadataStore = metadataStore
                    val dispatcher = Dispatcher(controller, 1)
                    dispatcher.initialize()
                    controller.dispatcher = dispatcher
                    val sessionTracker = SessionTracker(controller)
                    sessionTracker.initialize()
                    controller.sessionTracker = sessionTracker
                    controller.uploadTrigger = UploadTrigger(controller)
                    // Each initialized component is expected to raise the initialized count; a
                    // mismatch is logged but setup still completes.
                    if (controller.registeredComponents !== controller.initializedComponents) {
                        val l = controller.log()
                        val intValue = controller.registeredComponents
                        val intValue2 = controller.initializedComponents
                        l.error.log(intValue, "Not all upload components initialized", intValue2)
                    }
                    controller.initialized = true

                    controller.workerThread().checkOnWorkerThread()
                    val storedDatabase = controller.database
                    UploadController.checkInitialized(storedDatabase)
                    storedDatabase.prepare()
                    // A first-seen time of zero means it was never stored, so it is set once and
                    // kept afterward.
                    if (controller.preferences.firstSeenTime.get() == 0L) {
                        val firstSeenTime = controller.preferences.firstSeenTime
                        controller.clock()
                        firstSeenTime.set(System.currentTimeMillis())
                    }

                    controller.triggerUpload()
                }
                15->{
                    val wakeLock:TimedWakeLock = target as TimedWakeLock
                    val obj = wakeLock.lock
                    // Runs on timeout: if the lock is still held, all holds are released, and if
                    // that was not enough the count is forced to one so a final release frees it.
                    synchronized(obj) {
                        if (wakeLock.isHeld()) {
                            Log.e("WakeLock", wakeLock.tag.toString() + " ** IS FORCE-RELEASED ON TIMEOUT **")
                            wakeLock.releaseAll()
                            if (wakeLock.isHeld()) {
                                wakeLock.count = 1
                                wakeLock.releaseLock()
                            }
                        }
                    }
                }
                16->{
                     val holder:CancelCallbackHolder = target as CancelCallbackHolder
                    val it = holder.lock
                    // The listener is read under the holder lock so it cannot be cleared between
                    // the null check and the call.
                    synchronized(it) {
                        val listener = (target as CancelCallbackHolder).listener as CancelListener?
                        if (listener != null) {
                            listener.onCanceled()
                        }
                    }
                }
                17->{
                    rebindIfPending()
                }
                18->{
                     drainActionQueue()

                }
                19->{
                     val glideRequest:j_2 = target as j_2
                   glideRequest.c.b(glideRequest)

                }
                20->{
                   val trace:AppStartTrace = target as AppStartTrace
                    if (trace.f == null) {
                        trace.j = true
                    }
                }
                21->{
                    val cleaner:ReferenceCleaner = target as ReferenceCleaner
                    // Cleans up references as the queue hands them out, for as long as the thread lives
                    while (true) {
                        try {
                            while (true) {
                                cleaner.cleanUp((cleaner.queue as ReferenceQueue<*>).remove() as TrackedReference)
                            }
                        } catch (e: InterruptedException) {
                            Thread.currentThread().interrupt()
                            return
                        }
                    }
                }
                22->{
                     val host:ToolbarMenuHost = target as ToolbarMenuHost
                    val windowCallback = host.windowCallback
                    val menu = host.obtainMenu()
                    val menuModel: MenuModel? = menu as? MenuModel
                    // Menu updates are paused while the menu is rebuilt and always resumed in
                    // finally, even if a callback throws.
                    menuModel?.pauseUpdates()
                    try {
                        menu.clear()
                        // If creating or preparing the panel fails the menu is cleared so no
                        // partial items are shown.
                        if (!(windowCallback.onCreatePanelMenu(0, menu) && windowCallback.onPreparePanel(
                                0,
                                null,
                                menu
                            ))
                        ) menu.clear()
                    } finally {
                        menuModel?.resumeUpdates()
                    }
                }
                23->{
                    notifyInvalidatedObservers()
                }
                24->{
                     val tracker:SettleRunnable = target as SettleRunnable
                    // Cleared first so a repost during settling is allowed.
                    tracker.isPosted = false
                    val behavior = tracker.behavior as BottomSheetBehavior<*>
                    val dragHelper = behavior.c0
                   // Settling continues on the next frame while the drag helper moves; when it
                   // stops, a sheet still marked settling is set to its target state.
                   if (dragHelper != null && dragHelper.continueSettling())
                       tracker.continueSettlingToState(tracker.targetState) else if (behavior.b0 == BottomSheetBehavior.STATE_SETTLING)
                       behavior.M(tracker.targetState)
                }
                25->{
                    val rpc:PendingRpc = target as PendingRpc
                    val iOException = IOException("TIMEOUT")
                    // A timed-out call fails with an IOException; the warning is logged only when
                    // that fail call returns true.
                    if (rpc.fail(iOException)) Log.w("Rpc", "No response")
                }
                26->{
                     val connection:ApiConnection = target as ApiConnection
                   connection.resume()
                }
                27->{
                      val callback:SignOutCallback = target as SignOutCallback
                   val client = (callback.connection as ApiConnection).client
                   client.b(
                       client.javaClass.name + " disconnecting because it was signed out."
                   )
                }
                28->{
                       val relay:ApiCallbackRelay = target as ApiCallbackRelay
                   relay.callbacks.deliverFailure(ConnectionStatus(4))
                }
                else ->{
                       val view: PressFeedbackView = target as PressFeedbackView
                    view.pendingAction = null
                    view.drawableStateChanged()
                }
            }
    }

    // TaskRunner helpers (was line 521)
    private fun rebindIfPending() {
        // The pending flag is cleared under the lock so a new rebind request made after this point
        // schedules another run.
        synchronized(this) {
            (target as ViewDataBinding).mPendingRebind = false
        }

        ViewDataBinding.`_access$300`()

        if (!(target as ViewDataBinding).mRoot.isAttachedToWindow) {
            // Don't execute the pending bindings until the View
            // is attached again.
            (target as ViewDataBinding).mRoot.removeOnAttachStateChangeListener(
                ViewDataBinding.ROOT_REATTACHED_LISTENER)
            (target as ViewDataBinding).mRoot.addOnAttachStateChangeListener(
                ViewDataBinding.ROOT_REATTACHED_LISTENER)
        } else {
            (target as ViewDataBinding).executePendingBindings()
        }
    }

    private fun drainActionQueue() {
        // Runs until the dispatcher closes: waits for actions, then runs all queued ones outside
        // the lock so actions can enqueue more without deadlock.
        while (true) {
            synchronized(target as ActionDispatcher) {
                while ((target as ActionDispatcher).actions.size == 0) {
                    val dispatcher = target as ActionDispatcher
                    val state = dispatcher.state
                    // On close the handle is removed from the registry and cleared, ending the
                    // thread.
                    if (state.closed) {
                        dispatcher.currentTask = null
                        val registry = dispatcher.owner.platform.registry as ManagerRegistry
                        val handle = dispatcher.handle
                        synchronized(registry) {
                            registry.members.remove(handle)
                            registry.members.isEmpty()
                        }
                        dispatcher.handle = null
                        return
                    }
                    val t:Long = state.waitTimeout
                    try {
                        // A timeout of zero waits until notified; otherwise the wait ends after
                        // the timeout so pending state can be sent.
                        if (t == 0L) (dispatcher as java.lang.Object).wait() else (dispatcher as java.lang.Object).wait(t)
                    } catch (e: InterruptedException) {
                    }
                    val action = (target as ActionDispatcher).actions.peek()
                    if (action != null) {
                        // Woke up because there's an action. Handle it below.
                        ConnLog.debug(
                            "ca.m", "Wait ended by action: $action")
                        break
                    }
                    // Action queue is still empty; send whatever the state has pending.
                    val pending = (target as ActionDispatcher).state.drainPending()
                    if (pending != null) (target as ActionDispatcher).send(null, pending)
                }
            }
            while (true) {
                val action = (target as ActionDispatcher).actions.poll() ?: break
                try {
                    action.run()
                } catch (e: Exception) {
                    ConnLog.error(
                        "ca.m", "Action invocation failed with exception: action = $action", e)
                }
            }
        }
    }

    private fun notifyInvalidatedObservers() {
            val tracker = target as TableChangeTracker
            // Holds the database's close lock while reading, so the database cannot close during
            // the refresh.
            val writeLock = tracker.database.closeLock.readLock()
            writeLock.lock()
            val changedTables : Set<Int>
            try {
                if (!tracker.ensureInitialized()) return
                // Only one refresh runs for each request; the flag is cleared atomically so
                // concurrent runs exit early.
                if (!tracker.pendingRefresh.compareAndSet(true, false)) return   // Already has pending refresh
                // Skipped while a transaction is open on the writable database; the flag is
                // already cleared at that point.
                if (!tracker.database.openHelper().writableDatabase().inTransaction()) {
                    val db = tracker.database.openHelper().writableDatabase()
                    db.beginTransaction()
                    try {
                        changedTables = collectInvalidatedTableIds()
                        db.setTransactionSuccessful()
                    } finally {
                        db.endTransaction()
                    }
                }
                else{
                    return
                }
            } catch (illegalStateException: IllegalStateException) {
                // may happen if another thread closes the db
                Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?",illegalStateException)
                return
            } catch (sqLiteException: SQLiteException) {
                Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", sqLiteException)
                return
            }
            finally {
                writeLock.unlock()
            }
            // Observers are notified after the lock is released and only when some table changed.
            if (changedTables.isNotEmpty()) {
                synchronized(tracker.observers) { tracker.observers.forEach { (_, value) -> value.notifyTables(changedTables)
                }
                }
            }
    }

    fun collectInvalidatedTableIds(): Set<Int> {
            val tracker = target as TableChangeTracker
            // Collects the ids of tables marked as invalidated.
            val invalidatedTableIds = buildSet {
                val cursor = tracker.database.query(SqlQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"))
                cursor.use {
                    while (cursor.moveToNext()) {
                        add(cursor.getInt(0))
                    }
                }
            }

            // The cleanup statement resets the invalidated rows only when some were found, inside
            // the caller's transaction so reading and resetting happen together.
            if (invalidatedTableIds.isNotEmpty()) {
                checkNotNull((target as TableChangeTracker).cleanupStatement)
                val statement = (target as TableChangeTracker).cleanupStatement
                requireNotNull(statement)
                statement.executeUpdateDelete()
            }
            return invalidatedTableIds
    }

