/*
 * Shows the order-placed confirmation screen. onCreate inflates the layout, binds the views and
 * creates a CheckoutHelper with this activity. onResume runs setupViews, setupFonts and
 * setupTranslations on the activity that the helper exposes, and then reads the intent extras. The
 * "payment" extra decides, through fromPayment, whether back opens MainActivity or behaves as
 * usual. onNewIntent replaces the stored intent so that the next onResume reads the newest extras.
 */
package com.ixravel.checkout;

import ui.ViewUtils;

import handlers.ClickHandler;

import app.ui.ScreenView;

import checkout.CheckoutHelper;

import checkout.NoOpClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixravel.base.BaseActivity;
import com.ixravel.main.MainActivity;

import app.data.AppFonts;

import app.core.AppPreferences;

public class CheckoutActivity extends BaseActivity implements ScreenView  {
    /**
     * Created in onCreate. setPresenter can replace it. onResume reads the activity it holds.
     */
    public CheckoutHelper presenter;

    @BindView(2131363877)
    LinearLayout thankYouContainer;
    @BindView(2131363876)
    TextView thankYou;
    @BindView(2131362134)
    TextView cancel;
    @BindView(2131362330)
    ConstraintLayout container;
    @BindView(2131364084)
    Button view;
    /**
     * Written only in onResume from the "payment" extra and read by onBackPressed; it stays false
     * until an intent carries both the "payment" and "order" extras.
     */
    public boolean fromPayment = false;
    @BindView(2131362014)
    ImageButton back;
    @BindView(2131363894)
    TextView title;
    @BindView(2131363087)
    TextView message;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131558438);

        ButterKnife.bind(this);

        this.presenter = new CheckoutHelper(this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, getIntent() in onResume would still return the intent that first started
        // the activity, and a reused instance would keep the old "payment" value.
        setIntent(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The setup calls go to the activity the helper holds, which onCreate built from this, so
        // the views bound in onCreate are the ones configured.
        CheckoutActivity activity = presenter.activity;
        activity.setupViews();
        activity.setupFonts();
        activity.setupTranslations();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Both keys must be present. An intent with only "payment" leaves fromPayment at its
            // previous value, which is false on a fresh instance.
            if (bundle.containsKey("payment") && bundle.containsKey("order")) {
                fromPayment = bundle.getBoolean("payment");
                String order_number = bundle.getString("order");
            }
        }
    }

    @Override
    public final void setupViews() {
        back.setOnClickListener(new ClickHandler(this, 15));
        // The thank-you block is only shown for one particular concept
        boolean showThankYou = (AppPreferences.getInstance().getConceptKey().equals("CGqbTzpyKa9"));
        // GONE removes the block from layout, not just from view, so the rest of the screen closes
        // up around it when the concept key differs.
        thankYouContainer.setVisibility(showThankYou ? View.VISIBLE : View.GONE);
        view.setOnClickListener(new NoOpClickListener());
    }

    @Override
    public final void setupFonts() {
        message.setTypeface(AppFonts.instance.bodyFont);
        thankYou.setTypeface(AppFonts.instance.bodyFont);
        cancel.setTypeface(AppFonts.instance.bodyFont);
    }

    @Override
    public final void setupTranslations() {
        ViewUtils.translateText(title, "order_placed");
        ViewUtils.translateText(message, "order_placed_message");
        // Unlike translateText, these calls take the key first, then an English fallback, then the
        // view, so the text is never empty when a key has no translation.
        ViewUtils.translateViewOrDefault("thank_you_for_your_order", "Thank you for your order!", thankYou);
        ViewUtils.translateViewOrDefault("cancel_order_not_allowed", "We appreciate wonderful customers like you. Kindly take note that we don't allow order cancellation at this time.", cancel);
        view.setText(AppPreferences.getInstance().translate("view_order_status"));
    }

    @Override
    public final void onBackPressed() {
        // After a payment, back starts MainActivity and finishes this one, so the checkout screen
        // is not left in the back stack. Otherwise the default back behaviour applies.
        if(fromPayment){
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public final void setPresenter(Object presenter) {
        // The cast throws ClassCastException for anything that is not a CheckoutHelper.
        this.presenter = (CheckoutHelper) presenter;
    }
}
