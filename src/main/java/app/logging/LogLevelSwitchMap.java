/*
 * Builds, once at class load, a table from each LogLevel2 ordinal to a case number from 1
 * (Verbose) to 6 (Assert), following the enum's declared order.
 */
package app.logging;

/**
 * Maps each {@link LogLevel2} ordinal to its switch case index.
 */
public abstract class LogLevelSwitchMap {
    public static final int[] $SwitchMap$app$logging$LogLevel2;

    static {
        // Slots start at 0, so a level whose assignment fails keeps 0. Each assignment has its own
        // catch, so one NoSuchFieldError leaves the other five in place.
        int[] ordinals = new int[LogLevel2.values().length];
        try {
            ordinals[LogLevel2.Verbose.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LogLevel2.Debug.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LogLevel2.Info.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LogLevel2.Warn.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LogLevel2.Error.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LogLevel2.Assert.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$logging$LogLevel2 = ordinals;
    }
}
