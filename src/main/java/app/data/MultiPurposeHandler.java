/*
 * Holds generic object slots that different callers fill for different roles. In the swipe role,
 * first is a layout key string, second is its SwipeLayout and third is a SwipeStateTracker. Each
 * drag state change is recorded in the tracker's state map under the key. When the tracker allows
 * a single open layout and more than one entry is in state 2 or 3, every other entry is set to 0
 * and every other layout is closed. The two three-argument constructors fill the same slots in
 * different argument orders.
 */
package app.data;





import swipe.SwipeStateTracker;

import com.calnolix.swipereveallayout.core.SwipeLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;



public final class MultiPurposeHandler implements SwipeLayout.DragStateChangeListener {
    public static MultiPurposeHandler instance;
    /**
     * In the swipe role this is the key string that the state map uses.
     */
    public Object first;
    /**
     * In the swipe role this is the layout that is kept open, compared by reference.
     */
    public Object second;
    /**
     * In the swipe role this is the SwipeStateTracker holding the state and layout maps.
     */
    public Object third;
    // The slots the view-binding role uses (AuthFragment: button, tab layout, pager; PromotionsFragment: lists and fragment).
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object startOver;

    /**
     * Stores its arguments in order into first, second and third, so for the swipe role pass key,
     * layout, tracker.
     */
    public MultiPurposeHandler(Object obj, Object obj2, Object obj3) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }


    @Override
    public void onDragStateChanged(int state) {
        ((SwipeStateTracker) this.third).stateMap.put((String) this.first, state);
        // The state was recorded above whether or not single-open applies, so the map stays
        // current in both modes.
        if (((SwipeStateTracker) this.third).singleOpen) {
            SwipeStateTracker tracker = (SwipeStateTracker) this.third;
            String str = (String) this.first;
            SwipeLayout swipeLayout = (SwipeLayout) this.second;
            // Locking the map makes the count and the resets one step with respect to other code
            // that locks the same map.
            synchronized (tracker.stateMap) {
                // When more than one layout is in state 2 or 3, reset all the others
                Collection<Integer> values = tracker.stateMap.values();
                int count = 0;
                for (Integer num : values) {
                    int intValue = num.intValue();
                    if (intValue != 2 && intValue != 3) {
                        continue;
                    }
                    count++;
                }
                // Example: this key just moved to 2 while another is in 3, so count is 2 and the
                // other entry is reset to 0 and its layout closed; if only this key is in 2, count
                // is 1 and nothing changes.
                if (count > 1) {
                    for (Map.Entry<String, Integer> entry : tracker.stateMap.entrySet()) {
                        // The current key keeps the state just recorded for it.
                        if (!entry.getKey().equals(str)) {
                            entry.setValue(0);
                        }
                    }
                    for (SwipeLayout swipeLayout2 : tracker.layoutMap.values()) {
                        // Reference comparison, so only the layout in second stays open.
                        if (swipeLayout2 != swipeLayout) {
                            swipeLayout2.close(true);
                        }
                    }
                }
            }
            return;
        }
    }


    /**
     * Argument order differs from the other constructor: obj goes to third (the swipe tracker), str to
     * first, obj2 to second.
     */
    public MultiPurposeHandler(Object obj, String str, Object obj2) {
        this.third = obj;
        this.first = str;
        this.second = obj2;
    }

    /**
     * Leaves every slot null, so onDragStateChanged fails with a NullPointerException until first,
     * second and third are set.
     */
    public MultiPurposeHandler() {}
}
