/*
 * Routes one request's answer by type, and only type 11 is handled. For that type, target must be
 * an AppHelper whose value is a SliderHost. Success replaces midSliders with the parsed slides and
 * shows them, while failure clears them and shows the empty list. Other types are only logged.
 */
package app.handlers

import app.core.AppHelper
import app.core.AppUtils
import app.home.SliderHost
import app.listeners.ResponseHandler
import app.session.ResponseCallback

/**
 * Answer of a request made by target; type 11: the mid-page slider of an AppHelper slider loader.
 */
class CallbackDispatcher(val target: Any?, val type: Int) : ResponseCallback {

    override fun onSuccess(response: Any?) {
        when (type) {
            11 -> {
                val loader = target as AppHelper
                loader.midSliders.clear()
                loader.midSliders.addAll(ResponseHandler.parseSlides(response))
                (loader.value as SliderHost).showMidSliders(loader.midSliders)
            }
            else -> AppUtils.logObject(response)
        }
    }

    override fun onError(error: Any?) {
        AppUtils.logObject(error)
        if (type == 11) {
            val loader = target as AppHelper
            loader.midSliders.clear()
            (loader.value as SliderHost).showMidSliders(loader.midSliders)
        }
    }
}
