/*
 * Reads the order id, amount, menu items and API key from the launching intent, then presents a
 * PaymentSheet on a background layout, with this activity as its result callback. onResult turns
 * each PaymentResult kind into a result intent with beldedor_id and beldedor_status extras. It
 * then sets the result code and finishes, so the caller learns the outcome only from its activity
 * result.
 */
package com.ixravel.payment.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import kotlin.math.roundToInt
import com.beldedor.android.sdk.PaymentConfig
import com.beldedor.android.sdk.PaymentResult
import com.beldedor.android.sdk.PaymentSheet
import com.beldedor.android.sdk.PaymentSheetResultCallback
import com.ixravel.R
import com.ixravel.base.BaseActivity
import com.ixravel.solosdk.api.models.objects.MenuItem
import app.core.AppPreferences
import app.util.GsonProvider
import app.payment.MenuItemListToken
import app.payment.MenuItemNameGetter

class BeldedorActivity: BaseActivity(), PaymentSheetResultCallback {

    /**
     * These defaults stay in place when the matching intent extras are absent, giving a zero
     * amount and empty id and key.
     */
    var amountInCents = 0
    var orderId : String = ""
    var menuItems = ArrayList<MenuItem>()
    var apiKey : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_background)

        intent?.let { intent ->
            val orderId = intent.getStringExtra("order_id")
            orderId?.let {
                this.orderId = orderId
            }
            // Converts the amount to minor units by rounding to the nearest cent; a
            // missing extra gives 0.
            amountInCents = (intent.getDoubleExtra("order_amount",0.0) * 100).roundToInt()
            menuItems = GsonProvider.gsonFinal().fromJson<ArrayList<MenuItem>>(intent.getStringExtra("menu_items"), MenuItemListToken().type)
            val apiKey = intent.getStringExtra("api_key")
            apiKey?.let {
                this.apiKey = apiKey
            }
        }

        // The currency comes from the stored concept, and the !! throws if no concept is stored.
        // The sheet gets the order id both in the description, as "Order Id <id>", and as the
        // reference metadata. Credit cards are disabled.
        val config = PaymentConfig(
            amountInCents,
            AppPreferences.getInstance().concept!!.currencyCode,
            "Order Id $orderId",
            apiKey,
            "https://api.beldedor.com",
            mapOf(
                "reference" to orderId,
                "items" to menuItems.joinToString("\n", transform = MenuItemNameGetter.INSTANCE)
            ),
            false,
            isCreditCardEnabled = false,
        )

        PaymentSheet(this,this,config).present()
    }

    override fun onResult(result: PaymentResult) {
        val intent = Intent()
        // Both completion kinds return RESULT_OK with an id and status, taken from the payment or
        // from the token.
        when(result){
            is PaymentResult.Completed -> {
                intent.putExtra("beldedor_id", result.payment.id)
                intent.putExtra("beldedor_status", result.payment.status)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            is PaymentResult.CompletedToken -> {
                intent.putExtra("beldedor_id", result.token.id)
                intent.putExtra("beldedor_status", result.token.status)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            is PaymentResult.Failed -> {
                // Failure is reported with RESULT_OK and the marker id "failed", so callers must
                // check beldedor_id rather than the result code.
                intent.putExtra("beldedor_id", "failed")
                intent.putExtra("beldedor_status", result.error.message)
                intent.putExtra("order_id", orderId)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            is PaymentResult.Canceled -> {
                intent.putExtra("beldedor_id", "cancelled")
                intent.putExtra("beldedor_status","cancelled")
                intent.putExtra("order_id", orderId)
                setResult(Activity.RESULT_CANCELED,intent)
                finish()
            }
            else -> {
                setResult(Activity.RESULT_CANCELED,intent)
                finish()
            }
        }
    }

}
