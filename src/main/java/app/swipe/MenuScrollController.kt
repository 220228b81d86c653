/*
 * Turns horizontal drags on RecyclerView rows into revealing a back view behind each row's
 * foreground view, and turns taps into clicks, back-button actions or notification navigation.
 * handleTouch runs on both the intercept and touch callbacks. DOWN finds the touched row and
 * records where the touch started. MOVE decides, once past touch slop, that a swipe has begun and
 * moves the foreground with the finger. UP decides from distance or fling velocity whether to
 * open, close or treat the gesture as a tap, and CANCEL restores the row. Per-gesture state
 * (downX/downY, downPosition, swipedItem, velocityTracker, swiping) is reset after every UP or
 * CANCEL, while isOpen/openView/openPosition persist between gestures so that a single row is
 * tracked as open. Swipe direction depends on languageTag: "en-us" opens toward negative
 * translation and "ar-sa" toward positive.
 */
package app.swipe

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraph
import androidx.recyclerview.widget.RecyclerView

import app.actions.AddressView
import app.api.ApiClient
import app.api2.NotificationApi
import app.core.AppUtils
import app.dispatch.AdapterCallback
import app.navigation.NavigationHelper
import app.skyline.internal.DispatchHandler
import app.menu.callbacks.MenuScrollListener
import app.sensor.AnalyticsHolder
import app.session.ApiConfig
import utils.ViewUtils
import callbacks.CallbackRouter
import coupon.NotificationCallback
import com.ixravel.notification.views.NotificationsFragment
import com.ixravel.R
import com.ixravel.solosdk.api.models.objects.notification.Notification

import java.util.Collections
import java.util.HashSet

/**
 * languageTag is compared literally with "en-us" and "ar-sa"; with any other value MOVE never sets
 * swiping, so no row can be swiped open and every gesture ends as a tap.
 */
