/*
 * Connects the Activity Result API to the SDK's payment and payout screens. createIntent chooses
 * PaymentActivity or PayoutActivity from the intent type and stores the id, URL, rendering flag
 * and embed style as extras. parseResult reads an IntentDetails back from the RESULT extra. The
 * extra keys are plain string literals, so the launched activities must read and write these exact
 * names. The contract keeps no state between the two calls.
 */
package com.peldalio.sdk.android.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import com.peldalio.sdk.android.model.IntentDetails
import com.peldalio.sdk.android.payment.PaymentActivity
import com.peldalio.sdk.android.payout.PayoutActivity
import com.peldalio.sdk.android.common.IntentType
import com.peldalio.shared.util.DefaultLogManager

class IntentContract : ActivityResultContract<IntentCreationParams, IntentDetails?>() {

    /**
     * embedStyle is added only when it is non-null, so the launched activity must handle the extra
     * being absent. URL is written even when url is null.
     */
    override fun createIntent(context: Context, input: IntentCreationParams): Intent {
        DefaultLogManager.info("Creating android intent for intentId: ${input.intentId} with type: ${input.intentType}")

        val activityClass = getActivityClass(input.intentType)

        return Intent(context, activityClass).apply {
            putExtra("URL", input.url)
            putExtra("IS_URL_RENDERING", input.isUrlRendering)
            putExtra("INTENT_ID", input.intentId)
            input.embedStyle?.let {
                putExtra("EMBED_STYLE", it)
            }
            DefaultLogManager.info("Successfully created android intent for class: ${activityClass.simpleName}")
        }
    }

    @Suppress("DEPRECATION")
    override fun parseResult(resultCode: Int, intent: Intent?): IntentDetails? {
        DefaultLogManager.info("Parsing result with resultCode: $resultCode")
        val result = intent?.extras?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("RESULT", IntentDetails::class.java)
            } else {
                bundle.getParcelable<IntentDetails>("RESULT")
            }
        }

        return if (resultCode == Activity.RESULT_OK && result != null) {
            DefaultLogManager.info("Result parsed successfully")
            result
        } else {
            DefaultLogManager.warning("Failed to parse result or result not OK")
            null
        }
    }

    /**
     * The when is exhaustive, so a new IntentType will not compile until it is given an activity
     * here.
     */
    private fun getActivityClass(intentType: IntentType): Class<out Activity> {
        return when (intentType) {
            IntentType.Payment -> {
                DefaultLogManager.info("IntentType is Payment, using PaymentActivity")
                PaymentActivity::class.java
            }
            IntentType.Payout -> {
                DefaultLogManager.info("IntentType is Payout, using PayoutActivity")
                PayoutActivity::class.java
            }
        }
    }
}
