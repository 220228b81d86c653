/*
 * Assigns each ChangePasswordActivity view field from the given root view. title is bound through
 * findRequiredViewAsType and every other field through findRequiredView followed by castView. A
 * missing or wrongly typed view makes that call throw, and the quoted field description appears in
 * the message. The constructor does all the binding, and unbind is empty.
 */
package com.ixravel.account.views;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.ixravel.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Each line is independent, so the order of the lookups does not matter.
     */
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity activity, View view) {
        activity.title = (TextView) Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        activity.back = (MaterialButton) Utils.castView(Utils.findRequiredView(view, R.id.back, "field 'back'"), R.id.back, "field 'back'",MaterialButton.class);
        activity.action = (MaterialButton) Utils.castView(Utils.findRequiredView(view, R.id.action, "field 'action'"), R.id.action, "field 'action'",MaterialButton.class);
        activity.cart = (ConstraintLayout) Utils.castView(Utils.findRequiredView(view, R.id.parentLayout, "field 'cart'"), R.id.parentLayout, "field 'cart'",ConstraintLayout.class);
        activity.confirm = (MaterialButton) Utils.castView(Utils.findRequiredView(view, R.id.confirm, "field 'confirm'"), R.id.confirm, "field 'confirm'",MaterialButton.class);
        activity.currentPasswordLabel = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.current_password_label, "field 'currentPasswordLabel'"), R.id.current_password_label, "field 'currentPasswordLabel'",TextView.class);
        activity.newPasswordLabel = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.new_password_label, "field 'newPasswordLabel'"), R.id.new_password_label, "field 'newPasswordLabel'",TextView.class);
        activity.confirmNewPasswordLabel = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.confirm_new_password_label, "field 'confirmNewPasswordLabel'"), R.id.confirm_new_password_label, "field 'confirmNewPasswordLabel'",TextView.class);
        // The three password inputs bound here are the EditText fields that the confirm button's
        // listener receives through the activity.
        activity.confirmNewPassword = (EditText) Utils.castView(Utils.findRequiredView(view, R.id.confirmNewPassword, "field 'confirmNewPassword'"), R.id.confirmNewPassword, "field 'confirmNewPassword'",EditText.class);
        activity.newPassword = (EditText) Utils.castView(Utils.findRequiredView(view, R.id.newPassword, "field 'newPassword'"), R.id.newPassword, "field 'newPassword'",EditText.class);
        activity.currentPassword = (EditText) Utils.castView(Utils.findRequiredView(view, R.id.currentPassword, "field 'currentPassword'"), R.id.currentPassword, "field 'currentPassword'",EditText.class);
        // The three error labels bound here are the views that the activity's
        // showCurrentPasswordError, showNewPasswordError and showConfirmPasswordError show and
        // hide.
        activity.currentPasswordError = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.currentPasswordError, "field 'currentPasswordError'"), R.id.currentPasswordError, "field 'currentPasswordError'",TextView.class);
        activity.newPasswordError = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.newPasswordError, "field 'newPasswordError'"), R.id.newPasswordError, "field 'newPasswordError'",TextView.class);
        activity.confirmNewPasswordError = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.confirmNewPasswordError, "field 'confirmNewPasswordError'"), R.id.confirmNewPasswordError, "field 'confirmNewPasswordError'",TextView.class);
    }
    /**
     * Clears nothing, so the activity's fields keep their views after unbind.
     */
    @Override
    public void unbind() {}
}
