/*
 * Builds one JSON object from the submitted ratings and posts it as the order's feedback through
 * RequestExecutor with the shared API headers. Each rating adds a property keyed by its attribute
 * name plus "-rating". The callback then shows a translated toast on the activity, the thank-you
 * text on success or the error text on failure.
 */
package app.ui.callbacks

import app.api2.OrderApi
import app.core.AppPreferences
import app.session.ApiConfig
import app.session.ResponseCallback
import callbacks.CouponMenuItemType
import com.google.gson.JsonObject
import com.ixravel.main.MainActivity
import com.ixravel.solosdk.api.models.objects.Rating
import network.ApiClient
import network.RequestExecutor

/**
 * Sends the ratings given on the rating sheet as the feedback of the order, one "<type>-rating"
 * value each, and thanks the customer, or shows why it failed.
 */
class RatingsSubmitListener(private val activity: MainActivity, private val orderId: String) : CouponMenuItemType {

    override fun onRatingsSubmitted(ratings: ArrayList<*>) {
        val body = JsonObject()
        for (rating in ratings) {
            // Every element must be a Rating; any other element throws ClassCastException before
            // anything is sent.
            val attributes = (rating as Rating).attributes
            // Duplicate names overwrite. Two ratings named "food" leave only the last value under
            // "food-rating". An empty list posts an empty object.
            body.addProperty(attributes.name + "-rating", attributes.rating)
        }
        // The !! throws NullPointerException if ApiClient.instance has not been set yet.
        val api = ApiClient.instance!!.get(OrderApi::class.java)
        RequestExecutor().enqueue(api.postOrderFeedback(ApiConfig.instance.headers, orderId, body), object : ResponseCallback {
            override fun onSuccess(response: Any?) {
                activity.showToast(AppPreferences.getInstance().translateOrDefault("thank_you_for_feedback", "Thank you for your feedback"))
            }

            override fun onError(error: Any?) {
                activity.showToast(AppPreferences.getInstance().translateOrDefault("an_error_occurred", "An error occurred"))
            }
        })
    }
}
