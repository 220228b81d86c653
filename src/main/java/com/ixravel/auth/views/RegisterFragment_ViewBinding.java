/*
 * Copies views from the inflated register layout into RegisterFragment's package-private fields.
 * The constructor looks up each id under source, checks its class, and assigns it to the matching
 * field on target. ButterKnife.bind(this, v) in RegisterFragment reaches this class by its name,
 * so the fragment's @BindView fields must match the fields assigned here and the layout must
 * contain every id. unbind does nothing, so the fields keep pointing at these views after the view
 * is destroyed.
 */
package com.ixravel.auth.views;

import com.ixravel.R;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;

/**
 * The field-name strings passed with each id appear in the exception ButterKnife's Utils throws
 * when a view is missing or of the wrong class, which tells which binding failed.
 */
public class RegisterFragment_ViewBinding implements Unbinder {
    /**
     * Every lookup is required, so a layout without one of these ids, or with a view of another
     * class, makes binding throw inside onCreateView before the view is returned. The first
     * failure stops the remaining assignments.
     */
    public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
        // findRequiredViewAsType combines the lookup and cast that each later line does in two
        // calls; the checks are the same.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        target.fullNameLabel = Utils.castView(Utils.findRequiredView(source, R.id.full_name_label, "field 'fullNameLabel'"), R.id.full_name_label, "field 'fullNameLabel'", TextView.class);
        target.fullNameError = Utils.castView(Utils.findRequiredView(source, R.id.full_name_error, "field 'fullNameError'"), R.id.full_name_error, "field 'fullNameError'", TextView.class);
        target.phoneNumberLabel = Utils.castView(Utils.findRequiredView(source, R.id.phone_number_label, "field 'phoneNumberLabel'"), R.id.phone_number_label, "field 'phoneNumberLabel'", TextView.class);
        target.phoneNumberPrefix = Utils.castView(Utils.findRequiredView(source, R.id.phoneNumberPrefix, "field 'phoneNumberPrefix'"), R.id.phoneNumberPrefix, "field 'phoneNumberPrefix'", Spinner.class);
        target.phoneNumberError = Utils.castView(Utils.findRequiredView(source, R.id.phone_number_error, "field 'phoneNumberError'"), R.id.phone_number_error, "field 'phoneNumberError'", TextView.class);
        target.emailAddressLabel = Utils.castView(Utils.findRequiredView(source, R.id.emailAddress_label, "field 'emailAddressLabel'"), R.id.emailAddress_label, "field 'emailAddressLabel'", TextView.class);
        target.emailAddressError = Utils.castView(Utils.findRequiredView(source, R.id.emailAddress_error, "field 'emailAddressError'"), R.id.emailAddress_error, "field 'emailAddressError'", TextView.class);
        target.passwordLabel = Utils.castView(Utils.findRequiredView(source, R.id.password_label, "field 'passwordLabel'"), R.id.password_label, "field 'passwordLabel'", TextView.class);
        target.passwordError = Utils.castView(Utils.findRequiredView(source, R.id.password_error, "field 'passwordError'"), R.id.password_error, "field 'passwordError'", TextView.class);
        target.or = Utils.castView(Utils.findRequiredView(source, R.id.or, "field 'or'"), R.id.or, "field 'or'", TextView.class);
        target.fullNameContainer = Utils.castView(Utils.findRequiredView(source, R.id.full_name_container, "field 'fullNameContainer'"), R.id.full_name_container, "field 'fullNameContainer'", CardView.class);
        target.phoneNumberContainer = Utils.castView(Utils.findRequiredView(source, R.id.phone_number_container, "field 'phoneNumberContainer'"), R.id.phone_number_container, "field 'phoneNumberContainer'", CardView.class);
        target.emailAddressContainer = Utils.castView(Utils.findRequiredView(source, R.id.emailAddress_container, "field 'emailAddressContainer'"), R.id.emailAddress_container, "field 'emailAddressContainer'", CardView.class);
        target.passwordContainer = Utils.castView(Utils.findRequiredView(source, R.id.password_container, "field 'passwordContainer'"), R.id.password_container, "field 'passwordContainer'", CardView.class);
        target.firstName = Utils.castView(Utils.findRequiredView(source, R.id.firstName, "field 'firstName'"), R.id.firstName, "field 'firstName'", EditText.class);
        target.phoneNumber = Utils.castView(Utils.findRequiredView(source, R.id.phoneNumber, "field 'phoneNumber'"), R.id.phoneNumber, "field 'phoneNumber'", EditText.class);
        target.emailAddress = Utils.castView(Utils.findRequiredView(source, R.id.emailAddress, "field 'emailAddress'"), R.id.emailAddress, "field 'emailAddress'", EditText.class);
        target.password = Utils.castView(Utils.findRequiredView(source, R.id.password, "field 'password'"), R.id.password, "field 'password'", EditText.class);
        target.register = Utils.castView(Utils.findRequiredView(source, R.id.register, "field 'register'"), R.id.register, "field 'register'", Button.class);
        // google is bound as a CardView, the type RegisterFragment declares and sets a click
        // listener on.
        target.google = Utils.castView(Utils.findRequiredView(source, R.id.google, "field 'google'"), R.id.google, "field 'google'", CardView.class);
        target.tvGoogle = Utils.castView(Utils.findRequiredView(source, R.id.tv_google, "field 'tvGoogle'"), R.id.tv_google, "field 'tvGoogle'", TextView.class);
        target.languageContainer = Utils.castView(Utils.findRequiredView(source, R.id.languageContainer, "field 'languageContainer'"), R.id.languageContainer, "field 'languageContainer'", ConstraintLayout.class);
        // The segmented group and its three buttons below must exist even when setupViews later
        // leaves some buttons hidden.
        target.languageSegmented = Utils.castView(Utils.findRequiredView(source, R.id.languageSegmented, "field 'languageSegmented'"), R.id.languageSegmented, "field 'languageSegmented'", SegmentedButtonGroup.class);
        target.linearLayout2 = Utils.castView(Utils.findRequiredView(source, R.id.linearLayout2, "field 'linearLayout2'"), R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
        target.ivHidePassword = Utils.castView(Utils.findRequiredView(source, R.id.ivHidePassword, "field 'ivHidePassword'"), R.id.ivHidePassword, "field 'ivHidePassword'", ImageView.class);
        target.french = Utils.castView(Utils.findRequiredView(source, R.id.french, "field 'french'"), R.id.french, "field 'french'", SegmentedButton.class);
        target.arabic = Utils.castView(Utils.findRequiredView(source, R.id.arabic, "field 'arabic'"), R.id.arabic, "field 'arabic'", SegmentedButton.class);
        target.english = Utils.castView(Utils.findRequiredView(source, R.id.english, "field 'english'"), R.id.english, "field 'english'", SegmentedButton.class);
    }

    /**
     * Empty, so no field is cleared here. The fragment's fields hold these views until the next
     * onCreateView binds new ones.
     */
    @Override
    public void unbind() {
    }
}
