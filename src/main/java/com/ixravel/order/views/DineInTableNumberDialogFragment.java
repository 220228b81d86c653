/*
 * Shows a card dialog asking for a dine-in table number, with skip and confirm buttons, over a
 * transparent full-screen window. onViewCreated calls setupViews and then setupTranslations, so
 * the bound fields must already be filled by onCreateView. setupViews may prefill the field with
 * the stored table number, plays a 300 ms grow-and-fade-in on the card and wires the container,
 * skip and confirm to click listeners. The presenter made in onCreate is not kept, and dismissal
 * plays the reverse animation and reaches the base onDismiss only through invokeSuperOnDismiss.
 */
package com.ixravel.order.views;

import app.ui.DialogHostFragment;

import app.menuitem.load.AddressView;
import app.menuitem.load.OrderLocationPresenter;
import handlers.AnimationEndHandler;
import handlers.DialogBackHandler;
import app.order.callbacks.DineInTableNumberClickListener;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixravel.R;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;

import java.util.ArrayList;
import java.util.Set;

import app.core.AppPreferences;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import ui.ViewUtils;

/**
 * Implements AddressView so an OrderLocationPresenter can be built with it, though every one of
 * that interface's display callbacks is empty here.
 */
public class DineInTableNumberDialogFragment extends DialogHostFragment implements AddressView {



    /**
     * Public and never set in this class; setupViews compares it with the store language code to
     * decide on prefilling, and when it is null that comparison is always false.
     */
    public String savedTableNumber;

