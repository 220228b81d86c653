/*
 * Builds the network stack lazily: init sets up the app key, session handler and API config, then
 * publishes one ApiClient. get creates each Retrofit service on its first request and caches it by
 * interface, and retrofit() builds the Retrofit itself on first use from the interceptors
 * collected so far. addInterceptor resets both caches, so service objects a caller already holds
 * keep the old client. all() returns a single proxy that resolves each call through get at call
 * time.
 */
package network;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import api.FeedbackApi;
import app.api2.AddressApi;
import app.api2.ApiService;
import app.api2.AppRequests;
import app.api2.DeviceApi;
import app.api2.LocationApi;
import app.api2.LogApi;
import app.api2.MenuApi;
import app.api2.NotificationApi;
import app.api2.OrderApi;
import app.api2.PrayerTimesApi;
import app.api2.PushApi;
import app.api2.RecentItemsApi;
import app.api2.SessionApi;
import app.api2.StoreApi;
import app.data.CategoryBinding;
import app.info.AppInfo;
import app.session.ApiConfig;
import app.session.AppHandler;
import app.util.GsonProvider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import services.CmsService;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's HTTP client: one OkHttp client with the interceptors added at start, one Retrofit on
 * ApiConfig's base URL, and the services created from it, each once. CategoryBinding.container
 * hands them out.
 */
public final class ApiClient {
    /**
     * Set by init and also stored in CategoryBinding.container; null until init runs.
     */
    public static ApiClient instance;

    /**
     * Interceptors accumulate on this builder, and each Retrofit build takes a fresh OkHttpClient
     * from all interceptors added so far.
     */
    private final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
    /**
     * Cache keyed by service interface; it is cleared whenever the Retrofit is reset, so no cached
     * service outlives its client.
     */
    private final Map<Class<?>, Object> services = new HashMap<>();
    private Retrofit retrofit;
    /**
     * Built once by all() and never reset; it stays usable after addInterceptor because it looks
     * services up through get on every call.
     */
    private Object all;

    /**
     * The interfaces the all() proxy implements; a method of any interface outside this list
     * cannot be called on it.
     */
    private static final Class<?>[] SERVICES = {
            ApiService.class, OrderApi.class, LocationApi.class, MenuApi.class, NotificationApi.class,
            RecentItemsApi.class, SessionApi.class, StoreApi.class, PushApi.class, DeviceApi.class,
            AppRequests.class, AddressApi.class, LogApi.class, PrayerTimesApi.class, CmsService.class,
            FeedbackApi.class};

    /**
     * Starts the API layer for an application key: the key, the session store, the headers and the
     * service container.
     */
    public static void init(Context context, String appKey) {
        AppInfo.instance = new AppInfo(appKey);
        // An existing ContextWrapper, such as an Application or Activity, is passed through
        // unchanged; any other Context is wrapped.
        AppHandler.init(context instanceof ContextWrapper ? (ContextWrapper) context : new ContextWrapper(context));
        ApiConfig.setup(context);
        // Created after ApiConfig.setup; the base URL is read from ApiConfig only later, when the
        // first service is requested.
        instance = new ApiClient();
        CategoryBinding.container = instance;
    }

    /**
     * Services created before this call keep the old client, so they are dropped and made again.
     */
    public synchronized void addInterceptor(Interceptor interceptor) {
        httpClient.addInterceptor(interceptor);
        retrofit = null;
        services.clear();
    }

    public synchronized Retrofit retrofit() {
        if (retrofit == null) {
            // Retrofit callbacks are posted to the main looper, so the callbacks of calls made
            // through these services run on the UI thread.
            Handler mainThread = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConfig.apiUrl())
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
                    .callbackExecutor(mainThread::post)
                    .build();
        }
        return retrofit;
    }

    public synchronized <T> T get(Class<T> service) {
        // Lookup and creation happen under the instance lock, so two threads asking for the same
        // interface get one object.
        Object created = services.get(service);
        if (created == null) {
            created = retrofit().create(service);
            services.put(service, created);
        }
        return service.cast(created);
    }

    /**
     * One object that answers every service interface of the app: each call goes to the service of
     * the interface that declares the method, so a caller may cast it to whichever it needs.
     */
    public synchronized Object all() {
        if (all == null) {
            all = Proxy.newProxyInstance(ApiClient.class.getClassLoader(), SERVICES, (proxy, method, args) -> {
                // equals, hashCode and toString are answered by the ApiClient itself instead of
                // being forwarded to a service.
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                try {
                    // The declaring interface picks the service: a MenuApi method goes to
                    // get(MenuApi.class), which creates that service on first use.
                    return method.invoke(get(method.getDeclaringClass()), args);
                } catch (InvocationTargetException e) {
                    // Unwraps the reflection wrapper, so callers see the service's own exception
                    // and not an InvocationTargetException.
                    throw e.getCause();
                }
            });
        }
        return all;
    }

    public synchronized void clear() {
        // Drops the cached services but keeps the Retrofit, so the next get makes new service
        // objects on the same client.
        services.clear();
    }
}
