/*
 * Holds state only, with no methods: all three public collections are keyed by row id and wrapped
 * by Collections.synchronizedMap or synchronizedSet. Each single call therefore locks that
 * collection, while iterating one still needs a synchronized block on it. singleOpen starts false.
 */
package swipe;

import com.calnolix.swipereveallayout.core.SwipeLayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the drag state of each swipe row by its id, so a row keeps its open or closed state when it
 * is recycled, and, with singleOpen, lets only one row stay open at a time.
 */
public final class SwipeStateTracker {
    public final Map<String, Integer> stateMap = Collections.synchronizedMap(new HashMap<>());
    public final Map<String, SwipeLayout> layoutMap = Collections.synchronizedMap(new HashMap<>());
    // Rows whose ids are here cannot be dragged (AddressViewHolder).
    public final Set<String> lockedIds = Collections.synchronizedSet(new HashSet<>());
    public boolean singleOpen = false;
}
