/*
 * Routes callbacks from a network response, an SMS broadcast receiver and an activity result
 * launcher to one target object, picking the handling by the kind number given at construction.
 * Kind 13 forwards responses to a new CustomerCallback around a LoginPresenter. Kind 23 treats the
 * target as a ModifierGroupListener whose host is a SavedCardsDialogFragment, and updates that
 * dialog's saved-card list and alerts. Intents go to an AuthFragment's consent launcher for kind
 * 14 and to a GuestFragment's otherwise, and activity results feed a code into a GuestActivity's
 * verify dialog.
 */
package app.callbacks

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.ixravel.auth.views.AuthFragment
import com.ixravel.auth.views.GuestActivity
import com.ixravel.auth.views.GuestFragment
import com.ixravel.solosdk.api.models.objects.CustomerCard
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.adapters.ModifierGroupListener
import app.core.AppPreferences
import app.core.AppUtils
import app.login.CustomerCallback
import app.login.LoginPresenter
import app.session.ResponseCallback
import payment.cards.SavedCardsDialogFragment
import receivers.SmsBroadcastReceiver

class MultiplexCallback : ResponseCallback, SmsBroadcastReceiver.Listener, ActivityResultCallback<ActivityResult> {

    /**
     * Fixed selector for every branch below; it cannot change after construction, while target can
     * be replaced.
     */
    @JvmField
    val kind: Int
    @JvmField
    var target: Any? = null

    /**
     * Both values are stored as given, and nothing checks that the target's type matches the kind,
     * so a mismatch throws at the first cast.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }


    override fun startIntent(intent: Intent) {
        // Only ActivityNotFoundException is caught, so a failed launch is printed and dropped. A
        // null consentLauncher skips the launch silently.
        when (kind) {
            14 -> {
                try {
                    (target as AuthFragment).consentLauncher?.launch(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            else -> {
                try {
                    (target as GuestFragment).consentLauncher?.launch(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onError(error: Any?) {
        // Kinds other than 13 and 23 ignore the error.
        when (kind) {
            13 -> CustomerCallback(target as LoginPresenter).onError(error)

            23 -> {
                val request = target as ModifierGroupListener
                (request.host as SavedCardsDialogFragment).dismissAlertDialogs()
                AppUtils.logObject(error)
                if (error is JSONObject) {
                    try {
                        // The "error" member may be an object or an array. For an array, only the
                        // first entry's detail is shown, and any other type keeps the translated
                        // fallback message.
                        val errors = error.get("error")
                        var message = AppPreferences.getInstance().translate("sorry_error_payment")
                        if (errors is JSONObject) {
                            message = errors.getString("detail")
                        } else if (errors is JSONArray) {
                            message = errors.getJSONObject(0).getString("detail")
                        }
                        (request.host as SavedCardsDialogFragment).showAlertDialog("", message)
                    } catch (e: JSONException) {
                        // A missing "error" or "detail" key lands here and shows the translated
                        // fallback text instead.
                        e.printStackTrace()
                        (request.host as SavedCardsDialogFragment).showAlertDialog(
                            "", AppPreferences.getInstance().translate("sorry_error_payment")
                        )
                    }
                } else {
                    (request.host as SavedCardsDialogFragment).showAlertDialog(
                        "",
                        AppPreferences.getInstance().translate("sorry_error_payment")
                    )
                }
            }

        }
    }


    override fun onSuccess(result: Any?) {
        when (kind) {
            13 -> CustomerCallback(target as LoginPresenter).onSuccess(result)
            23 -> {
                val request = target as ModifierGroupListener
                (request.host as SavedCardsDialogFragment).dismissAlertDialogs()
                // If the card at request.position is the selected one (ids compared ignoring
                // case), the selection is cleared and the proceed button is re-tinted before the
                // card is removed.
                if (((request.host as SavedCardsDialogFragment).cards[request.position] as CustomerCard).id.equals(
                        (request.host as SavedCardsDialogFragment).adapter.selectedCardId,
                        ignoreCase = true
                    )
                ) {
                    val dialog = request.host as SavedCardsDialogFragment
                    dialog.adapter.selectedCardId = ""
                    dialog.selectedCard = null
                    dialog.proceedView.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            dialog.requireDialog().context,
                            2131100900
                        )
                    )
                }

                (request.host as SavedCardsDialogFragment).cards.removeAt(request.position)

                (request.host as SavedCardsDialogFragment).adapter.notifyDataSetChanged()
                // Removal must happen before this check. An empty list dismisses the dialog
                // through its listener and clears the stored cards. Otherwise the remaining list
                // is saved as Gson JSON, so the preferences mirror the list.
                if ((request.host as SavedCardsDialogFragment).cards.isEmpty()) {
                    (request.host as SavedCardsDialogFragment).listener?.dismissDialog()
                    AppPreferences.getInstance().setSavedCards(null)
                } else {
                    AppPreferences.getInstance().setSavedCards(Gson().toJson((request.host as SavedCardsDialogFragment).cards))
                }
            }

        }
    }


    override fun onActivityResult(result: ActivityResult) {
        val event = result
        // A result without data is ignored.
        val extras = event.data ?: return
        try {
            val message =
                extras.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
            if (message != null) {
                // The digit count comes from otpLength. For example, with 6, the pattern matches
                // "123456" in "Code 123456" but not a seven-digit run. A null configuration throws
                // here and is caught below.
                val pattern =
                    Pattern.compile("\\b\\d{" + AppPreferences.getInstance().configuration!!.otpLength + "}\\b")
                val matcher = pattern.matcher(message)
                var otpNumber = ""
                // Each match overwrites the previous one, so the last match in the message wins.
                while (matcher.find()) {
                    otpNumber = matcher.group(0)!!
                }

                (target as GuestActivity).verifyCodeDialog.also {
                    // The code is set only when a verify dialog exists.
                    if (it != null) {
                        it.setCode(otpNumber)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
