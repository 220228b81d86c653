/*
 * Animation listener attached to the filter card's shrink-and-fade exit animation. When that
 * animation starts, it slides the fragment's list layout up over 200 ms and passes the polygon and
 * list layout to a PolygonSlideListener. When it ends, it dismisses the dialog it was constructed
 * with.
 */
package com.ixravel.subscription.subhome.views;

import android.content.DialogInterface;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import listeners.PolygonSlideListener;

public final class FilterDismissListener implements Animation.AnimationListener {
    public final DialogInterface dialog;

    public final FilterOptionsDialogFragment fragment;

    public FilterDismissListener(FilterOptionsDialogFragment fragment,DialogInterface dialog){

        this.fragment=fragment;
        this.dialog=dialog;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Dismissing here means the dialog goes away only after the card's 300 ms exit animation
        // has finished.
        this.dialog.dismiss();

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public void onAnimationStart(Animation animation) {
        // This slide runs alongside the 300 ms card shrink and finishes first at 200 ms; the
        // polygon and listLayout arguments are in the reverse order from FilterSlideInListener.
        YoYo.with(Techniques.SlideOutUp).duration(200).interpolate(new AccelerateDecelerateInterpolator()).withListener(new PolygonSlideListener(this.fragment.polygon, this.fragment.listLayout)).playOn(this.fragment.listLayout);
    }
}
