/*
 * Lets the customer enter an OTP and an amount to redeem, with the amount prefilled from the order
 * total less delivery. onCreate binds the layout's views, builds an OtpAuthorizer from the
 * "number" and "cart" intent extras, wires listeners and translated labels, then calls the
 * presenter's authorizeProvider. SubmitClickListener reads the two fields and returns the redeemed
 * amount as the activity result. OtpTextWatcher and WatcherKeyListener share decimalCount to cap
 * the amount at two decimal places. Loading and message dialogs are kept in fields so later calls
 * can dismiss them.
 */
package com.ixravel.mukafaa_otp;

import ui.ViewUtils;

import app.search.AddressResponseHandler;

import dialogs.ErrorDialog;
import dialogs.LoadingView;
import dialogs.OtpAuthorizer;

import app.loyalty.ActionClickListener;

import handlers.ClickHandler;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.ixravel.base.BaseActivity;

import androidx.appcompat.app.AlertDialog;
import com.ixravel.R;

import app.core.AppPreferences;
import app.core.AppUtils;

public class MukafaaOTPActivity extends BaseActivity implements LoadingView{
    //variables
    public static final int INITIAL_MODE = 0;
    /**
     * One more than the number of digits typed after the decimal point, or -1 when there is no
     * point; OtpTextWatcher caps the amount field when it reaches 2, and WatcherKeyListener lowers
     * it on delete.
     */
    public int decimalCount = -1;
    public float total = (float) 0.0;

    /*dialogues*/
    public AlertDialog loadingDialog;
    public ErrorDialog messageDialog;

    //presenter
    public OtpAuthorizer presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    MaterialButton back;
    @BindView(R.id.cart)
    ConstraintLayout cart;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.otp_label)
    TextView otpLabel;
    @BindView(R.id.otp)
    EditText otp;
    @BindView(R.id.amount_label)
    TextView amountLabel;
    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.sar_label)
    TextView sarLabel;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.resend_container)
    LinearLayout resendContainer;
    @BindView(R.id.resend_message)
    TextView resendMessage;
    @BindView(R.id.resend)
    TextView resend;
    @BindView(R.id.count_container)
    LinearLayout countContainer;
    @BindView(R.id.count_message)
    TextView countMessage;
    @BindView(R.id.count)
    TextView count;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mukafaa_otp);

        // Must follow setContentView, because the binding searches the window's view tree;
        // setupViews and setupTranslations below use the fields it fills.
        ButterKnife.bind(this);

        presenter =  new OtpAuthorizer(this,getIntent().getStringExtra("number"),getIntent().getStringExtra("cart"));

        setupViews();
        setupTranslations();

        presenter.authorizeProvider();
    }


    @Override
    public final void setPresenter(Object presenter) {
        // Casts, so a presenter that is not an OtpAuthorizer throws ClassCastException.
        this.presenter = (OtpAuthorizer) presenter;
    }

    @Override
    public final void setupFonts() {
        throw null;
    }

    @Override
    public final void setupTranslations() {
        ViewUtils.translateText("otp_page_caps","OTP Page", title);
        ViewUtils.translateButton("back","Back", back);
        ViewUtils.translateText("otp_caps","OTP", otpLabel);
        ViewUtils.translateText("amount","Amount", amountLabel);
        ViewUtils.translateText("sar","SAR", sarLabel);
        ViewUtils.translateText("resend_otp_message","Didn’t receive OTP? Resend by clicking", resendMessage);
        ViewUtils.translateText("resent_otp_here","here", resend);
        ViewUtils.translateText("you_can_resend_the_code","You can resend the code in", countMessage);
        // Fills the "(x)" placeholder with 60, e.g. "(x) seconds" becomes "60 seconds"; only this
        // starting text is set here.
        count.setText(AppPreferences.getInstance().translateOrDefault("resend_seconds", "(x) seconds").replace("(x)", AppUtils.toWesternDigits("60")));
        submit.setText(AppPreferences.getInstance().translateOrDefault("submit_otp_caps","SUBMIT OTP"));
    }

    @Override
    public final void setupViews() {
        // parseFloat throws if the "total" extra is missing or not numeric; e.g. total "150" with
        // delivery_charge 20.0 gives 130.0, shown as "130.00", while a total of zero or less
        // leaves the field unfilled.
        total = Float.parseFloat(getIntent().getStringExtra("total"));
        double deliver = getIntent().getDoubleExtra("delivery_charge",0);
        double amountt  = total - deliver;

        if(total > 0){
            amount.setText( AppUtils.toWesternDigits(String.format("%.2f", amountt)));
        }

        title.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new ActionClickListener(this, 6));

        cart.setVisibility(View.GONE);

        amount.addTextChangedListener(new OtpTextWatcher(this, 0));
        otp.addTextChangedListener(new OtpTextWatcher(this, 1));

        resend.setOnClickListener(new ClickHandler(this, 6));
        submit.setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    public final void showLoadingDialog() {
        dismissDialogs();
        View view = getLayoutInflater().inflate(R.layout.loading, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // The user can't cancel the dialog, and its window is transparent, so only the inflated
        // loading layout shows until dismissLoadingDialog runs.
        builder.setCancelable(false);
        builder.setView(view);

        loadingDialog = builder.create();

        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.show();
    }

    public final void dismissLoadingDialog() {
        // Does nothing when no loading dialog exists or it is already hidden; any exception from
        // dismiss is printed and swallowed.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

        } catch (final Exception e) {
            e.printStackTrace();
        }

    }

    public final void showInvalidOtpDialog() {
        showMessageDialog(AppPreferences.getInstance().translateOrDefault("invalid_otp","Sorry, you have entered an Invalid OTP. Please re-enter OTP."), false);
    }

    public final void showMessageDialog(String message, boolean addBack) {
        // A new ErrorDialog is built on each call and replaces the messageDialog reference;
        // addBack goes to its AddressResponseHandler, and the fragment tag is the class's
        // toString.
        AddressResponseHandler errorDialogPresenter = new AddressResponseHandler(1, addBack, this);
        ErrorDialog errorDialog = new ErrorDialog();
        errorDialog.presenter = errorDialogPresenter;
        errorDialog.message = message;

        messageDialog = errorDialog;

        errorDialog.setCancelable(true);
        messageDialog.show(getSupportFragmentManager(), ErrorDialog.class.toString());
    }
}
