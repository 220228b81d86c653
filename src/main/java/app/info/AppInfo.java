/*
 * Holds one immutable key string; the public static instance starts null, and nothing here assigns
 * it.
 */
package app.info;

/**
 * The application key the app runs as; it goes out as the Solo-App header.
 */
public final class AppInfo {
    public static AppInfo instance;
    public final String value;

    public AppInfo(String value) {
        this.value = value;
    }
}
