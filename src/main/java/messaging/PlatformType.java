/*
 * Client platforms, each constant holding a fixed number that getNumber returns, with 0 for an
 * unknown platform.
 */
package messaging;

public enum PlatformType implements proto.NumberedEnum {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3),
    ;

    PlatformType(int index) {
        number_ = index;
    }

    @Override
    public final int getNumber() {
        return number_;
    }

    private final int number_;
}
