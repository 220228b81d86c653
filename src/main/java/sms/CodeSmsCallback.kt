/*
 * Implements SmsBroadcastReceiver's listener by launching the consent screen from the activity it
 * holds.
 */
package sms

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import receivers.SmsBroadcastReceiver

/**
 * Hands the SMS retriever's consent intent to the activity: the result comes back to its
 * onActivityResult under request code 6, with the message text that holds the code.
 * kind 19 serves the code dialog, 20 the verify-code dialog.
 */
class CodeSmsCallback(private val activity: Activity, private val kind: Int) : SmsBroadcastReceiver.Listener {
    override fun startIntent(intent: Intent) {
        try {
            // If no activity can handle the consent intent, the failure is only logged and the
            // code is not read.
            activity.startActivityForResult(intent, 6)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
