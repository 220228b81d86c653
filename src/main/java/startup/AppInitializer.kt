/*
 * Makes the default Firebase setup idempotent, so calling init more than once is harmless.
 */
package startup

import android.content.Context
import com.google.firebase.FirebaseApp

/**
 * First step of BaseApplication.onCreate: the default Firebase app, which the Firebase SDKs the
 * app calls (analytics, messaging) look up. No merged manifest starts it here.
 */
object AppInitializer {
    @JvmStatic
    fun init(context: Context) {
        // Initializing the default app a second time throws, so the existing app list is checked
        // first.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context)
        }
    }
}
