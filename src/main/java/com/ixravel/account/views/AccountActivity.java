/*
 * Shows the signed-in customer's account screen: name, phone, email, loyalty points, bookmarked
 * addresses and saved cards, with buttons for back, edit, log out, change password and adding an
 * address. onCreate binds the views and creates an AccountPresenter for this view. onResume sends
 * the customer back to the main screen when no one is signed in. Otherwise it shows a loading
 * dialog, asks the presenter for details and password state, and enqueues a saved-cards request
 * whose response goes to the presenter. The presenter answers through the AccountView methods,
 * several of which are empty here, and savedCards is shared with the cards adapter and refilled in
 * place.
 */
package com.ixravel.account.views;

import app.account.AccountResponseCallback;
import app.account.AccountView;
import app.account.ui.AccountClickListener;
import app.account.ui.AccountMenuClickListener;
import app.account.ui.AddressClickListener;
import app.api.ApiClient;
import app.api2.ApiService;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.dispatch.AdapterCallback;
import app.session.ApiConfig;
import ui.ViewUtils;
import app.executors.AppExecutors;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.ixravel.R;
import com.ixravel.account.AccountPresenter;
import com.ixravel.account.adapters.AccountSavedCardsAdapter;
import com.ixravel.base.BaseActivity;
import com.ixravel.fulladdress.view.FullAddressFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.OrderType;

