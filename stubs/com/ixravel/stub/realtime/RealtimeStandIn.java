/*
 * Stand-in for the Ably realtime service, which can't be had here (see README, stubs/). ably-java is the real client;
 * this is the in-process transport it is handed (DebugOptions.transportFactory) in place of the service's WebSocket.
 * It answers connect, attach, detach, heartbeat and close as the service does, acknowledges what the client publishes,
 * and hands every message published on a channel, by a client or by the merchant's side (publish), to each connection
 * attached to that channel. Presence is not served. The channels are shared across Robolectric's class loaders through
 * JDK types (protocol messages travel as their JSON).
 */
package com.ixravel.stub.realtime;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.ably.lib.transport.ConnectionManager;
import io.ably.lib.transport.ITransport;
import io.ably.lib.types.AblyException;
import io.ably.lib.types.ProtocolMessage;
import io.ably.lib.types.ProtocolSerializer;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

public final class RealtimeStandIn implements ITransport.Factory {
    private static final String CHANNELS = "ixravel.realtime.channels";
    private static final AtomicLong IDS = new AtomicLong();

    @Override
    public ITransport getTransport(ITransport.TransportParams params, ConnectionManager manager) {
        return new Link(manager);
    }

    /** The merchant's side publishes a message (its data a string) on a channel: every attached connection gets it. */
    public static void publish(String channel, String name, String data) {
        JsonObject message = new JsonObject();
        message.addProperty("name", name);
        message.addProperty("data", data);
        JsonArray messages = new JsonArray();
        messages.add(message);
        JsonObject frame = new JsonObject();
        frame.addProperty("action", ProtocolMessage.Action.message.getValue());
        frame.addProperty("channel", channel);
        frame.addProperty("id", "server-" + IDS.incrementAndGet());
        frame.addProperty("timestamp", System.currentTimeMillis());
        frame.add("messages", messages);
        for (Consumer<String> link : attached(channel)) link.accept(frame.toString());
    }

    @SuppressWarnings("unchecked")
    private static Set<Consumer<String>> attached(String channel) {
        synchronized (System.getProperties()) {
            Map<String, Set<Consumer<String>>> channels = (Map<String, Set<Consumer<String>>>) System.getProperties().get(CHANNELS);
            if (channels == null) System.getProperties().put(CHANNELS, channels = new ConcurrentHashMap<>());
            return channels.computeIfAbsent(channel, c -> new CopyOnWriteArraySet<>());
        }
    }

    /** One client connection: what the client sends is answered on the connection's own thread, as from the network. */
    private static final class Link implements ITransport, Consumer<String> {
        private final ConnectionManager manager;
        private final ExecutorService wire = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "realtime-stand-in");
            t.setDaemon(true);
            return t;
        });
        private final String id = "connection-" + IDS.incrementAndGet();
        private final Set<String> channels = new CopyOnWriteArraySet<>();

        Link(ConnectionManager manager) {
            this.manager = manager;
        }

        @Override
        public void connect(ConnectListener listener) {
            listener.onTransportAvailable(this);
            JsonObject details = new JsonObject();
            details.addProperty("connectionKey", id + "-key");
            details.addProperty("serverId", "realtime-stand-in");
            details.addProperty("maxMessageSize", 65536);
            details.addProperty("maxIdleInterval", 3600000L);
            details.addProperty("connectionStateTtl", 120000L);
            JsonObject connected = frame(ProtocolMessage.Action.connected, null);
            connected.addProperty("connectionId", id);
            connected.add("connectionDetails", details);
            accept(connected.toString());
        }

        @Override
        public void send(ProtocolMessage message) throws AblyException {
            JsonObject sent = JsonParser.parseString(new String(ProtocolSerializer.writeJSON(message), StandardCharsets.UTF_8)).getAsJsonObject();
            switch (message.action) {
                case attach:
                    channels.add(message.channel);
                    attached(message.channel).add(this);
                    accept(frame(ProtocolMessage.Action.attached, message.channel).toString());
                    break;
                case detach:
                    channels.remove(message.channel);
                    attached(message.channel).remove(this);
                    accept(frame(ProtocolMessage.Action.detached, message.channel).toString());
                    break;
                case message:
                    // Every publish is acknowledged here, while the Ably service answers with a
                    // NACK when it refuses one, for instance a publish that the key's capability
                    // does not allow on that channel.
                    JsonObject ack = frame(ProtocolMessage.Action.ack, null);
                    ack.addProperty("msgSerial", message.msgSerial);
                    ack.addProperty("count", 1);
                    accept(ack.toString());
                    sent.addProperty("id", id + ":" + message.msgSerial);
                    sent.addProperty("connectionId", id);
                    sent.addProperty("timestamp", System.currentTimeMillis());
                    // The sender's own connection, if it is attached, gets the message back
                    // whatever its client's echoMessages option says, while the Ably service
                    // leaves the sender out when that option is false.
                    for (Consumer<String> link : attached(message.channel)) link.accept(sent.toString());
                    break;
                case heartbeat:
                    accept(frame(ProtocolMessage.Action.heartbeat, null).toString());
                    break;
                case close:
                    accept(frame(ProtocolMessage.Action.closed, null).toString());
                    break;
                default:
                    break;
            }
        }

        private static JsonObject frame(ProtocolMessage.Action action, String channel) {
            JsonObject frame = new JsonObject();
            frame.addProperty("action", action.getValue());
            if (channel != null) frame.addProperty("channel", channel);
            return frame;
        }

        /** A frame from the service reaches the client. */
        @Override
        public void accept(String json) {
            if (wire.isShutdown()) return;
            wire.execute(() -> {
                try {
                    receive(ProtocolSerializer.fromJSON(json));
                } catch (AblyException e) {
                    e.printStackTrace();
                }
            });
        }

        @Override
        public void receive(ProtocolMessage message) throws AblyException {
            manager.onMessage(this, message);
        }

        @Override
        public void close() {
            for (String channel : channels) attached(channel).remove(this);
            wire.shutdown();
        }

        @Override
        public String getURL() {
            return "in-process:" + id;
        }

        @Override
        public String getHost() {
            return "realtime-stand-in";
        }
    }
}
