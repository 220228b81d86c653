/*
 * Maps AuthMode ordinals to case numbers so a switch can branch on them.
 */
package app.transport;

/**
 * Switch map for AuthMode.
 */
public abstract class AuthModeMap {

    /**
     * X_ABLY_TOKEN is never assigned, so its slot stays 0 and matches no case.
     */
    public static final int[] $SwitchMap$app$transport$AuthMode = new int[AuthMode.values().length];

    static {
        try {
           $SwitchMap$app$transport$AuthMode[AuthMode.BASIC.ordinal()] = 1;
        }

        catch (NoSuchFieldError ignored) {
        }

        try {
           $SwitchMap$app$transport$AuthMode[AuthMode.DIGEST.ordinal()] = 2;
        }

        catch (NoSuchFieldError ignored) {
        }
    }
}
