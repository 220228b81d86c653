/*
 * Shows the phone-based password reset as an animated full-screen dialog and acts as the LoginView
 * for its own LoginPresenter. The presenter is made in onCreate, the views are bound in
 * onCreateView, and presenter.initView runs in onViewCreated once the views exist. setupViews
 * plays the card's scale-and-fade entrance, fills the dial-code spinner from the concept's allowed
 * countries and attaches the dismiss, text, Done and submit handlers; onDismiss plays the reverse
 * animation. Phone number errors arrive through showPasswordError, and most other callbacks are
 * empty.
 */
package com.ixravel.auth.views;

import app.auth.AnimationDismissListener;
import app.auth.CountrySpinnerListener;
import app.auth.ForgotPasswordDismissListener;
import app.auth.CountryAdapter;
import app.login.LoginPresenter;
import app.login.LoginView;
import handlers.DialogBackHandler;

import app.ui.DialogHostFragment;

import android.app.Dialog;
import android.content.DialogInterface;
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.ixravel.R;
import butterknife.ButterKnife;

import com.ixravel.solosdk.api.models.objects.AllowedCountries;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.AppPreferences;
import ui.ViewUtils;

public class ForgotPasswordDialogFragment extends DialogHostFragment implements LoginView {
   /**
    * Appended to on each setupViews call and handed to the spinner's CountryAdapter.
    */
   public final ArrayList<AllowedCountries> countries = new ArrayList<>();
   public LoginPresenter presenter;
   @BindView(R.id.container)
   ConstraintLayout container;
   @BindView(R.id.content)
   ConstraintLayout content;
   @BindView(R.id.phone_number_success_container)
   ConstraintLayout phoneNumberSuccessContainer;
   @BindView(R.id.card)
   CardView card;
   @BindView(R.id.close)
   ImageButton close;
   @BindView(R.id.title)
   TextView title;
   @BindView(R.id.subtitle)
   TextView subtitle;
   @BindView(R.id.phone_number_error)
   TextView phoneNumberError;
   @BindView(R.id.phone_number_success)
   TextView phoneNumberSuccess;
   @BindView(R.id.phone_number_prefix)
   Spinner phoneNumberPrefix;
   @BindView(R.id.phone_number)
   EditText phoneNumber;
   @BindView(R.id.submit)
   Button submit;
   /**
    * Empty until setupViews copies the first allowed country's dial code into it; a value set
    * beforehand is kept.
    */
   public String dialCode = "";
   /**
    * -1 means no country is chosen; setupViews sets it to 0 when the list is non-empty.
    */
   public int selectedIndex = -1;

   @Override
   public final void setCustomerId(String name) {
   }

   @Override
   public final void showUsernameError(String value) {
   }

   @Override
   public final void onNewGoogleUser(String name, String ignoredOldOrderId, String link) {
   }

   /**
    * Reports phone number problems here. It re-enables the phone field and hides the success
    * container, then hides the error label for "" or shows the text and closes open dialogs.
    */
   @Override
   public final void showPasswordError(String password) {
      phoneNumber.setEnabled(true);
      phoneNumberSuccessContainer.setVisibility(View.GONE);
      if (password.isEmpty()) {
         phoneNumberError.setVisibility(View.GONE);
         return;
      }
      phoneNumberError.setText(password);
      phoneNumberError.setVisibility(View.VISIBLE);
      dismissDialogs();
   }

   @Override
   public final void showPhoneError(String value) {
   }

   @Override
   public final void hideLoading() {
   }

   @Override
   public final void showNameError(String value) {
   }

   @Override
   public final void onGuestLoggedIn(boolean registered, String ignoredGuest, String message, String ignoredName, String value) {
   }

   @Override
   public final void showEmailError(String value) {
   }

