/*
 * Push message kinds, each constant holding a fixed number that getNumber returns, with 0 for
 * unknown.
 */
package messaging;

public enum MessageType implements proto.NumberedEnum {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3),
    ;

    MessageType(int index) {
        number_ = index;
    }

    @Override
    public final int getNumber() {
        return number_;
    }

    private final int number_;
}
