/*
 * Turns a server answer about the customer's cars into screen updates. The response text is parsed
 * as JSON, and its data field is read as a string and decoded by Gson. Depending on kind, the
 * presenter's view then gets either the whole list or one added car. A failure is logged and shown
 * as a translated error.
 */
package app.elvetro

import app.core.AppPreferences
import app.core.AppUtils
import app.session.ResponseCallback
import app.util.GsonProvider
import com.google.gson.reflect.TypeToken
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar
import com.ixravel.util.handler.ErrorHandler
import org.json.JSONObject

/**
 * Answers of the customer's cars: kind 0 the saved cars (the list is shown), kind 1 a car just
 * added (it goes on top of the list).
 */
class CustomerCarsCallback(private val presenter: ElvetroPresenter, private val kind: Int) : ResponseCallback {
    override fun onSuccess(response: Any?) {
        val data = JSONObject(response.toString()).optString("data")
        if (kind == 0) {
            // A null decode, such as when the data field is absent, becomes an empty list.
            val cars: List<CustomerCar> = GsonProvider.getGson().fromJson(data, object : TypeToken<List<CustomerCar>>() {}.type) ?: ArrayList()
            presenter.view.setCars(cars)
        } else {
            presenter.view.addCar(GsonProvider.getGson().fromJson(data, CustomerCar::class.java))
        }
    }

    override fun onError(error: Any?) {
        AppUtils.logObject(error)
        presenter.view.showError(ErrorHandler.getErrorMessage(error ?: "", AppPreferences.getInstance().translate("an_error_occurred"), null))
    }
}
