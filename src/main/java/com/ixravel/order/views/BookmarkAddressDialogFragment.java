/*
 * Shows a card dialog over a transparent full-screen window in which the user picks one of four
 * bookmark icons and then saves or cancels. onCreate makes an OrderLocationPresenter, and
 * onViewCreated asks it to restore its session. The fields bound in onCreateView must exist before
 * setupViews or onDismiss touch them. setupViews wires the container, the cancel and save buttons
 * and the four icons to click listeners, plays a 300 ms grow-and-fade-in on the card and starts
 * with the home icon clicked. Dismissal plays the reverse animation and reaches the base onDismiss
 * only through callSuperOnDismiss.
 */
package com.ixravel.order.views;

import app.ui.DialogHostFragment;

import app.menuitem.load.AddressPresenter;
import app.menuitem.load.AddressView;
import app.menuitem.load.OrderLocationPresenter;

import handlers.AnimationEndHandler;
import handlers.DialogBackHandler;
import app.order.callbacks.BookmarkDialogClickListener;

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
import android.widget.ImageView;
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
 * Implements AddressView so an OrderLocationPresenter can be built with this fragment, though
 * nearly all of that interface's callbacks are left empty below.
 */
public class BookmarkAddressDialogFragment extends DialogHostFragment implements AddressView {

