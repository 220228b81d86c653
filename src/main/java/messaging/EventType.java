/*
 * Event kinds for push messages, each constant holding a fixed number that getNumber returns, with
 * 0 for unknown.
 */
package messaging;

public enum EventType implements proto.NumberedEnum {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2),
    ;


    EventType(int index) {
        number_ = index;
    }

    @Override
    public final int getNumber() {
        return number_;
    }

    private final int number_;
}
