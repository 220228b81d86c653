/*
 * Hosts the card screen. It reads the intent id and optional embed style from the launching
 * intent's extras, sends them to the view model as an Init event, and renders CardContent from the
 * view model's state. It also collects the view model's effects: a SetResult effect packs the card
 * status into a RESULT extra, sets RESULT_OK, and then navigates back so the caller receives the
 * result.
 */
package com.peldalio.sdk.android.card

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.peldalio.sdk.android.di.PeldaLioKoinApp
import com.peldalio.sdk.android.di.PeldaLioSdkKoinComponent
import com.peldalio.sdk.android.model.embed.EmbedStyle
import com.peldalio.sdk.android.result.toIntentResult
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class CardActivity : AppCompatActivity(),
PeldaLioSdkKoinComponent {

    private val viewModel by viewModel<CardActivityViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The app may open this screen without building the SDK first: its Koin starts here then.
        PeldaLioKoinApp.init()
        val intentId = intent.extras?.getString("INTENT_ID")
        @Suppress("DEPRECATION")
        val embedStyle =
            intent.extras?.let {
                // On API 33 and above the typed getParcelable is used; older versions use the
                // deprecated untyped call with a safe cast, so a stored value of another type
                // becomes null instead of throwing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("EMBED_STYLE", EmbedStyle::class.java)
                } else {
                    it.getParcelable<Parcelable>("EMBED_STYLE") as? EmbedStyle
                }
            }
        // A null or empty INTENT_ID makes the view model's init throw IllegalArgumentException.
        viewModel.setEvent(CardContract.Event.Init(intentId, embedStyle))
        val effect = viewModel.effect
        // Effects are collected in this activity's lifecycle scope, so collection ends when this
        // activity is destroyed.
        lifecycleScope.launch {
            effect.collect { handleEffect(it) }
        }
        setContent {
            CardContent(
                state = viewModel.viewState.value,
                onEvent = viewModel::setEvent
            )
        }
    }

    private fun handleEffect(effect: CardContract.Effect) {
        when (effect) {
            is CardContract.Effect.SetResult -> {
                setResult(effect.cardData)
            }
        }
    }

    /**
     * The result must be set before back navigation, which normally finishes the activity and
     * hands the caller RESULT_OK with the converted card status.
     */
    private fun setResult(cardStatus: CardStatus) {
        val intentResult = Intent()
        intentResult.putExtra("RESULT", cardStatus.toIntentResult())
        setResult(RESULT_OK, intentResult)
        onBackPressedDispatcher.onBackPressed()
    }
}
