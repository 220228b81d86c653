/*
 * Runs the registration form inside a parent AuthFragment. It binds the form's views and hands
 * input handling to a LoginPresenter that is created once per retained instance. The presenter's
 * validation errors appear under the matching fields. onViewCreated reads the login option from
 * the concept and calls presenter.initView, while the LoginView callbacks setupViews and
 * setupTranslations configure the country prefix, phone length limit, listeners and language
 * switch from that same concept. onResume plays the entry animation once per instance and settles
 * whether the social divider and Google button show, and login results, loading state and
 * analytics go to the parent fragment or its activity.
 */
package com.ixravel.auth.views;

import com.ixravel.R;
import app.ui.BaseFragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.daimajia.androidanimations.library.Techniques;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.AllowedCountries;
import com.ixravel.solosdk.api.models.objects.LoginOption;

import java.util.ArrayList;
import java.util.HashMap;

import app.auth.CountryAdapter;
import app.auth.CountrySpinnerListener;
import app.core.AppHelper;
import app.core.AppPreferences;
import handlers.ClickHandler;
import app.login.LoginPresenter;
import app.login.LoginView;
import util.ViewUtils;

/**
 * Implements LoginView so the presenter can push errors and results back. Callbacks that reach the
 * parent cast getParentFragment() to AuthFragment, so this fragment must be hosted as a child of
 * one.
 */
