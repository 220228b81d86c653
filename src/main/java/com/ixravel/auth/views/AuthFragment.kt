/*
 * Hosts the sign-in and register pages in a tabbed pager and acts as the view for a
 * LoginPresenter, turning its callbacks into field errors, toasts, dialogs and navigation.
 * onCreate builds the presenter and reads the navigation arguments, onCreateView binds the back
 * button, tab layout and pager into an AuthLayoutBinding, and setupViews fills the pager. Google
 * sign-in runs through Credential Manager, and handleGoogleCredentialResult passes a Google ID
 * token to the presenter. Facebook login uses the CallbackManager registered with LoginManager
 * plus a Graph "me" request. After login, hideLoading posts navigateAfterLogin, which either pops
 * back with an "auth" fragment result or finishes AuthActivity, depending on the host activity.
 */
package com.ixravel.auth.views


import app.dispatch.AuthActionLambda
import app.api.ApiClient
import app.auth.AuthFragmentArgs
import auth.AuthViewContract
import app.auth.clearCredentialStateCoroutine
import auth.GuestLoginAction
import app.auth.signInCredentialCoroutine
import app.auth.SignInFragment
import app.ui.BaseFragment
import androidx.viewbinding.ViewBindings
import callbacks.CallbackRouter
import app.core.AppHelper
import app.core.AppPreferences
import app.core.AppUtils
import app.core.CustomerSession
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.PasswordCredential
import androidx.credentials.PublicKeyCredential
import layouts.AuthLayoutBinding
import androidx.navigation.NavArgsLazy
import com.facebook.CallbackManager
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import app.auth.SignInListener
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import app.callbacks.MultiplexCallback
import android.os.Handler
import android.os.Looper
import app.bridge2.ModifierMapper
import app.common.ResultConsumer
import app.login.LoginCallback
import app.login.LoginPresenter
import app.login.LoginView
import app.login.SignInPagerAdapter
import app.loyalty.ActionClickListener
import androidx.navigation.fragment.NavHostFragment
import app.auth.PageChangeObserver
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import kotlinx.coroutines.launch
import receivers.SmsBroadcastReceiver
import app.session.AppHandler
import app.session.SignInResultHandler
import utils.ViewUtils
import com.google.android.gms.auth.api.phone.SmsRetriever
import app.data.FacebookLoginCallback
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.R
import com.ixravel.base.BaseActivity
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.verification.views.VerifyCodeDialogFragment
import com.daimajia.androidanimations.library.Techniques
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.UUID

class AuthFragment : BaseFragment(), LoginView, AuthViewContract, SignInListener {

    /**
     * Assigned only in onCreateView: primary holds the back button, startOver the tab layout and
     * tertiary the view pager. Each use casts the field back to that widget type, and any access
     * before onCreateView throws because the property is lateinit.
     */
    lateinit var binding: AuthLayoutBinding

    /**
     * Reads the navigation arguments through requireArguments, so the first read throws if the
     * fragment has no arguments. Every read goes through getUiState.
     */
    val viewModel = NavArgsLazy(AuthFragmentArgs::class) { requireArguments() }
    /**
     * Lazy, so requireContext runs only on first use, once the fragment is attached.
     */
    val credentialManager by lazy { CredentialManager.create(requireContext()) }
    /**
     * Created in onCreate with this fragment as its view. setPresenter can replace it.
     */
    lateinit var authPresenter: LoginPresenter
    var pagerAdapter: SignInPagerAdapter? = null
    var verifyCodeDialog: VerifyCodeDialogFragment? = null

    /**
     * Seeded from the signIn argument. setupViews shows the sign-in page (index 0) when it is true
     * and the register page (index 1) when it is false, then clears it.
     */
    var initialTabPending = true
    /**
     * Copied from the checkout argument in onCreate and sent back as "checkout" by
     * navigateWithFlags.
     */
    var isCheckout = false


    /**
     * The CallbackManager handed, together with this fragment, to LoginManager.registerCallback in
     * onViewCreated.
     */
    val smsListener = CallbackManager.Factory.create()
    /**
     * Set by startSmsRetriever. onDestroy unregisters it from the activity when it is non-null.
     */
    var smsReceiver: SmsBroadcastReceiver? = null
    var consentClient: SmsRetrieverClient? = null

