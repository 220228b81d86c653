/*
 * The answer's handling depends on type. Type 5 refills the AppHelper loader's slider list from
 * the answer and shows it on the loader's SliderHost; any other type only logs. parseSlides turns
 * the answer JSON into Slide objects.
 */
package app.listeners

import app.core.AppHelper
import app.core.AppUtils
import app.home.SliderHost
import app.session.ResponseCallback
import com.ixravel.solosdk.api.models.objects.Slide
import org.json.JSONArray
import org.json.JSONObject

/**
 * Answer of a request made by target; type 5: the home slider of an AppHelper slider loader.
 */
class ResponseHandler(val target: Any?, val type: Int) : ResponseCallback {

    override fun onSuccess(response: Any?) {
        when (type) {
            5 -> {
                // For type 5 the target must be an AppHelper whose value is a SliderHost, or the
                // casts throw ClassCastException.
                val loader = target as AppHelper
                loader.sliders.clear()
                loader.sliders.addAll(parseSlides(response))
                (loader.value as SliderHost).showSliders(loader.sliders)
            }
            else -> AppUtils.logObject(response)
        }
    }

    override fun onError(error: Any?) {
        AppUtils.logObject(error)
        // On a failed type-5 request the list is emptied and the host is still told, so it shows
        // no slides instead of stale ones.
        if (type == 5) {
            val loader = target as AppHelper
            loader.sliders.clear()
            (loader.value as SliderHost).showSliders(loader.sliders)
        }
    }

    companion object {
        /** The slides of a slider answer: the included slide resources (data.relationships.slides.data names only their ids), or data itself as a list. */
        @JvmStatic
        fun parseSlides(response: Any?): ArrayList<Slide> {
            val slides = ArrayList<Slide>()
            // A null answer becomes the text null, which JSONObject rejects with a JSONException,
            // as it does any text that is not a JSON object.
            val json = JSONObject(response.toString())
            val data = json.opt("data")
            // A data array is taken as is; for a data object, included wins and
            // relationships.slides.data is the fallback. For example, a data object with included
            // holding two entries gives two slides.
            val array: JSONArray? = when (data) {
                is JSONArray -> data
                is JSONObject -> json.optJSONArray("included")
                    ?: data.optJSONObject("relationships")?.optJSONObject("slides")?.optJSONArray("data")
                else -> null
            }
            if (array != null) {
                for (i in 0 until array.length()) {
                    slides.add(Slide.parse(array.getJSONObject(i)))
                }
            }
            return slides
        }
    }
}
