package swipe;

import com.calnolix.swipereveallayout.core.SwipeLayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps, per address row id, the row's last swipe state and its layout, so a recycled row shows
 * the state it had; with singleOpen, a row that opens closes the others (app.data.MultiPurposeHandler
 * does that on each drag-state change). Locked ids cannot be dragged.
 */
public final class SwipeStateTracker {
    public final Map<String, Integer> stateMap = new HashMap<>();
    public final Map<String, SwipeLayout> layoutMap = new HashMap<>();
    public final Set<String> lockedIds = new HashSet<>();
    public boolean singleOpen;
}
