/*
 * Dispatches success and error callbacks by kind, with target and arg holding the objects that
 * kind expects. Kinds 0 and 1 behave the same and differ only in the type arg is cast to.
 */
package app.presence;

import io.ably.lib.types.ErrorInfo;
import io.ably.lib.types.PresenceMessage;

import log.AppLog;

/**
 * Completion listener: kinds 0 and 1 finish the operation on a channel and forward the
 * result to the wrapped listener, any other kind reports a failed automatic re-enter.
 */
public final class ThemeSettings implements BadgeUpdater {

    /**
     * Chooses the branch in both callbacks; every value other than 0 and 1 takes the default
     * branch.
     */
    public final int    kind;
    public final Object target, arg;

    public ThemeSettings(final int kind, final Object target, final Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    private final void noop() {}

    @Override
    public final void onSuccess() {
        final Object target = this.target, arg = this.arg;
        switch(this.kind) {
            // Marks target's operation complete before arg is notified.
            case 0:
                ((AblyPublishResult) target).onOperationComplete();
                AblyPublishResult.notifySuccess((BadgeUpdater) arg);
                break;
            case 1:
                ((AblyPublishResult) target).onOperationComplete();
                AblyPublishResult.notifySuccess((ThemeSettings) arg);
                break;
            // The default kind does nothing on success; only failures are reported.
            default:
                break;
        }
    }

    @Override
    public final void onError(final ErrorInfo reason) {
        final Object target = this.target, arg = this.arg;
        switch(this.kind) {
            case 0:
                ((AblyPublishResult) target).onOperationComplete();
                AblyPublishResult.notifyError((BadgeUpdater) arg, reason);
                break;
            case 1:
                ((AblyPublishResult) target).onOperationComplete();
                AblyPublishResult.notifyError((ThemeSettings) arg, reason);
                break;
            default:
                // Here target is a PresenceChannel and arg is the PresenceMessage that failed to
                // re-enter; the message is both logged and reported on the channel as error 91004.
                final String clientId = ((PresenceMessage) arg).clientId;
                final PresenceChannel presenceChannel = (PresenceChannel) target;
                final String message_nullable = "Cannot automatically re-enter " + clientId + " on channel " + presenceChannel.publishResult.name + " (" + reason.message + ')';
                AppLog.error(PresenceChannel.TAG, message_nullable);
                presenceChannel.publishResult.reportError(new ErrorInfo(message_nullable, 91004));
        }
    }

}
