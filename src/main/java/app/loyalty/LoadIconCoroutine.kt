/*
 * Renders the QR icon for a LoyaltyQrDialog off the main thread. QrOptionsCoroutine runs on
 * Dispatchers.Default with the QR data, a null value becoming an empty string, and an
 * ImageRequest. The result is cast to Drawable and posted to the main looper as TaskRunnable code
 * 0.
 */
package app.loyalty

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper

import app.core.QrOptionsCoroutine
import app.crashlytics.util.ImageRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoyaltyQrDialog.loadIcon() {

    val options = ImageRequest(requireContext(), 16)

    @Suppress("UNCHECKED_CAST")
    val drawable: Drawable = withContext(Dispatchers.Default, QrOptionsCoroutine(qrData ?: "", options, null) as suspend CoroutineScope.() -> Any?) as Drawable

    Handler(Looper.getMainLooper()).post(TaskRunnable(0, this, drawable))
}
