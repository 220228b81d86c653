/*
 * Shows a full-screen dialog where the user types a verification code sent to their phone, and
 * serves as the LoginView that a LoginPresenter reports back to. onCreate copies routing flags and
 * account fields from the arguments, onCreateView binds the views, and onViewCreated wires the
 * listeners, starts the pop-in animation, saves the layout's constraints, and either starts the
 * resend countdown or posts a delayed runnable when no phone number was passed. The presenter's
 * callbacks drive the rest: showLoading closes the dialog and opens the next screen, hideLoading
 * restores the saved constraints with a transition, and the error callbacks fill or hide one
 * shared error label.
 */
package com.ixravel.verification.views;

import androidx.constraintlayout.widget.ConstraintSet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixravel.R;
import com.ixravel.main.MainActivity;
import com.ixravel.order.views.OrderTypeActivity;

import app.core.AppPreferences;
import app.core.AppUtils;

import handlers.AnimationEndHandler;
import handlers.CodeDialogClickHandler;
import handlers.DialogBackHandler;

import java.util.HashMap;

import login.LoginPresenter;
import login.LoginView;

import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import app.ui.DialogHostFragment;

import utils.ViewUtils;

public class CodeDialogFragment extends DialogHostFragment implements LoginView {

    @BindView(R.id.container)
    ConstraintLayout container;

    @BindView(R.id.content)
    ConstraintLayout content;

    @BindView(R.id.card)
    CardView card;

    @BindView(R.id.codeContainer)
    CardView codeContainer;

