/*
 * Decides whether an incoming presence message is older than the stored member before adding or
 * removing it, with every update running under this object's lock. startSync2 snapshots the
 * current keys into pendingKeys, and each later add takes its key out of that set.
 */
package app.presence;

import io.ably.lib.types.PresenceMessage;

import log.AppLog;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Keeps the known presence members by key and the keys still pending while a sync is in progress.
 */
public class PresenceSyncer {
    public boolean syncInProgress;
    public HashSet<String> pendingKeys;
    public final PresenceChannel channel;

    public final HashMap<String, PresenceMessage> members;

    public PresenceSyncer(final PresenceChannel channel) {
        this.channel = channel;
        this.members = new HashMap<>();
    }

    /**
     * Not final, so a subclass can change how add and remove derive member keys.
     */
    public String keyOf(PresenceMessage msg) {
        return msg.memberKey();
    }

    public final synchronized boolean isStale(String key, PresenceMessage update) {
        PresenceMessage member = this.members.get(key);
        if (member == null) {
            return false;
        }

        // This branch needs both connectionIds set and at least one id missing its prefix;
        // otherwise the ids are parsed below. Equal timestamps count as stale.
        if (update.connectionId != null && member.connectionId != null &&
            (!update.id.startsWith(update.connectionId) || !member.id.startsWith(member.connectionId))) {
            /* an ID not prefixed by its connectionId: compare timestamps */
            return member.timestamp >= update.timestamp;
        }

        /* <connId>:<msgSerial>:<index> */
        String[] idUpdate = update.id.split(":", 3);
        String[] idMember = member.id.split(":", 3);

        // Ids with fewer than three parts cannot be compared, so the update is accepted.
        if (idUpdate.length < 3 || idMember.length < 3) {
            return false;
        }

        try {

            long msgSerialUpdate = Long.parseLong(idUpdate[1]);
            long msgIndexUpdate = Long.parseLong(idUpdate[2]);

            long msgSerialMember = Long.parseLong(idMember[1]);
            long msgIndexMember = Long.parseLong(idMember[2]);

            // Example: a stored c:5:2 makes update c:5:1 stale (same serial, 2 >= 1), but not
            // update c:6:0, since serial 5 < 6. Identical ids count as stale.
            if (msgSerialMember > msgSerialUpdate) {
                return true;
            }

            return msgSerialMember == msgSerialUpdate && msgIndexMember >= msgIndexUpdate;

        } catch (final NumberFormatException ignored) {
            /* an ID that cannot be parsed does not make the update stale */
            return false;
        }
    }

    public final boolean addIfNotStale(final PresenceMessage presence) {
        boolean updated = false;
        synchronized (this) {
            final String key = this.keyOf(presence);
            /* the member is no longer pending removal */
            if (this.pendingKeys != null) {
                this.pendingKeys.remove(key);
            }
            if (!this.isStale(key, presence)) {
                this.members.put(key, presence);
                updated = true;
            }
        }
        return updated;
    }

    public final boolean removeMember(final PresenceMessage leave) {
        final boolean updated;
        synchronized (this) {
            final String key = this.keyOf(leave);
            if (this.isStale(key, leave)) {
                updated = false;
            } else {
                final PresenceMessage existing = this.members.remove(key);
                // Returns true when a member that was not absent is removed, or when none was
                // stored; removing an absent member reports false.
                updated = ((existing == null) || (existing.action != PresenceMessage.Action.absent));
            }
        }
        return updated;
    }

    public final synchronized void startSync2() {
        AppLog.verbose(PresenceChannel.TAG, "startSync(); channel = " + this.channel.publishResult.name + "; syncInProgress = " + this.syncInProgress);
        // A call made while a sync is running leaves the existing snapshot untouched.
        if (!this.syncInProgress) {
            /* remember the current member keys; keys are removed again as members are re-added */
            this.pendingKeys = new HashSet<>(this.members.keySet());
            this.syncInProgress = true;
        }
    }

}
