/*
 * Binds the sign-in screen's views into SignInActivity's fields by the same scheme: one required
 * lookup and class check per id under source, assigned to target. A missing id or mismatched view
 * class throws an exception naming the field, and later assignments do not run.
 */
package com.ixravel.auth.views;

import com.ixravel.R;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public class SignInActivity_ViewBinding implements Unbinder {
    public SignInActivity_ViewBinding(SignInActivity target, View source) {
        // Uses the combined lookup-and-cast call; the remaining lines do the same checks in two
        // steps.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
        target.message = Utils.castView(Utils.findRequiredView(source, R.id.message, "field 'message'"), R.id.message, "field 'message'", TextView.class);
        target.emailError = Utils.castView(Utils.findRequiredView(source, R.id.emailError, "field 'emailError'"), R.id.emailError, "field 'emailError'", TextView.class);
        // Reads R.id.password_error, the same id name the register binding uses, but resolved
        // within this activity's own view tree.
        target.passwordError = Utils.castView(Utils.findRequiredView(source, R.id.password_error, "field 'passwordError'"), R.id.password_error, "field 'passwordError'", TextView.class);
        target.orGuest = Utils.castView(Utils.findRequiredView(source, R.id.orGuest, "field 'orGuest'"), R.id.orGuest, "field 'orGuest'", TextView.class);
        target.orSocial = Utils.castView(Utils.findRequiredView(source, R.id.orSocial, "field 'orSocial'"), R.id.orSocial, "field 'orSocial'", TextView.class);
        target.social = Utils.castView(Utils.findRequiredView(source, R.id.social, "field 'social'"), R.id.social, "field 'social'", TextView.class);
        target.facebookLabel = Utils.castView(Utils.findRequiredView(source, R.id.facebookLabel, "field 'facebookLabel'"), R.id.facebookLabel, "field 'facebookLabel'", TextView.class);
        target.googleLabel = Utils.castView(Utils.findRequiredView(source, R.id.googleLabel, "field 'googleLabel'"), R.id.googleLabel, "field 'googleLabel'", TextView.class);
        target.account = Utils.castView(Utils.findRequiredView(source, R.id.account, "field 'account'"), R.id.account, "field 'account'", TextView.class);
        target.signUp = Utils.castView(Utils.findRequiredView(source, R.id.signUp, "field 'signUp'"), R.id.signUp, "field 'signUp'", TextView.class);
        target.forgotPassword = Utils.castView(Utils.findRequiredView(source, R.id.forgotPassword, "field 'forgotPassword'"), R.id.forgotPassword, "field 'forgotPassword'", TextView.class);
        target.email = Utils.castView(Utils.findRequiredView(source, R.id.email, "field 'email'"), R.id.email, "field 'email'", TextInputEditText.class);
        target.password = Utils.castView(Utils.findRequiredView(source, R.id.password, "field 'password'"), R.id.password, "field 'password'", TextInputEditText.class);
        target.signIn = Utils.castView(Utils.findRequiredView(source, R.id.signIn, "field 'signIn'"), R.id.signIn, "field 'signIn'", MaterialButton.class);
        target.guest = Utils.castView(Utils.findRequiredView(source, R.id.guest, "field 'guest'"), R.id.guest, "field 'guest'", MaterialButton.class);
        target.facebook = Utils.castView(Utils.findRequiredView(source, R.id.facebook, "field 'facebook'"), R.id.facebook, "field 'facebook'", ConstraintLayout.class);
        // The google field is looked up under R.id.googleContainer, not an id named google, and
        // must be a ConstraintLayout.
        target.google = Utils.castView(Utils.findRequiredView(source, R.id.googleContainer, "field 'google'"), R.id.googleContainer, "field 'google'", ConstraintLayout.class);
    }

    /**
     * Does nothing; the activity's fields keep their views after this call.
     */
    @Override
    public void unbind() {
    }
}
