/*
 * Holds a client's realtime channels in a concurrent map by name. getOrCreateChannel also makes
 * sure the client's restChannels map has an entry for the name. reattachAll regroups a
 * connection's pending messages so that each reattachable channel gets their presence queued
 * again. client must be a RealtimeClient at run time, because it is cast to one.
 */
package app.presence;

import log.AppLog;

import maps.ChannelMap;

import transport.PendingMessage;

import validation.ChannelNames;

import io.ably.lib.types.PresenceMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Realtime channels of a client, keyed by channel name.
 */
public final class AblyChannel extends ChannelMap {

    public final io.ably.lib.rest.a_2 client;

    public AblyChannel(final io.ably.lib.rest.a_2 realtimeClient) {
        super(6);
        this.client = realtimeClient;
    }

    /**
     * Returns the channel with the given name if it exists;
     * otherwise stores the newly created channel and returns it.
     */
    public RealtimeChannel getOrCreateChannel(final String name) {
        final RealtimeClient realtime;
        // A candidate channel is built on every call, even when the name is already present; only
        // one instance per name ends up stored.
        final RealtimeChannel channelBase = new RealtimeChannel(realtime = (RealtimeClient) this.client, name);
        final AblyChannel restChannels = realtime.restChannels;
        final ConcurrentHashMap restChannelMap = (ConcurrentHashMap) restChannels.channels;
        /* make sure a rest channel of the same name exists */
        if ((io.ably.lib.rest.c_2) restChannelMap.get(name) == null) {
            final io.ably.lib.rest.c_2 restChannel = new io.ably.lib.rest.c_2();
            ChannelNames.check(name);
            final io.ably.lib.rest.b_2 restClient = (io.ably.lib.rest.b_2) restChannels.client;
            restChannelMap.put(name, restChannel);
        }
        // putIfAbsent returns the channel already stored, or null when channelBase was just added;
        // either way the stored one is returned.
        final RealtimeChannel result = (RealtimeChannel) ((ConcurrentHashMap) this.channels).putIfAbsent(name, channelBase);
        return ((result == null) ? channelBase : result);
    }

    /**
     * Moves every reattachable channel to the attaching state and queues the
     * presence messages of the pending messages addressed to it.
     *
     * @param pendingMessages pending messages of the connection
     */
    public void reattachAll(final ArrayList pendingMessages) {
        // Example: pending messages for channels a, a and b give {a=[m1, m2], b=[m3]}, and each
        // list keeps the original order.
        final HashMap messageMap = new HashMap<>();
        /* collect all the pending messages by channel name */
        for (final PendingMessage pendingMessage : (ArrayList<PendingMessage>) pendingMessages) {
            final String channelName = pendingMessage.message.channel;
            if (!messageMap.containsKey(channelName)) {
                messageMap.put(channelName, new ArrayList<>());
            }
            ((List) messageMap.get(channelName)).add(pendingMessage);
        }

        // Pending messages for names not in this map are grouped but never queued.
        final Iterator channelBasesIterator = ((ConcurrentHashMap) this.channels).values().iterator();
        while (channelBasesIterator.hasNext()) {
            final AblyPublishResult channel = (RealtimeChannel) channelBasesIterator.next();
            // Channels whose state is not reattachable keep their state, and their pending
            // presence is not queued here.
            if (channel.state.isReattachable()) {
                AppLog.debug("ba.c", "reAttach(); channel = " + channel.name);
                final List channelPendingMessages = (List) messageMap.get(channel.name);
                synchronized (channel) {
                    channel.state = CampaignPromotionMenuItemType.attaching;
                    // A channel moves to attaching even when it has no pending messages.
                    if (channelPendingMessages != null) {
                        for (final PendingMessage pm : (List<PendingMessage>) channelPendingMessages) {
                            final PresenceMessage[] presence = pm.message.presence;
                            // Messages with null or empty presence add nothing. For example, two
                            // messages with 2 and 3 presence entries queue 5 PendingPresence
                            // items, each carrying its own message's listener.
                            if (presence != null && presence.length > 0) {
                                final int length = presence.length;
                                int i = 0;
                                while (i < length) {
                                    final PresenceMessage elem = presence[i];
                                    final PresenceChannel presenceChannel = channel.presence;
                                    final BadgeUpdater listener = pm.listener;
                                    // Appends to pendingPresence while holding the lock on the
                                    // presence channel's publishResult.
                                    synchronized (presenceChannel.publishResult) {
                                        final PendingPresence pending = new PendingPresence(elem, listener);
                                        presenceChannel.pendingPresence.add(pending);
                                        i++;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
