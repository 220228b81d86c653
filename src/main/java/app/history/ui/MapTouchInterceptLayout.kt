/*
 * Wraps the map fragment's content in a FrameLayout that calls the fragment's mapOverlay onTouch
 * when a gesture starts and when it ends, then dispatches every event normally. With no overlay
 * set, events simply pass through.
 */
package app.history.ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.ixravel.history.views.OrderSupportMapFragment

@SuppressLint("ViewConstructor")
class MapTouchInterceptLayout(
    val fragment: OrderSupportMapFragment,
    context: FragmentActivity,
) : FrameLayout(context) {

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {

        when (event.action) {
            MotionEvent.ACTION_DOWN ->
                // Notify the map fragment's touch listener when a touch starts or ends
                fragment.mapOverlay?.onTouch()
            MotionEvent.ACTION_UP ->
                fragment.mapOverlay?.onTouch()
        }

        return super.dispatchTouchEvent(event)
    }
}
