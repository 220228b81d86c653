/*
 * Adapts activity-result, location-settings and Retrofit callbacks onto one object whose target is
 * cast to whatever type each callback needs. Activity results reach a cart fragment only when kind
 * is 2, location-settings results go to a places activity, and HTTP replies are parsed to JSON and
 * passed to a ResponseCallback target. The target must match the callback in use, or the cast
 * throws ClassCastException.
 */
package app.bridge

import android.content.IntentSender
import android.util.Log

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.ixravel.cart.views.CartFragment
import com.ixravel.places.PlacesActivity

import java.io.IOException

import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import app.util.MiscUtils

/**
 * Shared implementation of many callback and listener interfaces.
 * [kind] selects which behaviour applies and [target] holds the object the callback works on.
 */
class CallbackHub(
    var target: Any?,
    val kind: Int,
) : app.session.ResponseCallback,
    ActivityResultCallback<ActivityResult>,
    OnCompleteListener<LocationSettingsResponse>,
    Callback<ResponseBody> {

    /**
     * Any other kind, a null intent, or a missing or false toUpdateCart extra leaves the fragment
     * untouched.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            2 -> {
                val data = result.data
                if (data != null) {
                    if (data.getBooleanExtra("toUpdateCart", false)) {
                        val fragment = this.target as CartFragment
                        fragment.update()
                    }
                }
            }
        }
    }

    override fun onComplete(it: Task<LocationSettingsResponse>) {
        val activity = this.target as PlacesActivity
        try {
            // getResult rethrows a failed task's ApiException, so checkLocationPermission runs
            // only when location settings are already satisfied.
            it.getResult(ApiException::class.java)
            activity.checkLocationPermission()
        } catch (exception: ApiException) {
            exception.printStackTrace()
            when (exception.statusCode) {
                // 6: the problem can be resolved through the activity
                6 ->
                    try {
                        val resolvable = exception as ResolvableApiException
                        // The activity receives request code 1 when the settings dialog returns;
                        // status codes other than 6 are only printed.
                        resolvable.startResolutionForResult(activity, 1)
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
            }
        }
    }

    /**
     * Does nothing: results and errors are delivered to target, not handled here.
     */
    override fun onError(error: Any?) {}

    override fun onFailure(call: Call<ResponseBody>, e: Throwable) {
        e.printStackTrace()
        (this.target as app.session.ResponseCallback).onError(e)
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val callback = this.target as app.session.ResponseCallback
        try {
            if (response.isSuccessful) {
                if (response.body() != null) {
                    // string() consumes the body, so it is read once and the text is reused by
                    // both branches.
                    val res = response.body()!!.string()

                    // A top-level array such as [1,2] is wrapped as {"translations":[1,2]}, so the
                    // callback always receives a JSONObject. An empty body goes to the else
                    // branch, where JSONObject parsing throws and the call ends in onError.
                    if (res.isNotEmpty() &&
                        res[0].toString().equals("[", ignoreCase = true)
                    ) {
                        val jsonArray = JSONArray(res)
                        val jsonObject = JSONObject()
                        jsonObject.put("translations", jsonArray)
                        MiscUtils.processResponse(jsonObject)
                        callback.onSuccess(jsonObject)
                    } else {
                        val res = JSONObject(res)
                        MiscUtils.processResponse(res)
                        callback.onSuccess(res)
                    }
                } else {
                    // A null body counts as success and passes an empty string instead of JSON.
                    callback.onSuccess("")
                }
            } else {
                val error = response.errorBody()!!.string()
                // A non-JSON error body throws JSONException, which is caught below and reported
                // in place of the server's error.
                val errorObj = JSONObject(error)
                callback.onError(errorObj)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            callback.onError(e)
        } catch (e: IOException) {
            // IO failures are printed and reported through onError.
            e.printStackTrace()
            callback.onError(e)
        }
    }

    override fun onSuccess(result: Any?) {}
}
