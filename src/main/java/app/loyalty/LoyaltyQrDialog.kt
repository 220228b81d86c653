/*
 * Dialog fragment that fills the screen with the dialog_loyalty_qr_code layout, a translated title
 * and a close button. The caller sets qrData before show, and onAttach keeps the host as listener
 * if it implements LoyaltyActionListener. onCreateView inflates the layout and builds the binding
 * only after every required child is found. onStart styles the window, onViewCreated wires the
 * texts and the click listener, and onDestroy drops both references. show adds the fragment with a
 * commit that tolerates saved state.
 */
package app.loyalty

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBindings
import app.core.AppPreferences
import app.ui.DialogHostFragment
import com.ixravel.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LoyaltyQrDialog : DialogHostFragment() {

    var qrData: String? = null
    var listener: LoyaltyActionListener? = null
    var binding: DialogLoyaltyQrCodeBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The attached context is preferred, with the activity as fallback; a host implementing
        // neither leaves listener null.
        listener = when {
            context is LoyaltyActionListener -> context
            activity is LoyaltyActionListener -> activity as LoyaltyActionListener
            else -> null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val rootView = inflater.inflate(R.layout.dialog_loyalty_qr_code, container, false)
        // Id of the required view reported when one is missing
        var missingId = R.id.addCoupon
        // missingId is advanced to each id just before that id is checked, so the exception names
        // the first absent view. For example, a missing scrimView makes the message report that
        // view's resource name.
        val addCoupon = ViewBindings.findChildViewById<View>(rootView, R.id.addCoupon) as MaterialButton?
        if (addCoupon != null) {
            missingId = R.id.myCoupons
            val myCoupons = ViewBindings.findChildViewById<View>(rootView, R.id.myCoupons) as ImageView?
            if (myCoupons != null) {
                missingId = R.id.scrimView
                val scrimView = ViewBindings.findChildViewById<View>(rootView, R.id.scrimView) as MaterialCardView?
                if (scrimView != null) {
                    missingId = R.id.center_guideline
                    val center_guideline = ViewBindings.findChildViewById<View>(rootView, R.id.center_guideline)
                    if (center_guideline != null) {
                        missingId = R.id.top_guideline
                        val top_guideline = ViewBindings.findChildViewById<View>(rootView, R.id.top_guideline)
                        if (top_guideline != null) {
                            missingId = R.id.title
                            val title = ViewBindings.findChildViewById<View>(rootView, R.id.title) as TextView?
                            if (title != null) {
                                // The root must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                val clayout = rootView as ConstraintLayout
                                binding = DialogLoyaltyQrCodeBinding(clayout, addCoupon, myCoupons, center_guideline, top_guideline, title)

                                return clayout
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        // Clearing both drops this fragment's hold on the view tree and the host once it is
        // destroyed.
        binding = null
        listener = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {

            // The window is set to full screen, a transparent background, pan on keyboard and a
            // blurred backdrop; window!! throws if the dialog has no window.
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)


            val typedValue = TypedValue()
            dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
            dialog.window!!.statusBarColor = typedValue.data
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding is set only by a successful onCreateView, so a null here means that method did
        // not finish.
        val b = binding ?: throw Error("binding should not be null")

        GlobalScope.launch {
            loadIcon()
        }

        (b.addCoupon as MaterialButton).setOnClickListener(ActionClickListener(this, 0))

        (b.addCoupon as MaterialButton).text = AppPreferences.getInstance().translateOrDefault("close", "CLOSE").uppercase()

        (b.title as TextView).text = AppPreferences.getInstance().translateOrDefault("loyalty_qr_code", "Loyalty QR Code")
    }

    /**
     * The commit allows state loss, so showing after the host saved its state does not throw. Any
     * IllegalStateException from the transaction is logged and the dialog is not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction: FragmentTransaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            Log.d("ABSDIALOGFRAG", "Exception", e)
        }

    }


}
