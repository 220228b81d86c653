/*
 * Runs the sign-in screen. It inflates the layout, collects its required views into a
 * MainContentBinding, and acts as the LoginView that LoginPresenter reports to. onCreate builds
 * the presenter, and onViewCreated reads the login option from the stored concept before calling
 * presenter.initView. The setupViews and setupTranslations overrides fill in inputs, listeners and
 * texts, and the first onResume sets visibilities and entrance animations. Presenter results are
 * shown in place or passed to the listener, which is cast to AuthFragment for alerts, animations
 * and loading state. The typed username is saved on pause and restored from preferences during
 * setup.
 */
package app.auth

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.cardview.widget.CardView

import com.daimajia.androidanimations.library.Techniques
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.viewbinding.ViewBindings
import com.ixravel.R
import com.ixravel.auth.views.AuthFragment
import com.ixravel.auth.views.ForgotPasswordDialogFragment
import com.ixravel.base.BaseActivity
import com.ixravel.solosdk.api.models.objects.AllowedCountries
import com.ixravel.solosdk.api.models.objects.LoginOption

import java.util.HashMap

import app.core.AppHelper
import app.core.AppPreferences
import app.core.CustomerSession
import app.binding.MainContentBinding
import widgets.LanguageSelectorBinding
import app.extensions.defaultCustomerId
import app.extensions.setTranslatedText
import app.handlers.PositionChangedHandler
import app.login.LoginPresenter
import app.login.LoginView
import app.ui.BaseFragment
import app.menu2.EditorActionHandler
import listeners.TextChangeWatcher

/**
 * The listener lives from onAttach to onDestroy, and the binding only from onCreateView to
 * onDestroyView. That is why nearly every view access goes through binding?, so callbacks that
 * arrive without a view do nothing.
 */
