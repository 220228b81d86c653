/*
 * Lists the available campaigns as coupon cards. onViewCreated builds the presenter and gives the
 * list a vertical layout and an adapter tied to that presenter. It then shows a loading dialog and
 * starts the campaign fetch, whose CouponCallback reports to the presenter. Each presenter
 * callback closes the dialog: a loaded list redraws the adapter and toggles the empty text, a
 * claimed coupon navigates to the cart, and a refusal or a message appears in an alert.
 */
package com.ixravel.digitalcoupons.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SizeTimelineCartCouponAdapter
import app.api.ApiClient
import app.core.AppPreferences
import app.coupon.CouponCallback
import app.coupon.CouponPresenter
import app.coupon.CouponView
import app.navigation.NavigationHelper
import app.ui.BaseFragment
import com.ixravel.R
import com.ixravel.base.BaseActivity
import com.ixravel.solosdk.api.models.objects.Campaign

/**
 * The digital coupons (nav_digital_coupons): the running campaigns as cards. "Avail now" redeems a
 * campaign for the cart (ClickDispatcher 11); a claimed coupon goes to the cart, a refused one is
 * told with the server's reason.
 */
class DigitalCouponsFragment : BaseFragment(), CouponView {

    lateinit var digitalCouponsPresenter: CouponPresenter
    private var list: RecyclerView? = null
    private var empty: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The views are looked up here, before onViewCreated, so that setupTranslations can
        // already fill the empty text when it runs there.
        val view = inflater.inflate(R.layout.fragment_promotions, container, false)
        list = view.findViewById(R.id.recycler_view)
        empty = view.findViewById(R.id.empty_text)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // As on the single-coupon screen, the discarded result relies on the constructor calling
        // setPresenter, because the adapter line below reads digitalCouponsPresenter.
        CouponPresenter(this)
        setupTranslations()
        list!!.layoutManager = LinearLayoutManager(requireContext())
        // onCampaignsLoaded hands this adapter no list and only notifies it, so the rows have to
        // reach it through the presenter given here.
        list!!.adapter = SizeTimelineCartCouponAdapter(4, digitalCouponsPresenter, null)
        showLoadingDialog()
        ApiClient.createCustomerApi().fetchCampaigns(CouponCallback(digitalCouponsPresenter, 0))
    }

    override fun onCampaignsLoaded(campaigns: ArrayList<Campaign>) {
        dismissDialogs()
        list?.adapter?.notifyDataSetChanged()
        // With zero campaigns the empty text is shown; with any other count, say 3, it is hidden.
        empty?.visibility = if (campaigns.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onClaimFailed(message: String?, isCritical: Boolean) {
        dismissDialogs()
        (activity as? BaseActivity)?.showAlertDialog("", message)
    }

    override fun onClaimSucceeded() {
        dismissDialogs()
        NavigationHelper.findNavController(this).navigate(R.id.action_digital_coupons_to_cart)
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
        empty?.text = AppPreferences.getInstance().translateOrDefault("no_coupons_available", "No coupons available right now")
    }

    override fun logEvent(event: String?, params: HashMap<*, *>?, callingClass: String?, timeTaken: Double) {
    }

    override fun setCartExpiry() {
    }
}
