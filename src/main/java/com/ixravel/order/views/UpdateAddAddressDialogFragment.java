/*
 * Shows a full-screen dialog in which a customer picks a label for an address from four icons and
 * writes a note for the driver, plus a phone number when not logged in. It implements
 * OrderFlowView so that an OrderLocationPresenter can be created against it in onCreate, but of
 * the view methods only showWarning does anything. onCreateView binds the views, then
 * onViewCreated wires them in setupViews and labels them in setupTranslations, and onStart sizes
 * the window. Opening and closing both run a 300 ms scale-and-fade on the card, and the real
 * dismissal waits for the closing animation to finish.
 */
package com.ixravel.order.views;

import com.ixravel.R;

import ui.ViewUtils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.CustomerSession;
import app.menuitem.load.OrderLocationPresenter;
import app.menuitem.load.OrderFlowView;
import app.order.callbacks.DismissDialogClickListener;
import app.ui.DialogHostFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;

import handlers.AnimationEndHandler;
import handlers.DialogBackHandler;

import java.util.ArrayList;
import java.util.Set;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class UpdateAddAddressDialogFragment extends DialogHostFragment implements OrderFlowView {

    /**
     * setupViews sets this to true when selectedAddress is present; otherwise it stays false.
     */
    public boolean hasSavedAddress = false;
    /**
     * Static, so it holds for every instance until something resets it. When it is true,
     * setupViews clicks ivHome at its end so that Home is picked.
     */
    public static boolean autoSelectHome = false;
    public GoogleMap map;
    /**
     * Must be set before the view is created for its instructions to fill the note, because
     * setupViews reads it only once.
     */
    public Address selectedAddress = null;
    public String addressLabel = "";

    /** Told when the customer submits the label, note and phone chosen for the address. */
    public interface AddressListener {
        void onAddressSubmitted(String phone, String note, String label, boolean skipped, Address address);
    }

    /** Set by the screen that shows the dialog. */
    public AddressListener addressListener;
    /** Static like autoSelectHome: true while the dialog is opened from the account's addresses. */
    public static boolean fromAccount = false;
    @BindView(R.id.container)
    ConstraintLayout container;
    @BindView(R.id.content)
    ConstraintLayout content;
    @BindView(R.id.card)
    CardView card;
    @BindView(R.id.phone_number_container)
    CardView phoneNumberContainer;
    @BindView(R.id.close)
    ImageButton close;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.phone_number_label)
    TextView phoneNumberLabel;
    @BindView(R.id.phone_number_error)
    TextView phoneNumberError;
    @BindView(R.id.note_label)
    TextView noteLabel;
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.note)
    EditText note;
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.skip)
    Button skip;
    @BindView(R.id.confirm)
    Button confirm;

    ImageView ivHome, ivWork, ivFriendsHouse, ivHangout;
    TextView tvHome, tvWork, tvFriendsHouse, tvHangout;

    // Lets the dismiss animation listener finish the dismissal
    public static void callSuperOnDismiss(UpdateAddAddressDialogFragment fragment, DialogInterface dialogInterface) {
        fragment.superOnDismiss(dialogInterface);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returns a DialogBackHandler, built with this fragment, the activity, the theme and code
        // 6, in place of a plain Dialog.
        final DialogBackHandler dialog = new DialogBackHandler(this, getActivity(), getTheme(), 6);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_update_add_address, container, false);
        // ButterKnife finds UpdateAddAddressDialogFragment_ViewBinding for this class and fills
        // every view field from the inflated layout. setupViews runs later, in onViewCreated, so
        // the fields are set by then.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog d = getDialog();
        // getDialog() returns null when the fragment is not shown as a dialog, and then the window
        // is left as it is.
        if (d != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            // Both dimensions are MATCH_PARENT with a transparent background, so the layout's
            // container covers the whole screen and the card sits inside it.
            ViewUtils.setWindowLayout(d, width, height).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TypedValue typedValue = new TypedValue();
            ViewUtils.addWindowFlags(d, Integer.MIN_VALUE).setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews();
        setupTranslations();
    }

    @Override
    public void setupViews() {
        // container and close both use DismissDialogClickListener, with action codes 0 and 1.
        container.setOnClickListener(new DismissDialogClickListener(this, 0));

        //Set up animation
        AnimationSet animationSet = new AnimationSet(true);
        // The card grows from zero to full size about its own centre (pivot 0.5f of its size)
        // while it fades in. Both parts last 300 ms and fill before and after, so the card stays
        // hidden until the start and stays shown afterwards.
        Animation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, 1, 0.5f, 1, 0.5f);

        scaleAnimation.setDuration(300L);
        scaleAnimation.setFillBefore(true);
        scaleAnimation.setFillAfter(true);

        animationSet.addAnimation(scaleAnimation);

        Animation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(300L);
        alphaAnimation.setFillBefore(true);
        alphaAnimation.setFillAfter(true);

        animationSet.addAnimation(alphaAnimation);

        card.startAnimation(animationSet);

        close.setOnClickListener(new DismissDialogClickListener(this, 1));

        //Show save button or skip and confirm depending on login status
        skip.setOnClickListener(new AddAddressSubmitListener(this));
        // Logged-in customers get skip and confirm, with the phone box hidden and filled from
        // their account. Guests get save and a visible phone box.
        if (CustomerSession.getInstance().isLoggedIn()) {
            //hide phone number label
            phoneNumberLabel.setVisibility(View.GONE);
            skip.setVisibility(View.VISIBLE);
            confirm.setVisibility(View.VISIBLE);
            save.setVisibility(View.GONE);
            // The account number is filled in before PhoneNumberWatcher is attached further down,
            // so setting it does not fire the watcher. The number has "+" removed and its digits
            // made Western, and this line expects getMobile() to be non-null for a logged-in
            // customer.
            phoneNumberContainer.setVisibility(View.GONE);

            //populate with phone number
            phoneNumber.setText(AppUtils.toWesternDigits(CustomerSession.getInstance().getCustomer().getAttributes().getMobile().replace("+", "")));

            //hide note label
            noteLabel.setVisibility(View.GONE);
        } else {
            //show label and save button, hide skip and confirm
            skip.setVisibility(View.GONE);
            confirm.setVisibility(View.GONE);
            save.setVisibility(View.VISIBLE);
            phoneNumberLabel.setVisibility(View.VISIBLE);
            phoneNumberContainer.setVisibility(View.VISIBLE);

            //show note label
            noteLabel.setVisibility(View.VISIBLE);
        }

        //Watch phone number input
        phoneNumber.addTextChangedListener(new PhoneNumberWatcher(this));

        //Show instructions if available
        if (selectedAddress != null) {
            // Marks the dialog as opened for an existing address, whose instructions then fill the
            // note.
            hasSavedAddress = true;
            note.setText(selectedAddress.getAttributes().getInstructions());
        }

        //Change edit text actions
        note.setOnEditorActionListener(new ConfirmEditorActionListener(this));

        //Set click listeners for confirm, save and address types
        confirm.setOnClickListener(new AddressTypeClickListener(this, 3));
        save.setOnClickListener(new AddressTypeClickListener(this, 4));
        // The codes do not follow icon order: ivHome uses 5, while work, friends house and hangout
        // use 0 to 2.
        ivHome.setOnClickListener(new AddressTypeClickListener(this, 5));
        ivWork.setOnClickListener(new AddressTypeClickListener(this, 0));
        ivFriendsHouse.setOnClickListener(new AddressTypeClickListener(this, 1));
        // ivHome's listener is set just above, so the auto-select click below reaches a handler.
        // If that click ran before the listener was set, it would do nothing.
        ivHangout.setOnClickListener(new AddressTypeClickListener(this, 2));

        //Clicks on home when auto select is enabled
        if (autoSelectHome) ivHome.performClick();


    }

    @Override
    public void setupTranslations() {

        if (CustomerSession.getInstance().isLoggedIn()) {
            // The title follows login state, matching the controls setupViews shows: the
            // driver-note title when logged in, the save-address title for guests.
            title.setText(AppPreferences.getInstance().translateOrDefault("note_to_driver_caps", "NOTE TO DRIVER"));
        } else {
            title.setText(AppPreferences.getInstance().translateOrDefault("save_address", "SAVE ADDRESS"));
        }

        ViewUtils.setTranslatedText("note_to_driver", "Note to driver", noteLabel);
        ViewUtils.setTranslatedText("phone_number", "Phone number", phoneNumberLabel);

        note.setHint(AppPreferences.getInstance().translateOrDefault("note_placeholder", "House number, floor, door color, landmarks, cars outside, etc."));

        // skip is set through translate with no fallback text. save's text is upper-cased after
        // translation.
        skip.setText(AppPreferences.getInstance().translate("skip"));
        save.setText(AppPreferences.getInstance().translateOrDefault("save", "SAVE").toUpperCase());
        confirm.setText(AppPreferences.getInstance().translateOrDefault("confirm_caps", "CONFIRM"));

        ViewUtils.setTranslatedText("home", "Home", tvHome);
        ViewUtils.setTranslatedText("work", "Work", tvWork);
        ViewUtils.setTranslatedText("friends_house", "Friends House", tvFriendsHouse);
        ViewUtils.setTranslatedText("hangout", "Hangout", tvHangout);
    }

    /**
     * This method and the OrderFlowView methods below, apart from showWarning, have empty bodies,
     * so presenter calls to them change nothing on screen.
     */
    @Override
    public void setupFonts() {

    }

    @Override
    public void showDialog(String title, String message) {

    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void showTitle(String title) {

    }

    @Override
    public void showSubtitle(String subtitle) {

    }

    @Override
    public void showAddressWithFlag(Address userAddress, boolean b) {

    }

    @Override
    public void showCategories(ArrayList categories, ArrayList items) {

    }

    @Override
    public void showFilters(Set filters) {

    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void hideLoadingDialog() {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showWarning(String message) {
        // An empty message hides the error. A non-empty one is shown only while the phone box is
        // visible, which setupViews arranges for guests alone, so warnings for logged-in customers
        // are dropped.
        if (message.isEmpty()) {
            phoneNumberError.setVisibility(View.GONE);
        } else {
            if (phoneNumberContainer.getVisibility() == View.VISIBLE) {
                phoneNumberError.setText(message);
                phoneNumberError.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void onCartUpdated(ArrayList cartItems, ArrayList paymentSplits) {
    }

    @Override
    public void preloadImage(String url, DiskCacheStrategy imageLoader) {

    }

    @Override
    public void showToast(String message) {
    }

    @Override
    public void showStoreWithName(Store store, String address) {
    }

    @Override
    public void showPickupAddress(Address pickupAddress) {
    }

    @Override
    public void showDeliveryAddress(Address deliveryAddress) {
    }

    @Override
    public void showLocation(LatLng location) {
    }

    @Override
    public void showMapMarker(LatLng mapLocation, String address) {
    }

    @Override
    public void showRoute(OrderType orderType, LatLng pickupLocation, LatLng deliveryLocation, LatLngBounds latLngBounds) {
    }

    @Override
    public void showNote(String note) {
    }

    @Override
    public void showOrderDetails(OrderDetails orderDetails) {
    }

    @Override
    public void showOrderStatus(OrderStatus orderStatus) {
    }

    @Override
    public void showStatusDetails(OrderStatus orderStatus, ArrayList rider) {
    }

    @Override
    public void showAddressSelection(Address address, boolean isCurrent) {
    }

    @Override
    public void showStore(Store store) {
    }

    @Override
    public void showStores(ArrayList stores) {
    }

    @Override
    public void updateStore(int oldPosition, Store store) {
    }

    @Override
    public void updateStoreSelection(int oldPosition, Store store, boolean isSelected) {
    }

    @Override
    public void onAddressChanged(Address address) {
    }

    @Override
    public void showCustomerCar(CustomerCar customerCar) {

    }

    @Override
    public void finishView() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The new OrderLocationPresenter is not kept in any field here, and setPresenter ignores
        // its argument.
        super.onCreate(savedInstanceState);

        new OrderLocationPresenter(this);
    }

    @Override
    public void onDismiss(final DialogInterface dialogInterface) {

        //Set up animation
        AnimationSet animationSet = new AnimationSet(true);
        // Mirrors the opening animation, shrinking to the centre and fading out over 300 ms.
        // Fill-after keeps the card hidden until the dialog is gone.
        Animation scaleAnimation = new ScaleAnimation(1f, 0f, 1f, 0f, 1, 0.5f, 1, 0.5f);

        scaleAnimation.setDuration(300L);
        scaleAnimation.setFillBefore(true);
        scaleAnimation.setFillAfter(true);

        animationSet.addAnimation(scaleAnimation);

        Animation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(300L);
        alphaAnimation.setFillBefore(true);
        alphaAnimation.setFillAfter(true);

        animationSet.addAnimation(alphaAnimation);

        // Only the alpha part carries the listener, and since both parts last 300 ms, its end
        // marks the end of the set. super.onDismiss is not called here, so closing is left to the
        // AnimationEndHandler built with this fragment, the dialog and code 4.
        alphaAnimation.setAnimationListener(new AnimationEndHandler(this, dialogInterface, 4));

        card.startAnimation(animationSet);
    }

    private void superOnDismiss(DialogInterface dialogInterface) {
        // Wrapped in a method because another class cannot invoke super.onDismiss on this instance
        // directly.
        super.onDismiss(dialogInterface);
    }

    @Override
    public void setCartExpiry() {
    }

    @Override
    public void logEvent(String event, java.util.HashMap params, String callingClass, double timeTaken) {
    }
}
