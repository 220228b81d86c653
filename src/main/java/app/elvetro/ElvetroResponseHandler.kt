/*
 * Callback for two Elvetro list requests, picked by _flag: 0 loads the color list and any other
 * value loads the car makers. On success, the "data" array is parsed with Gson and stored on the
 * presenter. When dismissDialog is set, open dialogs are closed and the matching picker is
 * reopened with the fresh list. Request errors and JSONException parse failures end in
 * presenter.view.showError.
 */
package app.elvetro

import app.core.AppPreferences
import app.core.AppUtils
import app.session.ResponseCallback
import app.util.GsonProvider
import com.google.gson.reflect.TypeToken
import com.ixravel.base.BaseActivity
import com.ixravel.solosdk.api.models.objects.elvetro.CarMaker
import com.ixravel.util.handler.ErrorHandler
import org.json.JSONException
import org.json.JSONObject

class ElvetroResponseHandler(
    private val presenter: ElvetroPresenter,
    private val dismissDialog: Boolean,
    private val _flag: Int
) : ResponseCallback {
    
    /**
     * Both branches do the same thing: log the error, then show a message built from it, with the
     * translated generic text as the fallback; a null error is passed as an empty string.
     */
    override fun onError(error: Any?) {
        when (_flag) {
            0 -> {
                AppUtils.logObject(error)
                presenter.view.showError(
                    ErrorHandler.getErrorMessage(error ?: "", AppPreferences.getInstance().translate("an_error_occurred"), null)
                )
            }
            
            else -> {
                AppUtils.logObject(error)
                presenter.view.showError(
                    ErrorHandler.getErrorMessage(error ?: "", AppPreferences.getInstance().translate("an_error_occurred"), null)
                )
            }
        }
    }
    
    override fun onSuccess(response: Any?) {
        when (_flag) {
            0 -> {
                try {
                    // A null response becomes the text "null", which JSONObject rejects, so it
                    // lands in the catch block.
                    val jsonObj = JSONObject(response.toString())
                    // A missing key or a JSON null "data" value becomes an empty string, which
                    // Gson parses to null, so the ?: yields an empty list.
                    val dataStr = if (jsonObj.isNull("data")) "" else jsonObj.optString("data")
                    
                    val colors: MutableList<String> = GsonProvider.getGson().fromJson<MutableList<String>>(dataStr, object : TypeToken<MutableList<String>>() {}.type) ?: mutableListOf()
                    presenter.colors = colors
                    
                    // Only then are other dialogs closed and the color dialog reopened, so it
                    // shows the list just stored.
                    if (dismissDialog) {
                        val view = presenter.view
                        view.activity?.let {
                            (it as BaseActivity).dismissDialogs()
                        }
                        view.showCarSelectionDialog()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    presenter.view.showError(
                        AppPreferences.getInstance().translate("an_error_occurred")
                    )
                }
            }
            
            else -> {
                try {
                    val jsonObj = JSONObject(response.toString())
                    val dataStr = if (jsonObj.isNull("data")) "" else jsonObj.optString("data")
                    
                    val carMakers: MutableList<CarMaker> = GsonProvider.getGson().fromJson<MutableList<CarMaker>>(dataStr, object : TypeToken<MutableList<CarMaker>>() {}.type) ?: mutableListOf()
                    presenter.makers = carMakers
                    // The list is stored before the append and it is the same object, so
                    // presenter.makers also ends with this blank CarMaker; for example, 3 makers
                    // from the server give 4 entries.
                    carMakers.add(CarMaker())
                    
                    if (dismissDialog) {
                        val view = presenter.view
                        view.activity?.let {
                            (it as BaseActivity).dismissDialogs()
                        }
                        view.showCustomerPicker()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    presenter.view.showError(
                        AppPreferences.getInstance().translate("an_error_occurred")
                    )
                }
            }
        }
    }
}