    @BindView(R.id.close)
    ImageButton close;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.codeError)
    TextView codeError;

    @BindView(R.id.countMessage)
    TextView countMessage;

    @BindView(R.id.count)
    TextView count;

    @BindView(R.id.resendMessage)
    TextView resendMessage;

    @BindView(R.id.resend)
    TextView resend;

    @BindView(R.id.phoneNumber)
    TextView phoneNumber;

    @BindView(R.id.code)
    EditText code;


    @BindView(R.id.back)
    Button back;

    @BindView(R.id.sendConfirm)
    Button sendConfirm;

    @BindView(R.id.countContainer)
    LinearLayout countContainer;

    @BindView(R.id.resendContainer)
    LinearLayout resendContainer;

    @BindView(R.id.label)
    TextView label;

    /**
     * Snapshot of the content layout taken in setupViews. hideLoading applies it back, so
     * setupViews must have run before hideLoading is called.
     */
    public ConstraintSet constraints;

    public LoginPresenter presenter;

    /**
     * True only when the phone_number argument was both non-null and non-empty. setupViews uses it
     * to decide whether the countdown starts.
     */
    public boolean hasPhoneNumber = false;

    /**
     * Routing flags read from the arguments. showLoading uses them to pick the screen that opens
     * after verification.
     */
    public boolean cartFlag = false;
    public boolean orderTypeFlag = false;
    public boolean favoriteHomeFlag = false;
    public boolean favoriteMenuItemFlag = false;
    public boolean guestFlag = false;
    /**
     * These start as empty strings and keep that value when the matching argument key is absent. A
     * key that is present but holds null stores null.
     */
    public String customerId = "";
    public String email = "";
    public String password = "";
    public String fullPhoneNumber = "";

    /**
     * 60 * 1000 = 60000 ms, handed to ResendCountDownTimer. It matches the 60 that
     * setupTranslations writes into the count label.
     */
    public long resendDelayMillis = 60 * 1000;
    /**
     * Created in setupViews each time the view is built, so it is not null after that. It is
     * started there only when a phone number is present.
     */
    public ResendCountDownTimer countDownTimer;

    // Runs the default dismissal once the closing animation has finished
    public static void dismissImmediately(CodeDialogFragment fragment, DialogInterface dialog) {
        // The overridden onDismiss never calls super. This static entry and superOnDismiss are
        // therefore the only route to the base dismissal in this class.
        fragment.superOnDismiss(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Create the Presenter
        presenter = new LoginPresenter(this);

        // getArguments returns null when no arguments were set. In that case every field keeps its
        // default and hasPhoneNumber ends false.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            if (bundle.containsKey("order_history")) {
                bundle.getBoolean("order_history");
            }

            if (bundle.containsKey("cart")) {
                cartFlag = bundle.getBoolean("cart");
            }

            if (bundle.containsKey("order_type")) {
                orderTypeFlag = bundle.getBoolean("order_type");
            }

            if (bundle.containsKey("favorite_home")) {
                favoriteHomeFlag = bundle.getBoolean("favorite_home");
            }

            if (bundle.containsKey("favorite_menu_item")) {
                favoriteMenuItemFlag = bundle.getBoolean("favorite_menu_item");
            }

            if (bundle.containsKey("guest")) {
                guestFlag = bundle.getBoolean("guest");
            }

            if (bundle.containsKey("customer_id")) {
                customerId = bundle.getString("customer_id");
            }

            if (bundle.containsKey("email")) {
                email = bundle.getString("email");
            }

            if (bundle.containsKey("password")) {
                password = bundle.getString("password");
            }

            if (bundle.containsKey("phone_number")) {
                fullPhoneNumber = bundle.getString("phone_number");
            }
        }

        // The null check matters because getString can return null for a key stored with a null
        // value. For example, a missing phone_number key leaves fullPhoneNumber as "" and
        // hasPhoneNumber false.
        if (fullPhoneNumber != null && !fullPhoneNumber.isEmpty()) {
            hasPhoneNumber = true;
        } else {
            hasPhoneNumber = false;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        // Binding must follow inflation, since the bound fields are looked up inside this view.
        View view = inflater.inflate(R.layout.fragment_dialog_code, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are wired before translations are applied. Both rely on the fields bound in
        // onCreateView.
        setupViews();
        setupTranslations();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Sizes the dialog to MATCH_PARENT in both directions and gives it a transparent
            // background, so only the layout's own views are visible.
            ViewUtils.setDialogLayout(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TypedValue typedValue = new TypedValue();
            // Let the dialog window draw the status bar background
            ViewUtils.addDialogFlags(dialog, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    .setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Create a Dialog and set its style and theme
        Dialog dialog = new DialogBackHandler(this, getActivity(), getTheme(), 0);
        return dialog;
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {
        // The dialing code comes from the stored concept. A "+" is prefixed only when none appears
        // anywhere in it, so "44" becomes "+44" while "+44" is left as is.
        String dialCode = AppPreferences.getInstance().getConcept().getDialingCode();

        if (!dialCode.contains("+")) {
            dialCode = "+" + dialCode;
        }

        // Only the dial code is written to phoneNumber. The full number taken from the arguments
        // is not shown by this method.
        phoneNumber.setText(AppUtils.toWesternDigits(dialCode));

        // Each text uses the translation for its key and falls back to the English default given
        // in the same call.
        ViewUtils.setTranslationOrDefault("verify_phone_number_caps", "VERIFY PHONE NUMBER", title);
        code.setHint(AppPreferences.getInstance().translateOrDefault("enter_code_here", "Enter code here"));
        back.setText(AppPreferences.getInstance().translateOrDefault("cancel", "CANCEL"));
        sendConfirm.setText(AppPreferences.getInstance().translateOrDefault("confirm_caps", "CONFIRM"));
        ViewUtils.setTranslationOrDefault("you_can_resend_the_code", "You can resend the code in", countMessage);
        // The "(x)" placeholder is replaced with 60, so the default reads "60 seconds". This text
        // is fixed here and is not computed from resendDelayMillis.
        count.setText(AppPreferences.getInstance().translateOrDefault("resend_seconds", "(x) seconds").replace("(x)", AppUtils.toWesternDigits("60")));
        ViewUtils.setTranslationOrDefault("resend_verification_code", "Didn't get the code?", resendMessage);
        ViewUtils.setTranslationOrDefault("resend", "Resend", resend);
        ViewUtils.setTranslationOrDefault("we_will_send_code_message", "We will send a code to your number. We need your mobile number to verify your identity and to help use contact you in case of an order query. Standard data charge may apply.", label);
    }

    @Override
    public void setupViews() {
        // Clicks on the outer container and on back both go to CodeDialogClickHandler, told apart
        // by the second argument.
        container.setOnClickListener(new CodeDialogClickHandler(this, 0));

        // Pop-in for the card: a scale from 0 to 1 about its centre (pivot at 0.5 of its own size)
        // runs together with a fade from 0 to 1, both over 300 ms. Fill before and after keep the
        // card hidden before the start and fully shown after the end.
        AnimationSet animSet = new AnimationSet(true);
        Animation scale = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(300);
        scale.setFillBefore(true);
        scale.setFillAfter(true);
        animSet.addAnimation(scale);

        Animation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(300);
        alpha.setFillBefore(true);
        alpha.setFillAfter(true);
        animSet.addAnimation(alpha);

        card.startAnimation(animSet);

        code.addTextChangedListener(new OtpTextWatcher(this, 1));

        code.setOnEditorActionListener(new CodeEditorActionListener(this, 0));

        // Keep the current constraints so they can be restored later
        constraints = new ConstraintSet();
        // Cloning copies the current constraints of content's direct children. It has to happen
        // before any constraint change, or the snapshot would not reflect the original layout.
        constraints.clone(content);

        ConstraintSet newConstraints = new ConstraintSet();
        newConstraints.clone(content);
        newConstraints.getConstraint(R.id.guideline).layout.guidePercent = 0.0f;
        newConstraints.getConstraint(R.id.guideline).layout.guideEnd = -1;
        newConstraints.getConstraint(R.id.guideline).layout.guideBegin = -1;


        newConstraints.connect(R.id.codeContainer, 6, ConstraintSet.PARENT_ID, 7);
        newConstraints.connect(R.id.codeContainer, 7, ConstraintSet.PARENT_ID, 7);

        newConstraints.connect(R.id.back, 6, ConstraintSet.PARENT_ID, 6);
        newConstraints.connect(R.id.back, 7, ConstraintSet.PARENT_ID, 6);

        newConstraints.connect(R.id.sendConfirm, 6, ConstraintSet.PARENT_ID, 6);
        newConstraints.connect(R.id.sendConfirm, 7, ConstraintSet.PARENT_ID, 7);

        // Confirm and resend share CodeDialogFragmentClickListener, with 1 passed for confirm and
        // 0 for resend.
        back.setOnClickListener(new CodeDialogClickHandler(this, 1));
        sendConfirm.setOnClickListener(new CodeDialogFragmentClickListener(this, 1));

        // The timer is built even when it will not run, so countDownTimer is always non-null once
        // setupViews has finished.
        countDownTimer = new ResendCountDownTimer(this, resendDelayMillis, 1);
        // With no phone number, no countdown starts. Instead ResetToPhoneEntryRunnable is posted
        // 100 ms later on a Handler bound to the calling thread's looper.
        if (hasPhoneNumber) {
            countDownTimer.start();
        } else {
            new Handler().postDelayed(new ResetToPhoneEntryRunnable(this), 100);
        }

        resend.setOnClickListener(new CodeDialogFragmentClickListener(this, 0));
    }

    /**
     * Replaces the whole field text, which also fires the TextWatcher added in setupViews.
     */
    public void setCode(String digits) {
        code.setText(digits);
    }

    @Override
    public void showLoading() {
        // Closing goes through the animated onDismiss rather than dismiss, so the card shrinks
        // while the next screen is started.
        if (getDialog() != null) {
            onDismiss(getDialog());
        }

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // With orderTypeFlag set, the next screen is OrderTypeActivity reordered to front.
            // Otherwise it is MainActivity: reordered to front for favoriteHomeFlag, given
            // menu=true and reordered for favoriteMenuItemFlag, or given home and menu true with
            // CLEAR_TOP. The cart extra survives only in that last case, because the other
            // branches replace the intent.
            Intent intent = new Intent(activity, MainActivity.class);
            if (!orderTypeFlag) {
                intent.putExtra("cart", cartFlag);
                if (favoriteHomeFlag) {
                    intent = new Intent(activity, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                } else if (favoriteMenuItemFlag) {
                    intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("menu", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                } else {
                    intent.putExtra("home", true);
                    intent.putExtra("menu", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            } else {
                intent = new Intent(activity, OrderTypeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            }
            // sign_in=true is added in every branch. For example, orderTypeFlag false,
            // favoriteHomeFlag false and favoriteMenuItemFlag true give a MainActivity intent
            // carrying only menu and sign_in.
            intent.putExtra("sign_in", true);
            startActivity(intent);
            // The host activity finishes right after starting the next screen, and its transition
            // is replaced by the app's in and out animations. All of this is skipped when the
            // fragment has no activity.
            activity.finish();
            activity.overridePendingTransition(AppUtils.getTransitionInAnim(), AppUtils.getTransitionOutAnim());
        }
    }

    @Override
    public void hideLoading() {
        // Clear out the entered code
        code.setText("");

        // Open dialogs are dismissed before the toast. The toast is wrapped so that a failure
        // while showing it does not stop the layout transition below.
        dismissDialogs();
        try {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Toast.makeText(activity, AppPreferences.getInstance().translateOrDefault("verification_code_sent", "A verification code is sent to your number"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // AutoTransition animates content from its current layout to the constraints saved in
        // setupViews. beginDelayedTransition must come before applyTo so the change is captured.
        Transition transition = new AutoTransition();

        transition.addListener(new CodeDialogFragmentVerifyListener(this));

        TransitionManager.beginDelayedTransition(content, transition);
        constraints.applyTo(content);
        // Clears any set held by the layout and asks for a new layout pass so the restored
        // constraints take effect.
        content.setConstraintSet(null);
        content.requestLayout();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showCodeError(String error) {
        dismissDialogs();
        // An empty error hides the codeError label and any other text shows it. A null error
        // throws at isEmpty.
        if (error.isEmpty()) {

            codeError.setVisibility(View.GONE);
        } else {
            codeError.setText(error);
            codeError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String message) {
        dismissDialogs();
        // Shows an alert with an empty title and the message as its body.
        showAlertDialog("",message);
    }

    @Override
    public void showPhoneError(String error) {
        dismissDialogs();
        // Behaves exactly like showCodeError and writes to the same codeError label, so phone and
        // code errors replace each other.
        if (error.isEmpty()) {

            codeError.setVisibility(View.GONE);
        } else {
            codeError.setText(error);
            codeError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void logEvent(String action, HashMap attributes, String httpAction, double timeInMillis) {
    }

    @Override
    public void setPresenter(Object presenter) {
        // Throws ClassCastException if the object is not a LoginPresenter.
        this.presenter = (LoginPresenter) presenter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reverse of the pop-in: a scale from 1 to 0 about the centre and a fade from 1 to 0, both
        // over 300 ms. The base dismissal is not called here.
        AnimationSet animSet = new AnimationSet(true);

        Animation scale = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(300);
        scale.setFillBefore(true);
        scale.setFillAfter(true);
        animSet.addAnimation(scale);

        Animation alpha = new AlphaAnimation(1.0f, 0.0f);
        alpha.setDuration(300);
        alpha.setFillBefore(true);
        alpha.setFillAfter(true);
        animSet.addAnimation(alpha);

        // The end handler is attached to the alpha animation and is given the dialog being
        // dismissed.
        alpha.setAnimationListener(new AnimationEndHandler(this, dialog, 0));

        card.startAnimation(animSet);

    }

    /**
     * Private bridge to the base onDismiss, which the override above bypasses. It is reached
     * through dismissImmediately.
     */
    private void superOnDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void setCartExpiry() {
    }
}
