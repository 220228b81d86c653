/*
 * Runs one of several no-argument actions, chosen by caseIndex, with target as the screen and
 * firstArg, secondArg and thirdArg as customer id, email and password. Two cases have bodies: each
 * dismisses open dialogs, stores a new SMS receiver on the fragment and registers it, starts the
 * SMS user-consent flow, then builds an argument bundle and shows a code dialog. The receiver is
 * registered before consent starts, so the consent broadcast has a listener when it arrives.
 * invoke returns Unit whatever case runs.
 */
package app.dispatch

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import com.ixravel.auth.views.AuthFragment
import com.ixravel.auth.views.GuestFragment
import com.ixravel.base.BaseActivity
import com.ixravel.verification.views.CodeDialogFragment
import com.ixravel.verification.views.VerifyCodeDialogFragment
import app.bridge2.ModifierMapper
import app.callbacks.MultiplexCallback
import app.executors.AppExecutors
import com.google.android.gms.auth.api.phone.SmsRetriever
import kotlin.jvm.internal.Lambda
import loginjobs.LoginTypeTask
import receivers.SmsBroadcastReceiver

/**
 * Shared body for several no-argument actions; [caseIndex] selects the action that runs.
 */
class AuthActionLambda(
    @JvmField val target: Any?,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val thirdArg: Any?,
    @JvmField val caseIndex: Int
) : Lambda<Any?>(0), Function0<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Any caseIndex other than 0 to 3 falls through to the else branch.
        when (caseIndex) {
            // Sends the identification request and reports the response or the error
            0 -> {
            }
            1 -> {
            }
            // Registers the SMS consent receiver and shows the verify-code dialog
            2 -> {
                // target must be an AuthFragment here; any other type throws ClassCastException.
                val fragment = target as AuthFragment
                val activity = fragment.activity
                // If the activity is gone or finishing, or the fragment is detached or hidden,
                // nothing runs and invoke just returns Unit.
                if (activity != null && !activity.isFinishing && !activity.isDestroyed
                    && fragment.isAdded && fragment.isVisible
                ) {
                    fragment.dismissDialogs()
                    val smsReceiver = SmsBroadcastReceiver()
                    // The receiver is kept on the fragment, and registration below reads it back
                    // from that field, so this assignment must come first.
                    fragment.smsReceiver = smsReceiver
                    smsReceiver.listener = MultiplexCallback(fragment, 14)
                    // The broadcast comes from Google Play services, outside the app, so the
                    // receiver is exported; the permission limits senders to holders of the SMS
                    // Retriever send permission.
                    ContextCompat.registerReceiver(
                        activity, fragment.smsReceiver,
                        IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"),
                        "com.google.android.gms.auth.api.phone.permission.SEND",
                        null, ContextCompat.RECEIVER_EXPORTED
                    )
                    // A null sender lets the consent prompt match a message from any number.
                    val startTask = SmsRetriever.getClient(activity).startSmsUserConsent(null)
                    startTask.addOnSuccessListener(ModifierMapper(1))
                    startTask.addOnFailureListener(ModifierMapper(2))
                    // The six flags are all false and the phone number is empty; firstArg,
                    // secondArg and thirdArg must each be a String or null, or the cast throws.
                    val args = Bundle().apply {
                        putBoolean("guest", false)
                        putBoolean("order_history", false)
                        putBoolean("cart", false)
                        putBoolean("order_type", false)
                        putBoolean("favorite_home", false)
                        putBoolean("favorite_menu_item", false)
                        putString("customer_id", firstArg as String?)
                        putString("email", secondArg as String?)
                        putString("password", thirdArg as String?)
                        putString("phone_number", "")
                    }
                    fragment.verifyCodeDialog = VerifyCodeDialogFragment().apply {
                        arguments = args
                    }
                    // show after the state is saved throws IllegalStateException; in that case the
                    // dialog is stored on the fragment but not shown.
                    if (fragment.isAdded && !fragment.isStateSaved) {
                        fragment.verifyCodeDialog?.show(fragment.childFragmentManager, "VerifyCodeDialogFragment")
                    }
                    // The login-type task starts only for a non-empty login type, and it runs on
                    // the background executor, off the calling thread.
                    if (fragment.authPresenter.loginType.length > 0) {
                        val loginType = fragment.authPresenter.loginType
                        val context: Context? = fragment.requireContext()
                        if (context != null) {
                            val executors = AppExecutors.getInstance()
                            executors.background().execute(LoginTypeTask(executors, context, loginType, 0))
                        }
                    }
                }
            }
            // Registers the SMS consent receiver and shows the code dialog for guests
            3 -> {
                // target must be a GuestFragment. Unlike the case above, only a non-null activity
                // is checked, and that activity must be a BaseActivity.
                val fragment = target as GuestFragment
                val activity = fragment.activity
                if (activity != null) {
                    (activity as BaseActivity).dismissDialogs()
                    // Any earlier code dialog is dismissed before a new one replaces it in the
                    // field, even if the state is already saved.
                    fragment.codeDialog?.dismissAllowingStateLoss()
                    val smsReceiver = SmsBroadcastReceiver()
                    fragment.receiver = smsReceiver
                    smsReceiver.listener = MultiplexCallback(fragment, 15)
                    ContextCompat.registerReceiver(
                        activity, fragment.receiver,
                        IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"),
                        "com.google.android.gms.auth.api.phone.permission.SEND",
                        null, ContextCompat.RECEIVER_EXPORTED
                    )
                    val startTask = SmsRetriever.getClient(activity).startSmsUserConsent(null)
                    startTask.addOnSuccessListener(ModifierMapper(1))
                    startTask.addOnFailureListener(ModifierMapper(2))
                    val args = Bundle().apply {
                        putBoolean("guest", false)
                        putBoolean("order_history", false)
                        putBoolean("cart", false)
                        putBoolean("order_type", false)
                        putBoolean("favorite_home", false)
                        putBoolean("favorite_menu_item", false)
                        putString("customer_id", firstArg as String?)
                        putString("email", secondArg as String?)
                        putString("password", thirdArg as String?)
                        putString("phone_number", "")
                    }
                    fragment.codeDialog = CodeDialogFragment().apply { arguments = args }
                    // The answer may come after the screen's state was saved (the app in the background), where
                    // show throws; added allowing state loss, the dialog shows once the screen starts again.
                    fragment.codeDialog?.let { fragment.childFragmentManager.beginTransaction().add(it, "CodeDialogFragment").commitAllowingStateLoss() }
                }
            }
            // Builds the device ids for the requested version; falls back to the default on failure
            else -> {
            }
        }
        // Every case ends here, so callers always get Unit back.
        return Unit
    }
}
