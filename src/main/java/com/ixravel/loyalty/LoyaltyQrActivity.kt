/*
 * Shows a loyalty redemption as a QR image, a promo code and an optional countdown to expiry. The
 * initial points, code, expiry and QR data come from intent extras in onCreate. A LoyaltyPresenter
 * is then created on this activity, which runs its own setupViews, setupFonts and
 * setupTranslations through a ScreenView cast. setupViews and showRedemption both pass the current
 * qrData to a LoyaltyQrLogoLoader launched in GlobalScope. showQr displays the drawable and, when
 * an expiry is set, starts a LoyaltyCountdownTimer held in countdownTimer so that a newer timer
 * replaces it and onDestroy can cancel it.
 */
package com.ixravel.loyalty

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.ixravel.base.BaseActivity
import com.ixravel.solosdk.api.models.objects.Loyalty
import com.ixravel.solosdk.api.models.objects.LoyaltyPointsPosRedemption
import com.ixravel.solosdk.api.models.objects.Tier
import app.core.AppPreferences
import app.core.AppUtils
import databinding.ActivityLoyaltyQrBinding
import app.loyalty.LoyaltyCountdownTimer
import app.loyalty.LoyaltyPresenter
import app.loyalty.LoyaltyQrClickListener
import app.loyalty.LoyaltyQrLogoLoader
import app.loyalty.LoyaltyView
import app.ui.ScreenView
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LoyaltyQrActivity : BaseActivity(), LoyaltyView {

    lateinit var binding: ActivityLoyaltyQrBinding

    /**
     * These defaults stand when extras or a redemption leave a value unset: an empty code is not
     * shown, an expiresAt of 0 starts no countdown, and qrData is what the logo loader receives.
     */
    var points: Int = 0
    private var code: String = ""
    private var expiresAt: Long = 0
    private var qrData: String = ""
    lateinit var presenter: LoyaltyPresenter
    var countdownTimer: LoyaltyCountdownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoyaltyQrBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val extras = intent.extras
        if (extras != null) {
            points = extras.getInt("points", 0)
            val value = extras.getDouble("value", 0.0)
            code = extras.getString("code", "")
            // expires-at and qr-data arrive as strings, and expires-at is parsed with toLong, so a
            // non-numeric value throws NumberFormatException.
            extras.getString("expires-at")?.let { expiresAt = it.toLong() }
            extras.getString("qr-data")?.let { qrData = it }
        }

        val loyaltyPresenter = LoyaltyPresenter(this)
        presenter = loyaltyPresenter
        // The cast requires presenter.activity to implement ScreenView. binding was inflated
        // above, and these three calls write to it.
        val screen = loyaltyPresenter.activity as ScreenView
        screen.setupViews()
        screen.setupFonts()
        screen.setupTranslations()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling and clearing the timer stops it from updating views once the activity is
        // gone.
        countdownTimer?.cancel()
        countdownTimer = null
    }

    override fun setPresenter(presenter: Any?) {
        this.presenter = presenter as LoyaltyPresenter
    }

    override fun setupFonts() {}

    override fun setupTranslations() {
        val cacheUtil = AppPreferences.getInstance()
        binding.couponCard.titleText.text = cacheUtil.getTranslation("loyalty_qr_code", "LOYALTY QR CODE")
        binding.claimLabel.text = cacheUtil.getTranslation("claim_discount_in_store", "Claim your discount In-store:")
        binding.scanHint.text = cacheUtil.getTranslation("scan_qr_code", "Scan this QR Code to your nearest store to avail this discount.")
        binding.claimTitle.text = cacheUtil.getTranslation("claim_your_discount", "Claim your discount")
        binding.whenText.text = cacheUtil.getTranslation("when_come_to_order", "When you come in to order, tell this promo code to get your discount:")
        binding.couponCard.closeButton.text = cacheUtil.getTranslation("close", "Close")

        var expiresStr = cacheUtil.getTranslation("qr_code_will_expire", "This QR Code will expire in")
        // Removes the (x) placeholder from the translated text, so the label keeps only the
        // surrounding words.
        expiresStr = expiresStr.replace("(x)", "")
        binding.expiresLabel.text = expiresStr

        binding.generateNewCode.text = cacheUtil.getTranslation("generate_new_code", "Generate new code")
    }

    override fun setupViews() {
        showLoadingDialog()

        binding.couponCard.closeButton.setOnClickListener {
            finish()
        }
        binding.generateNewCode.setOnClickListener(LoyaltyQrClickListener(this, 1))
        binding.generateNewCode.paintFlags =
            binding.generateNewCode.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // qrData is copied into a local before the coroutine starts, so the loader gets the value
        // current at this moment even if showRedemption later replaces the field.
        val data = qrData
        // The loading dialog shown at the start of setupViews is dismissed here, before the loader
        // runs in the background.
        dismissDialogs()
        GlobalScope.launch { LoyaltyQrLogoLoader(this@LoyaltyQrActivity, data).load() }
    }

    /**
     * Shows the QR image and the code; a set expiry starts the countdown, replacing an earlier one
     * so two timers never update the same views.
     */
    fun showQr(drawable: Drawable) {
        binding.qrImage.setImageDrawable(drawable)
        if (code.isNotEmpty()) {
            binding.codeText.text = code
        }
        if (expiresAt != 0L) {
            binding.timerLayout.visibility = View.VISIBLE
            binding.hintText.visibility = View.GONE
            countdownTimer?.cancel()
            countdownTimer = LoyaltyCountdownTimer(this, expiresAt, 0)
            countdownTimer!!.start()
        }
    }

    // LoyaltyView

    override fun showRedemption(redemption: LoyaltyPointsPosRedemption?) {
        // A null redemption changes nothing. Otherwise points, code and, when expiresAt is
        // non-empty, the expiry from AppUtils.getMillisUntil are stored before qrData is checked,
        // so they update even when qrData is null and no new image is loaded.
        if (redemption == null) return
        points = redemption.points
        val value = redemption.value
        code = redemption.code
        if (redemption.expiresAt.isNotEmpty()) {
            expiresAt = AppUtils.getMillisUntil(redemption.expiresAt)
        }
        val qrInfo = redemption.qrData
        if (qrInfo == null) return

        // Restores full opacity on the image and code and the primary colour on the code before
        // the new QR is loaded.
        binding.qrImage.alpha = 1f
        binding.codeText.alpha = 1f
        binding.codeText.setTextColor(AppUtils.getPrimaryColor(binding.codeText.context))
        // The redemption's qrData object is serialised to JSON with Gson and kept in the field for
        // this and later loads.
        qrData = Gson().toJson(qrInfo)
        val image = qrData
        dismissDialogs()
        GlobalScope.launch { LoyaltyQrLogoLoader(this@LoyaltyQrActivity, image).load() }
    }

    override fun showTransactions(transactions: ArrayList<*>?, hasMore: Boolean) {}

    override fun showTier(tier: Tier?, tiers: Int, greenPoints: Int, points: Int) {}

    override fun onLoyaltyApplied(loyalty: Loyalty?, code: String?) {}

    override fun hideLoading() {
        TODO("Not yet implemented")
    }

    override fun showInfo(info: String?) {}

    override fun showError(errorMessage: String?) {}
}
