package app.loyalty

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import app.core.QrOptionsCoroutine
import app.crashlytics.util.ImageRequest
import com.ixravel.loyalty.LoyaltyQrActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoyaltyQrLogoLoader(
    private val activity: LoyaltyQrActivity,
    private val logoUrl: String,
) {
    suspend fun load() {
        // Load the logo off the main thread, then hand it to the activity on the main looper
        @Suppress("UNCHECKED_CAST")
        val result: Drawable = withContext(Dispatchers.IO, QrOptionsCoroutine(
            logoUrl,
            ImageRequest(activity, 16), null
        ) as suspend CoroutineScope.() -> Any?) as Drawable

        // The caller's dispatcher is unknown here, so the drawable is posted to the main looper
        // before the activity applies it to its views.
        Handler(Looper.getMainLooper()).post { activity.showQr(result) }
    }
}
