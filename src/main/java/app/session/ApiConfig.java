/*
 * Builds the base URLs of API and content requests and the header map each request sends. setup
 * must run once before instance is used, since instance stays null until then, and getHeaders also
 * needs AppHandler and AppInfo to be ready. apiUrl and contentUrl read the system property on
 * every call, so changing it takes effect at the next call.
 */
package app.session;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import app.info.AppInfo;

import java.util.HashMap;

/**
 * The one place of the app's server addresses and of the headers every API call carries. The JVM
 * system property ixravel.server, when set, replaces both the API base and the content CDN, so a
 * run reaches that server and none of the addresses the code names.
 */
public final class ApiConfig {
    public static final String SERVER_PROPERTY = "ixravel.server";
    public static final String DEFAULT_API_URL = "https://api.backend.example/";
    public static final String DEFAULT_CONTENT_URL = "https://cdn.content-host.example/content/production/";

    public static ApiConfig instance;
    public final String userAgent;

    public ApiConfig(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * Builds the shared instance; the user agent names the package, its version and the Android
     * release.
     */
    public static void setup(Context context) {
        // A package lookup failure leaves the version empty, so the user agent then has nothing
        // between the slash and the space.
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        instance = new ApiConfig(context.getPackageName() + "/" + version + " (Android " + Build.VERSION.RELEASE + ")");
    }

    private static String server() {
        String server = System.getProperty(SERVER_PROPERTY);
        // An empty property counts as unset, so the default addresses apply.
        if (server == null || server.isEmpty()) {
            return null;
        }
        // Adds a trailing slash if missing, so the content folder is always the server value
        // followed by content/.
        return server.endsWith("/") ? server : server + "/";
    }

    /**
     * Base URL of the Retrofit services.
     */
    public static String apiUrl() {
        String server = server();
        return server != null ? server : DEFAULT_API_URL;
    }

    /**
     * Folder of the content and menu JSON files (app-KEY.json and the like).
     */
    public static String contentUrl() {
        String server = server();
        return server != null ? server + "content/" : DEFAULT_CONTENT_URL;
    }

    /**
     * Content type, application key, language and user agent, and the session token once the
     * customer has signed in.
     */
    public HashMap<String, String> getHeaders() {
        // A new map is built on each call, so language and token are read afresh for every
        // request.
        AppHandler session = AppHandler.getInstance2();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Solo-App", AppInfo.instance.value);
        headers.put("Accept-Language", session.getLanguage());
        headers.put("User-Agent", userAgent);
        String token = session.getToken();
        // A null or empty token sends no Authorization header at all.
        if (token != null && !token.isEmpty()) {
            headers.put("Authorization", "Bearer " + token);
        }
        return headers;
    }
}