   @Override
   public final void logEvent(String event, HashMap o, String name, double value) {
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      presenter = new LoginPresenter(this);
   }

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      // The dialog is built from this fragment, the host activity, the current theme and mode 3.
      return new DialogBackHandler(this, getActivity(), getTheme(), 3);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_dialog_forgot_password, container, false);
      // Binding happens on the inflated view, so the @BindView fields exist by onViewCreated,
      // where initView runs.
      ButterKnife.bind(this, view);
      return view;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      // The exit shrinks the card toward its centre (pivot 0.5, 0.5 relative to itself) while
      // fading it from 1 to 0, both over 300 ms; fill-after keeps the end state.
      AnimationSet set = new AnimationSet(true);
      ScaleAnimation animation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
      animation.setDuration(300);
      animation.setFillBefore(true);
      animation.setFillAfter(true);
      set.addAnimation((Animation) animation);
      AlphaAnimation t = new AlphaAnimation(1.0f, 0.0f);
      t.setDuration(300);
      t.setFillBefore(true);
      t.setFillAfter(true);
      set.addAnimation((Animation) t);
      // The dialog goes to a listener on the fade animation rather than being dismissed here
      // directly, and onDismiss does not call the superclass.
      t.setAnimationListener(new AnimationDismissListener(dialog, 0));
      card.startAnimation(set);
   }

   @Override
   public final void onStart() {
      super.onStart();
      Dialog dialog = getDialog();
      if (dialog != null) {
         // A ColorDrawable of colour 0 makes the window background transparent around the card.
         ViewUtils.layoutWindow(dialog, -1, -1).setBackgroundDrawable(new ColorDrawable(0));
         TypedValue typedValue = new TypedValue();
         // Integer.MIN_VALUE is the bit of FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which
         // setStatusBarColor depends on; the colour comes from a fresh TypedValue that is never
         // resolved.
         ViewUtils.addWindowFlags(dialog, Integer.MIN_VALUE).setStatusBarColor(typedValue.data);
      }
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      presenter.initView();
   }

   @Override
   public final void showMessage(String message) {
   }

   @Override
   public final void setPresenter(Object presenter) {
      this.presenter = (LoginPresenter) presenter;
   }

   @Override
   public final void setupFonts() {
   }

   @Override
   public final void setupTranslations() {
      ViewUtils.setTranslation(title, "forgot_password");
      ViewUtils.setTranslationOrDefault(
            "forgot_password_mobile_message",
            "We will send you a new password as soon as you submit your registered phone number.",
            subtitle);
      phoneNumber.setHint(AppPreferences.getInstance().translateOrDefault("enter_phone_number", "Enter phone number"));
      ViewUtils.setTranslationOrDefault("we_sent_your_new_password", "We've sent your new password", phoneNumberSuccess);
      submit.setText(AppPreferences.getInstance().translate("submit"));
   }

   @Override
   public final void setupViews() {
      container.setOnClickListener(new ForgotPasswordDismissListener(this, 0));
      AnimationSet set = new AnimationSet(true);
      // Mirrors onDismiss: the card grows from 0 to full size about its centre and fades in over
      // 300 ms.
      ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
      animation.setDuration(300);
      animation.setFillBefore(true);
      animation.setFillAfter(true);
      set.addAnimation((Animation) animation);
      AlphaAnimation t = new AlphaAnimation(0.0f, 1.0f);
      t.setDuration(300);
      t.setFillBefore(true);
      t.setFillAfter(true);
      set.addAnimation((Animation) t);
      card.startAnimation(set);
      close.setOnClickListener(new ForgotPasswordDismissListener(this, 1));

      // With exactly one allowed country, the prefix spinner loses its background and is disabled,
      // so the dial code cannot be changed.
      if (AppPreferences.getInstance().getConcept().getAllowedCountries().size() == 1) {
         phoneNumberPrefix.setBackground(null);
         phoneNumberPrefix.setEnabled(false);
      }
      countries.addAll(AppPreferences.getInstance().getConcept().getAllowedCountries());

      if (dialCode.isEmpty()) {
         // Requires at least one allowed country, because get(0) throws on an empty list before
         // the adapter is set.
         dialCode = countries.get(0).getDialCode();
      }

      // Defaults the selection to the first country, matching the dial code taken above.
      if (selectedIndex == -1 && countries.size() > 0) {
         selectedIndex = 0;
      }
      phoneNumberPrefix.setOnItemSelectedListener(new CountrySpinnerListener(this, 0));

      CountryAdapter countryAdapter = new CountryAdapter(this.requireContext(), countries);
      phoneNumberPrefix.setAdapter(countryAdapter);
      // The text watcher gets mode 0, the Done listener mode 1, and submit uses AuthClickListener
      // mode 1, whereas the activity's submit uses mode 0.
      phoneNumber.addTextChangedListener(new PhoneNumberTextWatcher(this, 0));
      phoneNumber.setOnEditorActionListener(new DoneActionListener(this, 1));
      submit.setOnClickListener(new AuthClickListener(this, 1));
   }

   @Override
   public final void showError(String error) {
      // Only re-enables the phone field; the error text passed in is not displayed.
      phoneNumber.setEnabled(true);
   }

    /**
     * Empty here.
     */
    @Override
    public void setCartExpiry() {
    }
}
