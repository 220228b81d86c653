/*
 * Listener that, on any state change, empties the owning AblyChannel's channel map and ignores the
 * change it is given.
 */
package app.presence;

import java.util.concurrent.ConcurrentHashMap;

public final class ChannelClearer implements UpsellMenuItemsType {
    /**
     * Channel map that is emptied on each notification.
     */
    public final AblyChannel owner;

    public ChannelClearer(final AblyChannel ab) {
        this.owner = ab;
    }

    @Override
    public final void clear(final StateChange change) {
        ((ConcurrentHashMap<?, ?>) this.owner.channels).clear();
    }

}
