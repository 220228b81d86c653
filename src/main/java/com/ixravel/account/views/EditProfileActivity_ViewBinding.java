/*
 * Finds each view of the edit-profile layout by id under a given root and stores it in the
 * matching field of an EditProfileActivity. Every lookup is required: a missing id or a view of
 * the wrong class throws an exception whose message names the field. Because of that, the
 * constructor stops at the first failure and leaves the later fields unassigned. Each assignment
 * is independent of the others, so their order carries no meaning. The constructor is the only
 * place fields are set, and unbind clears nothing.
 */
package com.ixravel.account.views;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.ixravel.R;

/**
 * ButterKnife.bind(this) in the activity finds this class by the target's class name with
 * _ViewBinding appended, and runs its constructor.
 */
public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * source is the root view that is searched. The quoted string passed with each lookup serves
   * only as the field's description in an error message.
   */
  public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
    // findRequiredViewAsType combines the lookup and the type check in one call. The remaining
    // fields do the same work in two steps: findRequiredView, then castView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // castView checks the found view against the given class. For example, if R.id.back were a
    // plain TextView, casting it to MaterialButton would fail with an error naming field 'back'.
    target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", MaterialButton.class);
    target.cart = Utils.castView(Utils.findRequiredView(source, R.id.cart, "field 'cart'"), R.id.cart, "field 'cart'", ConstraintLayout.class);
    target.firstNameLabel = Utils.castView(Utils.findRequiredView(source, R.id.firstNameLabel, "field 'firstNameLabel'"), R.id.firstNameLabel, "field 'firstNameLabel'", TextView.class);
    target.lastNameLabel = Utils.castView(Utils.findRequiredView(source, R.id.lastNameLabel, "field 'lastNameLabel'"), R.id.lastNameLabel, "field 'lastNameLabel'", TextView.class);
    target.dateOfBirthLabel = Utils.castView(Utils.findRequiredView(source, R.id.dateOfBirthLabel, "field 'dateOfBirthLabel'"), R.id.dateOfBirthLabel, "field 'dateOfBirthLabel'", TextView.class);
    target.dateOfBirth = Utils.castView(Utils.findRequiredView(source, R.id.dateOfBirth, "field 'dateOfBirth'"), R.id.dateOfBirth, "field 'dateOfBirth'", TextView.class);
    target.genderLabel = Utils.castView(Utils.findRequiredView(source, R.id.genderLabel, "field 'genderLabel'"), R.id.genderLabel, "field 'genderLabel'", TextView.class);
    target.emailAddressLabel = Utils.castView(Utils.findRequiredView(source, R.id.emailAddressLabel, "field 'emailAddressLabel'"), R.id.emailAddressLabel, "field 'emailAddressLabel'", TextView.class);
    target.phoneNumberLabel = Utils.castView(Utils.findRequiredView(source, R.id.phoneNumberLabel, "field 'phoneNumberLabel'"), R.id.phoneNumberLabel, "field 'phoneNumberLabel'", TextView.class);
    target.firstNameError = Utils.castView(Utils.findRequiredView(source, R.id.firstNameError, "field 'firstNameError'"), R.id.firstNameError, "field 'firstNameError'", TextView.class);
    target.lastNameError = Utils.castView(Utils.findRequiredView(source, R.id.lastNameError, "field 'lastNameError'"), R.id.lastNameError, "field 'lastNameError'", TextView.class);
    target.phoneNumberError = Utils.castView(Utils.findRequiredView(source, R.id.phoneNumberError, "field 'phoneNumberError'"), R.id.phoneNumberError, "field 'phoneNumberError'", TextView.class);
    target.emailError = Utils.castView(Utils.findRequiredView(source, R.id.emailError, "field 'emailError'"), R.id.emailError, "field 'emailError'", TextView.class);
    target.newPasswordError = Utils.castView(Utils.findRequiredView(source, R.id.newPasswordError, "field 'newPasswordError'"), R.id.newPasswordError, "field 'newPasswordError'", TextView.class);
    target.confirmPasswordError = Utils.castView(Utils.findRequiredView(source, R.id.confirmPasswordError, "field 'confirmPasswordError'"), R.id.confirmPasswordError, "field 'confirmPasswordError'", TextView.class);
    // These EditText fields are the ones EditProfileActivity gives hints in setupTranslations and
    // fills in populateProfile.
    target.firstName = Utils.castView(Utils.findRequiredView(source, R.id.firstName, "field 'firstName'"), R.id.firstName, "field 'firstName'", EditText.class);
    target.lastName = Utils.castView(Utils.findRequiredView(source, R.id.lastName, "field 'lastName'"), R.id.lastName, "field 'lastName'", EditText.class);
    target.phoneNumber = Utils.castView(Utils.findRequiredView(source, R.id.phoneNumber, "field 'phoneNumber'"), R.id.phoneNumber, "field 'phoneNumber'", EditText.class);
    target.email = Utils.castView(Utils.findRequiredView(source, R.id.email, "field 'email'"), R.id.email, "field 'email'", EditText.class);
    target.newPassword = Utils.castView(Utils.findRequiredView(source, R.id.newPassword, "field 'newPassword'"), R.id.newPassword, "field 'newPassword'", EditText.class);
    target.confirmPassword = Utils.castView(Utils.findRequiredView(source, R.id.confirmPassword, "field 'confirmPassword'"), R.id.confirmPassword, "field 'confirmPassword'", EditText.class);
    target.genderContainer = Utils.castView(Utils.findRequiredView(source, R.id.genderContainer, "field 'genderContainer'"), R.id.genderContainer, "field 'genderContainer'", LinearLayout.class);
    target.passwordContainer = Utils.castView(Utils.findRequiredView(source, R.id.passwordContainer, "field 'passwordContainer'"), R.id.passwordContainer, "field 'passwordContainer'", LinearLayout.class);
    target.genderSpinner = Utils.castView(Utils.findRequiredView(source, R.id.genderSpinner, "field 'genderSpinner'"), R.id.genderSpinner, "field 'genderSpinner'", Spinner.class);
    // Bound as a CardView because the activity hides this container, with the email label, for one
    // concept key.
    target.emailContainer = Utils.castView(Utils.findRequiredView(source, R.id.emailContainer, "field 'emailContainer'"), R.id.emailContainer, "field 'emailContainer'", CardView.class);
    target.update = Utils.castView(Utils.findRequiredView(source, R.id.update, "field 'update'"), R.id.update, "field 'update'", MaterialButton.class);
    target.delete = Utils.castView(Utils.findRequiredView(source, R.id.delete, "field 'delete'"), R.id.delete, "field 'delete'", MaterialButton.class);
    target.addressLabel = Utils.castView(Utils.findRequiredView(source, R.id.addressLabel, "field 'addressLabel'"), R.id.addressLabel, "field 'addressLabel'", TextView.class);
    // Both RecyclerViews are bound without adapters. The activity attaches them later, in
    // setupViews and showAddresses.
    target.rvAddresses = Utils.castView(Utils.findRequiredView(source, R.id.rvAddresses, "field 'rvAddresses'"), R.id.rvAddresses, "field 'rvAddresses'", RecyclerView.class);
    target.savedCardsLabel = Utils.castView(Utils.findRequiredView(source, R.id.savedCardsLabel, "field 'savedCardsLabel'"), R.id.savedCardsLabel, "field 'savedCardsLabel'", TextView.class);
    target.rvSavedCards = Utils.castView(Utils.findRequiredView(source, R.id.rvSavedCards, "field 'rvSavedCards'"), R.id.rvSavedCards, "field 'rvSavedCards'", RecyclerView.class);
  }

  /**
   * Leaves every field pointing at its view. Nothing is cleared or detached here.
   */
  public void unbind() {
  }
}
