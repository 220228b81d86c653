/*
 * Reads the intent id, URL, rendering flag and style from the starting Intent, then renders
 * PaymentScreen with them. When the screen reports non-null details, they go back as RESULT_OK
 * under "RESULT" and the activity closes through the back dispatcher.
 */
package com.peldalio.sdk.android.payment

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.peldalio.sdk.android.di.PeldaLioKoinApp
import com.peldalio.sdk.android.di.PeldaLioSdkKoinComponent
import com.peldalio.sdk.android.model.IntentDetails
import com.peldalio.sdk.android.model.embed.EmbedStyle

/**
 * The payment screen IntentContract starts: shows the intent's embedded page (PaymentScreen) and
 * returns the intent's details as "RESULT", as PayoutActivity does for payouts.
 */
internal class PaymentActivity : AppCompatActivity(), PeldaLioSdkKoinComponent {
    private fun setResult(intentDetails: IntentDetails) {
        val returnIntent = Intent()
        returnIntent.putExtra("RESULT", intentDetails)
        setResult(Activity.RESULT_OK, returnIntent)
        // Closing through the back dispatcher lets any registered back callbacks run before the
        // activity finishes.
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The app may open this screen without building the SDK first: its Koin starts here then.
        PeldaLioKoinApp.init()
        val intentId = intent.extras?.getString("INTENT_ID")
        val urlToRender = intent.extras?.getString("URL")
        // The flag is null when the Intent has no extras, not false.
        val isUrlRendering = intent.extras?.getBoolean("IS_URL_RENDERING", false)
        // API 33 and up use the typed getParcelable; older versions use the deprecated one, and
        // the as? cast gives null when the style is missing or of another type.
        val embedStyle =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.extras?.getParcelable("EMBED_STYLE", EmbedStyle::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.extras?.getParcelable<Parcelable>("EMBED_STYLE")
            }) as? EmbedStyle

        setContent {
            PaymentScreen(
                intentId = intentId,
                url = urlToRender,
                isUrlRendering = isUrlRendering,
                embedStyle = embedStyle,
                onResult = { if (it != null) setResult(it) },
            )
        }
    }
}
