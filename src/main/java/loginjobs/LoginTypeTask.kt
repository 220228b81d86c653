/*
 * A Runnable that sends one Firebase Analytics LOGIN event with the login type as its METHOD
 * parameter, using the context only to reach the analytics instance.
 */
package loginjobs

import android.content.Context
import android.os.Bundle
import app.executors.AppExecutors
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Records how the user signed in ("guest", "google", ...) as the analytics login event. The sign-in
 * screens run it on AppExecutors.background() once the verify-code dialog shows.
 */
class LoginTypeTask(
    @JvmField val executors: AppExecutors,
    @JvmField val context: Context,
    @JvmField val loginType: String,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        // Each run builds its own parameters, so running the task twice logs two separate events.
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.METHOD, loginType)
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.LOGIN, params)
    }
}
