/*
 * Bundles the order type screen's UI steps into one function object whose action number, fixed at
 * construction, picks the step. The argument is the hosting activity, cast to MainActivity,
 * NavigationActivity or BaseActivity depending on the action. The steps touch the fragment's
 * binding, presenter and map. Action 1 reads the cartCleared flag that
 * OrderTypeDialogClickListener sets.
 */
package app.order.callbacks

import com.ixravel.R
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixravel.base.BaseActivity
import com.ixravel.cart.views.CartDialogFragment
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.order.views.OrderTypeFragment
import com.ixravel.cart.views.CartLinearLayoutManager
import app.addresses.adapter.AddressListAdapter
import branches.BranchAdapter
import app.core.AppPreferences
import app.core.AppUtils
import app.loyalty.ClickDispatcher

class OrderTypeUiAction(val fragment: OrderTypeFragment, val action: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                with(p1 as MainActivity) {
                    // Sets forceLocation to false and forceLocationShown to true on the
                    // MainActivity before the fragment closes.
                    forceLocation = false
                    forceLocationShown = true
                    OrderTypeFragment.closeScreen(fragment)
                }
            }
            1 -> {
                with(p1 as NavigationActivity) {
                    // When opened from the cart and the cart is still intact, only this screen
                    // closes. Otherwise, including after the cart was cleared through the dialog,
                    // the whole activity finishes. viewModel.value must be an
                    // OrderTypeFragmentArgs.
                    if ((fragment.viewModel.value as OrderTypeFragmentArgs).fromCart && !fragment.cartCleared) {
                       OrderTypeFragment.closeScreen(fragment)
                    } else {
                        this.finish()
                    }
                }
            }
            2 -> {
                p1 as BaseActivity
                // Makes cardOne transparent, hides the footer, the relativeOne card and the
                // scrolling frame, shows the bottom floating button, and then dismisses open
                // dialogs.
                with(fragment.binding) {
                    (cardOne as LinearLayout).setBackgroundColor(ContextCompat.getColor(p1, android.R.color.transparent))
                    footerLayout.visibility= View.GONE
                    (relativeOne as MaterialCardView).visibility= View.GONE
                    (frameContainer as NestedScrollView).visibility=(View.GONE)
                    (frameBottom as FloatingActionButton).visibility= View.VISIBLE


                    p1.dismissDialogs()
                }
            }
            // Actions 3 and 4 do the same thing: only cardOne's background is made transparent.
            3 -> {
                with(p1 as BaseActivity) {

                    (fragment.binding.cardOne as LinearLayout).setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            android.R.color.transparent
                        )
                    )
                }
            }
            4 -> {
                with(p1 as BaseActivity) {

                    (fragment.binding.cardOne as LinearLayout).setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            android.R.color.transparent
                        )
                    )
                }
            }
            5 -> {
                with(p1 as BaseActivity) {
                    fragment.run {
                        // Inside run, activity and the adapter fields resolve on the fragment. The
                        // first list gets the bookmarked address adapter (true, false) and the
                        // second the other addresses (false, false), both built with the
                        // fragment's presenter.
                        binding.recyclerOne.layoutManager = LinearLayoutManager(activity)
                        bookmarkedAdapter = AddressListAdapter(activity, orderPresenter, true, false)
                        binding.recyclerOne.adapter=bookmarkedAdapter

                        binding.recyclerTwo.layoutManager = LinearLayoutManager(activity)
                        otherAddressesAdapter = AddressListAdapter(activity, orderPresenter, false, false)
                        binding.recyclerTwo.adapter=otherAddressesAdapter

                        (binding.viewPager as RecyclerView).layoutManager = CartLinearLayoutManager(p1, RecyclerView.VERTICAL)
                        // The branch adapters are only created here; the flag pairs tell dine-in
                        // (true, false), pickup (false, false) and elvetro (false, true) apart.
                        dineInAdapter = BranchAdapter(orderPresenter, true, false)
                        pickupAdapter = BranchAdapter(orderPresenter, false, false)
                        elvetroAdapter = BranchAdapter(orderPresenter, false, true)


                    }
                    (fragment.binding.headerView as MaterialButton).setOnClickListener(
                        ClickDispatcher(
                            5,
                            p1,
                            swapped = false,
                            activityOrFragment = fragment
                        )
                    )
                }
            }
            6 -> {
                with(p1 as BaseActivity) {
                   // Leaves 255 dp, converted to pixels, free at the bottom of the map; when
                   // googleMap is null, nothing happens.
                   fragment.googleMap?.setPadding(0, 0, 0, AppUtils.dpToPx(this, 255))
                }
            }
            7 -> {
                with(p1 as BaseActivity){
                    // Go to Settings uses ActionClickListener. Cancel uses
                    // OrderTypeDialogClickListener kind 1, which marks location denied, opens the
                    // address picker and dismisses the dialog.
                    showAlertDialog(
                        AppPreferences.getInstance().translateOrDefault("permission_required", "Permission Required"),
                        AppPreferences.getInstance().translateOrDefault(
                            "location_permission_message",
                            "This app needs location permission to function properly. Please enable it in the settings."
                        ),
                        AppPreferences.getInstance().translateOrDefault("go_to_settings", "Go to Settings"),
                        ActionClickListener(p1, fragment),
                        AppPreferences.getInstance().translate("cancel"),
                        OrderTypeDialogClickListener(fragment, 1)
                    )
                }
            }
            else -> {
                with(p1 as BaseActivity) {
                    // The cart dialog is shown only when the activity is neither finishing nor
                    // destroyed and the fragment is both added and visible; otherwise the call
                    // does nothing.
                    if (!isFinishing && !isDestroyed) {
                        if (fragment.isAdded && fragment.isVisible) {
                            p1.dismissDialogs()
                            // The new CartDialogFragment gets the order presenter as its cart
                            // before it is shown under the tag "CartDialogFragment".
                            CartDialogFragment().apply{
                                cart=fragment.orderPresenter
                            }.show(supportFragmentManager, "CartDialogFragment")
                        }
                    }
                }
            }
        }
    }


}
