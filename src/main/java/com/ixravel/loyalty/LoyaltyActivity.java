/*
 * Loyalty screen that shows the customer's card, points balance, its currency value and progress
 * toward the next tier, and starts in-store redemption. It acts as the LoyaltyView for a
 * LoyaltyPresenter. onCreate draws whatever loyalty record and tier are cached in CustomerSession
 * and preferences; each onResume then reruns view setup and has the presenter's callbacks fetch
 * tiers, the loyalty record and the customer again. showTier saves the tier and point counts so
 * the next onCreate can draw them before any request returns. Redemption goes from onRedeem
 * through presenter.redeemPoints to showRedemption, which opens LoyaltyQrActivity.
 */
package com.ixravel.loyalty;

import app.loyalty.OnRedeemListener;
import app.loyalty.RedeemLoyaltyDialog;
import app.loyalty.LoyaltyQrDialog;
import app.loyalty.LoyaltyLoadingRunnable;
import app.loyalty.ClickDispatcher;
import app.loyalty.LoyaltyExitListener;
import app.loyalty.LoyaltyView;
import app.loyalty.FeatureInitializer;
import app.loyalty.LoyaltyCallback;
import app.loyalty.RedemptionResponseCallback;
import app.loyalty.LoyaltyPresenter;
import app.loyalty.LoyaltyActionListener;
import app.loyalty.OpenLoyaltyDialogClickListener;
import app.loyalty.LoyaltyNavClickListener;

import utils.ViewUtils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixravel.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.LoyaltyPointsPosRedemption;
import com.ixravel.solosdk.api.models.objects.Tier;

import app.api.ApiClient;
import app.api2.ApiService;
import app.session.ApiConfig;
import app.data.AppFonts;
import app.ui.ScreenView;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.CustomerSession;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Single;

public class LoyaltyActivity extends BaseActivity implements LoyaltyView, OnRedeemListener, LoyaltyActionListener {
    MaterialButton back, btnRedeem, btnHistory;
    TextView  title, btnLearnMore, tvSarValue, tvCurrencyEquivalence, tvPoints, tvTotalPoints;
    TextView cardNumberLabel, cardNumber, customerName, tier, progressLabel, tvPointsLabel, tvSarLabel;
    ProgressBar progress;
    MaterialCardView tierCard;
    ConstraintLayout mainLayout, cart;
    ImageView  qrImageToolbar, card,ivDefaultArt;
    /**
     * Created in onCreate; its tiers list must be set before onLoyaltyApplied or showTier reads
     * it.
     */
    public LoyaltyPresenter presenter;
    /**
     * showRedemption dismisses and clears this dialog once a redemption arrives.
     */
    public RedeemLoyaltyDialog loyaltyDialog;
    public LoyaltyQrDialog pendingDialog;

    /**
     * Default for the three point counts read in onCreate when showTier has never stored them.
     */
    public static final int NO_VALUE = 0;
    /**
     * Intent extra keys for LoyaltyQrActivity, written in showRedemption; the receiving screen
     * must read the same strings.
     */
    public final String keyPoints = "points";
    public final String keyValue = "value";
    public final String keyCode = "code";
    public final String keyExpiresAt = "expires-at";
    public final String keyQrData = "qr-data";