    @BindView(R.id.container)
    ConstraintLayout container;
    @BindView(R.id.content)
    ConstraintLayout content;
    @BindView(R.id.card)
    CardView card;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.iv_work)
    ImageView ivWork;
    @BindView(R.id.iv_friends_house)
    ImageView ivFriendsHouse;
    @BindView(R.id.iv_hangout)
    ImageView ivHangout;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_work)
    TextView tvWork;
    @BindView(R.id.tv_friends_house)
    TextView tvFriendsHouse;
    @BindView(R.id.tv_hangout)
    TextView tvHangout;

    /**
     * Starts as an empty string and is not written anywhere in this class; it is public so other
     * code can read or set it.
     */
    public String label = "";

    /** What the save button works on: the screen that opened the dialog, the address and the order type screen. */
    public static final class BookmarkAction {
        public android.app.Activity activity;
        public Object address;
        public androidx.fragment.app.Fragment fragment;
    }

    /**
     * Created together with the fragment, so other code can fill its three fields without a null
     * check on the holder; all three start null.
     */
    public BookmarkAction bookmarkAction = new BookmarkAction();

    /**
     * Assigned in onCreate and replaced by setPresenter. onViewCreated casts it to
     * OrderLocationPresenter, so whatever it holds by then must be that type or the cast throws
     * ClassCastException.
     */
    public AddressPresenter presenter;

    public Object helper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new OrderLocationPresenter(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Returns a DialogBackHandler built from this fragment, the host activity, the fragment's
        // theme and the code 4 instead of a plain Dialog; getActivity() is null if the fragment is
        // not attached.
        return new DialogBackHandler(this, getActivity(), getTheme(), 4);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment adds the returned view itself, and
        // Android rejects adding a view that already has a parent.
        View view = inflater.inflate(R.layout.fragment_dialog_bookmark_address, container, false);

        // Fills every @BindView field from this view through the matching _ViewBinding class;
        // until then they are null, so setupViews and onDismiss must not run before onCreateView.
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Does not call super.onDismiss: it only starts the closing animation on the card, so the base
     * dismissal depends on callSuperOnDismiss being reached later.
     */
    @Override
    public void onDismiss(@NonNull final DialogInterface dialog) {

        // true makes both child animations share the set's interpolator, so the shrink and the
        // fade move in step.
        AnimationSet hideAnimSet = new AnimationSet(true);
        // Shrinks the card from full size (1) to nothing (0) on both axes, pivoting on its own
        // centre (0.5, 0.5) so it collapses inward rather than toward a corner.
        Animation scaleAnimation1 = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        scaleAnimation1.setDuration(300);
        scaleAnimation1.setFillBefore(true);
        // fillBefore and fillAfter hold the first and last frames, so after 300 ms the card stays
        // at scale 0 instead of snapping back to full size while the dialog is still up.
        scaleAnimation1.setFillAfter(true);
        hideAnimSet.addAnimation(scaleAnimation1);

        // Fades from alpha 1 to 0 over the same 300 ms, so both effects end together.
        Animation animFadeOut = new AlphaAnimation(1.0f, 0.0f);
        animFadeOut.setDuration(300);
        animFadeOut.setFillBefore(true);
        animFadeOut.setFillAfter(true);
        hideAnimSet.addAnimation(animFadeOut);
        // The end listener sits on the fade, which ends at the same moment as the shrink; it
        // receives this fragment, the dialog being dismissed and the code 2.
        animFadeOut.setAnimationListener(new AnimationEndHandler(this, dialog, 2));

        card.startAnimation(hideAnimSet);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        // getDialog() is null when the fragment is not shown as a dialog, and then the window is
        // left untouched.
        if (dialog != null) {
            // Passes MATCH_PARENT for both dimensions and makes the window background transparent,
            // so only what the layout draws is visible around the card.
            ViewUtils.getDialogWindow(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TypedValue typedValue = new TypedValue();
            // typedValue is never filled, so data keeps its default 0 and the status bar colour
            // becomes 0x00000000, fully transparent; the flag passed with it is the one a window
            // needs for setStatusBarColor to take effect.
            ViewUtils.getWindowWithFlags(dialog, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS).setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((OrderLocationPresenter) presenter).restoreSession();
    }

    @Override
    public void setPresenter(@Nullable Object presenter) {
        // Throws ClassCastException for anything that is not an AddressPresenter; null is stored
        // as is and then fails in onViewCreated.
        this.presenter = (AddressPresenter) presenter;
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {
        // Each entry pairs a translation key with the English text written next to it; the title
        // and four icon labels go through ViewUtils, the two button texts through
        // AppPreferences.translateOrDefault.
        ViewUtils.setTranslatedText("bookmark_this_address", "Bookmark this address", title);
        cancel.setText(AppPreferences.getInstance().translateOrDefault("cancel", "CANCEL"));
        save.setText(AppPreferences.getInstance().translateOrDefault("save_now_caps", "SAVE NOW"));
        ViewUtils.setTranslatedText("home", "Home", tvHome);
        ViewUtils.setTranslatedText("work", "Work", tvWork);
        ViewUtils.setTranslatedText("friends_house", "Friends House", tvFriendsHouse);
        ViewUtils.setTranslatedText("hangout", "Hangout", tvHangout);
    }

    @Override
    public void setupViews() {

        // A tap on the container goes to listener code 0; cancel and save below use codes 1 and 2
        // of the same listener class.
        container.setOnClickListener(new BookmarkDialogClickListener(this, 0));

        AnimationSet showAnimSet = new AnimationSet(true);
        // Mirror of the closing animation: grows the card from 0 to full size about its centre
        // while fading alpha from 0 to 1, both over 300 ms and held at their end frames.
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

        cancel.setOnClickListener(new BookmarkDialogClickListener(this, 1));
        save.setOnClickListener(new BookmarkDialogClickListener(this, 2));
        // The four icons share one listener class and differ only in the codes 0 to 3, in the
        // order home, work, friends house, hangout.
        ivHome.setOnClickListener(new DialogClickListener(this, 0));
        ivWork.setOnClickListener(new DialogClickListener(this, 1));
        ivFriendsHouse.setOnClickListener(new DialogClickListener(this, 2));
        ivHangout.setOnClickListener(new DialogClickListener(this, 3));

        // Runs the home icon's listener, so home is the choice when the dialog opens; it must come
        // after the listeners are set or the click would do nothing.
        ivHome.performClick();
    }

    /**
     * From here down to logEvent every AddressView callback has an empty body, so whatever the
     * presenter sends to this dialog changes nothing on screen.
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
    public void showAddressWithFlag(Address address, boolean showFlag) {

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
    public static void callSuperOnDismiss(BookmarkAddressDialogFragment fragment, android.content.DialogInterface dialogInterface) {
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
