package network;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import app.data.CategoryBinding;
import app.info.AppInfo;
import app.session.ApiConfig;
import app.session.AppHandler;
import app.util.GsonProvider;

import java.util.HashMap;
import java.util.Map;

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
    public static ApiClient instance;

    private final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
    private final Map<Class<?>, Object> services = new HashMap<>();
    private Retrofit retrofit;

    /**
     * Starts the API layer for an application key: the key, the session store, the headers and the
     * service container.
     */
    public static void init(Context context, String appKey) {
        AppInfo.instance = new AppInfo(appKey);
        AppHandler.init(context instanceof ContextWrapper ? (ContextWrapper) context : new ContextWrapper(context));
        ApiConfig.setup(context);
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
        Object created = services.get(service);
        if (created == null) {
            created = retrofit().create(service);
            services.put(service, created);
        }
        return service.cast(created);
    }

    public synchronized void clear() {
        services.clear();
    }
}
