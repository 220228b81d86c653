/*
 * Mutable statics that any screen may overwrite: the link fields start as empty strings, while
 * pendingRoute and addToCartParams start as null.
 */
package analytics;

/**
 * App-wide state of the link the app was opened with: the pending link and where it came from
 * (cleared by the splash when none comes in its extras), and the pending route of the router.
 */
public final class AnalyticsConstants {
    public static String pendingDeepLink = "";
    public static String deepLinkSource = "";
    public static String pendingRoute;
    // parameters of the last add to cart, logged by the favorites screen when set
    public static android.os.Bundle addToCartParams;

    /**
     * Private, so the class is never instantiated.
     */
    private AnalyticsConstants() {
    }
}