class MenuScrollController(
    val activity: FragmentActivity,
    val recyclerView: RecyclerView,
    val languageTag: String
) : RecyclerView.OnItemTouchListener {

    /**
     * Resolved inside the touched row on each DOWN from foregroundViewId and backViewId; the
     * foreground is the view that gets translated, and after opening it is also kept in openView.
     */
    var foregroundView: View? = null
    var backView: View? = null

    /**
     * Both ids are looked up inside each touched row; backViewId is also looked up on the whole
     * activity to measure backWidth.
     */
    var foregroundViewId = 0
    var backViewId = 0

    /**
     * Children whose alpha follows the swipe, fading to 0 as a row opens and back to 1 as it
     * closes; each id must exist in every swiped row, because the lookup result is
     * force-unwrapped.
     */
    val fadeViewIds = ArrayList<Int>()

    /**
     * On a tap on notification_toggle_container its target is cast to NotificationsFragment, so
     * for that id it must route to that fragment.
     */
    var actionHandler: CallbackRouter? = null
    var swipeCallback: AdapterCallback? = null

    /**
     * Raw screen coordinates of the DOWN event; every delta in MOVE and UP is measured against
     * them, and they are reset to 0 once the gesture ends.
     */
    var downX = 0.0f
    var downY = 0.0f

    /**
     * Filled in from ViewConfiguration in init, in pixels and pixels per second scaled for the
     * device density.
     */
    val touchSlop: Int
    val minFlingVelocity: Int
    val maxFlingVelocity: Int

    /**
     * Obtained on DOWN only when swipeEnabled and recycled on UP or CANCEL; MOVE does nothing
     * while it is null, so a non-null tracker marks a swipe-capable gesture in progress.
     */
    var velocityTracker: VelocityTracker? = null
    /**
     * Adapter position of the row under the DOWN, or -1 when no row was hit or its view type is
     * excluded; UP ignores the gesture while it is negative.
     */
    var downPosition = 0
    var swipedItem: View? = null
    /**
     * Set in MOVE once the drag is clearly horizontal; UP uses it to tell a swipe from a tap, and
     * it is cleared when the gesture ends.
     */
    var swiping = false

    /**
     * Plus or minus touchSlop, subtracted from or added to the drag so the row does not jump by
     * the slop distance when the swipe starts: with slop 8 and a leftward start, deltaX -20 gives
     * translation -12.
     */
    var swipeOffset = 0
    /**
     * When true, DOWN skips hit-testing and MOVE returns false, so a gesture the list or a child
     * has claimed is left alone.
     */
    var disallowIntercept = false
    val handler = Handler()

    /**
     * Millisecond durations: animationDuration is used for swipe open/close, closeDuration for
     * closeOpenItem.
     */
    val animationDuration = 300L
    val closeDuration = 150L
    /**
     * Starts at 1 as a not-yet-measured marker; handleTouch keeps measuring while it is below 2.
     * It is the open translation distance and the divisor of every alpha computation, so it must
     * not be 0 once a swipe runs.
     */
    var backWidth = 1
    /**
     * Master switches: with swipeEnabled false no tracker is obtained and MOVE returns false, and
     * with clickEnabled false taps do nothing except close an open row.
     */
    var clickEnabled = false
    var swipeEnabled = false
    val pendingCloseRunnable = Runnable {}

    /**
     * State of the one row whose back view is showing: -1, null and false when no row is open. It
     * outlives gestures so a later DOWN elsewhere can close it.
     */
    var openPosition = -1
    var openView: View? = null
    var isOpen = false
    /**
     * Set on DOWN while a row is open: true when the touch landed inside the touched row's
     * foreground, which makes a tap close the row instead of clicking.
     */
    var touchOnOpenView = false

    /**
     * Rows listed here never open; MOVE gives them only a damped leftward pull of one fifth of the
     * drag, with the back view hidden.
     */
    val swipeDisabledPositions = ArrayList<Int>()
    /**
     * Taps on these positions never trigger click handling.
     */
    val nonClickablePositions = ArrayList<Int>()
    /**
     * A DOWN on a row of one of these view types sets downPosition to -1 and skips the tracker, so
     * neither a swipe nor a click follows.
     */
    val nonSwipeableViewTypes = HashSet<Int>()
    /**
     * Ids hit-tested against the raw touch point: clickableViewIds on an ordinary tap, backViewIds
     * on a tap while a row is open.
     */
    var clickableViewIds = ArrayList<Int>()
    var backViewIds = ArrayList<Int>()

    /**
     * A tap only triggers click handling while this is false.
     */
    var pendingClick = false

    /** Set by the list's scroll listener: a drag pauses the swipe handling. */
    var isDragging: Boolean
        get() = disallowIntercept
        set(value) {
            // isDragging and onRequestDisallowInterceptTouchEvent write the same flag, so a drag
            // reported by the scroll listener also pauses swipe handling.
            disallowIntercept = value
        }

    var isScrolling = false

    /**
     * Requiring 16 times the system minimum fling velocity means only fast flicks complete a swipe
     * that has not covered half the back view.
     */
    init {
        val vc = ViewConfiguration.get(recyclerView.context)
        touchSlop = vc.scaledTouchSlop
        minFlingVelocity = vc.scaledMinimumFlingVelocity * 16
        maxFlingVelocity = vc.scaledMaximumFlingVelocity
        // The scroll listener receives this controller so it can set isDragging while the list
        // scrolls.
        recyclerView.addOnScrollListener(MenuScrollListener(this, 1))
    }

    /**
     * The result is ignored here; this path is reached only after onInterceptTouchEvent has
     * returned true.
     */
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        handleTouch(e)
    }

    /**
     * Returns true only from MOVE while a swipe is in progress, after which RecyclerView sends the
     * rest of the gesture to onTouchEvent, which runs the same handler.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        return handleTouch(e)
    }

    /**
     * Stores the request from a child; while set, DOWN and MOVE do nothing.
     */
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        this.disallowIntercept = disallowIntercept
    }

    /**
     * Animates the foregroundView field, not item, which is used only for fading: OPEN goes to
     * -backWidth, ARABIC to +backWidth and CLOSE to 0. With backWidth 240, OPEN ends at -240 with
     * fade views at alpha 0.
     */
    fun animateSwipe(item: View?, action: SwipeAction, duration: Long) {
        if (action == SwipeAction.OPEN) {
            val anim = ObjectAnimator.ofFloat(foregroundView, View.TRANSLATION_X, (-backWidth).toFloat())
            anim.setDuration(duration)
            anim.setInterpolator(DecelerateInterpolator(1.5f))
            anim.start()
            fadeViews(item, 0f, duration)
        } else if (action == SwipeAction.CLOSE) {
            val anim = ObjectAnimator.ofFloat(foregroundView, View.TRANSLATION_X, 0f)
            anim.setDuration(duration)
            anim.setInterpolator(DecelerateInterpolator(1.5f))
            anim.start()
            fadeViews(item, 1f, duration)
        } else if (action == SwipeAction.ARABIC) {
            val anim = ObjectAnimator.ofFloat(foregroundView, View.TRANSLATION_X, backWidth.toFloat())
            anim.setDuration(duration)
            anim.setInterpolator(DecelerateInterpolator(1.5f))
            anim.start()
            fadeViews(item, 0f, duration)
        }
    }

    /**
     * Starts an alpha animation on each fade view inside item; item must be non-null and contain
     * every id whenever fadeViewIds is non-empty.
     */
    fun fadeViews(item: View?, alpha: Float, duration: Long) {
        fadeViewIds?.forEach { viewId ->
            item!!.findViewById<View>(viewId)!!.animate().alpha(alpha).setDuration(duration)
        }
    }

    /**
     * Animates openView back to translation 0 over closeDuration and passes onClosed to the
     * animator listener. Open state is cleared at once rather than when the animation ends, so the
     * next DOWN already sees no open row.
     */
    fun closeOpenItem(onClosed: AddressView?) {
        if (openView == null) {
            Log.e("RecyclerTouchListener", "No rows found for which background options are visible")
            return
        }

        val anim = ObjectAnimator.ofFloat(openView, View.TRANSLATION_X, 0f)
        anim.setDuration(closeDuration)
        anim.addListener(NotificationAnimatorListener(onClosed, anim))
        anim.start()
        fadeViews(openView, 1f, closeDuration)

        isOpen = false
        openView = null
        openPosition = -1
    }

    /**
     * Compares the raw touch point with each clickable child's global visible rect; returns true
     * when none contains it, including when there are no ids or no swiped row.
     */
    fun isOutsideClickableViews(e: MotionEvent): Boolean {
        for (i in clickableViewIds.indices) {
            if (swipedItem != null) {
                val globalRect = Rect()
                val x = e.rawX.toInt()
                val y = e.rawY.toInt()
                swipedItem!!.findViewById<View>(clickableViewIds[i])!!.getGlobalVisibleRect(globalRect)
                if (globalRect.contains(x, y)) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Dispatches on the masked action and returns true only from MOVE while a swipe is being
     * tracked, which is what makes the list intercept the gesture.
     */
    fun handleTouch(e: MotionEvent): Boolean {
        // backWidth is measured lazily from the first matching view in the activity; before layout
        // its width is 0, which keeps backWidth below 2 so measuring is retried on the next event.
        if (swipeEnabled && backWidth < 2) {
            if (activity.findViewById<View>(backViewId) != null) {
                backWidth = activity.findViewById<View>(backViewId)!!.width
            }
            recyclerView.height
        }

        // MotionEvent action codes: 0 is DOWN, 1 is UP, 2 is MOVE and 3 is CANCEL.
        val action = e.actionMasked
        val pendingRunnable = pendingCloseRunnable

        when (action) {
            // getHitRect gives child bounds in the list's coordinates, so the raw point is shifted
            // by the list's screen location before testing each child.
            0 -> {
                if (!disallowIntercept) {
                    val frameRect = Rect()
                    val childCount = recyclerView.childCount
                    val coords = IntArray(2)
                    recyclerView.getLocationOnScreen(coords)

                    val x = (e.rawX.toInt()) - coords[0]
                    val y = (e.rawY.toInt()) - coords[1]

                    // Cleared before the search so a DOWN on empty space leaves no row selected
                    // and the later UP is ignored.
                    swipedItem = null
                    downPosition = -1
                    for (i in 0 until childCount) {
                        val child = recyclerView.getChildAt(i)
                        child.getHitRect(frameRect)
                        if (frameRect.contains(x, y)) {
                            swipedItem = child
                            break
                        }
                    }

                    if (swipedItem != null) {
                        downX = e.rawX
                        downY = e.rawY
                        val holder = recyclerView.getChildViewHolder(swipedItem!!)
                        val pos = holder?.absoluteAdapterPosition ?: -1
                        downPosition = pos

                        if (nonSwipeableViewTypes.contains(recyclerView.adapter!!.getItemViewType(pos))) {
                            downPosition = -1
                            return false
                        }

                        // Without swipeEnabled no tracker is obtained, so MOVE stays inactive and
                        // only tap handling remains.
                        if (swipeEnabled) {
                            velocityTracker = VelocityTracker.obtain()
                            velocityTracker!!.addMovement(e)
                            foregroundView = swipedItem!!.findViewById(foregroundViewId)
                            backView = swipedItem!!.findViewById<View>(backViewId)
                            // Makes the back view at least as tall as the foreground so the
                            // revealed buttons fill the row height.
                            backView!!.minimumHeight = foregroundView!!.height

                            // Only meaningful while a row is open: records whether this touch
                            // landed on the touched row's foreground.
                            if (isOpen && foregroundView != null) {
                                handler.removeCallbacks(pendingRunnable)
                                val tx = e.rawX.toInt()
                                val ty = e.rawY.toInt()
                                foregroundView!!.getGlobalVisibleRect(frameRect)
                                touchOnOpenView = frameRect.contains(tx, ty)
                            } else {
                                touchOnOpenView = false
                            }
                        }
                    }

                    e.rawX
                    e.rawY
                    recyclerView.getHitRect(frameRect)
                    // A DOWN on a different row than the open one closes the open row, without
                    // clearing the gesture state just recorded for the new row.
                    if (swipeEnabled && isOpen && downPosition != openPosition) {
                        handler.removeCallbacks(pendingRunnable)
                        closeOpenItem(null)
                        return false
                    }
                }
                return false
            }

            // CANCEL snaps a row being swiped back to 0 and resets per-gesture state; the open-row
            // fields are left as they were.
            3 -> {
                handler.removeCallbacks(pendingRunnable)
                if (velocityTracker != null) {
                    if (swipeEnabled) {
                        if (swipedItem != null && swiping) {
                            animateSwipe(swipedItem, SwipeAction.CLOSE, animationDuration)
                        }
                        velocityTracker!!.recycle()
                        velocityTracker = null
                        swiping = false
                        backView = null
                    }
                    downX = 0.0f
                    downY = 0.0f
                    swipedItem = null
                    downPosition = -1
                }
                return false
            }

            // Handles only gestures that started on a valid row; a tracker is required only when
            // swiping is enabled.
            1 -> {
                handler.removeCallbacks(pendingRunnable)
                if ((velocityTracker != null || !swipeEnabled) && downPosition >= 0) {
                    // swipedLeft and swipedRight stay false unless MOVE started a swipe, so a tap
                    // leaves both false.
                    val deltaX = e.rawX - downX
                    val swipedLeft = swiping && deltaX < 0.0f
                    val swipedRight = swiping && deltaX > 0.0f
                    var completeLeft = false
                    var completeRight = false

                    // Dragged past half the back view, or flung fast enough in the drag direction
                    if (Math.abs(deltaX) > backWidth / 2 && swiping) {
                        // backWidth / 2 is integer division: with backWidth 240 the threshold is
                        // 120, so deltaX -130 completes a left swipe.
                        completeLeft = deltaX < 0.0f
                        completeRight = deltaX > 0.0f
                    } else if (swipeEnabled) {
                        // The UP event is added so the velocity includes the final movement;
                        // velocities are in pixels per second.
                        velocityTracker!!.addMovement(e)
                        velocityTracker!!.computeCurrentVelocity(1000)
                        val vx = velocityTracker!!.xVelocity
                        val absVx = Math.abs(vx)
                        val absVy = Math.abs(velocityTracker!!.yVelocity)

                        if (minFlingVelocity <= absVx && absVx <= maxFlingVelocity && absVy < absVx && swiping) {
                            // These comparisons make both flags true when fling and drag point the
                            // same way and both false otherwise: vx -3000 with deltaX -50 sets
                            // both, and the swipedLeft/swipedRight tests below pick the direction.
                            completeLeft = (vx < 0.0f) == (deltaX < 0.0f)
                            completeRight = (vx > 0.0f) == (deltaX > 0.0f)
                        }
                    }

                    val pos = downPosition

                    // Left-to-right layout: a completed leftward swipe opens the row if it is
                    // swipe-enabled and no row is already open, and records it as the open row.
                    if (swipeEnabled && !swipedRight && completeLeft && pos != -1 &&
                        !swipeDisabledPositions.contains(pos) && !isOpen && languageTag == "en-us"
                    ) {
                        animateSwipe(swipedItem, SwipeAction.OPEN, animationDuration)
                        isOpen = true
                        openView = foregroundView
                        openPosition = pos
                    } else if (swipeEnabled && !swipedLeft && completeRight && pos != -1 &&
                        !swipeDisabledPositions.contains(pos) && !isOpen && languageTag == "ar-sa"
                    ) {
                        animateSwipe(swipedItem, SwipeAction.ARABIC, animationDuration)
                        isOpen = true
                        openView = foregroundView
                        openPosition = pos
                    } else if (swipeEnabled && !swipedLeft && completeRight && pos != -1 &&
                        !swipeDisabledPositions.contains(pos) && isOpen
                    ) {
                        animateSwipe(swipedItem, SwipeAction.CLOSE, animationDuration)
                        isOpen = false
                        openView = null
                        openPosition = -1
                    } else if (swipeEnabled && swipedLeft && !isOpen) {
                        // A leftward swipe that did not complete on a closed row animates back,
                        // with a listener wrapping the back view attached to the animator.
                        val callback = DispatchHandler(backView, 17)
                        val anim: ObjectAnimator
                        if (SwipeAction.CLOSE == SwipeAction.OPEN) {
                            anim = ObjectAnimator.ofFloat(foregroundView, View.TRANSLATION_X, (-backWidth).toFloat())
                            anim.setDuration(animationDuration)
                            anim.setInterpolator(DecelerateInterpolator(1.5f))
                            anim.start()
                            fadeViews(swipedItem, 0f, animationDuration)
                        } else {
                            anim = ObjectAnimator.ofFloat(foregroundView, View.TRANSLATION_X, 0f)
                            anim.setDuration(animationDuration)
                            anim.setInterpolator(DecelerateInterpolator(1.5f))
                            anim.start()
                            fadeViews(swipedItem, 1f, animationDuration)
                        }
                        anim.addListener(CloseCallback(callback, SwipeAction.CLOSE, anim))
                        isOpen = false
                        openView = null
                        openPosition = -1
                    } else if (swipeEnabled && swipedRight && isOpen) {
                        animateSwipe(swipedItem, if (languageTag == "ar-sa") SwipeAction.ARABIC else SwipeAction.OPEN, animationDuration)
                        isOpen = true
                        openView = foregroundView
                        openPosition = pos
                    } else if (swipeEnabled && swipedRight && !isOpen && languageTag == "en-us") {
                        animateSwipe(swipedItem, SwipeAction.CLOSE, animationDuration)
                        isOpen = false
                        openView = null
                        openPosition = -1
                    } else if (swipeEnabled && swipedLeft && !isOpen) {
                        animateSwipe(swipedItem, SwipeAction.CLOSE, animationDuration)
                        isOpen = false
                        openView = null
                        openPosition = -1
                    } else if (swipeEnabled && swipedLeft && isOpen && languageTag == "ar-sa") {
                        animateSwipe(swipedItem, SwipeAction.CLOSE, animationDuration)
                        isOpen = false
                        openView = null
                        openPosition = -1
                    } else if (swipeEnabled && swipedRight && isOpen && languageTag == "en-us") {
                        animateSwipe(swipedItem, SwipeAction.CLOSE, animationDuration)
                        isOpen = true
                        openView = foregroundView
                        openPosition = pos
                    } else if (!swipedRight && !swipedLeft) {
                        if (swipeEnabled && touchOnOpenView) {
                            animateSwipe(swipedItem, SwipeAction.CLOSE, animationDuration)
                            isOpen = false
                            openView = null
                            openPosition = -1
                        } else if (clickEnabled && !isOpen && pos >= 0 && !nonClickablePositions.contains(pos) &&
                            isOutsideClickableViews(e) && !pendingClick
                        ) {
                            actionHandler!!.javaClass
                        } else if (clickEnabled && !isOpen && pos >= 0 && !nonClickablePositions.contains(pos) &&
                            !isOutsideClickableViews(e) && !pendingClick
                        ) {
                            var viewId = -1
                            for (i in clickableViewIds.indices) {
                                if (swipedItem != null) {
                                    val rect = Rect()
                                    val tx = e.rawX.toInt()
                                    val ty = e.rawY.toInt()
                                    swipedItem!!.findViewById<View>(clickableViewIds[i])!!.getGlobalVisibleRect(rect)
                                    if (rect.contains(tx, ty)) {
                                        viewId = clickableViewIds[i]
                                        break
                                    }
                                }
                            }
                            if (viewId >= 0) {
                                val actionHandler = this.actionHandler
                                val targetPos = pos
                                // The notification is looked up by adapter position in the
                                // presenter's pagedCampaigns; a missing presenter or an
                                // out-of-range position yields null, and then no deeplink branch
                                // runs.
                                if (viewId == R.id.notification_toggle_container) {
                                    val fragment = actionHandler!!.target as NotificationsFragment
                                    val adapter = fragment.presenter
                                    val item = if (adapter != null && targetPos < adapter.pagedCampaigns.size) {
                                        adapter.pagedCampaigns[targetPos] as Notification?
                                    } else {
                                        null
                                    }
                                    val data = item?.getNotifData()
                                    val deeplink = data?.getDeeplink()

                                    // With a typed deeplink the tap is routed by type; without one
                                    // it falls through to opening the notification detail below.
                                    if (deeplink != null && deeplink.getType() != null) {
                                        val deepType = deeplink.getType()
                                        val deepValue = deeplink.getValue()

                                        if (deepType != null) {
                                            when (deepType) {
                                                "shopping-cart", "shoppingcart", "cart" -> {
                                                    // The view_cart event is tracked only when the
                                                    // application key is in the set and the user has not
                                                    // opted out.
                                                    if (HashSet(Collections.EMPTY_LIST).contains(AppUtils.getApplicationKey())) {
                                                        val tracker = AnalyticsHolder.tracker
                                                        if (tracker != null && !tracker.hasOptedOutTracking()) {
                                                            tracker.track("view_cart")
                                                        }
                                                    }
                                                    // Every navigation here first checks that the
                                                    // current destination has the action and that its
                                                    // target exists in the current graph or its parent,
                                                    // because NavController.navigate throws
                                                    // IllegalArgumentException for an action it cannot
                                                    // resolve.
                                                    val fragmentBackStack = NavigationHelper.findNavController(fragment)
                                                    if (fragmentBackStack != null) {
                                                        val backStackEntry = fragmentBackStack.currentDestination
                                                        if (backStackEntry != null) {
                                                            val existingDestination = backStackEntry.getAction(2131361915)
                                                            if (existingDestination != null) {
                                                                val parent = if (backStackEntry is NavGraph) backStackEntry else backStackEntry.parent
                                                                val graphId = existingDestination.destinationId
                                                                if (graphId != 0 && parent != null && parent.findNode(graphId) != null) {
                                                                    val bundle = ViewUtils.createBundle("isBranchPreselected", "isFromPromotions", false, false)
                                                                    fragmentBackStack.navigate(2131361915, bundle, null)
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                                "digital-coupon", "promo", "promotions" -> {
                                                    // The loading dialog is shown before the presenter
                                                    // applies the deeplink value as a coupon.
                                                    fragment.showLoadingDialog()
                                                    fragment.presenter?.applyCoupon(deepValue)
                                                }

                                                "home" -> {
                                                    // A home deeplink simply pops the notifications
                                                    // screen off the back stack.
                                                    NavigationHelper.findNavController(fragment).popBackStack()
                                                }

                                                "category", "categories", "item", "order" -> {
                                                    val controller = NavigationHelper.findNavController(fragment)
                                                    if (controller != null) {
                                                        val current = controller.currentDestination
                                                        if (current != null) {
                                                            // Each deeplink type checks for its own action:
                                                            // categories, item and, for every other type, order.
                                                            val existingDestination = when (deepType) {
                                                                "category", "categories" -> {
                                                                    current.getAction(2131361917)
                                                                }

                                                                "item" -> {
                                                                    current.getAction(2131361918)
                                                                }

                                                                else -> {
                                                                    current.getAction(2131361920)
                                                                }
                                                            }

                                                            if (existingDestination != null) {
                                                                val parent = if (current is NavGraph) current else current.parent
                                                                val graphId = existingDestination.destinationId
                                                                if (graphId != 0 && parent != null && parent.findNode(graphId) != null) {
                                                                    val bundle = Bundle()
                                                                    // Categories pass the deeplink value as the category
                                                                    // id; items pass it as the item id with an empty
                                                                    // category and fixed defaults; orders pass it as the
                                                                    // order id.
                                                                    when (deepType) {
                                                                        "category", "categories" -> {
                                                                            bundle.putString("menu_category_id", deepValue)
                                                                        }

                                                                        "item" -> {
                                                                            bundle.putString("menu_category_id", "")
                                                                            bundle.putString("menu_item_id", deepValue)
                                                                            bundle.putInt("cart_menu_item_position", -1)
                                                                            bundle.putBoolean("is_promo", false)
                                                                            bundle.putBoolean("is_edit", false)
                                                                            bundle.putBoolean("from_upsell", false)
                                                                        }

                                                                        else -> {
                                                                            bundle.putString("order_id", deepValue)
                                                                        }
                                                                    }

                                                                    val destId = when (deepType) {
                                                                        "category", "categories" -> R.id.action_notifications_to_menu
                                                                        "item" -> R.id.action_notifications_to_menu_item
                                                                        else -> R.id.action_notifications_to_order
                                                                    }
                                                                    controller.navigate(destId, bundle, null)
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // Sends the tapped notification's id to the API
                                        val presenter = fragment.presenter
                                        // The request carries the notification id, which is null
                                        // when the item could not be found, and its result goes to
                                        // NotificationCallback bound to the presenter.
                                        if (presenter != null) {
                                            val notificationId = item?.getId()
                                            val apiClient = ApiClient.getInstance()
                                            val callback = NotificationCallback(presenter, 0)
                                            val headers = ApiConfig.instance.getHeaders()
                                            apiClient.enqueue(
                                                (apiClient.service as NotificationApi).fetchNotification(headers, notificationId),
                                                callback
                                            )
                                        }
                                    } else if (adapter != null) {
                                        val notifId = if (targetPos < adapter.pagedCampaigns.size) {
                                            (adapter.pagedCampaigns[targetPos] as Notification?)?.getId()
                                        } else {
                                            null
                                        }
                                        if (notifId != null) {
                                            val controller = NavigationHelper.findNavController(fragment)
                                            if (controller != null) {
                                                val currentDestination = controller.currentDestination
                                                if (currentDestination != null) {
                                                    val notificationDetailDestination = currentDestination.getAction(2131361919)
                                                    if (notificationDetailDestination != null) {
                                                        val parent = if (currentDestination is NavGraph) currentDestination else currentDestination.parent
                                                        val graphId = notificationDetailDestination.destinationId
                                                        if (graphId != 0 && parent != null && parent.findNode(graphId) != null) {
                                                            val bundle = Bundle()
                                                            bundle.putString("notification_id", notifId)
                                                            controller.navigate(2131361919, bundle, null)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    actionHandler!!.javaClass
                                }
                            }
                        } else if (swipeEnabled && isOpen && !touchOnOpenView) {
                            var viewId = -1
                            for (i in backViewIds.indices) {
                                if (swipedItem != null) {
                                    val rect = Rect()
                                    val tx = e.rawX.toInt()
                                    val ty = e.rawY.toInt()
                                    swipedItem!!.findViewById<View>(backViewIds[i])!!.getGlobalVisibleRect(rect)
                                    if (rect.contains(tx, ty)) {
                                        viewId = backViewIds[i]
                                        break
                                    }
                                }
                            }
                            if (viewId >= 0 && pos >= 0) {
                                val callback = AddressView(viewId, pos, 4, this)
                                closeOpenItem(callback)
                            }
                        }
                    }

                    // The tracker is recycled only when swiping is enabled, matching DOWN, which
                    // obtains it only then.
                    if (swipeEnabled) {
                        velocityTracker!!.recycle()
                        velocityTracker = null
                    }
                    // Resets per-gesture state so the next DOWN starts clean; the open-row fields
                    // are kept.
                    downX = 0.0f
                    downY = 0.0f
                    swipedItem = null
                    downPosition = -1
                    swiping = false
                    backView = null
                    return false
                }
                return false
            }

            // MOVE only tracks gestures whose DOWN obtained a tracker and that nothing has
            // claimed.
            2 -> {
                if (velocityTracker == null || disallowIntercept || !swipeEnabled) {
                    return false
                }
                velocityTracker!!.addMovement(e)
                val deltaX = e.rawX - downX
                val deltaY = e.rawY - downY

                // A swipe starts when horizontal movement exceeds the slop and vertical movement
                // is under half of it: slop 8, deltaX -20, deltaY 8 passes because 8 < 10. The
                // offset takes the drag's sign.
                if (languageTag == "en-us" && !swiping && Math.abs(deltaX) > touchSlop &&
                    Math.abs(deltaY) < Math.abs(deltaX) / 2.0f
                ) {
                    handler.removeCallbacks(pendingCloseRunnable)
                    swiping = true
                    swipeOffset = if (deltaX > 0.0f) touchSlop else -touchSlop
                }

                // In the right-to-left layout the offset is always +touchSlop, which is added to
                // the drag below.
                if (languageTag == "ar-sa" && !swiping && Math.abs(deltaX) > touchSlop &&
                    Math.abs(deltaY) < Math.abs(deltaX) / 2.0f
                ) {
                    handler.removeCallbacks(pendingCloseRunnable)
                    swiping = true
                    swipeOffset = touchSlop
                }

                // Swipe-enabled row: the back view is fetched and made visible on the first
                // swiping frame.
                if (swipeEnabled && swiping && !swipeDisabledPositions.contains(downPosition)) {
                    if (backView == null) {
                        backView = swipedItem!!.findViewById(backViewId)
                        backView!!.visibility = View.VISIBLE
                    }

                    if (languageTag == "en-us") {
                        // Closed row, left-to-right: with backWidth 240 and offset -8, deltaX -100
                        // gives translation -92 and alpha 1 - 92/240, about 0.62; deltaX -300
                        // clamps to -240. Positive translations are pulled back to 0.
                        if (deltaX < touchSlop && !isOpen) {
                            val swipeDelta = deltaX - swipeOffset
                            foregroundView!!.setTranslationX(
                                if (Math.abs(swipeDelta) > backWidth) (-backWidth).toFloat() else swipeDelta
                            )
                            if (foregroundView!!.getTranslationX() > 0.0f) {
                                foregroundView!!.setTranslationX(0.0f)
                            }
                            fadeViewIds?.forEach { viewId ->
                                swipedItem!!.findViewById<View>(viewId)!!.setAlpha(1.0f - Math.abs(swipeDelta) / backWidth)
                            }
                        } else if (deltaX > 0.0f) {
                            // Open row dragged right starts from -backWidth: deltaX 100, offset 8
                            // and backWidth 240 give -148, and the result is capped at 0 so the
                            // row never passes its closed position.
                            if (isOpen) {
                                if (isOpen) {
                                    val swipeDelta = deltaX - swipeOffset - backWidth
                                    foregroundView!!.setTranslationX(if (swipeDelta > 0.0f) 0.0f else swipeDelta)
                                    fadeViewIds?.forEach { viewId ->
                                        swipedItem!!.findViewById<View>(viewId)!!.setAlpha(1.0f - Math.abs(swipeDelta) / backWidth)
                                    }
                                } else {
                                    val swipeDelta = deltaX - swipeOffset - backWidth
                                    foregroundView!!.setTranslationX(if (swipeDelta > 0.0f) 0.0f else swipeDelta)
                                    fadeViewIds?.forEach { viewId ->
                                        swipedItem!!.findViewById<View>(viewId)!!.setAlpha(1.0f - Math.abs(swipeDelta) / backWidth)
                                    }
                                }
                            }
                        }
                    }

                    // Right-to-left layout: the row is dragged the other way
                    if (languageTag == "ar-sa") {
                        // Closed row, right-to-left: translation follows deltaX + swipeOffset,
                        // clamped to backWidth and never below 0.
                        if (deltaX > touchSlop && !isOpen) {
                            val swipeDelta = deltaX + swipeOffset
                            foregroundView!!.setTranslationX(
                                if (Math.abs(swipeDelta) > backWidth) backWidth.toFloat() else swipeDelta
                            )
                            if (foregroundView!!.getTranslationX() < 0.0f) {
                                foregroundView!!.setTranslationX(0.0f)
                            }
                            fadeViewIds?.forEach { viewId ->
                                swipedItem!!.findViewById<View>(viewId)!!.setAlpha(Math.abs(swipeDelta) / backWidth + 1.0f)
                            }
                        } else if (deltaX < 0.0f) {
                            // Open row in right-to-left dragged left: translation starts from
                            // +backWidth and is floored at 0.
                            if (isOpen) {
                                if (isOpen) {
                                    val swipeDelta = deltaX + swipeOffset + backWidth
                                    foregroundView!!.setTranslationX(
                                        if (swipeDelta < 0.0f) 0.0f else swipeDelta
                                    )
                                    fadeViewIds?.forEach { viewId ->
                                        swipedItem!!.findViewById<View>(viewId)!!.setAlpha(1.0f - Math.abs(swipeDelta) / backWidth)
                                    }
                                } else {
                                    val swipeDelta = deltaX + swipeOffset - backWidth
                                    foregroundView!!.setTranslationX(
                                        if (swipeDelta < 0.0f) 0.0f else swipeDelta
                                    )
                                    fadeViewIds?.forEach { viewId ->
                                        swipedItem!!.findViewById<View>(viewId)!!.setAlpha(1.0f - Math.abs(swipeDelta) / backWidth)
                                    }
                                }
                            }
                        }
                    }
                    // Returning true makes the list intercept the gesture, so it stops scrolling
                    // while the row follows the finger.
                    return true
                } else if (swipeEnabled && swiping && swipeDisabledPositions.contains(downPosition)) {
                    // Swipe-disabled row: the back view is hidden and the foreground moves by a
                    // fifth of the drag, leftward only: deltaX -100 with offset -8 gives -18.4.
                    if (deltaX < touchSlop && !isOpen) {
                        val swipeDelta = deltaX - swipeOffset
                        if (backView == null) {
                            backView = swipedItem!!.findViewById(backViewId)
                        }
                        backView?.visibility = View.GONE
                        foregroundView!!.setTranslationX(swipeDelta / 5.0f)
                        if (foregroundView!!.getTranslationX() > 0.0f) {
                            foregroundView!!.setTranslationX(0.0f)
                        }
                    }
                    // Still returns true so the list does not scroll during the damped pull.
                    return true
                } else {
                    return false
                }
            }
            else -> return false
        }
    }
}
