package app.dispatch

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import cart.CartLambdaFactory
import cart.CartState
import com.ixravel.auth.views.AuthFragment
import com.ixravel.auth.views.GuestFragment
import com.ixravel.base.BaseActivity
import com.ixravel.verification.views.CodeDialogFragment
import com.ixravel.verification.views.VerifyCodeDialogFragment
import consent.SmsConsentListener
import executors.AppExecutors
import fingerprint.FingerprintClient
import holders.IntentHolder
import kotlin.jvm.internal.Lambda
import listeners.SmsRetrieveListener
import lookup.DispatchLookup
import outcome.Outcomes
import presenter.ToastPresenter
import report.ReportTarget
import reporting.ErrorLogger
import results.OutcomeValues
import sms.SmsReceiver
import tasks.CodeLambda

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
        when (caseIndex) {
            // Sends the identification request and reports the response or the error
            0 -> {
                val state = (target as FingerprintClient).lazyOutcome.value as Outcome
                val headers = firstArg as Map<*, *>
                val onError = thirdArg as Function1<Any?, Any?>
                if (state is OutcomeOk) {
                    val requester = state.value as IdentificationRequester
                    var outcome: Outcome = try {
                        val signals = requester.signalProvider.getSignals()
                        val httpClient = requester.httpClient
                        val requestBuilder = requester.requestBuilder
                        requestBuilder.signals = signals
                        val response = httpClient.execute(requestBuilder.build(), headers)
                        val body = response.body
                        val inner: Outcome
                        if (body == null) {
                            val networkError = A2.a_2(
                                "Unknown",
                                "Network error. Check your connection or the endpoint URL"
                            )
                            for (line in Vc.l_2.C0(
                                IdentificationRequester::class.java.canonicalName +
                                    ": Error: Network error. Check your connection or the endpoint URL Request ID: Unknown",
                                charArrayOf()
                            )) {
                                Log.e("FingerprintJS", line as String)
                            }
                            inner = OutcomeError(networkError)
                        } else {
                            var error: A2.d_2? = response.error
                            val result = response.result
                            if (error == null && result != null) {
                                inner = OutcomeOk(result)
                            } else {
                                if (error == null) {
                                    error = A2.a_2(null, 3)
                                }
                                val message = "Error: " + error.b + " Request ID: " + error.a
                                for (line in Vc.l_2.C0(
                                    IdentificationRequester::class.java.canonicalName + ": " + message,
                                    charArrayOf()
                                )) {
                                    Log.e("FingerprintJS", line as String)
                                }
                                inner = OutcomeError(error)
                            }
                        }
                        OutcomeOk(inner)
                    } catch (e: Throwable) {
                        OutcomeError(e)
                    }
                    outcome = when (outcome) {
                        is OutcomeOk -> outcome
                        is OutcomeError -> OutcomeError(A2.a_2((outcome.error as Throwable).toString(), 1))
                    }
                    when (val flattened = Outcomes.flatten(outcome)) {
                        is OutcomeOk -> (secondArg as Function1<Any?, Any?>).invoke(flattened.value as A2.f_2)
                        is OutcomeError -> onError.invoke(flattened.error as A2.d_2)
                    }
                }
                if (state is OutcomeError) {
                    val error = state.error as Throwable
                    val builder = StringBuilder("Internal unexpected error occurred. Please contact support.\n")
                        .append(error.toString()).append('\n')
                    val stackTrace = runCatching { error.stackTrace }
                    val frames = OutcomeValues.getOrDefault(Outcomes.fromResult(stackTrace), null) as Array<Any?>?
                    val message = builder
                        .append((frames ?: arrayOf<StackTraceElement>()).asList().joinToString("\n") { it.toString() })
                        .append('\n')
                        .toString()
                    onError.invoke(A2.a_2(message, 1))
                }
            }
            1 -> {
                val orderType = (firstArg as DispatchLookup).lookup(secondArg as ReportTarget)
                val reportTarget = thirdArg as ReportTarget
                return CartLambdaFactory.build(target as CartState, orderType, reportTarget)
            }
            // Registers the SMS consent receiver and shows the verify-code dialog
            2 -> {
                val fragment = target as AuthFragment
                val activity = fragment.activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed
                    && fragment.isAdded && fragment.isVisible
                ) {
                    fragment.dismissDialogs()
                    val smsReceiver = SmsReceiver(1)
                    fragment.smsReceiver = smsReceiver
                    smsReceiver.listener = SmsRetrieveListener(fragment, 18)
                    ContextCompat.registerReceiver(
                        activity, fragment.smsReceiver,
                        IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"),
                        "com.google.android.gms.auth.api.phone.permission.SEND",
                        null, 4
                    )
                    val startTask = android.support.v4.media.session.a_2.k(activity).d()
                    startTask.e(SmsConsentListener(3))
                    startTask.c(SmsConsentListener(4))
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
                    if (fragment.isAdded && !fragment.isStateSaved) {
                        fragment.verifyCodeDialog?.show(fragment.childFragmentManager, "VerifyCodeDialogFragment")
                    }
                    if (fragment.authPresenter.loginType.length > 0) {
                        val loginType = fragment.authPresenter.loginType
                        val context: Context? = fragment.requireContext()
                        if (context != null) {
                            val executors = AppExecutors.getInstance()
                            executors.background().execute(CodeLambda(executors, context, loginType, 0))
                        }
                    }
                }
            }
            // Registers the SMS consent receiver and shows the code dialog for guests
            3 -> {
                val fragment = target as GuestFragment
                val activity = fragment.activity
                if (activity != null) {
                    (activity as BaseActivity).dismissDialogs()
                    fragment.codeDialog?.dismissAllowingStateLoss()
                    val smsReceiver = SmsReceiver(1)
                    fragment.receiver = smsReceiver
                    smsReceiver.listener = SmsRetrieveListener(fragment, 20)
                    ContextCompat.registerReceiver(
                        activity, fragment.receiver,
                        IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"),
                        "com.google.android.gms.auth.api.phone.permission.SEND",
                        null, 4
                    )
                    val startTask = android.support.v4.media.session.a_2.k(activity).d()
                    startTask.e(SmsConsentListener(10))
                    startTask.c(SmsConsentListener(11))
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
                    fragment.codeDialog?.show(fragment.childFragmentManager, "CodeDialogFragment")
                }
            }
            // Builds the device ids for the requested version; falls back to the default on failure
            else -> {
                val resolved = ToastPresenter.flatten(
                    ((target as IntentHolder).lazyResult.value as Result<o2.h_2>).map { fingerprint ->
                        val config = fingerprint.b
                        val version = thirdArg as o2.c_2
                        runCatching {
                            o2.a_2(
                                config.d(version).k(),
                                (config.d.value as q2.c_2).a,
                                (config.e.value as q2.a_2).a,
                                (config.f.value as q2.d_2).a
                            )
                        }
                    }
                )
                val resultError = resolved.exceptionOrNull()
                if (resultError == null) {
                    (firstArg as ResultCallback).invoke(resolved.getOrNull())
                } else {
                    (secondArg as ResultCallback).invoke(u2.a_2.a)
                    ErrorLogger.log(resultError)
                }
            }
        }
        return Unit
    }
}
