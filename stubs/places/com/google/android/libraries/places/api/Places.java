/*
 * Stand-in for the entry point of Google's Places SDK (com.google.android.libraries.places:places). The package is
 * served (6.0.2, the only version) and its models, requests and responses are used as they are; but its client
 * (Places.createClient) fails to load on the tests' Java 17 (compiled with Java 21's java.lang.MatchException) and
 * would ask Google's Places server, which can't be had. This class takes the SDK's own Places off the class path
 * (stubs/ comes first) with the members the app calls: the key is kept, and the client answers place predictions
 * and place details from the places search of the backend replacement (GET places?input=, GET places/{id}) at the
 * app's server setting (the ixravel.server property).
 */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Places {
    private static String apiKey;
    private static final Executor NETWORK = Executors.newCachedThreadPool();

    private Places() {
    }

    public static void initializeWithNewPlacesApiEnabled(Context context, String key) {
        // Any key is kept here, and a null key leaves Places uninitialized, while the SDK throws
        // on a null or empty key.
        if (context == null) throw new NullPointerException("Context must not be null.");
        apiKey = key;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    /** A client whose predictions and place details come from the backend replacement; other calls fail their task. */
    public static synchronized PlacesClient createClient(Context context) {
        if (!isInitialized()) throw new IllegalStateException("Places must be initialized first.");
        return (PlacesClient) Proxy.newProxyInstance(PlacesClient.class.getClassLoader(), new Class<?>[]{PlacesClient.class}, (proxy, method, args) -> {
            if (method.getName().equals("equals")) return proxy == args[0];
            if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
            if (method.getName().equals("toString")) return "places stand-in client";
            if (method.getName().equals("findAutocompletePredictions"))
                return Tasks.call(NETWORK, () -> predictions(((FindAutocompletePredictionsRequest) args[0]).getQuery()));
            if (method.getName().equals("fetchPlace"))
                return Tasks.call(NETWORK, () -> FetchPlaceResponse.newInstance(place(((FetchPlaceRequest) args[0]).getPlaceId())));
            return Tasks.forException(new UnsupportedOperationException(method.getName() + " is not answered by the places stand-in"));
        });
    }

    private static FindAutocompletePredictionsResponse predictions(String query) throws IOException, JSONException {
        JSONArray data = get("places?input=" + URLEncoder.encode(query == null ? "" : query, "UTF-8")).getJSONArray("data");
        List<AutocompletePrediction> found = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject attrs = data.getJSONObject(i).getJSONObject("attributes");
            found.add(AutocompletePrediction.builder(data.getJSONObject(i).getString("id")).setPrimaryText(attrs.getString("name"))
                    .setFullText(attrs.getString("address")).setSecondaryText(attrs.getString("address")).build());
        }
        return FindAutocompletePredictionsResponse.newInstance(found);
    }

    private static Place place(String id) throws IOException, JSONException {
        JSONObject place = get("places/" + URLEncoder.encode(id, "UTF-8")).getJSONObject("data");
        JSONObject attrs = place.getJSONObject("attributes");
        return Place.builder().setId(place.getString("id")).setDisplayName(attrs.getString("name")).setFormattedAddress(attrs.getString("address"))
                .setLocation(new LatLng(attrs.getDouble("lat"), attrs.getDouble("long"))).build();
    }

    private static JSONObject get(String path) throws IOException, JSONException {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("ixravel.server", "http://127.0.0.1:18080/") + path).openConnection();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (c.getResponseCode() >= 400) throw new IOException("places search answered " + c.getResponseCode() + ": " + body);
            return new JSONObject(body);
        }
    }
}
