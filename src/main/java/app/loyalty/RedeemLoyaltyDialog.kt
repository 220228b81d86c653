/*
 * Shows a full-screen dialog where the user enters how many loyalty points to redeem. onAttach
 * resolves the redeem listener and onCreateView inflates the binding. onStart then sizes the
 * window, and onViewCreated fills the labels from `loyalty` and translations and wires the
 * buttons. A text watcher keeps Apply enabled or disabled. Pressing Apply shows loading on the
 * host activity if it is a LoyaltyView, waits one second, then hands the raw input text to the
 * listener. `loyalty` must be set before the view is created, or the balance label stays unfilled.
 */
package app.loyalty

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.ixravel.solosdk.api.models.objects.Loyalty

import java.util.Locale

import app.core.AppPreferences
import app.core.AppUtils
import app.core.CustomerSession
import app.ui.DialogHostFragment
import com.ixravel.R

class RedeemLoyaltyDialog : DialogHostFragment() {
    var _binding: DialogRedeemLoyaltyBinding? = null
    /**
     * Valid only between onCreateView and onDestroy; outside that window it throws an Error.
     */
    val binding get() = _binding ?: throw Error("binding should not be null")

    var listener: OnRedeemListener? = null

    @JvmField
    var loyalty: Loyalty? = null

    @JvmField
    var handler = Handler()

