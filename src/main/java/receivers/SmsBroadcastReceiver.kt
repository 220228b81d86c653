/*
 * Filters broadcasts step by step and forwards to the listener set on the field only a consent
 * intent from a successful retrieval.
 */
package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Receives the SMS Retriever's SMS_RETRIEVED broadcast and, when a message arrived, hands the
 * user-consent intent to the listener, which launches it to read the verification code.
 */
class SmsBroadcastReceiver : BroadcastReceiver() {

    fun interface Listener {
        fun startIntent(intent: Intent)
    }

    @JvmField
    var listener: Listener? = null

    override fun onReceive(context: Context, intent: Intent) {
        // A wrong action, missing extras or a missing status each end the call silently.
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as Status? ?: return
        // Any other status code, such as a timeout, is dropped without telling the listener.
        if (status.statusCode == CommonStatusCodes.SUCCESS) {
            val consentIntent = extras.getParcelable<Intent>("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT") ?: return
            // A null listener drops the intent, so the listener must be set before the broadcast
            // arrives.
            listener?.startIntent(consentIntent)
        }
    }
}
