/*
 * Runs a two-page onboarding pager. onCreate binds the views, creates a Presenter for this screen
 * and then calls setupViews and setupTranslations. setupViews builds a SliderPagerAdapter holding
 * two OnboardingFragment pages, links the dots indicator and tints the dots and the proceed button
 * with the main color. setupTranslations picks the button label by language. A click on proceed
 * goes to OnboardingNextClickListener, and back either steps one page back or opens the home
 * screen.
 */
package com.ixravel.onboarding.views;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import app.core.AppHelper;
import app.core.AppPreferences;
import app.listeners.SliderPagerAdapter;
import app.presenter.Presenter;
import app.presenter.PresenterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixravel.base.BaseActivity;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;

public class OnboardingActivity extends BaseActivity implements PresenterView {

    @BindView(2131363461)
    Button proceed;
    @BindView(2131362497)
    DotsIndicator dotsIndicator;
    @BindView(2131364097)
    ViewPager2 viewPager;

    public SliderPagerAdapter pagerAdapter;

    @Override
    public final void onBackPressed() {
        // On the last page step back one page, otherwise leave to the home screen
        if (viewPager.getCurrentItem() == ((ArrayList) pagerAdapter.getFragments()).size() - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        } else {
            Intent a = new Intent(Intent.ACTION_MAIN);
            a.addCategory(Intent.CATEGORY_HOME);
            a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(a);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558459);
        // Views must be bound before setupViews and setupTranslations run, because both use
        // proceed, viewPager and dotsIndicator.
        ButterKnife.bind(this);

        Presenter presenter = new Presenter(this);

        setupViews();
        setupTranslations();
    }

    @Override
    public final void onResume() {
        super.onResume();
        setStatusBarColor(AppPreferences.getInstance().getColorMain());
        // Runs on every resume, so the status bar color is read again from preferences each time
        // the screen returns.
        initBase();
    }

    @Override
    public final void setPresenter(Object presenter) {

    }

    @Override
    public final void setupViews() {
        pagerAdapter = new SliderPagerAdapter(this);

        ArrayList list = new ArrayList<>();
        pagerAdapter.setFragments(list);
        OnboardingFragment firstPage = new OnboardingFragment();
        // OnboardingFragment.setupViews reads position to choose the page content; only 0 and 1
        // have content.
        firstPage.position = 0;
        list.add(firstPage);
        OnboardingFragment secondPage = new OnboardingFragment();
        secondPage.position = 1;
        list.add(secondPage);
        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter, so the pager already holds its pages when the indicator is
        // linked.
        dotsIndicator.setViewPager2(viewPager);

        // parseColor throws IllegalArgumentException if the stored main color cannot be parsed.
        int accentColor = Color.parseColor(AppPreferences.getInstance().getColorMain());
        dotsIndicator.setSelectedDotColor(accentColor);
        proceed.setBackgroundTintList(ColorStateList.valueOf(accentColor));

        proceed.setOnClickListener(new OnboardingNextClickListener(this));
    }

    @Override
    public final void setupFonts() {

    }

    @Override
    public final void setupTranslations() {
        // Chooses one of two string resources by isArabic, so the label follows the saved language
        // and not the system locale.
        if (AppHelper.getInstance().isArabic()) {
            proceed.setText(getString(2132017318));
        } else {
            proceed.setText(getString(2132017319));
        }
    }
}
