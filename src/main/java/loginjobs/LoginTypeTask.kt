package loginjobs

import android.content.Context
import app.executors.AppExecutors

/**
 * Records the way the user last signed in ("guest", "google", ...) in the app's preferences, off
 * the main thread.
 */
class LoginTypeTask(
    private val executors: AppExecutors,
    private val context: Context,
    private val loginType: String,
    private val kind: Int,
) : Runnable {
    override fun run() {
        context.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("login_type", loginType).apply()
    }
}
