/*
 * Shows a guest sign-in screen that collects a full name and a phone number, with a country
 * dial-code spinner and an optional Google sign-in card. onCreate builds a LoginPresenter with
 * this fragment as its view. onCreateView inflates the layout and builds the ProfileCardBinding.
 * onViewCreated calls the presenter's initView and then builds a Google sign-in client.
 * setupViews, setupFonts and setupTranslations fill the binding with animations, listeners, an
 * input length limit and translated text, so they need the binding to exist first. The presenter
 * answers through the LoginView methods: errors go to text views or an alert, success leaves the
 * screen, and guest or new-Google-user results are posted to the main thread.
 */
package com.ixravel.auth.views

import app.auth.CountryAdapter
import app.auth.CountrySpinnerListener
import app.auth.GuestFragmentArgs
import app.auth.GuestFragmentCallback
import app.auth.GuestFragmentClickListener
import app.dispatch.AuthActionLambda
import app.login.LoginPresenter
import app.login.LoginView
import app.menu2.EditorActionHandler
import app.session.SignInResultHandler
import app.ui.BaseFragment
import auth.GuestLoginAction
import callbacks.CallbackRouter
import listeners.TextChangeWatcher
import receivers.SmsBroadcastReceiver
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.daimajia.androidanimations.library.Techniques
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.button.MaterialButton
import com.ixravel.base.BaseActivity
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.solosdk.api.models.objects.AllowedCountries
import com.ixravel.verification.views.CodeDialogFragment
import com.ixravel.verification.views.VerifyCodeDialogFragment
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatSpinner
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import app.binding.ProfileCardBinding
import app.core.AppPreferences
import app.core.AppUtils
import java.util.HashMap

/**
 * The suppression covers locals that reuse a property name, such as the receiver copy in
 * onDestroy.
 */
@Suppress("NAME_SHADOWING")
class GuestFragment : BaseFragment(), LoginView {

    // region Properties
    private val viewModel: GuestFragmentArgs by navArgs()
    /**
     * Created in onCreate, and replaced if setPresenter is called.
     */
    lateinit var authPresenter: LoginPresenter
    /**
     * Stays null if onViewCreated runs while no activity is attached.
     */
    var googleSignInClient: GoogleSignInClient? = null
    /**
     * Cleared and refilled from preferences on every setupViews call; the same list instance backs
     * the spinner adapter.
     */
    val countries = ArrayList<AllowedCountries>()
    /**
     * Assigned only in onCreateView; any setup or LoginView method that touches it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ProfileCardBinding
    /**
     * Empty until setupViews takes the first country's code, and it sets the phone field's length
     * limit.
     */
    var dialCode = ""
    /**
     * -1 means no country is chosen; setupViews moves it to 0 only when at least one country
     * exists.
     */
    var selectedCountryIndex = -1
    /**
     * hideLoading dismisses this dialog and the next one if they are set.
     */
    var codeDialog: CodeDialogFragment? = null
    var verifyCodeDialog: VerifyCodeDialogFragment? = null

