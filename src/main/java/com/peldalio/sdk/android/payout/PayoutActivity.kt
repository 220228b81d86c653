/*
 * Hosts the payout screen by reading an intent ID, a URL, a URL-rendering flag and an embed style
 * from the launching Intent's extras and passing them to the Compose PayoutScreen. When the screen
 * reports a PayoutData, the activity converts it with toIntentDetails and stores it under "RESULT"
 * with RESULT_OK. It then closes through the back dispatcher so the caller receives that result.
 */
package com.peldalio.sdk.android.payout

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity

import com.peldalio.sdk.android.di.PeldaLioKoinApp
import com.peldalio.sdk.android.di.PeldaLioSdkKoinComponent
import com.peldalio.sdk.android.model.embed.EmbedStyle
import com.peldalio.sdk.android.model.toIntentDetails
import com.peldalio.shared.datasource.network.model.payout.PayoutData

internal class PayoutActivity : AppCompatActivity(), PeldaLioSdkKoinComponent {
    /**
     * The result is set before the back press is dispatched, so it is already in place when the
     * activity closes.
     */
    private fun setResult(payoutData: PayoutData) {
        val returnIntent = Intent()
        returnIntent.putExtra("RESULT", payoutData.toIntentDetails())
        setResult(Activity.RESULT_OK, returnIntent)
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The app may open this screen without building the SDK first: its Koin starts here then.
        PeldaLioKoinApp.init()
        // Retrieve the intent ID from the provided extras
        val payoutIntentId =
            intent.extras?.getString("INTENT_ID")
        val urlToRender =
            intent.extras?.getString("URL")
        val isUrlRendering =
            intent.extras?.getBoolean("IS_URL_RENDERING", false)

        // API 33 and later use the typed getParcelable, while older versions use the deprecated
        // untyped call; the safe cast gives null when the extra is missing or of another type.
        val embedStyle =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.extras?.getParcelable("EMBED_STYLE", EmbedStyle::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.extras?.getParcelable<Parcelable>("EMBED_STYLE")
            }) as? EmbedStyle

        // onResult is bound to setResult, so every PayoutData the screen reports becomes the
        // activity result.
        setContent {
            PayoutScreen(
                intentId = payoutIntentId,
                url = urlToRender,
                isUrlRendering = isUrlRendering,
                embedStyle = embedStyle,
                onResult = ::setResult
            )
        }
    }
}
