/*
 * Adapts three callback interfaces onto one object: an activity result that delivers a picked
 * image to feedback, a map-loaded event that refreshes pickup branches, and a Retrofit response
 * turned into JSON for an ApiCallback. Each override casts `target` to the type it needs, so a
 * wrapper must be built with a target matching the callback it is registered for, or the cast
 * throws.
 */
package app.menu3

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.branches.ui.MapReadyCallback
import app.core.AppUtils
import com.google.android.gms.maps.GoogleMap
import com.ixravel.feedback.FeedbackActivity
import com.ixravel.subscription.branch.PickupBranchActivity
import java.io.IOException
import network.ApiCallback
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// One class behind many small callbacks; `kind` selects what `target` holds and how it is used.
// (Its library roles stand aside in DispatchWrapperLibraryRoles.kt.)
class DispatchWrapper :
    ActivityResultCallback<ActivityResult>,
    GoogleMap.OnMapLoadedCallback,
    Callback<ResponseBody> {

    val kind: Int
    /**
     * Holds the per-kind collaborator or state; only the constructors set it.
     */
    var target: Any? = null

    /**
     * Stores kind and target as given, with no check that they agree.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /** The root of the screen when this holds a screen's views (kind 12). */
    lateinit var root: View

    /**
     * Kind 12 keeps the RecyclerView in target and the layout in root; root is lateinit, so
     * reading it from an instance built by the other constructor throws.
     */
    constructor(layout: ConstraintLayout, recyclerView: RecyclerView) {
        kind = 12
        target = recyclerView
        root = layout
    }

    override fun onActivityResult(value: ActivityResult) {
        val result = value
        // Only RESULT_OK with a non-null data URI reaches the feedback screen; a cancel or a
        // result without data is ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            val uri: Uri? = data?.getData()
            if (uri != null) {
                FeedbackActivity.saveAndShowImage(target as FeedbackActivity, uri)
            }
        }
    }

    override fun onMapLoaded() {
        // Branches are reloaded first, then the adapter's accent colour is set from
        // AppUtils.resolveColor.
        val provider: MapReadyCallback = target as MapReadyCallback
        (provider.activity as PickupBranchActivity).reloadBranches()
        (provider.activity as PickupBranchActivity).adapter.setAccentColor(
            AppUtils.resolveColor(
                (provider.activity as PickupBranchActivity),
                255
            )
        )
    }

    override fun onFailure(call: Call<ResponseBody>, e: Throwable) {
        e.printStackTrace()
        (target as ApiCallback).onError(e)
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val cb = target as ApiCallback
        try {
            // A non-2xx error body must parse as a JSON object; if it does not, the JSONException
            // is caught below and passed to onError.
            if (!response.raw().isSuccessful) {
                val jsonBody = JSONObject(response.errorBody()!!.string())
                cb.onError(jsonBody)
                return
            }
            val responseOkHttp = response.raw()
            val result = response.body()
            if (result != null) {
                val bodyString = result.string()
                // Example: "[1,2]" is wrapped as {"translations":[1,2]}, while "{...}" is parsed
                // directly; an empty body fails to parse and goes to onError.
                if (bodyString.isNotEmpty() && bodyString.get(0).toString()
                        .equals("[", ignoreCase = true)
                ) {
                    val jsonArray = JSONArray(bodyString)
                    cb.onSuccess(responseOkHttp.headers, JSONObject().apply {
                        put("translations", jsonArray)
                    })
                    return
                }
                cb.onSuccess(responseOkHttp.headers, JSONObject(bodyString))
            } else {
                // A null body still counts as success, passed as an empty string instead of a
                // JSONObject.
                cb.onSuccess(responseOkHttp.headers, "")
            }
        } catch (e: IOException) {
            e.printStackTrace()
            cb.onError(e)
        } catch (e: JSONException) {
            e.printStackTrace()
            cb.onError(e)
        }
    }

}
