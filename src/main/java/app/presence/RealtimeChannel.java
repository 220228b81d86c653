/*
 * Concrete channel type that passes its client and name unchanged to AblyPublishResult.
 */
package app.presence;

public final class RealtimeChannel extends AblyPublishResult {

    public RealtimeChannel(
        final RealtimeClient ably,
        final String         name
    ) {
        super(ably, name);
    }

}