public class RegisterFragment extends BaseFragment implements LoginView {

    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.full_name_label)
    TextView fullNameLabel;
    @BindView(R.id.full_name_error)
    TextView fullNameError;
    @BindView(R.id.phone_number_label)
    TextView phoneNumberLabel;
    @BindView(R.id.phoneNumberPrefix)
    Spinner phoneNumberPrefix;
    @BindView(R.id.phone_number_error)
    TextView phoneNumberError;
    @BindView(R.id.emailAddress_label)
    TextView emailAddressLabel;
    @BindView(R.id.emailAddress_error)
    TextView emailAddressError;
    @BindView(R.id.password_label)
    TextView passwordLabel;
    @BindView(R.id.password_error)
    TextView passwordError;
    @BindView(R.id.or)
    TextView or;
    @BindView(R.id.full_name_container)
    CardView fullNameContainer;
    @BindView(R.id.phone_number_container)
    CardView phoneNumberContainer;
    @BindView(R.id.emailAddress_container)
    CardView emailAddressContainer;
    @BindView(R.id.password_container)
    CardView passwordContainer;
    @BindView(R.id.firstName)
    EditText firstName;
    @BindView(R.id.phoneNumber)
    EditText phoneNumber;
    @BindView(R.id.emailAddress)
    EditText emailAddress;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.register)
    Button register;
    @BindView(R.id.google)
    CardView google;
    @BindView(R.id.tv_google)
    TextView tvGoogle;
    @BindView(R.id.languageContainer)
    ConstraintLayout languageContainer;
    @BindView(R.id.languageSegmented)
    SegmentedButtonGroup languageSegmented;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.ivHidePassword)
    ImageView ivHidePassword;
    @BindView(R.id.french)
    SegmentedButton french;
    @BindView(R.id.arabic)
    SegmentedButton arabic;
    @BindView(R.id.english)
    SegmentedButton english;

    public boolean passwordHidden = true;

    /**
     * Cleared by the first onResume so the entry animation plays once. Because setRetainInstance
     * keeps this instance across configuration changes, the value stays false and a rotation does
     * not replay the animation.
     */
    public boolean animationPending = true;

    /**
     * Set in onViewCreated from the concept. EMAIL shows and animates the email field, and any
     * other value keeps it gone.
     */
    public LoginOption loginOption;

    /**
     * Refilled in setupViews from the concept's countries each time it runs on this instance.
     */
    public final ArrayList<AllowedCountries> allowedCountries = new ArrayList();

    public LoginPresenter presenter;

    /**
     * Empty until setupViews copies the first allowed country's code, and a non-empty value is
     * kept on later runs. Its length without '+' sets the phone field's maximum length.
     */
    public String dialCode = "";
    /**
     * -1 means no country is chosen. setupViews turns it into 0 when at least one country exists
     * and leaves any other value alone.
     */
    public int selectedCountryIndex = -1;

    @Override /* LoginView */
    public void setCustomerId(String loginId) {
    }


    /**
     * Writes to the same error label as showEmailError, so whichever of the two runs last decides
     * what shows under the email field.
     */
    @Override /* LoginView */
    public void showUsernameError(String error) {
        // An empty string hides the label and any other text shows it. A null error throws on
        // isEmpty and, like a call made while the views are unbound, lands in the empty catch,
        // leaving the label as it was.
        try {
            if (error.isEmpty()) {
                emailAddressError.setVisibility(View.GONE);
            } else {
                emailAddressError.setText(error);
                emailAddressError.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException ignored) {
        }
    }

    @Override /* LoginView */
    public void onNewGoogleUser(String email, String name, String id) {
        ((AuthFragment) getParentFragment()).onNewGoogleUser(email, name, id);
    }

    @Override /* LoginView */
    public void showPasswordError(String error) {
        // Same rule as the other error setters: empty hides, text shows, and null or unbound views
        // change nothing.
        try {
            if (error.isEmpty()) {
                passwordError.setVisibility(View.GONE);
            } else {
                passwordError.setText(error);
                passwordError.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException ignored) {
        }
    }

    @Override /* LoginView */
    public void showPhoneError(String error) {

        try {
            if (error.isEmpty()) {
                phoneNumberError.setVisibility(View.GONE);
            } else {
                phoneNumberError.setText(error);
                phoneNumberError.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException ignored) {
        }

    }

    /**
     * Loading is owned by the parent fragment; this view only forwards the request.
     */
    @Override /* LoginView */
    public void hideLoading() {
        ((AuthFragment) getParentFragment()).hideLoading();
    }

    @Override /* LoginView */
    public void showNameError(String error) {

        try {

            if (error.isEmpty()) {
                fullNameError.setVisibility(View.GONE);
            } else {
                fullNameError.setText(error);
                fullNameError.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException ignored) {
        }
    }

    @Override /* LoginView */
    public void onGuestLoggedIn(boolean create, String token, String cartId, String customerId, String loginId) {
        ((AuthFragment) getParentFragment()).onGuestLoggedIn(create, token, cartId, customerId, loginId);
    }

    @Override /* LoginView */
    public void showEmailError(String error) {

        try {
            if (error.isEmpty()) {
                emailAddressError.setVisibility(View.GONE);
            } else {
                emailAddressError.setText(error);
                emailAddressError.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException ignored) {
        }

    }

    @Override
    public void logEvent(String eventName, HashMap attributes, String appendName, double revenue) {
        // Only attributes are passed on. The event is always logged under "Login" with an empty
        // suffix and zero revenue, whatever eventName, appendName and revenue hold, and nothing is
        // logged while the parent has no activity.
        FragmentActivity parent = ((AuthFragment) this.getParentFragment()).getActivity();
        if (parent != null) {
            ((BaseActivity) parent).logEventAttributesMetric("Login", attributes, "", 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance is not recreated on configuration changes. presenter, dialCode,
        // selectedCountryIndex and animationPending therefore survive, and the presenter is built
        // once per instance.
        setRetainInstance(true);
        presenter = new LoginPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_register, container, false);
        // Fills every @BindView field from the inflated layout; the error setters, setupViews and
        // onResume all rely on this having run.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Later resumes skip everything below, including the social-button visibility decisions.
        if (!animationPending) {
            return;
        }
        animationPending = false;

        container.setVisibility(View.VISIBLE);
        try {
            // The cast and all animations sit inside the catch-all, so a host that is not a
            // BaseActivity only prints a stack trace and the fields stay unanimated.
            BaseActivity baseActivity = (BaseActivity) getActivity();

            if (baseActivity != null) {
                // The second argument grows by 50 per view in form order, from 300 for the name
                // label to 650 for the password box, then 750, 900, 950 and 1000 for the later
                // items. The email pair at 500 and 550 is skipped unless loginOption is EMAIL.
                baseActivity.animateSpringView(Techniques.SlideInUp, 300, fullNameLabel, View.GONE);
                baseActivity.animateSpringView(Techniques.SlideInUp, 350, fullNameContainer, View.GONE);

                baseActivity.animateSpringView(Techniques.SlideInUp, 400, phoneNumberLabel, View.GONE);
                baseActivity.animateSpringView(Techniques.SlideInUp, 450, phoneNumberContainer, View.GONE);

                if (loginOption == LoginOption.EMAIL) {
                    baseActivity.animateSpringView(Techniques.SlideInUp, 500, emailAddressLabel, View.GONE);

                    baseActivity.animateSpringView(Techniques.SlideInUp, 550, emailAddressContainer, View.GONE);
                }


                baseActivity.animateSpringView(Techniques.SlideInUp, 600, passwordLabel, View.GONE);
                baseActivity.animateSpringView(Techniques.SlideInUp, 650, passwordContainer, View.GONE);

                baseActivity.animateSpringView(Techniques.SlideInUp, 750, register, View.GONE);

                baseActivity.animateSpringView(Techniques.SlideInUp, 900, languageContainer, View.GONE);

                String loginMethods = AppPreferences.getInstance().getConcept().getSocialLoginOption();

                // Null, empty or exactly "apple" in any case hides both the divider and the Google
                // button. "facebook" animates the divider but hides Google, and "google,apple"
                // animates both, since equalsIgnoreCase matches only the whole string and contains
                // is case-sensitive.
                if (loginMethods != null && !loginMethods.isEmpty() && !loginMethods.equalsIgnoreCase("apple")) {
                    baseActivity.animateSpringView(Techniques.SlideInUp, 950, or, View.GONE);

                    if (loginMethods.contains("google")) {
                        baseActivity.animateSpringView(Techniques.SlideInUp, 1000, google, View.GONE);
                    } else {
                        google.setVisibility(View.GONE);
                    }

                } else {
                    or.setVisibility(View.GONE);
                    google.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before presenter.initView, so whatever it triggers, and the later onResume, branch
        // on the current login option.
        this.loginOption = AppPreferences.getInstance().getConcept().getLoginOption();
        presenter.initView();
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void setPresenter(Object presenter) {
        // A presenter that is not a LoginPresenter throws ClassCastException here.
        this.presenter = (LoginPresenter) presenter;
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {
        // Texts set through translateOrDefault fall back to the English defaults given here. The
        // other labels depend on ViewUtils.setTranslation alone.
        firstName.setHint(AppPreferences.getInstance().translateOrDefault("enter_your_firstname_and_lastname", "Enter your first name and last name"));
        ViewUtils.setTranslationOrDefault("full_name", "FULL NAME", fullNameLabel);
        ViewUtils.setTranslation(phoneNumberLabel, "phone_number");
        ViewUtils.setTranslation(emailAddressLabel, "email_address");
        ViewUtils.setTranslation(passwordLabel, "password");
        password.setHint(AppPreferences.getInstance().translateOrDefault("please_type_your_password_here", "Please type your password here"));
        register.setText(AppPreferences.getInstance().translateOrDefault("register", "REGISTER"));
        ViewUtils.setTranslation(or, "or");
        ViewUtils.setTranslation(tvGoogle, "sign_in_with_google");
    }

    @Override
    public void setupViews() {
        String secondaryLanguage = AppPreferences.getInstance().getConcept().getSecondaryLanguage();

        // With no secondary language the switcher is made INVISIBLE rather than GONE, so it still
        // keeps its space in the layout.
        if (secondaryLanguage == null || secondaryLanguage.isEmpty()) {
            languageContainer.setVisibility(View.INVISIBLE);
        }

        String socialLoginOption = AppPreferences.getInstance().getConcept().getSocialLoginOption();
        // Only turns the divider and Google button on; hiding them for other options happens in
        // onResume.
        if (socialLoginOption != null && socialLoginOption.contains("google")) {
            or.setVisibility(View.VISIBLE);
            google.setVisibility(View.VISIBLE);
        }

        if (loginOption == LoginOption.EMAIL) {
            emailAddressContainer.setVisibility(View.VISIBLE);
            emailAddressLabel.setVisibility(View.VISIBLE);
        } else {
            emailAddressContainer.setVisibility(View.GONE);
            emailAddressLabel.setVisibility(View.GONE);
        }

        // A single allowed country leaves nothing to pick, so the prefix spinner loses its
        // background and is disabled.
        if (AppPreferences.getInstance().getConcept().getAllowedCountries().size() == 1) {
            phoneNumberPrefix.setBackground(null);
            phoneNumberPrefix.setEnabled(false);
        }

        allowedCountries.clear();
        allowedCountries.addAll(AppPreferences.getInstance().getConcept().getAllowedCountries());

        //select first country
        if (dialCode.isEmpty()) {
            // Runs only when no code is set yet, so a code chosen earlier survives reruns on this
            // retained instance. get(0) needs at least one allowed country at this point.
            dialCode = allowedCountries.get(0).getDialCode();
        }

        //if country not selected select first
        if (selectedCountryIndex == -1 && allowedCountries.size() > 0) {
            selectedCountryIndex = 0;
        }

        phoneNumberPrefix.setOnItemSelectedListener(new CountrySpinnerListener(this, 3));

        CountryAdapter countryAdapter = new CountryAdapter(requireContext(), allowedCountries);
        phoneNumberPrefix.setAdapter(countryAdapter);

        InputFilter[] filter = new InputFilter[1];
        // Caps the local number so dial-code digits plus local digits total 13. For "+971", "971"
        // has 3 digits and the limit is 10. The limit reflects dialCode as it is now and is only
        // reset when setupViews runs again.
        filter[0] = new InputFilter.LengthFilter(13 - dialCode.replace("+", "").length());
        phoneNumber.setFilters(filter);

        FormattingTextWatcher phoneInputTextWatcher = new FormattingTextWatcher(this, 0);
        FormattingTextWatcher passwordInputTextWatcher = new FormattingTextWatcher(this, 1);

        phoneNumber.addTextChangedListener(phoneInputTextWatcher);
        password.addTextChangedListener(passwordInputTextWatcher);


        ivHidePassword.setOnClickListener(new RegisterClickListener(this, 0));
        register.setOnClickListener(new RegisterClickListener(this, 1));
        google.setOnClickListener(new ClickHandler(this, 10));

        // Each locale shows at most its matching button, compared case-insensitively against "fr",
        // "en-us" and "ar-sa", while other locales show nothing. The size check only skips an
        // empty loop.
        ArrayList<String> languages = new ArrayList<>(AppPreferences.getInstance().getConcept().getLanguages());
        if (languages.size() > 0) {

            for (String locale : languages) {

                if (locale.equalsIgnoreCase("fr")) {
                    french.setVisibility(View.VISIBLE);
                } else if (locale.equalsIgnoreCase("en-us")) {
                    english.setVisibility(View.VISIBLE);
                } else if (locale.equalsIgnoreCase("ar-sa")) {
                    arabic.setVisibility(View.VISIBLE);
                }
            }
        }

        int position = 0;

        // The selected segment comes from the current app language, not from which buttons are
        // visible: Arabic gives 0, French gives 1, and anything else gives 2.
        if (AppHelper.getInstance().isArabic()) {
            position = 0;
        } else if (AppHelper.getInstance().isFrench()) {
            position = 1;
        } else {
            position = 2;
        }
        languageSegmented.setPosition(position, true);
        languageSegmented.setOnPositionChangedListener(new LanguageSelectionListener(this));

    }

    @Override
    public void setCartExpiry() {
    }
}
