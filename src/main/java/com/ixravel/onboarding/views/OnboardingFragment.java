/*
 * One onboarding page whose content depends on position. setupViews picks the images and the
 * translated title and subtitle for page 0 or 1. onResume replays a bounce-in animation, and
 * logging and cart-expiry calls are passed to the host activity when it is a BaseActivity. The
 * Presenter is created in onCreate. After binding, onViewCreated reaches setupViews, setupFonts
 * and setupTranslations through the presenter, so the views exist before they are filled. position
 * must be set before the view is created.
 */
package com.ixravel.onboarding.views;

import com.ixravel.base.BaseActivity;
import java.util.HashMap;
import app.presenter.Presenter;
import app.presenter.PresenterView;
import app.presenter.ShopCategory;
import app.ui.BaseFragment;
import app.ui.ScreenView;
import util.ViewUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class OnboardingFragment extends BaseFragment implements PresenterView {

    @BindView(2131362774)
    ImageView image;
    @BindView(2131362533)
    ImageView dynamicImageHeader;
    @BindView(2131362532)
    ImageView dynamicImageContent;
    @BindView(2131362531)
    ConstraintLayout dynamic_image_container;
    @BindView(2131363894)
    TextView title;
    @BindView(2131363810)
    TextView subtitle;

    /**
     * Set by the host activity before the page is shown. Any value other than 0 or 1 leaves the
     * views as inflated.
     */
    public int position = 0;

    public Presenter presenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with its position and presenter, across configuration changes
        // instead of creating a new one.
        setRetainInstance(true);
        presenter = new Presenter(this);
    }

    @Override
    public final android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(2131558607, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ImageView i = image;
        // Image, title and subtitle each get a 700 ms BounceInUp. It runs on every resume, not
        // only the first time the page is shown.
        YoYo.with(Techniques.BounceInUp).duration(700).playOn(i);

        TextView t = title;
        YoYo.with(Techniques.BounceInUp).duration(700).playOn(t);

        TextView ti = subtitle;
        YoYo.with(Techniques.BounceInUp).duration(700).playOn(ti);
    }

    @Override
    public final void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ScreenView) presenter.view).setupViews();
        ((ScreenView) presenter.view).setupFonts();
        ((ScreenView) presenter.view).setupTranslations();
    }

    @Override
    public final void setPresenter(Object presenter) {
        // Replaces the presenter created in onCreate. An argument that is not a Presenter throws
        // ClassCastException.
        this.presenter = (Presenter) presenter;
    }

    @Override
    public final void setupViews() {
        // The category is assigned here, so the branches below follow it and position. Traced with
        // Restaurant: page 0 hides image and shows the dynamic container with firstImage and
        // secondImage, and page 1 shows image with its non-Burgerizzr drawable.
        ShopCategory category = ShopCategory.Restaurant;

        switch (position) {
            case 0:

                if (category == ShopCategory.Burgerizzr) {
                    image.setVisibility(android.view.View.VISIBLE);
                    dynamic_image_container.setVisibility(android.view.View.GONE);
                    dynamicImageHeader.setVisibility(android.view.View.GONE);
                    dynamicImageContent.setVisibility(android.view.View.GONE);

                    image.setImageResource(2131231487);
                } else {
                    // Only image and the container get their visibility set in this branch; header
                    // and content keep whatever visibility they already have.
                    image.setVisibility(android.view.View.GONE);
                    dynamic_image_container.setVisibility(android.view.View.VISIBLE);

                    dynamicImageHeader.setImageResource(category.firstImage);
                    dynamicImageContent.setImageResource(category.secondImage);
                }

                // Each call gets a translation key and an English fallback text, and the target
                // view.
                ViewUtils.setTranslatedText("explore_our_menu_title", "Explore our menu", title);
                ViewUtils.setTranslatedText("explore_our_menu_message", "Swipe on the screen to check out our other categories.", subtitle);

                break;
            case 1:

                // Page 1 shows the single image and hides the container and both dynamic images,
                // whatever the category.
                image.setVisibility(android.view.View.VISIBLE);
                dynamic_image_container.setVisibility(android.view.View.GONE);
                dynamicImageHeader.setVisibility(android.view.View.GONE);
                dynamicImageContent.setVisibility(android.view.View.GONE);

                if (category == ShopCategory.Burgerizzr)
                    image.setImageResource(2131231488);
                else
                    image.setImageResource(2131231333);

                ViewUtils.setTranslatedText("get_status_updates_title", "Get status updates", title);
                ViewUtils.setTranslatedText("get_status_updates_message", "Know the exact status of your order, and get notified when it arrives.", subtitle);

                break;
        }
    }

    @Override
    public final void setupFonts() {

    }

    @Override
    public final void setupTranslations() {

    }

    @Override
    public final void logEvent(String event, HashMap params, String callingClass, double timeTaken) {
        // getActivity is null once the fragment is detached, and instanceof is then false, so the
        // event is not passed on.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).logEvent(event, params, callingClass, timeTaken);
        }
    }

    @Override
    public final void setCartExpiry() {
        // Same check as logEvent: with no BaseActivity host, the call does nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setCartExpiry();
        }
    }
}
