/*
 * Dialog that asks for a phone number when none was passed in and then takes a code of
 * configurable length, one digit per box. onCreate reads the arguments into flags and sets
 * hasPhoneNumber. setupViews and setupTranslations then branch on that flag to show either the
 * phone step or the code step. The presenter answers through the LoginView callbacks: hideLoading
 * switches to the code step and starts the resend countdown, and showLoading animates the dialog
 * away and opens the next activity. Digits live in codeDigits, which box watchers and setCode
 * write and getCode joins.
 */
package com.ixravel.verification.views;

import com.ixravel.R;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.ui.DialogHostFragment;
import com.ixravel.auth.views.AuthFragment;
import handlers.AnimationEndHandler;
import handlers.ClickHandler;
import handlers.DialogBackHandler;
import handlers.VerifyCodeClickHandler;
import login.LoginPresenter;
import login.LoginView;
import com.ixravel.main.MainActivity;
import com.ixravel.order.views.OrderTypeActivity;
import com.ixravel.solosdk.api.models.objects.Concept;
import utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class VerifyCodeDialogFragment extends DialogHostFragment implements LoginView {

    /**
     * Created in onCreate; setPresenter can replace it.
     */
    public LoginPresenter presenter;

    // data
    public boolean hasPhoneNumber = true, cartFlag = false, orderTypeFlag = false,
            favoriteHomeFlag = false, favoriteMenuItemFlag = false, guestFlag = false;
    /**
     * Filled from the arguments when their keys are present. An empty or null fullPhoneNumber
     * makes the dialog start on the phone step.
     */
    public String customerId = "", email = "", password = "", fullPhoneNumber = "";
    /**
     * Forwarded as the "from_delete" extra, but only on showLoading's default route.
     */
    public Boolean fromDelete = false;

    // view binding
    @BindView(R.id.content)
    ConstraintLayout content;
    @BindView(R.id.container)
    ConstraintLayout container;
    @BindView(R.id.phoneNumberContainer)
    ConstraintLayout phoneNumberContainer;
    @BindView(R.id.otpListLayout)
    ConstraintLayout otpListLayout;
    @BindView(R.id.buttonsContainer)
    ConstraintLayout buttonsContainer;
    @BindView(R.id.otpList)
    RecyclerView otpList;
    @BindView(R.id.countContainer)
    LinearLayout countContainer;
    @BindView(R.id.resendContainer)
    LinearLayout resendContainer;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.phoneNumberPrefix)
    TextView phoneNumberPrefix;
    @BindView(R.id.sendCode)
    TextView sendCode;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.resend)
    TextView resend;
    @BindView(R.id.resendMessage)
    TextView resendMessage;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.countMessage)
    TextView countMessage;
    @BindView(R.id.codeError)
    TextView codeError;
    @BindView(R.id.phoneNumber)
    EditText phoneNumber;
    @BindView(R.id.spaceOne)
    View spaceOne;
    @BindView(R.id.spaceTwo)
    View spaceTwo;
    @BindView(R.id.card)
    CardView card;
    @BindView(R.id.close)
    ImageView close;

    // otp
    public ArrayList<String> codeDigits;
    /**
     * Built once in setupViews. Later calls reuse it and only ask it to refresh.
     */
    public VerifyCodeAdapter adapter;
    /**
     * Box count, taken from the concept in setupViews and setCode, with 0 treated as 6.
     */
    public int otpLength = 6;

    // countdown
    public long resendDelayMillis = 60000;
    /**
     * Created in setupViews and started both there and in hideLoading, so hideLoading relies on
     * setupViews having run first.
     */
    public ResendCountDownTimer resendTimer;

    // Runs the default dismissal, bypassing the animated override
    public static void callSuperOnDismiss(VerifyCodeDialogFragment fragment, DialogInterface dialog) {
        fragment.superOnDismiss(dialog);
    }

    @Override
    public void setPresenter(Object presenter) {
        // Throws ClassCastException for anything that is not a LoginPresenter.
        this.presenter = (LoginPresenter) presenter;
    }

    @Override
    public void hideLoading() {

        // Only on the phone step does it ask the parent fragment to start the SMS retriever. A
        // parent that is missing or of another type throws, and the exception is caught and
        // printed.
        if (!hasPhoneNumber) {
            try {
                ((AuthFragment) getParentFragment()).startSmsRetriever();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // From here on the dialog counts as having a number, which matches the code-step layout
        // set below.
        hasPhoneNumber = true;
        phoneNumber.setText("");

        try {
            // Skipped when the fragment has no activity, since the toast needs a context.
            if (getActivity() != null)
                Toast.makeText(getActivity(), AppPreferences.getInstance().translateOrDefault("verification_code_sent", "A verification code is sent to your number"), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same visibility pattern as setupViews' code-step branch.
        phoneNumberContainer.setVisibility(View.GONE);
        otpListLayout.setVisibility(View.VISIBLE);
        sendCode.setVisibility(View.GONE);
        buttonsContainer.setVisibility(View.VISIBLE);
        ViewUtils.setTextWithFallback("verify_phone_number_caps", "VERIFY PHONE NUMBER", title);

        resendDelayMillis = 60000;

        countMessage.setVisibility(View.VISIBLE);
        countContainer.setVisibility(View.VISIBLE);
        resendContainer.setVisibility(View.GONE);
        resendTimer.start();

        dismissDialogs();
    }

    @Override
    public void showLoading() {

        // Does nothing unless both a dialog and an activity exist.
        if (getDialog() != null && getActivity() != null) {

            // Starts the exit animation rather than dismissing at once.
            onDismiss(getDialog());

            Intent intent;
            // Route example: with orderTypeFlag false and favoriteHomeFlag true, the intent is
            // rebuilt, so the "cart" extra put just below is lost. Only the default branch keeps
            // "cart" and adds "home", "menu" and "from_delete" with CLEAR_TOP.
            if (!orderTypeFlag) {
                intent = new Intent(requireActivity(), MainActivity.class);

                intent.putExtra("cart", cartFlag);

                if (favoriteHomeFlag) {
                    intent = new Intent(requireActivity(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                } else if (favoriteMenuItemFlag) {
                    intent = new Intent(requireActivity(), MainActivity.class);
                    intent.putExtra("menu", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                } else {
                    intent.putExtra("home", true);
                    intent.putExtra("menu", true);
                    intent.putExtra("from_delete", fromDelete);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            } else {
                intent = new Intent(requireActivity(), OrderTypeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            }
            // Added on every route.
            intent.putExtra("sign_in", true);
            startActivity(intent);
            // Closes the host activity after starting the next one and applies the app's
            // transition animations.
            getActivity().finish();
            getActivity().overridePendingTransition(AppUtils.getTransitionInAnim(), AppUtils.getTransitionOutAnim());
        }
    }

    @Override
    public void showError(String message) {
        dismissDialogs();
        showAlertDialog("", message);
    }

    @Override
    public void showMessage(String message) {
        dismissDialogs();
        showAlertDialog("", message);

        // Also reveals the resend row so another code can be requested after the message.
        resendContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCodeError(String message) {
        dismissDialogs();
        // An empty message hides the error line; any other text is shown in it. showPhoneError
        // uses the same view in the same way.
        if (message.isEmpty()) {
            codeError.setVisibility(View.GONE);
        } else {
            codeError.setText(message);
            codeError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPhoneError(String message) {
        dismissDialogs();
        if (message.isEmpty()) {
            codeError.setVisibility(View.GONE);
        } else {
            codeError.setText(message);
            codeError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void logEvent(String name, HashMap properties, String type, double data_value) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new LoginPresenter(this);

        // A key that is absent keeps the field's default. "order_history" is read but its value is
        // not stored.
        if (getArguments() != null) {
            Bundle bundle = getArguments();

            if (bundle.containsKey("order_history"))
                bundle.getBoolean("order_history");
            if (bundle.containsKey("cart"))
                cartFlag = bundle.getBoolean("cart");
            if (bundle.containsKey("order_type"))
                orderTypeFlag = bundle.getBoolean("order_type");
            if (bundle.containsKey("favorite_home"))
                favoriteHomeFlag = bundle.getBoolean("favorite_home");
            if (bundle.containsKey("favorite_menu_item"))
                favoriteMenuItemFlag = bundle.getBoolean("favorite_menu_item");
            if (bundle.containsKey("guest"))
                guestFlag = bundle.getBoolean("guest");
            if (bundle.containsKey("customer_id"))
                customerId = bundle.getString("customer_id");
            if (bundle.containsKey("email"))
                email = bundle.getString("email");
            if (bundle.containsKey("password"))
                password = bundle.getString("password");
            if (bundle.containsKey("phone_number"))
                fullPhoneNumber = bundle.getString("phone_number");
            if (bundle.containsKey("from_delete"))
                fromDelete = bundle.getBoolean("from_delete", false);
        }

        // Decides which step the views start on.
        hasPhoneNumber = fullPhoneNumber != null && !fullPhoneNumber.isEmpty();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_otp, container, false);
        // Butter Knife finds VerifyCodeDialogFragment_ViewBinding and fills every @BindView field.
        // The fields are null before this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views first, so setupTranslations writes into bound, already-visible views.
        setupViews();
        setupTranslations();
    }

    @Override
    public void onStart() {
        super.onStart();

        // safe null check for dialog
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the dialog window to full size with a transparent background, so only the
            // card shows.
            Window window = ViewUtils.getDialogWindow(dialog, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TypedValue typedValue = new TypedValue();
            Window fullScreenWindow = ViewUtils.getWindowWithFlags(dialog, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            fullScreenWindow.setStatusBarColor(typedValue.data);
        }

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new DialogBackHandler(this, getActivity(),
                getTheme(),
                1
        );
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillBefore(true);
        scaleAnimation.setFillAfter(true);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillBefore(true);
        alphaAnimation.setFillAfter(true);
        animationSet.addAnimation(alphaAnimation);

        // The end listener is attached to the alpha part, which ends with the scale part because
        // both last 300 ms.
        alphaAnimation.setAnimationListener(new AnimationEndHandler(this, dialog, 1));

        card.startAnimation(animationSet);
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {

        if (!hasPhoneNumber) {
            ViewUtils.setTextFromKey(title, "enter_phone_number_caps");
        } else {
            ViewUtils.setTextWithFallback("verify_phone_number_caps", "VERIFY PHONE NUMBER", title);
        }

        ViewUtils.setTextWithFallback("we_will_send_code_message", "We will send a code to your number. We need your mobile number to verify your identity and to help use contact you in case of an order query. Standard data charge may apply.", label);
        ViewUtils.setTextWithFallback("send_code_caps", "SEND CODE", sendCode);
        ViewUtils.setTextWithFallback("cancel", "CANCEL", cancel);
        ViewUtils.setTextWithFallback("confirm_caps", "CONFIRM", confirm);

        ViewUtils.setTextWithFallback("you_can_resend_the_code", "You can resend the code in", countMessage);
        // "(x)" is replaced with 60, matching the 60000 ms resend delay, so the default text reads
        // "60 seconds".
        String countText = AppPreferences.getInstance().translateOrDefault("resend_seconds", "(x) seconds");
        countText = countText.replace("(x)", AppUtils.toWesternDigits("60"));
        count.setText(countText);

        ViewUtils.setTextWithFallback("resend_verification_code", "Didn't get the code?", resendMessage);
        ViewUtils.setTextWithFallback("resend", "Resend", resend);

    }

    @Override
    public void setupViews() {

        // The two branches are exact opposites: the phone step shows the number field and send
        // button, and the code step shows the boxes and buttons.
        if (!hasPhoneNumber) {
            phoneNumberContainer.setVisibility(View.VISIBLE);
            otpListLayout.setVisibility(View.GONE);
            sendCode.setVisibility(View.VISIBLE);
            buttonsContainer.setVisibility(View.GONE);
        } else {
            phoneNumberContainer.setVisibility(View.GONE);
            otpListLayout.setVisibility(View.VISIBLE);
            sendCode.setVisibility(View.GONE);
            buttonsContainer.setVisibility(View.VISIBLE);
        }

        String code = AppPreferences.getInstance().getConcept().getDialingCode();
        // Ensures a leading plus, so a dialing code of "44" is shown as "+44".
        if (!code.contains("+")) code = "+" + code;
        phoneNumberPrefix.setText(AppUtils.toWesternDigits(code));
        // phone number filters
        phoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13 - code.replace("+", "").length())});

        // If the concept is non-null, its length is assigned and kept unless it is 0, which
        // becomes 6. A null concept keeps the current otpLength.
        Concept concept = AppPreferences.getInstance().getConcept();
        if (concept != null && (otpLength = concept.getOtpLength()) == 0) otpLength = 6;

        // Spacer views are shown only for codes shorter than six digits.
        if (otpLength < 6) {
            spaceOne.setVisibility(View.VISIBLE);
            spaceTwo.setVisibility(View.VISIBLE);
        } else {
            spaceOne.setVisibility(View.GONE);
            spaceTwo.setVisibility(View.GONE);
        }

        // otp list
        codeDigits = new ArrayList<>(otpLength);
        // One empty string per box. Both the watcher and setCode treat an empty entry as a box not
        // yet filled.
        for (int i = 0; i < otpLength; i++)
            codeDigits.add("");
        // Using one column per box places every box in a single row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(requireContext(), otpLength);
        otpList.setLayoutManager(layoutManager);
        if (adapter == null) {
            adapter = new VerifyCodeAdapter(requireContext(), codeDigits, this);
        }
        adapter.notifyDataSetChanged();
        otpList.setAdapter(adapter);

        container.setOnClickListener(new ClickHandler(this, 3));

        // Mirror of the exit animation: the card grows from nothing and fades in over 300 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillBefore(true);
        scaleAnimation.setFillAfter(true);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillBefore(true);
        alphaAnimation.setFillAfter(true);

        animationSet.addAnimation(alphaAnimation);

        card.startAnimation(animationSet);

        cancel.setOnClickListener(new VerifyCodeClickHandler(this, 0));
        close.setOnClickListener(new VerifyCodeClickHandler(this, 1));
        phoneNumber.setOnEditorActionListener(new CodeEditorActionListener(this, 1));
        sendCode.setOnClickListener(new VerifyPhoneNumberClickListener(this));
        // Confirm's listener is also triggered by OtpTextWatcher and setCode through performClick
        // once every box is filled.
        confirm.setOnClickListener(new VerifyCodeClickHandler(this, 2));

        // Built before the step check so that hideLoading can start it later when the dialog
        // begins on the phone step.
        resendTimer = new ResendCountDownTimer(this, resendDelayMillis, 2);

        if (hasPhoneNumber) {
            resendDelayMillis = 60000;
            countMessage.setVisibility(View.VISIBLE);
            countContainer.setVisibility(View.VISIBLE);
            resendContainer.setVisibility(View.GONE);
            resendTimer.start();
        }
        resend.setOnClickListener(new PhoneNumberClickListener(this, 1));
    }

    /**
     * Joins the entries in box order, so empty boxes add nothing. ["1","2","","4","5","6"] gives
     * "12456", which is shorter than otpLength.
     */
    public String getCode() {
        StringBuilder code = new StringBuilder();

        for (int i = 0; i < codeDigits.size(); i++) {
            code.append("").append(codeDigits.get(i));
        }

        return code.toString();
    }

    /**
     * Replaces codeDigits with one character per slot. With otpLength 6, "1234" leaves two slots
     * empty and does not submit, while "123456" fills every slot and clicks confirm. A code longer
     * than otpLength throws on set, and the exception is caught and printed.
     */
    public void setCode(String code) {
        try {
            Concept concept = AppPreferences.getInstance().getConcept();
            if (concept != null && (otpLength = concept.getOtpLength()) == 0) otpLength = 6;

            codeDigits = new ArrayList<>(otpLength);
            for (int i = 0; i < otpLength; i++)
                codeDigits.add("");

            for (int i = 0; i < code.length(); i++) {
                codeDigits.set(i, "" + code.charAt(i));
            }

            boolean flag = true;
            for (int i = 0; i < codeDigits.size(); i++) {
                if (codeDigits.get(i).isEmpty()) {
                    flag = false;
                    break;
                }
            }
            if (flag) {
                confirm.performClick();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The DialogFragment's own dismissal, reached only through callSuperOnDismiss.
     */
    private void superOnDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void setCartExpiry() {
    }
}
