/*
 * Animation listener for the filter card's entry animation. Once the card has finished scaling and
 * fading in, it slides the fragment's list layout down over 200 ms and hands listLayout and
 * polygon to a PolygonSlideListener. Start and repeat events are ignored.
 */
package com.ixravel.subscription.subhome.views;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import listeners.PolygonSlideListener;

public final class FilterSlideInListener implements Animation.AnimationListener {

    public final FilterOptionsDialogFragment fragment;

    public FilterSlideInListener(FilterOptionsDialogFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Starting the slide only on end makes it follow the 300 ms card animation instead of
        // overlapping it.
        YoYo.with(Techniques.SlideInDown).duration(200).interpolate(new AccelerateDecelerateInterpolator()).withListener(new PolygonSlideListener(this.fragment.listLayout, this.fragment.polygon)).playOn(this.fragment.listLayout);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
