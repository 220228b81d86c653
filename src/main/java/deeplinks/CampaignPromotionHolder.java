/*
 * Keeps the pending link in two mutable static fields that any code in the process can read or
 * write. Both start empty.
 */
package deeplinks;

/**
 * The deep link waiting for MainActivity: its kind ("promos", "cart", "order", "category",
 * "item") and its id. MainActivity clears both once it has acted on them.
 */
public final class CampaignPromotionHolder {

    public static String sDeepLink = "";
    public static String sDeepLinkData = "";

    private CampaignPromotionHolder() {
    }
}
