/*
 * Binds each @BindView field of SignUpActivity to its view, found by resource id under the given
 * source view. Through ButterKnife's Utils, a missing id raises IllegalStateException, and so does
 * a view of the wrong type; the quoted field description only appears in that message. Assignments
 * run top to bottom, so a failure stops binding and leaves later fields unset. unbind does
 * nothing, so the fields keep their views after unbinding.
 */
package com.ixravel.auth.views;

import com.ixravel.R;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding happens entirely in the constructor; there is no separate bind step.
 */
public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * For ButterKnife.bind(activity) the source is the activity's window decor view, so every id
   * must be present in the inflated activity_sign_up layout.
   */
  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {

    // findRequiredViewAsType does lookup and cast in one call; the two-step form used for the
    // other fields behaves the same way.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    // The description string names the target field only for error messages; it has no effect when
    // the view is found.
    target.message = Utils.castView(
            Utils.findRequiredView(source, R.id.message, "field 'message'"), R.id.message, "field 'message'", TextView.class);
    target.personalInfo = Utils.castView(
            Utils.findRequiredView(source, R.id.personal_info, "field 'personalInfo'"),
            R.id.personal_info,
            "field 'personalInfo'",
            TextView.class);
    target.firstNameError = Utils.castView(
            Utils.findRequiredView(source, R.id.first_name_error, "field 'firstNameError'"),
            R.id.first_name_error,
            "field 'firstNameError'",
            TextView.class);
    target.lastNameError = Utils.castView(
            Utils.findRequiredView(source, R.id.last_name_error, "field 'lastNameError'"),
            R.id.last_name_error,
            "field 'lastNameError'",
            TextView.class);
    target.phoneNumberError = Utils.castView(
            Utils.findRequiredView(source, R.id.phone_number_error, "field 'phoneNumberError'"),
            R.id.phone_number_error,
            "field 'phoneNumberError'",
            TextView.class);
    target.emailError = Utils.castView(
            Utils.findRequiredView(source, R.id.email_error, "field 'emailError'"), R.id.email_error, "field 'emailError'", TextView.class);
    target.passwordError = Utils.castView(
            Utils.findRequiredView(source, R.id.password_error, "field 'passwordError'"),
            R.id.password_error,
            "field 'passwordError'",
            TextView.class);
    target.repeatPasswordError = Utils.castView(
            Utils.findRequiredView(source, R.id.repeat_password_error, "field 'repeatPasswordError'"),
            R.id.repeat_password_error,
            "field 'repeatPasswordError'",
            TextView.class);
    target.passwordLabel = Utils.castView(
            Utils.findRequiredView(source, R.id.password_label, "field 'passwordLabel'"),
            R.id.password_label,
            "field 'passwordLabel'",
            TextView.class);
    target.orGuest = Utils.castView(
            Utils.findRequiredView(source, R.id.or_guest, "field 'orGuest'"), R.id.or_guest, "field 'orGuest'", TextView.class);
    target.orSocial = Utils.castView(
            Utils.findRequiredView(source, R.id.or_social, "field 'orSocial'"), R.id.or_social, "field 'orSocial'", TextView.class);
    target.social = Utils.castView(
            Utils.findRequiredView(source, R.id.social, "field 'social'"), R.id.social, "field 'social'", TextView.class);
    target.facebookLabel = Utils.castView(
            Utils.findRequiredView(source, R.id.facebook_label, "field 'facebookLabel'"),
            R.id.facebook_label,
            "field 'facebookLabel'",
            TextView.class);
    target.googleLabel = Utils.castView(
            Utils.findRequiredView(source, R.id.google_label, "field 'googleLabel'"),
            R.id.google_label,
            "field 'googleLabel'",
            TextView.class);
    target.account = Utils.castView(
            Utils.findRequiredView(source, R.id.account, "field 'account'"), R.id.account, "field 'account'", TextView.class);
    target.signIn = Utils.castView(
            Utils.findRequiredView(source, R.id.sign_in, "field 'signIn'"), R.id.sign_in, "field 'signIn'", TextView.class);
    // Input fields are cast to TextInputEditText; a plain EditText with the same id would fail the
    // cast.
    target.firstName = Utils.castView(
            Utils.findRequiredView(source, R.id.first_name, "field 'firstName'"),
            R.id.first_name,
            "field 'firstName'",
            TextInputEditText.class);
    target.lastName = Utils.castView(
            Utils.findRequiredView(source, R.id.last_name, "field 'lastName'"),
            R.id.last_name,
            "field 'lastName'",
            TextInputEditText.class);
    target.phoneNumber = Utils.castView(
            Utils.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'"),
            R.id.phone_number,
            "field 'phoneNumber'",
            TextInputEditText.class);
    // The prefix picker must be an AppCompatSpinner to match the field type that setupViews gives
    // an adapter and selection listener.
    target.phoneNumberPrefix = Utils.castView(
            Utils.findRequiredView(source, R.id.phone_number_prefix, "field 'phoneNumberPrefix'"),
            R.id.phone_number_prefix,
            "field 'phoneNumberPrefix'",
            AppCompatSpinner.class);
    target.email = Utils.castView(
            Utils.findRequiredView(source, R.id.email, "field 'email'"), R.id.email, "field 'email'", TextInputEditText.class);
    target.password = Utils.castView(
            Utils.findRequiredView(source, R.id.password, "field 'password'"),
            R.id.password,
            "field 'password'",
            TextInputEditText.class);
    target.repeatPassword = Utils.castView(
            Utils.findRequiredView(source, R.id.repeat_password, "field 'repeatPassword'"),
            R.id.repeat_password,
            "field 'repeatPassword'",
            TextInputEditText.class);
    // facebook and google are ConstraintLayout containers, not buttons; setupViews makes them
    // clickable by setting listeners.
    target.facebook = Utils.castView(
            Utils.findRequiredView(source, R.id.facebook, "field 'facebook'"),
            R.id.facebook,
            "field 'facebook'",
            ConstraintLayout.class);
    target.google = Utils.castView(
            Utils.findRequiredView(source, R.id.google, "field 'google'"), R.id.google, "field 'google'", ConstraintLayout.class);
    // signUp and guest must be MaterialButton instances to match the declared field types.
    target.signUp = Utils.castView(
            Utils.findRequiredView(source, R.id.sign_up, "field 'signUp'"), R.id.sign_up, "field 'signUp'", MaterialButton.class);
    target.guest = Utils.castView(
            Utils.findRequiredView(source, R.id.guest, "field 'guest'"), R.id.guest, "field 'guest'", MaterialButton.class);
  }

    /**
     * Empty: fields are not nulled and no listeners are removed, so the activity keeps every bound
     * view.
     */
    @Override
    public void unbind() {
    }
}
