/*
 * Downloads a content file with a shared OkHttp client and returns it as a JSONObject, rekeying an
 * array reply into a translations object by each entry's key. Used as a Function, it downloads its
 * own file and lays its translations over those of the previous result, so its own keys overwrite
 * default ones while the rest of its own content is kept. The call blocks on execute, so it
 * belongs on a background scheduler.
 */
package app.splash;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One content file of the splash (translations): called alone it downloads the file at url; as
 * the second step it downloads its file and lays it over the content of the first, so the app's
 * own translations win over the default ones.
 */
public final class MenuMappingFunction implements Callable<JSONObject>, Function<JSONObject, SingleSource<JSONObject>> {
    /**
     * Shared by all instances so connections are pooled; each connect or read waits at most 20
     * seconds.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    public final SplashFlow flow;
    public final String url;

    public MenuMappingFunction(SplashFlow flow, String url) {
        this.flow = flow;
        this.url = url;
    }

    @Override
    public JSONObject call() throws Exception {
        Request request = new Request.Builder().url(url).get().build();
        // try-with-resources closes the response, releasing its connection, on both the return
        // path and the throw path.
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body becomes an IOException, which fails the Single or
            // the direct caller.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("Content " + url + " answered " + response.code());
            }
            String text = body.string().trim();
            // Any reply not starting with a bracket is parsed as one object; invalid JSON throws
            // JSONException.
            if (!text.startsWith("[")) {
                return new JSONObject(text);
            }
            // The file is an array of translations {key, en_US, ar_SA, fr}; translate reads them
            // keyed by their key.
            JSONArray entries = new JSONArray(text);
            JSONObject translations = new JSONObject();
            for (int i = 0; i < entries.length(); i++) {
                // For entries [{key:"a",...},{key:"a",...}], the later entry replaces the earlier
                // one under "a".
                translations.put(entries.getJSONObject(i).getString("key"), entries.getJSONObject(i));
            }
            return new JSONObject().put("translations", translations);
        }
    }

    @Override
    public SingleSource<JSONObject> apply(JSONObject defaultContent) {
        return Single.fromCallable(() -> {
            JSONObject content = call();
            JSONObject merged = defaultContent.optJSONObject("translations");
            // Copying through toString leaves defaultContent unchanged when keys are put, and with
            // no default translations the merge starts empty; for example default {a:1,b:2} with
            // own {b:3} gives {a:1,b:3}.
            merged = merged != null ? new JSONObject(merged.toString()) : new JSONObject();
            JSONObject own = content.optJSONObject("translations");
            if (own != null) {
                Iterator<String> keys = own.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    merged.put(key, own.get(key));
                }
            }
            content.put("translations", merged);
            return content;
        });
    }
}
