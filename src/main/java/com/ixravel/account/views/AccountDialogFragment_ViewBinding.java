/*
 * Binds AccountDialogFragment's label and animation view from the root view. Either call throws if
 * its view is missing or has the wrong type, and unbind leaves both fields set.
 */
package com.ixravel.account.views;

import butterknife.internal.Utils;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.ixravel.R;

public class AccountDialogFragment_ViewBinding implements Unbinder
{
    public AccountDialogFragment_ViewBinding(AccountDialogFragment fragment, View view)
    {
        // The first lookup does find and cast in one call, the second in two steps; both end the
        // same way.
        fragment.properLabel = (AppCompatTextView) Utils.findRequiredViewAsType(view, R.id.properLabel, "field 'properLabel'", AppCompatTextView.class);
        fragment.animationView = (LottieAnimationView) Utils.castView(Utils.findRequiredView(view, R.id.animationView, "field 'animationView'"), R.id.animationView, "field 'animationView'", LottieAnimationView.class);
    }
    @Override
    public void unbind() {}
}