class SignInFragment :
    BaseFragment(),
    LoginView {
    /**
     * Resolved in onAttach. It stays null when neither the host nor the parent fragment implements
     * SignInListener.
     */
    var listener: SignInListener? = null
    var binding: MainContentBinding? = null
    /**
     * Assigned in onCreate and replaceable through setPresenter. Reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: LoginPresenter
    var forgotPasswordDialog: ForgotPasswordDialogFragment? = null
    /**
     * Assigned in onViewCreated. onResume, setupViews and setupTranslations read it, so they must
     * run after that point or the lateinit access throws.
     */
    lateinit var loginOption: LoginOption
    var timestamp = 0L
    /**
     * Limits the visibility and animation pass in onResume to the first resume of this instance.
     * Because the instance is retained across configuration changes, that pass is not replayed on
     * a rebuilt view.
     */
    var firstResume = true
    var autoFillEnabled = true
    /**
     * Refilled from the concept's allowed countries on every setupViews call and handed to
     * CountryAdapter as its backing list.
     */
    val countries = ArrayList<AllowedCountries>()
    /**
     * Stays empty until setupViews takes the first country's code. After that it is only
     * overwritten elsewhere, because setupViews fills it only when empty. Its digit count limits
     * the phone field's length.
     */
    var dialCode: String = ""
    /**
     * -1 means no selection. setupViews moves it to 0 once at least one country is present.
     */
    var selectedCountryIndex = -1
    var passwordVisible = true

    /**
     * The nullable cast makes a null listener a no-op, but a listener of another type throws
     * ClassCastException.
     */
    override fun onNewGoogleUser(
        customerId: String,
        email: String,
        password: String,
    ) {
        val authFragment = listener as AuthFragment?
        authFragment?.onNewGoogleUser(customerId, email, password)
    }

    override fun onGuestLoggedIn(
        socialLogin: Boolean,
        customerId: String,
        email: String,
        password: String,
        phoneNumber: String,
    ) {
        val authFragment = listener as AuthFragment?
        authFragment?.onGuestLoggedIn(socialLogin, customerId, email, password, phoneNumber)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host context that implements SignInListener takes precedence over the parent fragment.
        listener =
            when {
                context is SignInListener -> context
                parentFragment is SignInListener -> parentFragment as SignInListener
                else -> null
            }
    }

    /**
     * Logs under the fixed name "Login" with only the supplied metrics, an empty third argument
     * and 0.0. The action, menuName and receivedAt values are not passed on.
     */
    override fun logEvent(
        action: String,
        additionalMetrics: HashMap<*, *>?,
        menuName: String,
        receivedAt: Double,
    ) {
        // Here the cast is non-nullable, so the listener must be a non-null AuthFragment when this
        // runs.
        val activity = (listener as AuthFragment).getActivity()
        if (activity != null) {
            // Generic casts are unchecked at runtime, so the map's entries are passed on as they
            // are, whatever their actual types.
            @Suppress("UNCHECKED_CAST")
            (activity as BaseActivity).logEventAttributesMetric("Login", additionalMetrics as HashMap<String, String>?, "", 0.0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance across configuration changes. Fields such as firstResume,
        // dialCode and countries survive while the view is recreated.
        retainInstance = true
        presenter = LoginPresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_sign_in, container, false)

        // Required children are looked up in turn; the first one missing is reported by its id
        var missingId = 2131362165
        // return@run leaves only the lambda, so a missing view drops through to the throw below
        // with missingId still holding that view's id. run is inline, so the return view inside it
        // returns from onCreateView itself.
        run {
            // This child is only checked for presence. It is not kept and does not reach the
            // binding.
            if (ViewBindings.findChildViewById<View>(view, 2131362165) as CardView? == null) return@run
            missingId = 2131362666
            val titleText = ViewBindings.findChildViewById<View>(view, 2131362666) as TextView? ?: return@run
            missingId = 2131362699
            val headerCard = ViewBindings.findChildViewById<View>(view, 2131362699) as CardView? ?: return@run
            missingId = 2131362718
            val actionButton = ViewBindings.findChildViewById<View>(view, 2131362718) as MaterialButton? ?: return@run
            missingId = 2131362866
            val iconImage = ViewBindings.findChildViewById<View>(view, 2131362866) as ImageView? ?: return@run
            missingId = 2131362908
            val rootStateView = ViewBindings.findChildViewById<View>(view, 2131362908) ?: return@run
            // This child is wrapped in its own LanguageSelectorBinding, which later exposes the
            // language buttons and their button group.
            val rootState = LanguageSelectorBinding.bind(rootStateView)
            missingId = 2131362947
            val contentLayout = ViewBindings.findChildViewById<View>(view, 2131362947) as LinearLayout? ?: return@run
            missingId = 2131363286
            val captionText = ViewBindings.findChildViewById<View>(view, 2131363286) as TextView? ?: return@run
            missingId = 2131363343
            val searchInput = ViewBindings.findChildViewById<View>(view, 2131363343) as EditText? ?: return@run
            missingId = 2131363344
            val footerCard = ViewBindings.findChildViewById<View>(view, 2131363344) as CardView? ?: return@run
            missingId = 2131363345
            val timeText = ViewBindings.findChildViewById<View>(view, 2131363345) as TextView? ?: return@run
            missingId = 2131363346
            val dateText = ViewBindings.findChildViewById<View>(view, 2131363346) as TextView? ?: return@run
            missingId = 2131363380
            val noteInput = ViewBindings.findChildViewById<View>(view, 2131363380) as EditText? ?: return@run
            missingId = 2131363381
            val rootGroup = ViewBindings.findChildViewById<View>(view, 2131363381) as CardView? ?: return@run
            missingId = 2131363382
            val statusText = ViewBindings.findChildViewById<View>(view, 2131363382) as TextView? ?: return@run
            missingId = 2131363384
            val detailText = ViewBindings.findChildViewById<View>(view, 2131363384) as TextView? ?: return@run
            missingId = 2131363386
            val spinnerView = ViewBindings.findChildViewById<View>(view, 2131363386) as AppCompatSpinner? ?: return@run
            missingId = 2131363689
            val secondaryButton = ViewBindings.findChildViewById<View>(view, 2131363689) as MaterialButton? ?: return@run
            missingId = 2131363965
            val summaryText = ViewBindings.findChildViewById<View>(view, 2131363965) as TextView? ?: return@run
            missingId = 2131364069
            val amountInput = ViewBindings.findChildViewById<View>(view, 2131364069) as EditText? ?: return@run
            missingId = 2131364070
            val bottomDivider = ViewBindings.findChildViewById<View>(view, 2131364070) as CardView? ?: return@run
            missingId = 2131364071
            val labelText = ViewBindings.findChildViewById<View>(view, 2131364071) as TextView? ?: return@run
            missingId = 2131364072
            val footnoteText = ViewBindings.findChildViewById<View>(view, 2131364072) as TextView? ?: return@run

            // The root is cast to ScrollView, so the layout's root must be a ScrollView or the
            // cast throws.
            binding =
                // Each view goes to the binding field of its name (the password field is
                // searchInput, the username field amountInput), in the constructor's order.
                MainContentBinding(
                    view as ScrollView,
                    titleText,
                    headerCard,
                    actionButton,
                    iconImage,
                    rootState,
                    contentLayout,
                    summaryText,
                    amountInput,
                    footerCard,
                    captionText,
                    dateText,
                    noteInput,
                    rootGroup,
                    statusText,
                    labelText,
                    spinnerView,
                    secondaryButton,
                    detailText,
                    searchInput,
                    bottomDivider,
                    timeText,
                    footnoteText,
                )
            return view
        }
        // getResourceName turns the numeric id into its readable resource name for the exception
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        // Dropped so the destroyed fragment keeps no reference to its host. onAttach assigns it
        // again on the next attach.
        listener = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With the binding cleared, presenter callbacks that arrive after the view is gone skip
        // their view updates.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Saves only while nobody is logged in. The username field is saved when actionView is
        // visible, which is email mode; otherwise the phone field is saved.
        if (!CustomerSession.getInstance().isLoggedIn()) {
            if (binding?.actionView?.visibility == View.VISIBLE) {
                AppPreferences.getInstance().signinUsername = "${binding?.amountInput?.text}"
            } else {
                AppPreferences.getInstance().signinUsername = "${binding?.noteInput?.text}"
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Cleared at once so later resumes, for example after returning from the background, do
        // not replay the entrance sequence.
        if (firstResume) {
            firstResume = false

            binding?.footnoteText?.visibility = View.VISIBLE
            // Non-email modes show headerContainer and hide actionView; email mode does the
            // reverse. setupViews applies the same split.
            if (loginOption != LoginOption.EMAIL) {
                binding?.actionView?.visibility = View.GONE
                binding?.headerContainer?.visibility = View.VISIBLE
            } else {
                binding?.actionView?.visibility = View.VISIBLE
                binding?.headerContainer?.visibility = View.GONE
            }

            binding?.apply {
                val f = listener as AuthFragment
                val slideIn = Techniques.SlideInUp

                // Each animated view gets a value that rises by 50 in screen order, from 300 for
                // the label to 550 for the forgot-password text. The social views take 600 to 700
                // and the language selector comes last at 800.
                f.animateView(
                    slideIn,
                    300,
                    footnoteText,
                )

                if (loginOption != LoginOption.EMAIL) {
                    f.animateView(
                        slideIn,
                        350,
                        headerContainer,
                    )
                } else {
                    f.animateView(
                        slideIn,
                        350,
                        actionView,
                    )
                }

                f.animateView(
                    slideIn,
                    400,
                    dateText,
                )

                f.animateView(
                    slideIn,
                    450,
                    footerCard,
                )

                f.animateView(
                    slideIn,
                    500,
                    secondaryButton,
                )

                f.animateView(
                    slideIn,
                    550,
                    titleText,
                )
                f.animateView(
                    slideIn,
                    800,
                    (statusContent as LanguageSelectorBinding).selectorLayout,
                )

                // The !! throws NullPointerException if no concept has been stored in preferences.
                val button = AppPreferences.getInstance().concept!!.socialLoginOption

                // An empty option, or exactly "apple", hides the caption, the guest button and the
                // Google card. Any other value is checked by substring, case-sensitively. For
                // "google,solo-guest" all three are animated; for "google" alone the guest button
                // is hidden.
                if (button.isNotEmpty() && !button.equals("apple")) {
                    f.animateView(
                        slideIn,
                        600,
                        captionText,
                    )

                    if (button.contains("solo-guest", false)) {
                        f.animateView(
                            slideIn,
                            650,
                            actionButton,
                        )
                    } else {
                        actionButton.visibility = View.GONE
                    }

                    if (button.contains("google", false)) {
                        f.animateView(
                            slideIn,
                            700,
                            headerCard,
                        )
                    } else {
                        binding?.headerCard?.visibility = View.GONE
                    }
                } else {
                    binding?.apply {
                        captionText.visibility = View.GONE
                        headerCard.visibility = View.GONE
                        actionButton.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        loginOption = AppPreferences.getInstance().concept!!.loginOption

        presenter.initView()
    }

    override fun setupViews() {
        // Unlike onResume, a non-empty option here only decides the caption both ways. The guest
        // button and the Google card are only made visible on a match and otherwise keep their
        // current visibility. For "apple" the caption is hidden here, and the first onResume then
        // hides the other two.
        val socialLoginOption = AppPreferences.getInstance().concept!!.socialLoginOption
        binding?.apply {
            if (socialLoginOption.isEmpty()) {
                captionText.visibility = View.GONE
                headerCard.visibility = View.GONE
                actionButton.visibility = View.GONE
            } else {
                if (socialLoginOption.equals("apple")) {
                    captionText.visibility = View.GONE
                } else {
                    captionText.visibility = View.VISIBLE
                }
                if (socialLoginOption.contains("solo-guest", false)) {
                    actionButton.visibility = View.VISIBLE
                }
                if (socialLoginOption.contains("google", false)) {
                    headerCard.visibility = View.VISIBLE
                }
            }
            if (loginOption != LoginOption.EMAIL) {
                actionView.visibility = View.GONE
                headerContainer.visibility = View.VISIBLE
                // Restores the raw preference key "SigninUsername" into the phone field, with an
                // empty default.
                binding?.noteInput?.setText(
                    AppPreferences.getInstance().prefs.getString("SigninUsername", ""),
                )
            } else {
                actionView.visibility = View.VISIBLE
                headerContainer.visibility = View.GONE
                binding?.amountInput?.setText(
                    AppPreferences.getInstance().prefs.getString("SigninUsername", ""),
                )
            }
            // With exactly one allowed country, the country spinner loses its background and is
            // disabled, so that country cannot be changed.
            if (AppPreferences
                    .getInstance()
                    .concept!!.allowedCountries.size == 1
            ) {
                inputView.background = null
                inputView.isEnabled = false
            }
            countries.clear()
            countries.addAll(AppPreferences.getInstance().concept!!.allowedCountries)
            // Takes countries[0], so dialCode is set from the first allowed country on the first
            // setup only.
            if (dialCode.isEmpty()) {
                dialCode = countries[0].dialCode
            }
            if (selectedCountryIndex == -1 && countries.size > 0) {
                selectedCountryIndex = 0
            }
            (inputView as AppCompatSpinner).onItemSelectedListener = CountrySpinnerListener(this@SignInFragment, 4)
            val countryAdapter = CountryAdapter(requireContext(), countries)
            (inputView as AppCompatSpinner).adapter = countryAdapter

            // Subtracts the dial code's digits from 13. For example, "+44" becomes "44", 2 digits,
            // which leaves 11 characters for the phone field.
            val maxLength = 13 - dialCode.replace("+", "").length
            noteInput.filters = arrayOf(InputFilter.LengthFilter(maxLength))
            val textWatcher2 = TextChangeWatcher(this@SignInFragment, 5)
            // The password field gets a field watcher and the editor-action handler, while the
            // phone field gets its own TextChangeWatcher.
            val textWatcher = FieldTextWatcher(0, this, this@SignInFragment)
            noteInput.addTextChangedListener(textWatcher2)
            searchInput.addTextChangedListener(textWatcher)
            searchInput.setOnEditorActionListener(EditorActionHandler(this@SignInFragment, 2))
            iconImage.setOnClickListener(AuthButtonListener(this@SignInFragment, this, 0))
            secondaryButton.setOnClickListener(AuthButtonListener(this@SignInFragment, this, 1))
            // setupTranslations sets these texts: titleText shows forgot_password, actionButton
            // shows the guest sign-in label and headerCard holds the Google sign-in text.
            titleText.setOnClickListener(AuthNavigationListener(this@SignInFragment, 0))
            actionButton.setOnClickListener(AuthNavigationListener(this@SignInFragment, 1))
            headerCard.setOnClickListener(AuthNavigationListener(this@SignInFragment, 2))
            val languages =
                AppPreferences.getInstance().concept!!.languages.toList()

            // Each language button is shown only when the concept offers that language
            binding?.apply {
                (statusContent as LanguageSelectorBinding).apply {
                    // Matching ignores case, so a concept language of "EN-US" still shows the
                    // English button.
                    frenchButton.visibility = if (languages.any { it.equals("fr", true) }) View.VISIBLE else View.GONE
                    englishButton.visibility = if (languages.any { it.equals("en-us", true) }) View.VISIBLE else View.GONE
                    arabicButton.visibility = if (languages.any { it.equals("ar-sa", true) }) View.VISIBLE else View.GONE
                }
            }
            (binding?.statusContent as LanguageSelectorBinding?)?.buttonGroup?.apply {
                // Position 0 is Arabic, 1 is French, and every other language falls to 2.
                setPosition(
                    when {
                        AppHelper.getInstance().isArabic -> 0
                        AppHelper.getInstance().isFrench -> 1
                        else -> 2
                    },
                    true,
                )
                setOnPositionChangedListener(
                    PositionChangedHandler(
                        this@SignInFragment,
                        this,
                        binding,
                    ),
                )
            }

            // Focus always goes to the username field, whichever mode is active.
            amountInput.requestFocus()
        }
    }

    override fun setupFonts() {
    }

    override fun setCartExpiry() {
    }

    override fun setupTranslations() {
        binding?.apply {
            // The field label follows the mode: a phone number label in non-email modes and a
            // username label in email mode.
            if (loginOption != LoginOption.EMAIL) {
                setTranslatedText(
                    "phone_number",
                    "PHONE NUMBER",
                    footnoteText,
                )
            } else {
                setTranslatedText(
                    "username_caps",
                    "USERNAME",
                    footnoteText,
                )
            }

            // lowercase followed by capitalize turns "ENTER PHONE NUMBER" into "Enter phone
            // number".
            noteInput.hint =
                AppPreferences.getInstance().translateOrDefault("enter_phone_number_caps", "ENTER PHONE NUMBER").lowercase().capitalize()
            // The fallback here is the key itself, so with no translation the hint reads
            // "Enter_mobile_or_email_address".
            amountInput.hint =
                AppPreferences
                    .getInstance()
                    .translateOrDefault("enter_mobile_or_email_address", "enter_mobile_or_email_address")
                    .lowercase()
                    .capitalize()

            detailText.text = AppPreferences.getInstance().translate("phone_number")
            dateText.text = AppPreferences.getInstance().translate("password")
            searchInput.hint =
                AppPreferences.getInstance().translateOrDefault(
                    "please_type_your_password_here",
                    "Please type your password here",
                ).lowercase().capitalize()
            secondaryButton.text = AppPreferences.getInstance().translate("sign_in")
            titleText.text = AppPreferences.getInstance().translate("forgot_password")
            captionText.text = AppPreferences.getInstance().translate("or")
            actionButton.text = AppPreferences.getInstance().translateOrDefault("sign_in_as_guest", "SIGN IN AS GUEST")
            summaryText.text =
                AppPreferences
                    .getInstance()
                    .translateOrDefault("sign_in_with_google", "Sign in with Google")
        }
    }

    /**
     * Closes the forgot-password dialog and the listener's dialogs before the alert is shown with
     * an empty title.
     */
    override fun showMessage(success: String) {
        forgotPasswordDialog?.dismiss()
        listener?.dismissDialogs()
        (listener as AuthFragment?)?.showAlertDialog("", success)
    }

    override fun showError(error: String) {
        // The dialog is given an empty string, and the error text itself goes only to
        // AuthFragment.
        forgotPasswordDialog?.showError("")
        (listener as AuthFragment?)?.showError(error)
    }

    /**
     * An empty error clears the username message. Either way the listener's dialogs are dismissed.
     */
    override fun showUsernameError(error: String) {
        if (error.isEmpty()) {
            binding?.labelText?.visibility = View.GONE
        } else {
            binding?.labelText?.text = error
            binding?.labelText?.visibility = View.VISIBLE
        }
        listener?.dismissDialogs()
    }

    override fun showEmailError(error: String) {
    }

    /**
     * Unlike the username and password errors, showing a phone error leaves open dialogs as they
     * are.
     */
    override fun showPhoneError(error: String) {
        if (error.isEmpty()) {
            binding?.statusText?.visibility = View.GONE
        } else {
            binding?.statusText?.visibility = View.VISIBLE
            binding?.statusText?.text = error
        }
    }

    override fun showPasswordError(error: String) {
        if (error.isEmpty()) {
            binding?.timeText?.visibility = View.GONE
        } else {
            binding?.timeText?.visibility = View.VISIBLE
            binding?.timeText?.text = error
        }
        // Dialogs are dismissed only while a view exists.
        if (binding != null) {
            listener?.dismissDialogs()
        }
    }

    override fun showNameError(error: String) {
    }

    override fun hideLoading() {
        val authFragment = listener as AuthFragment?
        authFragment?.hideLoading()
    }

    override fun setPresenter(presenter: Any?) {
        // Throws ClassCastException for anything other than a LoginPresenter, and for null because
        // the cast is non-nullable.
        this.presenter = presenter as LoginPresenter
    }

    override fun setCustomerId(customerId: String?) {
        // Runs only while attached. Without a context the analytics event is dropped.
        context?.let {
            val b = Bundle()
            // A null or empty id falls back to defaultCustomerId, so the event always carries a
            // customer_id.
            val id =
                if (customerId.isNullOrEmpty()) {
                    defaultCustomerId()
                } else {
                    customerId
                }
            b.putString("customer_id", id)
            FirebaseAnalytics.getInstance(it).logEvent("sign_in", b)
        }
    }
}