    var presenter: Runnable? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The listener is taken from the attaching context first, then from the activity; if
        // neither implements OnRedeemListener, Apply does nothing except show and hide loading.
        listener = when (context) {
            is OnRedeemListener -> context
            else -> if (activity is OnRedeemListener) {
                activity as OnRedeemListener
            } else {
                null
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val dialog = dialog
        if (dialog != null) {
            // Removing the title must happen before the content view is set, so it is done before
            // inflating.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        }

        _binding = DialogRedeemLoyaltyBinding.inflate(inflater, container, false)

        return binding.root
    }


    override fun onDestroy() {
        // Clearing these lets a pending Apply callback see a null binding and skip the redeem.
        _binding = null
        listener = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        val dialog = dialog

        if (dialog != null) {
            // Fills the screen with a transparent background, and panning keeps the points field
            // visible above the keyboard.
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
            dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            val typedValue = TypedValue()
            dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
            dialog.window!!.statusBarColor = typedValue.data
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loyalty?.let {

            // Whole balances use the integer label and fractional ones the decimal label: 25.0
            // gives "25", while 25.5 fails the check because toInt gives 25, so formatDecimal is
            // used. In both, (x) comes from the session's loyalty balance, not from `loyalty`.
            if (it.attributes.currentBalanceAmount.toInt()
                    .toDouble() == it.attributes.currentBalanceAmount
            ) {
                binding.pointsLabel.text = AppPreferences.getInstance().translateOrDefault(
                    "points_conversion_label",
                    "(x) Points ((y))"
                ).replace(
                    "(x)",
                    CustomerSession.getInstance().loyalty.attributes.currentBalance.toString()
                ).replace(
                    "(y)", AppUtils.toWesternDigits(it.attributes.currentBalanceAmount.toInt().toString())
                        .plus(" ").plus(
                            AppPreferences.getInstance()
                                .translate(
                                    AppPreferences.getInstance().concept!!.currencyCode.lowercase(
                                        Locale.getDefault()
                                    )
                                ).uppercase(Locale.ROOT)
                        )
                )
            } else {
                binding.pointsLabel.text = AppPreferences.getInstance().translateOrDefault(
                    "points_sar_label",
                    "(x) Points ((y))"
                ).replace(
                    "(x)",
                    CustomerSession.getInstance().loyalty.attributes.currentBalance.toString()
                ).replace(
                    "(y)", AppUtils.formatDecimal(it.attributes.currentBalanceAmount)
                        .plus(" ").plus(
                            AppPreferences.getInstance()
                                .translate(
                                    AppPreferences.getInstance().concept!!.currencyCode.lowercase(
                                        Locale.getDefault()
                                    )
                                ).uppercase(Locale.ROOT)
                        )
                )
            }
        }

        binding.useAllButton.setOnClickListener {
            // Only the integer part of the balance's string form is used, so 120.75 becomes "120";
            // a null anywhere in the chain throws at `!!`.
            binding.pointsInput.setText(loyalty?.attributes?.currentBalance?.toString()?.split(".")!![0])
            // setText runs the watcher first, which may disable Apply; this call then enables it
            // regardless of the feature flags.
            enableApplyButton()
        }

        binding.cancelButton.setOnClickListener {
            dismiss()
        }

        // Apply starts disabled until the watcher sees text.
        disableApplyButton()

        binding.applyButton.setOnClickListener {
            val loyaltyView = activity as? LoyaltyView
            loyaltyView?.showLoading()
            // The one-second delay runs even if the dialog is destroyed meanwhile; the redeem is
            // then skipped, but hideLoading still runs.
            handler.postDelayed({
                _binding?.let { listener?.onRedeem(it.pointsInput.text.toString()) }
                loyaltyView?.hideLoading()
            }, 1000)
        }

        binding.pointsInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Apply is enabled only for non-empty text, and then either when neither feature
                // flag is open, or when one is open and the cart has a positive discountable amount.
                if (s?.isNotEmpty() == true &&
                    (!AppPreferences.getInstance()
                        .concept!!.openFeatures!!.contains("exclude_item_from_discount") &&
                    !AppPreferences.getInstance()
                        .concept!!.openFeatures!!.contains("allow_discount_for_extraAddons") || ((AppPreferences.getInstance()
                        .concept!!.openFeatures!!.contains("exclude_item_from_discount") || AppPreferences.getInstance()
                        .concept!!.openFeatures!!.contains("allow_discount_for_extraAddons")) && AppPreferences.getInstance().getCartItems().sumOf { item -> item.price } > 0.0))
                ) {
                    enableApplyButton()
                } else {
                    disableApplyButton()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        val translator = AppPreferences.getInstance()

        binding.cancelButton.text =
            translator.translateOrDefault("cancel", "CANCEL").uppercase(Locale.ROOT)
        // Unlike the other buttons, the fallback is uppercased before the lookup, so a translated
        // use_all value keeps its own case.
        binding.useAllButton.text =
            translator.translateOrDefault("use_all", "USE ALL".uppercase(Locale.ROOT))
        binding.applyButton.text =
            translator.translateOrDefault("apply", "APPLY").uppercase(Locale.ROOT)
        // (X) becomes the translated, uppercased currency code; the fallback text has no (X), so
        // it is unchanged.
        binding.redeemLabel.text = translator.translateOrDefault(
            "redeem_amount_in",
            "HOW MANY POINTS WOULD YOU LIKE TO REDEEM?"
        )
            .replace(
                "(X)",
                AppPreferences.getInstance().translate(
                    AppPreferences.getInstance().concept!!.currencyCode.lowercase(
                        Locale.getDefault()
                    )
                )
                    .uppercase(Locale.ROOT)
            )
        binding.availableLabel.text =
            translator.translateOrDefault(
                "available_loyalty_points",
                "Available Loyalty Points"
            )
        binding.pointsInput.hint =
            translator.translateOrDefault("enter_points_amount_here", "Enter points amount here")
    }

    fun disableApplyButton() {
        binding.applyButton.isEnabled = false

        // The tint needs a context, so a detached fragment only changes the enabled state.
        context?.let {
            binding.applyButton.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    it,
                    R.color.disabledButtonBack
                )
            )
        }
    }

    override fun show(manager: FragmentManager, s: String?) {

        try {
            // Committing with state loss lets the dialog be added even after the host has saved
            // its state; an IllegalStateException is still logged and dropped.
            val ft = manager.beginTransaction()
            ft.add(this, s)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            Log.d("ABSDIALOGFRAG", "Exception", e)
        }
    }


    fun enableApplyButton() {
        binding.applyButton.isEnabled = true

        context?.let {
            // The enabled tint comes from the app's primary color, matching the disabled tint set
            // in disableApplyButton.
            binding.applyButton.backgroundTintList = ColorStateList.valueOf(AppUtils.getPrimaryColor(it))
        }
    }

}