    /**
     * The cast is unchecked, so anything other than a LoyaltyPresenter throws ClassCastException.
     */
    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (LoyaltyPresenter) presenter;
    }

    /**
     * The card number, its label, the total-points caption and the equivalence line get the
     * secondary typeface; the other texts get the primary one. AppFonts.instance must be
     * initialised first.
     */
    @Override
    public void setupFonts() {
        tier.setTypeface(AppFonts.instance.primaryTypeface);
        cardNumberLabel.setTypeface(AppFonts.instance.secondaryTypeface);
        cardNumber.setTypeface(AppFonts.instance.secondaryTypeface);
        customerName.setTypeface(AppFonts.instance.primaryTypeface);
        tvPoints.setTypeface(AppFonts.instance.primaryTypeface);
        tvPointsLabel.setTypeface(AppFonts.instance.primaryTypeface);
        tvTotalPoints.setTypeface(AppFonts.instance.secondaryTypeface);
        tvSarValue.setTypeface(AppFonts.instance.primaryTypeface);
        tvSarLabel.setTypeface(AppFonts.instance.primaryTypeface);
        tvCurrencyEquivalence.setTypeface(AppFonts.instance.secondaryTypeface);
    }

    /**
     * Called from onResume through presenter.activity. The back button's icon is tinted
     * transparent so only its text shows, and the second LoyaltyNavClickListener argument tells
     * the back click (0) from the history click (1).
     */
    @Override
    public void setupViews() {
        cart.setVisibility(View.GONE);
        back.setVisibility(View.VISIBLE);
        back.setIconTint(ContextCompat.getColorStateList(this, android.R.color.transparent));
        back.setOnClickListener(new LoyaltyNavClickListener(this, 0));
        btnHistory.setOnClickListener(new LoyaltyNavClickListener(this, 1));
    }

    @Override
    public void setupTranslations() {
        ViewUtils.setTranslatedButtonText("close","Close" ,back);
        ViewUtils.setTranslatedText("loyalty_page_caps","LOYALTY",title);
       // The upper-cased currency code is the translation key here, so a code "usd" looks up "USD"
       // and fills "(x) Equivalence"; the unit label further down uses the lower-cased code as its
       // key.
       tvCurrencyEquivalence.setText(AppPreferences.getInstance().translateOrDefault("points_equivalence", "(x) Equivalence").replace("(x)", AppPreferences.getInstance().translate(AppPreferences.getInstance().getCurrencySettings().getCurrencyCode().toUpperCase())));
        ViewUtils.setTranslatedText("learn_about_this_points_label","Learn about points",btnLearnMore);
        // Removes a "(x)" placeholder in case the translated text contains one.
        tvPointsLabel.setText(AppPreferences.getInstance().translateOrDefault("pts_label", "PTS").replace("(x)", ""));
        ViewUtils.setTranslatedButtonText("points_history_caps","POINTS HISTORY",btnHistory);
        tvSarLabel.setText(AppPreferences.getInstance().translate(AppPreferences.getInstance().getCurrencySettings().getCurrencyCode().toLowerCase()));
        ViewUtils.setTranslatedText("total_numer_of_points","Total number of points" ,tvTotalPoints);
        ViewUtils.setTranslatedText("mobile_number_caps","MOBILE NUMBER",cardNumberLabel);
        ViewUtils.setTranslatedButtonText("redeem_in_store","REDEEM IN STORE",btnRedeem);
    }

    @Override
    public void showTier(Tier tier, int accumulatedPoints, int pointsUntilNextTier, int totalCount) {
        // The tier is saved as JSON in the session's preferences while the session's lock is held;
        // a null tier removes the saved entry instead.
        CustomerSession session = CustomerSession.getInstance();
        synchronized (session) {
            SharedPreferences.Editor editor = session.preferences.edit();
            if (tier != null) {
                editor.putString("customer_loyalty_tier", new Gson().toJson(tier));
            } else {
                editor.remove("customer_loyalty_tier");
            }
            editor.apply();
        }
        // Each count goes through its own editor and apply; onCreate reads the three keys back
        // with NO_VALUE as the default.
        SharedPreferences.Editor pointsEditor = AppPreferences.getInstance().prefs.edit();
        pointsEditor.putInt("totalAccumulatedPoints", accumulatedPoints);
        pointsEditor.apply();
        SharedPreferences.Editor untilEditor = AppPreferences.getInstance().prefs.edit();
        untilEditor.putInt("pointsUntilNextTier", pointsUntilNextTier);
        untilEditor.apply();
        SharedPreferences.Editor startEditor = AppPreferences.getInstance().prefs.edit();
        startEditor.putInt("startingPointsOfNextTier", totalCount);
        startEditor.apply();
        // Preloads every tier image
        for (Tier t : (List<Tier>) presenter.tiers) {
            Glide.with(this).load(t.getImageUrl()).preload();

        }
        // Zero or negative remaining points means there is no next tier: with no tier the bar is
        // empty, otherwise it is full and the maxed-out text is shown.
        if (pointsUntilNextTier <= 0) {
            if (tier == null) {
                progress.setMax(100);
                progress.setProgress(0);
                progressLabel.setText("You are now a Tier member");
            } else {
                progress.setMax(100);
                progress.setProgress(100);
                ViewUtils.setTranslatedText("total_points_max_out","You have maxed out on our tier levels" ,progressLabel);

            }
        } else {
            // From here on, tier must be non-null. The name is capitalised, so "GOLD" becomes
            // "Gold"; an empty name is kept as it is.
            String tierString = tier.getName();
            if (!tier.getName().isEmpty()) {
                tierString = tier.getName().substring(0, 1).toUpperCase() + tier.getName().substring(1).toLowerCase();
            }
            String pointsUntilLabel = AppPreferences.getInstance().translateOrDefault("points_until_tier", "(x) points till you reach (y) Tier");
            pointsUntilLabel = pointsUntilLabel.replace("(x)", pointsUntilNextTier + "");
            // With 150 points and "Gold", this gives "150 points till you reach <b>Gold Tier". The
            // closing tag is appended after digit conversion, so "Gold Tier" shows in bold.
            pointsUntilLabel = pointsUntilLabel.replace("(y)", "<b>" + tierString);
            pointsUntilLabel = AppUtils.toWesternDigits(pointsUntilLabel) + "</b>";
            // The bar's maximum is the next tier's starting points, so a maximum of 500 with 350
            // accumulated fills the bar to 70%.
            progress.setMax(totalCount);
            progress.setProgress(accumulatedPoints);
            progressLabel.setText(HtmlCompat.fromHtml(pointsUntilLabel, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
        dismissDialogs();
    }

    @Override
    public void showError(String error) {
        // The toolbar QR icon becomes visible, and clicking it passes the error text through
        // ClickDispatcher mode 0.
        qrImageToolbar.setVisibility(View.VISIBLE);
        qrImageToolbar.setOnClickListener(new ClickDispatcher(0, this, error));
    }

    @Override
    public void showTransactions(ArrayList transactions, boolean loadMore) {

    }

    @Override
    public void onLoyaltyApplied(Loyalty loyalty, String customer) {
        // Set on every call, so the learn-more dialog always gets the latest loyalty record.
        btnLearnMore.setOnClickListener(new OpenLoyaltyDialogClickListener(this,loyalty,0));
        // The card art comes from the tier image URL when one exists, and CardLoadListener
        // receives Glide's result for the card image. Without a URL, the default art and a fixed
        // background color are shown.
        if (loyalty != null && loyalty.getAttributes().getLoyaltyTier() != null && !TextUtils.isEmpty(loyalty.getAttributes().getLoyaltyTier().getImageUrl())) {
            ivDefaultArt.setVisibility(View.GONE);
            Glide.with(this).load(loyalty.getAttributes().getLoyaltyTier().getImageUrl()).preload();
            Glide.with(this).load(loyalty.getAttributes().getLoyaltyTier().getImageUrl())
                    .listener(new CardLoadListener(this)).into(card);

        } else {
            ivDefaultArt.setVisibility(View.VISIBLE);
            tierCard.setCardBackgroundColor(Color.parseColor("#5730BF"));
        }

        // When the record has no tier, the first entry of presenter.tiers names the card, which is
        // why onCreate sets tiers before calling here; with no tiers the text stays unchanged.
        if(loyalty != null && loyalty.getAttributes().getLoyaltyTier() == null){
            if(presenter.tiers != null && presenter.tiers.size() > 0){
               tier.setText(((Tier) presenter.tiers.get(0)).getName());
            }
        }else{
            tier.setText(loyalty.getAttributes().getLoyaltyTier().getName());
        }

        // The session customer must be non-null, since its mobile number is read without a check.
        Customer c = CustomerSession.getInstance().getCustomer();

        cardNumber.setText(c.getAttributes().getMobile());
        customerName.setText(customer);

        // Groups thousands and drops decimals, so 12345.6 becomes "12,346"; toWesternDigits then
        // converts the digits before display.
        DecimalFormat myFormatter = new DecimalFormat("#,###");
        tvSarValue.setText(AppUtils.toWesternDigits(myFormatter.format(loyalty.getAttributes().getCurrentBalanceAmount())));
        tvPoints.setText(AppUtils.toWesternDigits(myFormatter.format(loyalty.getAttributes().getCurrentBalance())));
        dismissDialogs();
    }

    @Override
    public void hideLoading() {
        Loyalty loyalty = CustomerSession.getInstance().getLoyalty();
        // Redeem shows only with a positive balance and a ready presenter, and stays hidden
        // otherwise. Mode 1 of OpenLoyaltyDialogClickListener is bound to the redeem button, mode
        // 0 to learn-more.
        if (loyalty != null && loyalty.getAttributes().getCurrentBalance() > 0) {
            btnRedeem.setVisibility(presenter.ready ? View.VISIBLE : View.GONE);
            btnRedeem.setOnClickListener(new OpenLoyaltyDialogClickListener(this, loyalty, 1));
        } else {
            btnRedeem.setVisibility(View.GONE);
        }
    }

    @Override
    public void showInfo(String info) {
        // Shown with an empty title; LoyaltyExitListener handles the OK press.
        showAlertDialog("",info,AppPreferences.getInstance().translate("ok"),new LoyaltyExitListener(this));
    }

    @Override
    public void showRedemption(LoyaltyPointsPosRedemption redemption) {
        if (redemption != null) {
            // The redeem dialog is closed and its reference cleared so that a later redemption
            // does not dismiss it again.
            if (loyaltyDialog != null) {
                loyaltyDialog.dismiss();
                loyaltyDialog = null;
            }
            Intent i = new Intent(this, LoyaltyQrActivity.class);
            i.putExtra(keyPoints, redemption.getPoints());
            i.putExtra(keyValue, redemption.getValue());
            i.putExtra(keyCode, redemption.getCode());
            // The expiry is passed as milliseconds remaining, written as a string, and only when
            // the server sent a non-empty time; the QR data travels as JSON.
            if (!redemption.getExpiresAt().isEmpty()) {
                i.putExtra(keyExpiresAt, String.valueOf(AppUtils.getMillisUntil(redemption.getExpiresAt())));
            }
            i.putExtra(keyQrData, new Gson().toJson(redemption.getQrData()));
            startActivity(i);
        } else {
            // A null redemption is reported through showInfo instead of opening the QR screen.
            showInfo(AppPreferences.getInstance().translate("an_error_occurred"));
        }
    }

    @Override
    public void onRedeem(String points) {
        // Integer.parseInt throws NumberFormatException for non-numeric or out-of-range text, so
        // the caller must pass plain digits.
        presenter.redeemPoints(Integer.parseInt(points));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1024 from a started screen closes this one too, with the same slide-out
        // animation.
        switch (resultCode) {
            case 1024:
                onBackPressed();
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the slide-out animation replaces the default exit transition.
        overridePendingTransition(AppUtils.getSlideOutRightAnim(), AppUtils.getSlideOutAnim());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyalty);
        // Views must be bound before the presenter and the cached renders below touch them.
        ButterKnife.bind(this);

        presenter = new LoyaltyPresenter(this);

        if(CustomerSession.getInstance().getLoyalty() != null) {
            Loyalty loyalty = CustomerSession.getInstance().getLoyalty();
            // tiers is set before onLoyaltyApplied because that method may name the card from its
            // first entry; a missing list becomes empty.
            presenter.tiers = loyalty.getAttributes().getTiers() != null ? loyalty.getAttributes().getTiers() : new ArrayList();
            onLoyaltyApplied(loyalty,CustomerSession.getInstance().getCustomer().getAttributes().getFirstName() +" "+ CustomerSession.getInstance().getCustomer().getAttributes().getLastName());
        }

        if(CustomerSession.getInstance().getTier() != null) {
            // Cached counts default to NO_VALUE (0) when absent, and 0 remaining points sends
            // showTier into its no-next-tier branch.
            showTier(CustomerSession.getInstance().getTier(), AppPreferences.getInstance().prefs.getInt("totalAccumulatedPoints",NO_VALUE), AppPreferences.getInstance().prefs.getInt("pointsUntilNextTier",NO_VALUE), AppPreferences.getInstance().prefs.getInt("startingPointsOfNextTier",NO_VALUE));
        }

    }


    @Override
    public void onResume() {
        try {

            super.onResume();
            // Setup runs through presenter.activity cast to ScreenView, so that activity must
            // implement ScreenView; views, fonts and translations are reapplied on each resume.
            BaseActivity screen = presenter.activity;
            ((ScreenView) screen).setupViews();
            ((ScreenView) screen).setupFonts();
            ((ScreenView) screen).setupTranslations();
            (new Handler(Looper.getMainLooper())).post(new LoyaltyLoadingRunnable(this,1));

            LoyaltyPresenter loyaltyPresenter = this.presenter;

            // Tiers (mode 0) and the customer's loyalty record (mode 6) are zipped into one pair
            // of loyalty and tiers; mode 1 keeps the subscription, 2 shows the pair, 3 a fallback.
            Single.zip(Single.create(new LoyaltyCallback(loyaltyPresenter, 0)),
                            Single.create(new LoyaltyCallback(loyaltyPresenter, 6)),
                            (tiers, loyalty) -> new Pair(loyalty, tiers))
                    .doOnSubscribe(new LoyaltyCallback(loyaltyPresenter, 1))
                    .subscribe(new LoyaltyCallback(loyaltyPresenter, 2), new LoyaltyCallback(loyaltyPresenter, 3));

            LoyaltyPresenter redemptionPresenter = this.presenter;
            // This request runs alongside the zip above. It uses the session customer's id and the
            // configured headers, and RedemptionResponseCallback mode 1 receives the response.
            String id = CustomerSession.getInstance().getCustomer().getId();
            ApiClient client = ApiClient.createCustomerApi();
            RedemptionResponseCallback callback = new RedemptionResponseCallback(redemptionPresenter, 1);
            HashMap headers = ApiConfig.instance.getHeaders();
            client.enqueue(((ApiService) client.service).customerRequest(headers, id), callback);
        } catch (Throwable thrown) {
            // Any throwable, checked or not, is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