    /**
     * Registered in the property initializer, because the Activity Result API requires
     * registration before the fragment is started.
     */
    var activityLauncher: ActivityResultLauncher<Intent>? =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SignInResultHandler(this, 19))

    var consentLauncher: ActivityResultLauncher<Intent>? =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackRouter(this, 21))

    /**
     * onDestroy unregisters it only when it is non-null.
     */
    var receiver: SmsBroadcastReceiver? = null

    // endregion

    // region Methods - View Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        authPresenter = LoginPresenter(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Copying the mutable property into a local lets the null check smart-cast it.
        val receiver = receiver
        if (receiver != null) {
            activity?.unregisterReceiver(receiver)
        }
        // Both launchers are dropped so this fragment no longer holds them after destruction.
        activityLauncher = null
        consentLauncher = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(2131558598, container, false)
        // Tracks which lookup is under way, so the error below can name the view that was not
        // found.
        var id = 2131362014
        // Each failed lookup returns from run early and falls through to the throw, so the binding
        // is built only when every view is present.
        run {
            val button = ViewBindings.findChildViewById<View>(view, 2131362014) as MaterialButton? ?: return@run
            id = 2131362643
            val editText = ViewBindings.findChildViewById<View>(view, 2131362643) as EditText? ?: return@run
            id = 2131362644
            val cardView = ViewBindings.findChildViewById<View>(view, 2131362644) as CardView? ?: return@run
            id = 2131362645
            val textView = ViewBindings.findChildViewById<View>(view, 2131362645) as TextView? ?: return@run
            id = 2131362646
            val textView2 = ViewBindings.findChildViewById<View>(view, 2131362646) as TextView? ?: return@run
            id = 2131362699
            val cardView2 = ViewBindings.findChildViewById<View>(view, 2131362699) as CardView? ?: return@run
            id = 2131362718
            val button2 = ViewBindings.findChildViewById<View>(view, 2131362718) as MaterialButton? ?: return@run
            // The inflated root must itself be a ConstraintLayout, or this cast throws
            // ClassCastException instead of the missing-view error.
            val root = view as ConstraintLayout
            id = 2131363286
            val textView3 = ViewBindings.findChildViewById<View>(view, 2131363286) as TextView? ?: return@run
            id = 2131363380
            val editText2 = ViewBindings.findChildViewById<View>(view, 2131363380) as EditText? ?: return@run
            id = 2131363381
            val cardView3 = ViewBindings.findChildViewById<View>(view, 2131363381) as CardView? ?: return@run
            id = 2131363382
            val textView4 = ViewBindings.findChildViewById<View>(view, 2131363382) as TextView? ?: return@run
            id = 2131363384
            val textView5 = ViewBindings.findChildViewById<View>(view, 2131363384) as TextView? ?: return@run
            id = 2131363386
            val spinner = ViewBindings.findChildViewById<View>(view, 2131363386) as AppCompatSpinner? ?: return@run
            id = 2131363965
            val textView6 = ViewBindings.findChildViewById<View>(view, 2131363965) as TextView? ?: return@run
            id = 2131363977
            val textView7 = ViewBindings.findChildViewById<View>(view, 2131363977) as TextView? ?: return@run
            binding = ProfileCardBinding(
                root, button, editText, cardView, textView, textView2, cardView2, button2,
                textView3, editText2, cardView3, textView4, textView5, spinner, textView6, textView7,
            )
            return root
        }
        // If, for example, the spinner lookup fails, id still holds the spinner's ID, so the
        // message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the Google client exists, so googleSignInClient is still null during
        // initView.
        authPresenter.initView()

        activity?.let {
            // Asks for an ID token for the client ID that AppUtils returns, plus the account
            // email.
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            gso.requestIdToken(AppUtils.getGoogleClientId(it))
            gso.requestEmail()

            googleSignInClient = GoogleSignIn.getClient(it, gso.build())
        }
    }

    // endregion

    // region Methods - Helpers
    fun navigateAfterSignIn() {
        // Three independent checks cast the host to each activity type, and only a matching branch
        // acts; a host of none of these types gets no navigation.
        activity?.let {
            val mainActivity = it as? MainActivity
            val action = GuestFragmentCallback(this, 0)
            if (mainActivity != null) {
                action.invoke(mainActivity)
            }
        }
        activity?.let {
            val navigationActivity = it as? NavigationActivity
            val action = GuestFragmentCallback(this, 1)
            if (navigationActivity != null) {
                action.invoke(navigationActivity)
            }
        }
        activity?.let {
            val authActivity = it as? AuthActivity
            // An AuthActivity host is simply finished.
            val action = { host: AuthActivity -> host.finish() }
            if (authActivity != null) {
                action.invoke(authActivity)
            }
        }
    }

    // endregion

    // region Methods - Override
    override fun setupViews() {
        activity?.run {
            // The host must be a BaseActivity, or this cast throws ClassCastException.
            val baseActivity = (this as BaseActivity)
            baseActivity.animateSpringView(
                Techniques.SlideInUp,
                300,
                binding.actionButton as MaterialButton,
                8,
            )
            baseActivity.animateSpringView(Techniques.SlideInUp, 300, binding.countText, 8)
            baseActivity.animateSpringView(Techniques.SlideInUp, 350, binding.badgeImage as TextView, 8)
            baseActivity.animateSpringView(Techniques.SlideInUp, 400, binding.cardContainer as CardView, 8)
            baseActivity.animateSpringView(Techniques.SlideInUp, 450, binding.priceText, 8)
            baseActivity.animateSpringView(Techniques.SlideInUp, 500, binding.relativeContainer as CardView, 8)
            baseActivity.animateSpringView(Techniques.SlideInUp, 550, binding.contentLayout as MaterialButton, 8)

            // The !! throws if no concept is stored. An empty value or "apple" hides both the
            // title and the Google card; a value starting with "google" shows both; any other
            // value shows the title but hides the card.
            val socialLoginOption = AppPreferences.getInstance().concept!!.socialLoginOption
            if (socialLoginOption.isEmpty() || socialLoginOption.equals("apple")) {
                binding.titleText.visibility = View.GONE
                (binding.frameContainer as CardView).visibility = View.GONE
            } else {
                baseActivity.animateSpringView(Techniques.SlideInUp, 600, binding.titleText, 8)
                if (socialLoginOption.startsWith("google")) {
                    baseActivity.animateSpringView(Techniques.SlideInUp, 650, binding.frameContainer as CardView, 8)
                } else {
                    (binding.frameContainer as CardView).visibility = View.GONE
                }
            }
        }

        (binding.actionButton as MaterialButton).setOnClickListener(GuestFragmentClickListener(this, 0))

        // set country spinner
        countries.clear()
        // The country list is replaced on each call, so a repeat setupViews does not duplicate
        // entries.
        countries.addAll(AppPreferences.getInstance().concept!!.allowedCountries)
        // A dial code already set survives a repeat call; only an empty one takes the first
        // country's code.
        if (dialCode.isEmpty() && countries.isNotEmpty()) {
            dialCode = countries[0].dialCode
        }
        // If the list is empty, the index stays -1 and the spinner starts with no items.
        if (selectedCountryIndex == -1) {
            if (countries.size > 0) {
                selectedCountryIndex = 0
            }
        }

        (binding.slantedBanner as AppCompatSpinner).onItemSelectedListener = CountrySpinnerListener(this, 2)

        val adapter = CountryAdapter(requireContext(), countries)
        (binding.slantedBanner as AppCompatSpinner).adapter = adapter

        // Calculate the maximum allowed length for phone numbers
        val fullNumberLength = 13
        // The plus sign is stripped before counting: "+971" gives 13 - 3 = 10 digits, "+1" gives
        // 12, and an empty code leaves 13.
        val maxLength = fullNumberLength - dialCode.replace("+", "").length
        // setFilters replaces the whole array, so any filter already on the field is dropped.
        val filterArray = arrayOfNulls<InputFilter>(1)
        // Create a filter with a max length
        filterArray[0] = InputFilter.LengthFilter(maxLength)
        (binding.imageView as EditText).filters = filterArray

        (binding.imageView as EditText).addTextChangedListener(TextChangeWatcher(this, 4))

        (binding.imageView as EditText).setOnEditorActionListener(EditorActionHandler(this, 1))

        (binding.contentLayout as MaterialButton).setOnClickListener(GuestFragmentClickListener(this, 1))

        (binding.frameContainer as CardView).setOnClickListener(GuestFragmentClickListener(this, 2))
    }

    /**
     * Left empty; fonts are not changed on this screen.
     */
    override fun setupFonts() {
    }

    override fun setupTranslations() {
        // translateOrDefault supplies an English fallback, while the plain translate calls give
        // none here.
        binding.countText.text = AppPreferences.getInstance().translate("log_in_as_guest_caps")
        (binding.actionButton as MaterialButton).text = AppPreferences.getInstance().translate("back")
        (binding.cardView as EditText).hint = AppPreferences.getInstance().translateOrDefault(
            "enter_your_firstname_and_lastname",
            "Enter your first name and last name",
        )
        (binding.badgeImage as TextView).text = AppPreferences.getInstance().translate("full_name")
        binding.priceText.text = AppPreferences.getInstance().translate("phone_number")
        (binding.contentLayout as MaterialButton).text = AppPreferences.getInstance().translateOrDefault(
            "sign_in_as_guest",
            "SIGN IN AS GUEST",
        )
        binding.titleText.text = AppPreferences.getInstance().translate("or")
        binding.ratingText.text = AppPreferences.getInstance().translate("sign_in_with_google")
    }

    override fun setPresenter(presenter: Any?) {
        // The cast throws if the object is not a LoginPresenter; the new presenter replaces the
        // one made in onCreate.
        authPresenter = presenter as LoginPresenter
    }

    // endregion

    // region Methods - Presenter Interface

    override fun showNameError(error: String) {
        // An empty message clears the error. A non-empty one is shown and also closes any dialogs
        // the BaseActivity has open.
        if (error.isEmpty()) {
            binding.logoImage.visibility = View.GONE
        } else {
            (binding.logoImage as TextView).text = error
            binding.logoImage.visibility = View.VISIBLE
            activity?.run {
                (this as BaseActivity).dismissDialogs()
            }
        }
    }

    /**
     * Email, username and password errors are ignored on this screen.
     */
    override fun showEmailError(error: String) {
    }

    override fun showUsernameError(error: String) {
    }

    override fun showPasswordError(error: String) {
    }

    /**
     * Follows the same empty-clears, non-empty-shows rule as showNameError, but for the phone
     * error view.
     */
    override fun showPhoneError(error: String) {
        if (error.isEmpty()) {
            (binding.subtitleText as TextView).visibility = View.GONE
        } else {
            (binding.subtitleText as TextView).text = error
            (binding.subtitleText as TextView).visibility = View.VISIBLE
            activity?.run {
                (this as BaseActivity).dismissDialogs()
            }
        }
    }

    /**
     * This is the success path: it closes both code dialogs and the activity's dialogs, shows a
     * "signed_in" toast, then leaves the screen.
     */
    override fun hideLoading() {
        codeDialog?.dismiss()
        verifyCodeDialog?.dismiss()
        activity?.run {
            (this as BaseActivity).dismissDialogs()
            Toast.makeText(this, AppPreferences.getInstance().translate("signed_in"), Toast.LENGTH_SHORT).show()
        }
        // Called even when detached; navigateAfterSignIn then does nothing because every branch
        // needs an activity.
        navigateAfterSignIn()
    }

    override fun showError(error: String) {
        // The alert is shown with an empty title and the error as its message.
        activity?.run {
            (this as BaseActivity).showAlertDialog("", error)
        }
    }

    /**
     * Success messages, the customer ID and the cart expiry are not used on this screen.
     */
    override fun showMessage(success: String) {
    }

    /**
     * eventName, email and amount are ignored. The metric is always logged as "Login" with an
     * empty string and 0.0.
     */
    override fun logEvent(eventName: String?, properties: HashMap<*, *>?, email: String?, amount: Double) {
        activity?.run {
            // The unchecked cast does not check the map's entries, so keys or values that are not
            // strings fail only when they are read.
            @Suppress("UNCHECKED_CAST")
            (this as BaseActivity).logEventAttributesMetric("Login", properties as HashMap<String, String>?, "", 0.0)
        }
    }

    override fun setCustomerId(customerId: String?) {
    }

    override fun setCartExpiry() {
    }

    override fun onGuestLoggedIn(
        isGoogle: Boolean,
        customerId: String,
        email: String,
        password: String,
        phoneNumber: String,
    ) {
        // Posting to the main looper runs the action on the UI thread on a later loop pass,
        // whatever thread the presenter calls from.
        Handler(Looper.getMainLooper()).post { GuestLoginAction(this, isGoogle, customerId, email, password, phoneNumber, 1).invoke() }
    }

    override fun onNewGoogleUser(customerId: String, email: String, password: String) {
        // Same main-thread hand-off as onGuestLoggedIn, for a Google account that is new to the
        // app.
        Handler(Looper.getMainLooper()).post { AuthActionLambda(this, customerId, email, password, 3).invoke() }
    }

    // endregion

    companion object {
        // Hands the "checkout" flag back to the previous screen and leaves this one
        @JvmStatic
        fun returnWithCheckoutResult(fragment: GuestFragment) {
            // The result is set under "guest" before the pop, so a listener for that key on the
            // previous screen receives the checkout flag.
            fragment.parentFragmentManager.setFragmentResult("guest", bundleOf("checkout" to fragment.viewModel.checkout))
            NavHostFragment.findNavController(fragment).popBackStack()
        }
    }
}
