/*
 * Keeps one shared network.ApiClient in a static field and lets callers clear it; reset does
 * nothing while container is still null.
 */
package app.data;

/**
 * Hands out the API services: container is the client network.ApiClient.init sets up.
 */
public class CategoryBinding {
    public static network.ApiClient container;

    /**
     * Drops the services made so far (after a change of country), so the next ones are made anew.
     */
    public static void reset() {
        if (container != null) {
            container.clear();
        }
    }
}