import location.adapter.LocationAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class AccountActivity extends BaseActivity implements AccountView
{
    public static final int defaultValue = 0;
    @BindView(R.id.back) MaterialButton back;
    @BindView(R.id.cart) ConstraintLayout cart;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.action) MaterialButton action;
    @BindView(R.id.your_details_label) TextView details;
    @BindView(R.id.full_name) TextView fullName;
    @BindView(R.id.phone_number) TextView phoneNumber;
    @BindView(R.id.email) TextView email;
    @BindView(R.id.log_out) MaterialButton logOut;
    @BindView(R.id.bookmarked_addresses_label) TextView bookmarkedAddressesLabel;
    @BindView(R.id.add_address) MaterialButton addAddress;
    @BindView(R.id.saved_cards_label) TextView savedCardsLabel;
    @BindView(R.id.change_password) MaterialButton changePassword;
    @BindView(R.id.rv_saved_cards) RecyclerView rvSavedCards;
    @BindView(R.id.rv_bookmarked_addresses) RecyclerView rvAddresses;
    @BindView(R.id.revel_reward_point) TextView revelRewardsPoint;
    @BindView(R.id.points_label) TextView pointsLabel;
    public AccountPresenter presenter;
    /**
     * Set when the screen closes because nobody is signed in; onBackPressed then adds the
     * isFromLogOut extra to the intent it sends to MainActivity.
     */
    public boolean fromLogOut = false;
    public FullAddressFragment addressFragment;
    /**
     * The cards adapter built in setupViews holds this same list, so onReloadComplete clears and
     * refills it rather than replacing it; assigning a new list here would leave the adapter
     * showing the old contents.
     */
    public final ArrayList savedCards = new ArrayList<>();
    public AccountSavedCardsAdapter cardsAdapter;
    /**
     * Singleton executors; setupViews uses only its main-thread executor.
     */
    public final AppExecutors eventBus = AppExecutors.getInstance();

    @Override
    public final void setPresenter(Object presenter) {
        // Anything other than an AccountPresenter makes this cast throw ClassCastException.
        this.presenter = (AccountPresenter) presenter;
    }

    @Override
    public final void showError(String error) {
        // The alert gets an empty title and the error text as its message.
        showAlertDialog("",error);
    }

    @Override
    public final void showCustomerDetails(String first_name, String last_name, String address, String phone, String email) {
        fullName.setText(first_name + " " + last_name);
        // Applies to one specific application key only: the first character of phone is replaced
        // by the concept's dialing code, and the email view is hidden. Example: "0501234567" with
        // dialing code "+971" becomes "+971501234567". phone must be non-null with at least one
        // character, or substring(1) throws.
        if (AppUtils.getApplicationKey().equalsIgnoreCase("SeBwUS2G9SEnkwty")) {
            phone = AppPreferences.getInstance().getConcept().getDialingCode() + phone.substring(1);
            this.email.setVisibility(View.GONE);
        }
        // Any non-Western digits in the phone are converted before display.
        phoneNumber.setText(AppUtils.toWesternDigits(phone));
        // The email text is still set when the view was hidden above, so showing the view later
        // shows the right address.
        this.email.setText(email);
    }

    @Override
    public final void onSaveSuccess() {

    }

    @Override
    public final void showPoints(Double points) {
        // Both views are made visible only here. String.valueOf on a Double always keeps a decimal
        // part, so 120 points shows as "120.0".
        revelRewardsPoint.setVisibility(View.VISIBLE);
        pointsLabel.setVisibility(View.VISIBLE);
        revelRewardsPoint.setText(String.valueOf(points));
        ViewUtils.setTextOrDefault("loyalty_points","points", pointsLabel);
    }

    @Override
    public final void onCustomerUpdated() {

    }

    @Override
    public final void showCurrentPasswordError(String error) {

    }

    @Override
    public final void showNewPasswordError(String error) {

    }

    @Override
    public final void showConfirmPasswordError(String error) {

    }

    @Override
    public final void setupViews() {
        back.setVisibility(View.VISIBLE);
        cart.setVisibility(View.GONE);
        action.setVisibility(View.VISIBLE);
        // Hands an AdapterCallback with mode 3 to the main-thread executor rather than calling it
        // inline.
        eventBus.mainThread().execute(new AdapterCallback(this, 3));
        // Back and edit share AccountClickListener, told apart by its second argument (0 and 1);
        // log out and change password share AccountMenuClickListener in the same way.
        back.setOnClickListener(new AccountClickListener(this,0));

        action.setOnClickListener(new AccountClickListener(this,1));
        logOut.setOnClickListener(new AccountMenuClickListener(this,0));
        changePassword.setOnClickListener(new AccountMenuClickListener(this,1));
        Application application = AppPreferences.getInstance().getApplication();
        // Address bookmarking is offered only when an application is stored and its order types
        // include DELIVERY. Otherwise the label and button are hidden, the listener is removed so
        // a hidden button cannot react, and open dialogs are dismissed.
        if (application != null && application.getAttributes().getOrderTypes().contains(OrderType.DELIVERY))
        {
            bookmarkedAddressesLabel.setVisibility(View.VISIBLE);
            addAddress.setVisibility(View.VISIBLE);
            addAddress.setOnClickListener(new AddressClickListener(this));
        } else {
            dismissDialogs();
            bookmarkedAddressesLabel.setVisibility(View.GONE);
            addAddress.setVisibility(View.GONE);
            addAddress.setOnClickListener(null);
        }
        // The adapter is built once and reused on later calls, keeping its link to savedCards; the
        // RecyclerView is pointed at it on every call.
        if (cardsAdapter == null) {
            AccountSavedCardsAdapter adapter = new AccountSavedCardsAdapter();
            adapter.cards = savedCards;
            cardsAdapter = adapter;
        }
        rvSavedCards.setAdapter(cardsAdapter);
    }

    @Override
    public final void setupFonts() {

    }

    @Override
    public final void setupTranslations() {
        ViewUtils.setButtonText("back",back);
        ViewUtils.setTitleText(title,"account");
        ViewUtils.setButtonText("edit_caps", action);

        // Uses the translation or the English default, then upper-cases it so translated text
        // matches the caps style of the other labels.
        changePassword.setText(AppPreferences.getInstance().translateOrDefault("change_password_caps", "CHANGE PASSWORD").toUpperCase());
        ViewUtils.setTextOrDefault("your_details_caps","YOUR DETAILS", details);
        ViewUtils.setButtonText("logout_caps",logOut);
        ViewUtils.setTextOrDefault("bookmarked_addresses_caps","BOOKMARKED ADDRESSES", bookmarkedAddressesLabel);
        ViewUtils.setButtonTextOrDefault("add_an_address_caps","ADD AN ADDRESS", addAddress);
        savedCardsLabel.setText(AppPreferences.getInstance().translateOrDefault("saved_cards", "SAVED CARDS").toUpperCase());
    }

    @Override
    public final void onLoadComplete() {

    }

    @Override
    public final void showAddresses(ArrayList customerLocations) {
        // An address fragment still on screen is closed first; dismissAllowingStateLoss lets this
        // happen even after the activity's state has been saved.
        if (addressFragment != null && addressFragment.isVisible()) {
            addressFragment.dismissAllowingStateLoss();
        }
        // The LocationAdapter is built from the presenter, not from customerLocations; the list
        // only decides whether the address list is shown.
        if (customerLocations.size() > 0) {
            LocationAdapter locationAdapter = new LocationAdapter(presenter, false);
            rvAddresses.setAdapter(locationAdapter);
            rvAddresses.setVisibility(View.VISIBLE);
        } else {
            rvAddresses.setVisibility(View.GONE);
        }
        // Dismisses dialogs in both branches, including the loading dialog opened in onResume.
        dismissDialogs();
    }

    @Override
    public final void showAddressError(String error) {
        dismissDialogs();
        Toast.makeText(this,error,Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onReloadComplete() {
        // Refills the shared list from the stored customer cards, hides the saved-cards label when
        // there are none, and redraws the adapter that holds this list. cardsAdapter is created in
        // setupViews, which must have run first.
        savedCards.clear();
        savedCards.addAll(AppPreferences.getInstance().getCustomerCards());
        if (savedCards.isEmpty()) {
            savedCardsLabel.setVisibility(View.GONE);
        } else {
            savedCardsLabel.setVisibility(View.VISIBLE);
        }
        cardsAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onUpdateError(String error) {

    }

    @Override
    public final void setLoading(boolean loadingStatus) {
        // The loading flag drives the change-password button: true shows it, false hides it.
        changePassword.setVisibility(loadingStatus ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void setRefreshing(boolean refreshStatus) {
        // Shows email only when the flag is true and the application key is not the one for which
        // showCustomerDetails hides email, so the two methods agree.
        email.setVisibility(refreshStatus && !AppUtils.getApplicationKey().equalsIgnoreCase("SeBwUS2G9SEnkwty") ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onTimeSelected(String day, Date time) {

    }

    @Override
    public final void onWarning(String message) {

    }

    @Override
    public final void onInfo(String message) {

    }

    @Override
    public final void logEvent(String event, HashMap params, String token, double time) {
        // Logs under a fixed screen name; event, token and time are ignored and only params is
        // passed on.
        logEventAttributesMetric("MyAccountView", params, null, 0);
    }

    @Override
    public final void onLoadError(String error) {

    }

    @Override
    public final void onBackPressed() {
        // Returns to MainActivity with menu selected and home, cart and settings cleared.
        // REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a new one.
        // This screen then slides out and finishes.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("home",false);
        intent.putExtra("menu",true);
        intent.putExtra("cart",false);
        intent.putExtra("settings",false);
        // Only the signed-out path in onResume sets fromLogOut, so only that path adds this extra.
        if (fromLogOut) {
            intent.putExtra("isFromLogOut",true);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        overridePendingTransition(AppUtils.getSlideOutRightAnim(), AppUtils.getSlideOutAnim());
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        ButterKnife.bind(this);
        // The presenter is created after ButterKnife.bind, so the bound views exist before any
        // presenter callback touches them.
        presenter = new AccountPresenter(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Nobody is signed in any more (the edit screen deleted the account and the sign-in screen
        // above was left): the screen goes back to the home as a log out does.
        if (!app.core.CustomerSession.getInstance().isLoggedIn()) { fromLogOut = true; onBackPressed(); return; }
        // showAddresses and showAddressError call dismissDialogs, which closes this dialog.
        showLoadingDialog();
        presenter.loadCustomerDetails();
        presenter.checkPasswordSet();
        // A new customer API client is built on each resume, with the customer id and shared
        // headers read from the current session state.
        ApiClient apiClient = ApiClient.createCustomerApi();
        String customerId = ViewUtils.getCustomerId();
        AccountResponseCallback callback = new AccountResponseCallback(presenter, 0);
        HashMap headers = ApiConfig.instance.getHeaders();
        // Fetches the saved cards on every resume and sends the response to the presenter through
        // callback mode 0.
        apiClient.enqueue(((ApiService) apiClient.service).getCards(headers, customerId), callback);
    }

    @Override
    public final void onAccountDeleted() {

    }
}
