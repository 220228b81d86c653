/*
 * Adapts Retrofit's Callback to the app's two callback kinds. Each enqueue wraps the call in a
 * JsonCallback that holds exactly one of a ResponseCallback or an ApiCallback, and every outcome
 * goes through success or error to whichever one is set. Only ApiCallback receives the response
 * headers.
 */
package network;

import app.session.ResponseCallback;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs a request and hands its answer on as JSON: a success body becomes a JSONObject (an empty
 * body an empty string, a top-level array is put under "translations"), an unsuccessful status
 * gives the error body as a JSONObject, and a failure gives the exception.
 */
public class RequestExecutor {

    public void enqueue(Call<ResponseBody> call, ResponseCallback callback) {
        call.enqueue(new JsonCallback(callback, null));
    }

    public void enqueue(Call<ResponseBody> call, ApiCallback callback) {
        call.enqueue(new JsonCallback(null, callback));
    }

    static final class JsonCallback implements Callback<ResponseBody> {
        private final ResponseCallback callback;
        private final ApiCallback headersCallback;

        JsonCallback(ResponseCallback callback, ApiCallback headersCallback) {
            this.callback = callback;
            this.headersCallback = headersCallback;
        }

        /**
         * headersCallback is checked first; the enqueue overloads leave exactly one of the two
         * fields non-null.
         */
        private void success(Headers headers, Object result) {
            if (headersCallback != null) {
                headersCallback.onSuccess(headers, result);
            } else {
                callback.onSuccess(result);
            }
        }

        private void error(Object error) {
            if (headersCallback != null) {
                headersCallback.onError(error);
            } else {
                callback.onError(error);
            }
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            try {
                if (!response.isSuccessful()) {
                    ResponseBody errorBody = response.errorBody();
                    // When an unsuccessful response has an empty or missing error body, new
                    // JSONObject("") throws, so onError gets that JSONException instead of a
                    // JSONObject.
                    error(new JSONObject(errorBody == null ? "" : errorBody.string()));
                    return;
                }
                ResponseBody body = response.body();
                // string() reads the body to the end and closes it, so the body is read only once.
                String text = body == null ? "" : body.string();
                if (text.isEmpty()) {
                    success(response.headers(), "");
                } else if (text.startsWith("[")) {
                    JSONObject wrapped = new JSONObject();
                    wrapped.put("translations", new JSONArray(text));
                    success(response.headers(), wrapped);
                } else {
                    success(response.headers(), new JSONObject(text));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                error(e);
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            // Network failures and cancellations arrive here, and the Throwable itself is what the
            // callback gets.
            t.printStackTrace();
            error(t);
        }
    }
}
