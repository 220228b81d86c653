/*
 * Holds fifteen view references for a card-style layout and fills them through three constructors,
 * each taking a different set of widgets. Each constructor assigns every field exactly once, and
 * the final fields never change afterwards. Fields are typed as View, ViewGroup or TextView so
 * that widgets of different concrete classes can land in the same field. For example, actionButton
 * gets an AppCompatButton from one constructor and a ConstraintLayout from another. The runtime
 * class of a field therefore depends on which constructor built the instance.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.views.SlantedTextView;
import com.tbuonomo.viewpagerdotsindicator.StrokeDotsIndicator;

public final class ProfileCardBinding {
    @NonNull
    public final View actionButton;

    @NonNull
    public final View badgeImage;

    /**
     * Holds a CardView when built by the first two constructors and a RelativeLayout when built by
     * the third.
     */
    @NonNull
    public final ViewGroup cardContainer;

    /**
     * Despite the name, holds a MaterialCardView, an EditText or a StrokeDotsIndicator, depending
     * on the constructor.
     */
    @NonNull
    public final View cardView;

    @NonNull
    public final View contentLayout;

    @NonNull
    public final TextView countText;

    @NonNull
    public final ViewGroup frameContainer;

    @NonNull
    public final View imageView;

    @NonNull
    public final View logoImage;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final View relativeContainer;

    /**
     * Holds the SlantedTextView, an AppCompatSpinner or a plain View, depending on the
     * constructor. Code that needs the banner's own methods must check the runtime type before
     * casting.
     */
    @NonNull
    public final View slantedBanner;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Here the CardView root itself becomes cardContainer and the MaterialCardView becomes
     * cardView. The five AppCompatTextViews fill titleText, subtitleText, priceText, ratingText
     * and countText, in that order.
     */
    public ProfileCardBinding(@NonNull final CardView cardView, @NonNull final AppCompatButton actionButton, @NonNull final ConstraintLayout constraintLayout, @NonNull final MaterialCardView materialCardView, @NonNull final ImageView imageView, @NonNull final FrameLayout frameLayout, @NonNull final RelativeLayout relativeLayout, @NonNull final AppCompatImageView appCompatImageView, @NonNull final AppCompatImageView appCompatImageView2, @NonNull final AppCompatTextView appCompatTextView, @NonNull final AppCompatTextView appCompatTextView2, @NonNull final AppCompatTextView appCompatTextView3, @NonNull final AppCompatTextView appCompatTextView4, @NonNull final AppCompatTextView appCompatTextView5, @NonNull final SlantedTextView slantedTextView) {
        this.cardContainer = cardView;
        this.actionButton = actionButton;
        this.contentLayout = constraintLayout;
        this.cardView = materialCardView;
        this.imageView = imageView;
        this.frameContainer = frameLayout;
        this.relativeContainer = relativeLayout;
        this.logoImage = appCompatImageView;
        this.badgeImage = appCompatImageView2;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
        this.priceText = appCompatTextView3;
        this.ratingText = appCompatTextView4;
        this.countText = appCompatTextView5;
        this.slantedBanner = slantedTextView;
    }

    /**
     * Parameter names do not match the fields they fill. For example, the EditText named list
     * becomes cardView, the CardView named titleText becomes frameContainer, and the
     * AppCompatSpinner named cardView becomes slantedBanner. Follow the assignments rather than
     * the names when changing a call.
     */
    public ProfileCardBinding(@NonNull final ConstraintLayout constraintLayout, @NonNull final MaterialButton materialButton, @NonNull final EditText list, @NonNull final CardView panel, @NonNull final TextView textView17, @NonNull final TextView textView13, @NonNull final CardView titleText, @NonNull final MaterialButton textView14, @NonNull final TextView imageView, @NonNull final EditText scrollView, @NonNull final CardView headerLayout, @NonNull final TextView shimmerHeader, @NonNull final TextView iconImage, @NonNull final AppCompatSpinner cardView, @NonNull final TextView searchInput, @NonNull final TextView emptyText) {
        actionButton = materialButton;
        this.cardView = list;
        cardContainer = panel;
        logoImage = textView17;
        badgeImage = textView13;
        frameContainer = titleText;
        contentLayout = textView14;
        this.titleText = imageView;
        this.imageView = scrollView;
        relativeContainer = headerLayout;
        subtitleText = shimmerHeader;
        priceText = iconImage;
        slantedBanner = cardView;
        ratingText = searchInput;
        countText = emptyText;
    }

    /**
     * The ConstraintLayout argument is kept as actionButton, the StrokeDotsIndicator as cardView
     * and the plain View as slantedBanner. Four RelativeLayouts fill contentLayout, imageView,
     * cardContainer and frameContainer. A TextView fills relativeContainer.
     */
    public ProfileCardBinding(@NonNull final ConstraintLayout constraintLayout, @NonNull final TextView textView15, @NonNull final TextView textView13, @NonNull final TextView textView16, @NonNull final RelativeLayout listView, @NonNull final StrokeDotsIndicator motionLayout, @NonNull final TextView textView17, @NonNull final RelativeLayout scrollView, @NonNull final TextView scrimView, @NonNull final RelativeLayout list, @NonNull final RelativeLayout headerLayout, @NonNull final TextView viewPager, @NonNull final TextView iconImage, @NonNull final TextView emptyText, @NonNull final View tabLayout) {
        this.actionButton = constraintLayout;
        this.logoImage = textView15;
        this.badgeImage = textView13;
        this.titleText = textView16;
        this.contentLayout = listView;
        this.cardView = motionLayout;
        this.subtitleText = textView17;
        this.imageView = scrollView;
        this.priceText = scrimView;
        this.cardContainer = list;
        this.frameContainer = headerLayout;
        this.ratingText = viewPager;
        this.countText = iconImage;
        this.relativeContainer = emptyText;
        this.slantedBanner = tabLayout;
    }
}
