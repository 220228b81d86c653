package analytics;

/**
 * App-wide state of the link the app was opened with: the pending link and where it came from
 * (cleared by the splash when none comes in its extras), and the pending route of the router.
 */
public final class AnalyticsConstants {
    public static String pendingDeepLink = "";
    public static String deepLinkSource = "";
    public static String pendingRoute;

    private AnalyticsConstants() {
    }
}
