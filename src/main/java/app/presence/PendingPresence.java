package app.presence;

import io.ably.lib.types.PresenceMessage;

/**
 * A queued presence message together with its completion listener.
 */
public final class PendingPresence {

    public final PresenceMessage message;
    public final BadgeUpdater listener;

    /**
     * Pairs one presence element with the listener of the pending message it came from.
     */
    public PendingPresence(final PresenceMessage message, final BadgeUpdater listener) {
        this.message = message;
        this.listener = listener;
    }

}
