/*
 * Shows one coupon, passed in as campaign JSON, and lets the user redeem it. The same JSON goes to
 * the presenter through loadCoupon and is parsed again here to fill the name, description and
 * picture. The "Avail now" button is wired to ActionClickListener. The presenter answers through
 * the CouponView callbacks: a claimed coupon closes any dialog and moves to the cart, and a
 * failure or a message closes dialogs and shows an alert with an empty title.
 */
package com.ixravel.digitalcoupons.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.core.AppPreferences
import app.coupon.CouponPresenter
import app.coupon.CouponView
import app.loyalty.ActionClickListener
import app.navigation.NavigationHelper
import app.ui.BaseFragment
import app.util.GsonProvider
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.ixravel.R
import com.ixravel.base.BaseActivity
import com.ixravel.solosdk.api.models.objects.Campaign

/**
 * One digital coupon (nav_digital_coupon), given as campaign JSON under "digital_coupon": its
 * picture, name and text, and "Avail now" (ActionClickListener 22), which redeems it for the cart.
 */
class DigitalCouponFragment : BaseFragment(), CouponView {

    lateinit var digitalCouponsPresenter: CouponPresenter
    private var avail: MaterialButton? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_digital_coupon, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The new presenter object is discarded, and digitalCouponsPresenter is assigned only in
        // setPresenter. The next lines therefore rely on the constructor calling setPresenter, or
        // the lateinit read throws.
        CouponPresenter(this)
        // Without the argument the method returns here, so the texts, the picture and the button's
        // listener are all left unset.
        val json = requireArguments().getString("digital_coupon") ?: return
        digitalCouponsPresenter.loadCoupon(json)
        val campaign = GsonProvider.getGson().fromJson(json, Campaign::class.java)
        view.findViewById<TextView>(R.id.digital_name)!!.text = campaign.attributes.name
        view.findViewById<TextView>(R.id.digital_desc)!!.text = campaign.attributes.description
        val image = campaign.attributes.imageUri
        // A URI that is null, empty or the text "null" in any letter case, such as "NULL", is not
        // loaded, and the image view keeps its layout content.
        if (!image.isNullOrEmpty() && !image.equals("null", ignoreCase = true)) {
            Glide.with(this).load(image).into(view.findViewById<ImageView>(R.id.digital_image)!!)
        }
        avail = view.findViewById(R.id.avail)
        // This call must follow the assignment of avail, because setupTranslations writes through
        // avail? and would skip the button while it is still null.
        setupTranslations()
        avail!!.setOnClickListener(ActionClickListener(this, 22))
    }

    override fun onCampaignsLoaded(campaigns: ArrayList<Campaign>) {
    }

    override fun onClaimFailed(message: String?, isCritical: Boolean) {
        dismissDialogs()
        (activity as? BaseActivity)?.showAlertDialog("", message)
    }

    override fun onClaimSucceeded() {
        dismissDialogs()
        NavigationHelper.findNavController(this).navigate(R.id.action_digital_coupon_to_cart)
    }

    override fun showMessage(message: String?, isError: Boolean) {
        dismissDialogs()
        (activity as? BaseActivity)?.showAlertDialog("", message)
    }

    override fun setPresenter(presenter: Any?) {
        digitalCouponsPresenter = presenter as CouponPresenter
    }

    override fun setupViews() {
    }

    override fun setupFonts() {
    }

    override fun setupTranslations() {
        avail?.text = AppPreferences.getInstance().translateOrDefault("avail_now_caps", "AVAIL NOW")
    }

    override fun logEvent(event: String?, params: HashMap<*, *>?, callingClass: String?, timeTaken: Double) {
    }

    override fun setCartExpiry() {
    }
}