    init {
        // Registered only for its side effect; the returned launcher is not kept
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SignInResultHandler(this, 17))
    }

    /**
     * Registered while the fragment is being constructed, because registerForActivityResult must
     * run before the fragment is created. onDestroy sets it to null.
     */
    var consentLauncher: ActivityResultLauncher<Intent>? =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackRouter(this, 19))

    override fun onSignInFailed(exception: FacebookException) {
        // Dismisses dialogs before the toast. The exception message must be non-null, since the !!
        // throws a NullPointerException otherwise.
        dismissDialogs()
        showToast(exception.message!!)

    }

    override fun setCustomerId(s: String?) {
        // Does nothing once the fragment is detached or the parent manager has saved its state.
        if (!isAdded || !isAdded() || getParentFragmentManager() == null
            || getParentFragmentManager().isStateSaved
        ) return

        val context = requireContext()
        if (context == null) return

        // A null or empty id falls back to ViewUtils.getCustomerId, so s = "" logs the stored id
        // instead.
        val customerId = if (s != null && s.isNotEmpty()) s else ViewUtils.getCustomerId()

        val bundle = Bundle()
        bundle.putString("customer_id", customerId)

        val mFirebaseAnalytics =
            FirebaseAnalytics.getInstance(context)
        // Sends a Firebase Analytics "sign_in" event whose only parameter is customer_id.
        mFirebaseAnalytics.logEvent("sign_in", bundle)
    }


    /**
     * Forwards the error to whichever pager page is showing, cast to LoginView. A non-empty error
     * also closes the loading dialog, while an empty one leaves it open.
     */
    override fun showUsernameError(error: String) {
        (pagerAdapter!!.getItem((binding.tertiary as ViewPager).currentItem) as LoginView).showUsernameError(error)
        if (error.isNotEmpty()) {
            dismissDialogs()
        }

    }

    override fun onNewGoogleUser(customerId: String, email: String, password: String) {
        // Posting to the main looper makes the action run on the UI thread whatever thread the
        // presenter calls from.
        Handler(Looper.getMainLooper()).post { AuthActionLambda(this, customerId, email, password, 2).invoke() }

    }

    override fun showPasswordError(error: String) {
        // Routes the error by the type of the visible page. A non-empty message also closes
        // dialogs.
        val fragment = pagerAdapter?.getItem((binding.tertiary as ViewPager).currentItem) as BaseFragment
        if (fragment is SignInFragment) {
            fragment.showPasswordError(error)
        } else if (fragment is RegisterFragment) {
            fragment.showPasswordError(error)
        }
        if (error.isNotEmpty()) {
            dismissDialogs()
        }
    }

    fun showToast(message: String?) {
        dismissDialogs()
        activity?.let {
            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showPhoneError(error: String) {
        // Same routing as showPasswordError: either page type can receive a phone error.
        val fragment = pagerAdapter!!.getItem((binding.tertiary as ViewPager).currentItem) as BaseFragment
        if (fragment is RegisterFragment) {
            fragment.showPhoneError(error)
        } else if (fragment is SignInFragment) {
            fragment.showPhoneError(error)
        }

        if (error.isNotEmpty()) {
            dismissDialogs()
        }
    }

    override fun hideLoading() {
        val activity = activity
        // Skips everything when the host is finishing or destroyed, so the toast and navigation
        // never target a dead activity.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            Handler(Looper.getMainLooper()).post {
                // Runs in this order: close the verification dialog, close the host's dialogs,
                // show the translated "signed_in" toast, then navigate.
                verifyCodeDialog?.dismiss()
                dismissDialogs()
                Toast.makeText(activity, AppPreferences.getInstance().translate("signed_in"), Toast.LENGTH_SHORT).show()
                navigateAfterLogin()
            }
        }
    }

    override fun dismissDialogs() {
        // Assumes the host is a BaseActivity; any other host makes the cast throw a
        // ClassCastException.
        activity?.let { (it as BaseActivity).dismissDialogs() }
    }

    override fun showNameError(error: String) {
        val fragment = pagerAdapter!!.getItem((binding.tertiary as ViewPager).currentItem) as BaseFragment
        if (fragment is RegisterFragment) {
            fragment.showNameError(error)
        }
        if (error.isNotEmpty()) {
            dismissDialogs()
        }
    }

    override fun onGuestLoggedIn(
        isStoredUser: Boolean,
        customerId: String,
        email: String,
        password: String,
        phoneNumber: String,
    ) {
        // Posted to the main looper for the same reason as onNewGoogleUser, with the stored-user
        // flag and phone number passed through as well.
        Handler(Looper.getMainLooper()).post { GuestLoginAction(this, isStoredUser, customerId, email, password, phoneNumber, 0).invoke() }
    }

    override fun showEmailError(error: String) {

        // Only the register page receives email errors. A visible sign-in page gets nothing,
        // though a non-empty error still closes dialogs.
        val fragment = pagerAdapter!!.getItem((binding.tertiary as ViewPager).currentItem) as BaseFragment
        if (fragment is SignInFragment) {

        } else if (fragment is RegisterFragment) {
            fragment.showEmailError(error)
        }
        if (error.isNotEmpty()) {
            dismissDialogs()
        }
    }

    override fun logEvent(
        eventName: String?,
        attributes: HashMap<*, *>?,
        attributeKey: String?,
        attributeValue: Double,
    ) {
        // Only the attributes map is used. It is cast unchecked to String keys and values and
        // logged under "Login" with an empty key and 0.0, ignoring the other parameters.
        @Suppress("UNCHECKED_CAST")
        activity?.let { (it as BaseActivity).logEventAttributesMetric("Login", attributes as HashMap<String, String>?, "", 0.0) }
    }

    override fun onCancel() {
        // Cancelling the login shows the translated "facebook_error" text.
        dismissDialogs()
        showToast(AppPreferences.getInstance().translate("facebook_error"))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter and both argument flags are set here, before any view exists, so
        // onViewCreated and setupViews can rely on them.
        authPresenter = LoginPresenter(this)
        initialTabPending = getUiState().signIn
        isCheckout = getUiState().checkout

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Binds the views by hand. The variable i tracks the id currently being looked up, so the
        // exception names the first missing view. For example, if tabs is absent, i is R.id.tabs
        // when the loop exits.
        val view = inflater.inflate(R.layout.fragment_auth, container, false)
        var i = R.id.btnback
        val button = ViewBindings.findChildViewById<View>(view, R.id.btnback) as AppCompatImageButton?
        if (button != null) {
            val constraintLayout = view as ConstraintLayout
            i = R.id.tabs
            val tabLayout = ViewBindings.findChildViewById<View>(view, R.id.tabs) as TabLayout?
            if (tabLayout != null) {
                i = R.id.view_pager
                val viewPager = ViewBindings.findChildViewById<View>(view, R.id.view_pager) as ViewPager?
                if (viewPager != null) {
                    val mapBinding = AuthLayoutBinding()
                    mapBinding.primary = button
                    mapBinding.startOver = tabLayout
                    mapBinding.tertiary = viewPager
                    binding = mapBinding
                    return constraintLayout
                }
            }
        }
        // Reached only when one of the three required children is missing.
        val resourceName = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from the activity that startSmsRetriever registered on. A null activity
        // skips the call.
        val receiver = smsReceiver
        if (receiver != null) {
            activity?.unregisterReceiver(receiver)
        }
        consentLauncher = null
    }

    override fun onViewCreated(view: View, savedInstanceProvider: Bundle?) {
        super.onViewCreated(view, savedInstanceProvider)
        // Clears any dialogs left over from the previous screen before the presenter starts the
        // view.
        dismissDialogs()
        (binding.startOver as TabLayout).setBackgroundResource(R.color.map_banner)
        this.authPresenter.initView()

        // Facebook login results delivered to the CallbackManager are routed to this fragment from
        // here on.
        LoginManager.getInstance().registerCallback(smsListener, this)
        consentClient = SmsRetriever.getClient(requireContext())
    }

    fun animateView(technique: Techniques, duration: Long, view: View, i: Int = 8) {
        // Forwards the technique, duration and view to the host's animateSpringView with a fixed
        // 8, whatever value i has.
        activity?.let { (it as BaseActivity).animateSpringView(technique, duration, view, 8) }
    }

    override fun showSuccess(success: String) {
        showAlertDialog("", success)
    }

    /**
     * Messages use the same alert dialog as success text.
     */
    override fun showMessage(message: String) = showSuccess(message)

    override fun setCartExpiry() {
    }

    fun getUiState(): AuthFragmentArgs {
        // NavArgsLazy parses the arguments once and caches them, so repeated calls are cheap.
        return viewModel.value as AuthFragmentArgs
    }

    override fun setPresenter(presenter: Any?) {
        // Any presenter that is not a LoginPresenter makes this cast throw.
        this.authPresenter = presenter as LoginPresenter
    }

    override fun setupFonts() {
    }

    override fun setupTranslations() {
    }

    override fun setupViews() {
        // The order below matters. The adapter must be set before setupWithViewPager builds tabs
        // from it. The initial page is chosen before the change listener is added, so that first
        // selection does not reach PageChangeObserver.
        animateView(Techniques.SlideInUp, 250L, binding.startOver as TabLayout, 8)

        pagerAdapter = SignInPagerAdapter(childFragmentManager).apply {
            fragments = ArrayList<Fragment>().apply {
                add(
                    SignInFragment()
                )
                add(
                    RegisterFragment()
                )
            }
        }

        (binding.tertiary as ViewPager).adapter = pagerAdapter


        (binding.startOver as TabLayout).setupWithViewPager(binding.tertiary as ViewPager)

        (binding.tertiary as ViewPager).currentItem = if (initialTabPending) 0 else 1
        // Cleared, so a second run of setupViews would open the register page.
        initialTabPending = false

        (binding.tertiary as ViewPager).addOnPageChangeListener(PageChangeObserver(this, 1))


        (binding.primary as AppCompatImageButton).setOnClickListener(ActionClickListener(this, 10))

    }

    fun showAlertDialog(title: String?, success: String) {
        // The title is not forwarded; the host always receives an empty title.
        activity?.let { (it as BaseActivity).showAlertDialog("", success) }
    }

    override fun showError(error: String) {
        showAlertDialog("", error)
    }

    override fun showLoadingDialog() {
        activity?.let { (it as BaseActivity).showLoadingDialog() }
    }

    fun handleGoogleCredentialResult(result: GetCredentialResponse) {
        // Password and passkey credentials are accepted without any action. Only a custom
        // credential of the Google ID token type reaches the presenter, and every other outcome
        // shows the translated "google_error" toast.
        when (val credential = result.credential) {
            is PasswordCredential -> {
            }

            is PublicKeyCredential -> {
            }

            is CustomCredential -> {
                if (credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                    try {
                        val googleIdTokenCredential =
                            GoogleIdTokenCredential.createFrom(credential.data)
                        // The loading dialog appears only after the token has parsed, so a parsing
                        // failure never leaves a spinner up.
                        showLoadingDialog()
                        authPresenter.loginWithGoogle(googleIdTokenCredential.id, googleIdTokenCredential.idToken)

                    } catch (e: GoogleIdTokenParsingException) {
                        showToast(AppPreferences.getInstance().translate("google_error"))

                    }
                } else {
                    showToast(AppPreferences.getInstance().translate("google_error"))

                }
            }

            else -> {
                showToast(AppPreferences.getInstance().translate("google_error"))

            }
        }
    }

    fun changeLanguage(languageCode: String?) {
        // Saves the language, logs it in upper case, applies it to this fragment's resources,
        // informs the server when there is a session, then restarts AuthActivity so the screen is
        // rebuilt in the new language.
        showLoadingDialog()
        val properties = HashMap<String, String>()

        AppHelper.getInstance().saveLanguageSetting(languageCode)
        // languageCode must be non-null, or the !! throws. For example, "en" is logged as "EN".
        properties["ChangeLanguage"] = languageCode!!.uppercase(Locale.getDefault())
        activity?.let { (it as BaseActivity).logEventAttributesMetric("ChangeLanguage", properties, "", 0.0) }

        AppHelper.getInstance().applyLanguage(context)

        val config = Configuration()
        config.locale = Locale(languageCode)
        resources.updateConfiguration(config, resources.displayMetrics)
        AppHandler.getInstance().saveLanguage(AppHelper.getInstance().getLanguageTag())
        // A logged-in user with guest ids updates the language against the device token.
        // Otherwise, an existing access token re-registers the device. With neither, no server
        // call is made.
        if (CustomerSession.getInstance().isLoggedIn && !CustomerSession.getInstance().guestIds.isEmpty()) {
            ApiClient.getInstance()
                .updateLanguage(
                    CustomerSession.getInstance().getDeviceToken(),
                    AppHelper.getInstance().savedLanguageTag, ResultConsumer(12)
                )
        } else if (!CustomerSession.getInstance().accessToken.isEmpty()) {
            // log in again as a guest
            var deviceUUID = CustomerSession.getInstance().getDeviceId()
            // A device id is generated and saved only once. Later calls reuse the stored value.
            if (deviceUUID.isEmpty()) {
                deviceUUID = UUID.randomUUID().toString()
                CustomerSession.getInstance().setDeviceId(deviceUUID)
            }


            var customerMobile: String? = null
            var customerID: String? = null

            if (CustomerSession.getInstance().isLoggedIn) {
                customerID = ViewUtils.getCustomerId()

                // When the application key matches the compared string (ignoring case), the
                // mobile's first character is replaced by the concept's dialing code, so "0123"
                // with a dialing code of "+9" becomes "+9123". An empty mobile makes substring(1)
                // throw.
                customerMobile = if (AppUtils.getApplicationKey()
                        .equals("YOUR_APPLICATION_KEY", ignoreCase = true)
                ) AppPreferences.getInstance()
                    .concept!!.dialingCode + CustomerSession.getInstance()
                    .customer.attributes.mobile.substring(1) else CustomerSession.getInstance()
                    .customer.attributes.mobile
            }

            ApiClient.getInstance()
                .registerDevice(
                    CustomerSession.getInstance().accessToken,
                    deviceUUID,
                    customerMobile,
                    customerID,
                    ResultConsumer(12)
                )
        }
        // Starts a fresh AuthActivity and finishes the current one, so every view is inflated
        // again with the updated configuration.
        activity?.let {
            startActivity(Intent(it, AuthActivity::class.java))
            it.finish()
        }
    }

    /**
     * The receiver is exported (Play services is another app) and requires its send permission, so
     * only Play services can deliver SMS_RETRIEVED broadcasts to it.
     */
    fun startSmsRetriever() {

        // The receiver's listener is set before registration. Registration and the consent request
        // happen only while an activity is attached, but smsReceiver is assigned either way.
        smsReceiver = SmsBroadcastReceiver().also { receiver ->
            receiver.listener = MultiplexCallback(this, 14)
            activity?.let { activity ->
                val intent = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
                ContextCompat.registerReceiver(activity, receiver, intent,
                "com.google.android.gms.auth.api.phone.permission.SEND", null, ContextCompat.RECEIVER_EXPORTED)

                // Passing null sets no sender filter for the user-consent request. ModifierMapper
                // instances handle success and failure.
                val task = SmsRetriever.getClient(activity).startSmsUserConsent(null)
                task.addOnSuccessListener(ModifierMapper(1))
                task.addOnFailureListener(ModifierMapper(2))
            }
        }
    }

    fun navigateAfterLogin() {
        // Checks the host type. MainActivity and NavigationActivity hosts receive the fragment
        // result and pop back, while an AuthActivity host is finished. Any other host gets no
        // navigation.
        activity?.let {
            val mainActivity = it as? MainActivity
            val action = { _: MainActivity -> navigateWithFlags(this) }
            if (mainActivity != null) {
                action.invoke(mainActivity)
            }
        }
        activity?.let {
            val navigationActivity = it as? NavigationActivity
            val action = { _: NavigationActivity -> navigateWithFlags(this) }
            if (navigationActivity != null) {
                action.invoke(navigationActivity)
            }
        }
        activity?.let {
            val authActivity = it as? AuthActivity
            val action = { host: AuthActivity -> host.finish() }
            if (authActivity != null) {
                action.invoke(authActivity)
            }
        }
    }

    fun startGoogleSignIn() {
        showLoadingDialog()
        // Both coroutines run in lifecycleScope, so destroying the fragment cancels them. They are
        // launched separately.
        lifecycleScope.launch { clearCredentialStateCoroutine() }

        showLoadingDialog()
        // Builds a request holding a single Google ID option tied to the server client id from
        // resources.
        val googleIdOption = GetGoogleIdOption.Builder().setServerClientId(getString(R.string.google_sign_in_client_id)).build()

        val options = ArrayList<GetGoogleIdOption>()
        options.add(googleIdOption)
        val request = GetCredentialRequest(options.toList())

        lifecycleScope.launch { signInCredentialCoroutine(request) }

    }

    override fun onSignInSuccess(loginResult: LoginResult) {
        val accessToken = loginResult.accessToken
        // Asks the Graph API for only the email field of the logged-in user. The async response
        // goes to FacebookLoginCallback along with the raw access token string.
        val graphRequest = GraphRequest.newMeRequest(
            accessToken,
            FacebookLoginCallback(18, this, false, accessToken.token)
        )
        val parameters = Bundle()
        parameters.putString("fields", "email")
        graphRequest.parameters = parameters
        graphRequest.executeAsync()
    }


    companion object {
        fun navigateWithFlags(fragment: AuthFragment) {
            // Packs the history, account, elvetro and kuwaitAddress arguments together with the
            // checkout flag into the "auth" result. The result is set on the parent manager before
            // the pop, so the previous destination's listener can receive it once that destination
            // is started.
            val args = bundleOf(
                "history" to fragment.getUiState().history,
                "account" to fragment.getUiState().account,
                "elvetro" to fragment.getUiState().elvetro,
                "checkout" to fragment.isCheckout,
                "kuwait_address" to fragment.getUiState().kuwaitAddress
            )
            fragment.parentFragmentManager.setFragmentResult("auth", args)
            NavHostFragment.findNavController(fragment).popBackStack()
        }
    }

}