    @BindView(R.id.container)
    ConstraintLayout container;
    @BindView(R.id.card)
    CardView card;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.subtitle)
    TextView subtitle;
    @BindView(R.id.table_number)
    EditText tableNumber;
    @BindView(R.id.skip)
    Button skip;
    @BindView(R.id.confirm)
    Button confirm;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the constructor runs: the result is not stored and setPresenter ignores its
        // argument, so this fragment holds no presenter reference.
        new OrderLocationPresenter(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireActivity throws IllegalStateException if the fragment is not attached; the dialog
        // is a DialogBackHandler given this fragment, the theme and the code 5.
        return new DialogBackHandler(this, requireActivity(), getTheme(), 5);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_dialog_dine_in_table_number, container, false);

        // Until this call every @BindView field is null, so nothing that touches them may run
        // earlier.
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Does not call super.onDismiss; it only starts the closing animation, so the base dismissal
     * depends on invokeSuperOnDismiss being reached later.
     */
    @Override
    public void onDismiss(@NonNull final DialogInterface dialog) {
        AnimationSet hideAnimSet = new AnimationSet(true);
        // Shrinks the card from scale 1 to 0 about its centre (0.5, 0.5) while the fade below
        // takes alpha from 1 to 0, both over 300 ms.
        Animation scaleAnimation1 = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        scaleAnimation1.setDuration(300);
        scaleAnimation1.setFillBefore(true);
        // Holding the end frame keeps the card invisible after the animation instead of snapping
        // back to full size.
        scaleAnimation1.setFillAfter(true);
        hideAnimSet.addAnimation(scaleAnimation1);

        Animation animFadeOut = new AlphaAnimation(1.0f, 0.0f);
        animFadeOut.setDuration(300);
        animFadeOut.setFillBefore(true);
        animFadeOut.setFillAfter(true);
        hideAnimSet.addAnimation(animFadeOut);
        // The end listener sits on the fade and receives this fragment, the dialog being dismissed
        // and the code 3.
        animFadeOut.setAnimationListener(new AnimationEndHandler(this, dialog, 3));

        card.startAnimation(hideAnimSet);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        // getDialog() is null when the fragment is not shown as a dialog, and then the window is
        // left untouched.
        if (dialog != null) {
            ViewUtils.getDialogWindow(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TypedValue typedValue = new TypedValue();
            // typedValue is never filled, so its data is 0 and the status bar colour becomes fully
            // transparent; the flag passed is the one setStatusBarColor needs to take effect.
            ViewUtils.getWindowWithFlags(dialog, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS).setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views before texts: setupViews sets listeners and any prefilled number, then
        // setupTranslations sets labels and the field's hint.
        setupViews();
        setupTranslations();
    }

    @Override
    public void setPresenter(@Nullable Object presenter) {

    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {
        ViewUtils.setTranslatedText("select_table", "Select Table", title);
        // The English text asks users without a table number to enter 0.
        ViewUtils.setTranslatedText("table_number_notes", "If you don't have table number, please enter 0.", subtitle);
        // Sets a hint rather than text, so a number prefilled by setupViews is not overwritten.
        tableNumber.setHint(AppPreferences.getInstance().translateOrDefault("table_number", "Table Number"));
        skip.setText(AppPreferences.getInstance().translateOrDefault("skip", "SKIP"));
        confirm.setText(AppPreferences.getInstance().translateOrDefault("confirm_caps", "CONFIRM"));
    }

    @Override
    public void setupViews() {
        // A tap on the container goes to listener code 0; skip uses code 1 of the same class.
        container.setOnClickListener(new DineInTableNumberClickListener(this, 0));

        // Prefills only when all three hold: the stored table number is non-empty, the store
        // language code is not null, and that code equals savedTableNumber. For example, a stored
        // "12" with a language code equal to savedTableNumber puts "12" in the field; with
        // savedTableNumber null nothing is filled and the hint shows. The null check must come
        // before equals, or a null code would throw.
        if (!AppPreferences.getInstance().getDineInTableNumber().isEmpty() && AppPreferences.getStoreLanguageCode() != null && AppPreferences.getStoreLanguageCode().equals(savedTableNumber)) {
            tableNumber.setText(AppPreferences.getInstance().getDineInTableNumber());
        }

        AnimationSet showAnimSet = new AnimationSet(true);
        // Grows the card from 0 to full size about its centre while fading alpha from 0 to 1, both
        // over 300 ms and held at their end frames.
        Animation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillBefore(true);
        scaleAnimation.setFillAfter(true);
        showAnimSet.addAnimation(scaleAnimation);

        Animation animFadeIn = new AlphaAnimation(0.0f, 1.0f);
        animFadeIn.setDuration(300);
        animFadeIn.setFillBefore(true);
        animFadeIn.setFillAfter(true);
        showAnimSet.addAnimation(animFadeIn);

        card.startAnimation(showAnimSet);

        skip.setOnClickListener(new DineInTableNumberClickListener(this, 1));
        // confirm goes through DialogClickListener with the code 4, not through the table-number
        // listener used by the container and skip.
        confirm.setOnClickListener(new DialogClickListener(this, 4));
    }

    /**
     * From here down to logEvent every AddressView callback has an empty body, so presenter output
     * changes nothing in this dialog.
     */
    @Override
    public void showAddressSelection(Address address, boolean canDeliver) {

    }

    @Override
    public void showDeliveryAddress(Address address) {

    }

    @Override
    public void showPickupAddress(Address address) {

    }

    @Override
    public void showNote(String note) {

    }

    @Override
    public void showSubtitle(String subtitle) {

    }

    @Override
    public void showTitle(String title) {

    }

    @Override
    public void onAddressChanged(Address address) {

    }

    @Override
    public void showLocation(LatLng location) {

    }

    @Override
    public void showMapMarker(LatLng point, String message) {

    }

    @Override
    public void showRoute(OrderType orderType, LatLng source, LatLng destination, LatLngBounds boundary) {

    }

    @Override
    public void showOrderStatus(OrderStatus orderStatus) {

    }

    @Override
    public void showOrderDetails(OrderDetails orderDetails) {

    }

    @Override
    public void showStatusDetails(OrderStatus orderStatus, ArrayList orderDetails) {

    }

    @Override
    public void showCustomerCar(CustomerCar customerCar) {

    }

    @Override
    public void finishView() {

    }

    @Override
    public void showToast(String update) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showStore(Store store) {

    }

    @Override
    public void showStores(ArrayList stores) {

    }

    @Override
    public void showStoreWithName(Store store, String message) {

    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void showAddressWithFlag(Address address, boolean canDeliver) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void updateStore(int position, Store store) {

    }

    @Override
    public void updateStoreSelection(int position, Store store, boolean page) {

    }

    @Override
    public void showDialog(String title, String content) {

    }

    @Override
    public void showCategories(ArrayList categories, ArrayList subCategories) {

    }

    @Override
    public void showFilters(Set filters) {

    }

    @Override
    public void onCartUpdated(ArrayList menuItems, ArrayList categories) {

    }

    @Override
    public void preloadImage(String url, DiskCacheStrategy loader) {

    }

    @Override
    public void setCartExpiry() {
    }

    @Override
    public void logEvent(String event, java.util.HashMap params, String callingClass, double timeTaken) {
    }

    /** The base dismissal, for the closing animation's end (the animated onDismiss is not run again). */
    public static void invokeSuperOnDismiss(DineInTableNumberDialogFragment fragment, android.content.DialogInterface dialogInterface) {
        fragment.superOnDismiss(dialogInterface);
    }

    /**
     * Java allows a super call only from inside the subclass, so the static method needs this
     * instance method to reach the base onDismiss.
     */
    private void superOnDismiss(android.content.DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }
}
