/*
 * Runs a guest sign-in screen that collects a full name and a phone number with a country
 * dial-code prefix, and also offers Google and Facebook sign-in, handing validation and network
 * work to LoginPresenter, which answers through the LoginView callbacks. Launch flags read from
 * the intent extras in onCreate are copied into the code-entry dialogs' arguments and decide where
 * hideLoading navigates once sign-in succeeds. Before a code dialog is shown, an SMS broadcast
 * receiver is registered and SmsRetriever is started so that an incoming code can be caught.
 * onResume must run before Google or Facebook sign-in is used, because it creates the Facebook
 * callback manager and the Google client. onActivityResult routes request code 1 to Google,
 * request code 6 with RESULT_OK to SMS parsing, and everything else to Facebook.
 */
package com.ixravel.auth.views

import com.ixravel.R
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import android.text.InputFilter
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import app.auth.CountryAdapter
import app.auth.CountrySpinnerListener
import app.auth.GuestActivityClickListener

import butterknife.BindView
import butterknife.ButterKnife

import receivers.SmsBroadcastReceiver

import com.daimajia.androidanimations.library.Techniques
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.ixravel.base.BaseActivity
import com.ixravel.main.MainActivity
import com.ixravel.order.views.OrderTypeActivity
import com.ixravel.solosdk.api.models.objects.AllowedCountries
import com.ixravel.verification.views.CodeDialogFragment
import com.ixravel.verification.views.VerifyCodeDialogFragment

import app.executors.AppExecutors
import app.core.AppPreferences
import app.core.AppUtils
import app.data.FacebookLoginCallback
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.facebook.GraphRequest
import app.login.LoginPresenter
import app.login.LoginView
import loginjobs.LoginTypeTask
import app.callbacks.MultiplexCallback
import app.session.SignInResultHandler
import sms.CodeSmsCallback
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import app.bridge2.ModifierMapper
import ui.ViewUtils

import java.util.ArrayList
import java.util.HashMap
import java.util.regex.Pattern

/**
 * Guest Screen activity
 */

class GuestActivity : BaseActivity(), LoginView, FacebookCallback<LoginResult> {
    /**
     * Unlike the other bindings, this one uses a literal id instead of an R.id reference, so
     * renaming the view in the layout will not update it.
     */
    @BindView(2131363977) @JvmField
    internal var title: TextView? = null

    /**
     * All bound views stay null until ButterKnife.bind runs in onCreate; setupViews and
     * setupTranslations force-unwrap them, so they must not run before that binding.
     */
    @BindView(R.id.first_name_container) @JvmField
    internal var firstNameContainer: CardView? = null

    @BindView(R.id.phone_number_container) @JvmField
    internal var phoneNumberContainer: CardView? = null

    @BindView(R.id.first_name) @JvmField
    internal var firstName: EditText? = null

    @BindView(R.id.first_name_error) @JvmField
    internal var firstNameError: TextView? = null

    @BindView(R.id.phone_number) @JvmField
    internal var phoneNumber: EditText? = null

    @BindView(R.id.phone_number_error) @JvmField
    internal var phoneNumberError: TextView? = null

    @BindView(R.id.first_name_label) @JvmField
    internal var firstNameLabel: TextView? = null

    @BindView(R.id.phone_number_label) @JvmField
    internal var phoneNumberLabel: TextView? = null

    @BindView(R.id.guest) @JvmField
    internal var guest: Button? = null

    @BindView(R.id.back_button) @JvmField
    internal var back: Button? = null

    @BindView(R.id.or) @JvmField
    internal var or: TextView? = null

    @BindView(R.id.google) @JvmField
    internal var google: Button? = null
    /**
     * Recreated and registered with LoginManager on every onResume; onActivityResult hands results
     * that are neither Google nor a successful SMS read to whichever instance is current.
     */
    var facebookCallbackManager: CallbackManager? = null
    var googleSignInClient: GoogleSignInClient? = null
    /**
     * codeDialog is shown to new Google users and is the only dialog that receives the parsed SMS
     * code; verifyCodeDialog is shown after a guest login.
     */
    var codeDialog: CodeDialogFragment? = null
    var verifyCodeDialog: VerifyCodeDialogFragment? = null
    /**
     * Holds only the most recently registered receiver, and that one is the receiver onDestroy
     * unregisters.
     */
    var smsReceiver: SmsBroadcastReceiver? = null
    var presenter: LoginPresenter? = null

    /**
     * Both launchers are registered in onCreate and set to null in onDestroy.
     */
    var googleSignInLauncher: ActivityResultLauncher<Intent>? = null
    var facebookLoginLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * These flags default to false and change only for extras keys that are present; they are
     * copied into each dialog bundle and choose the destination in hideLoading.
     */
    var orderHistoryFlag: Boolean = false
    var cartFlag: Boolean = false
    var orderTypeFlag: Boolean = false
    var favoriteHomeFlag: Boolean = false
    var favoriteMenuItemFlag: Boolean = false
    var elvetroFlag: Boolean = false
    /**
     * Filled from the app settings in setupViews and used as the data for the dial-code spinner's
     * adapter.
     */
    val allowedCountries = ArrayList<AllowedCountries>()
    /**
     * Starts empty; setupViews sets it to the first allowed country's dial code, and its digit
     * count shortens the phone field's maximum length.
     */
    var dialCodePrefix: String = ""
    /**
     * -1 means no prefix has been chosen yet; setupViews sets it to 0 when at least one country is
     * allowed.
     */
    var selectedPrefixIndex: Int = -1

    @BindView(R.id.phone_number_prefix) @JvmField
    internal var phoneNumberPrefix: Spinner? = null

    /**
     * A Facebook failure closes the open dialogs and shows the exception message in an alert.
     */
    override fun onError(error: FacebookException) {
        dismissDialogs()
        showError(error.message)
    }

    override fun setCustomerId(customerId: String) {

    }

    override fun showMessage(message: String) {

    }

    /**
     * Closes any earlier code dialog, starts listening for an SMS, then opens a fresh
     * CodeDialogFragment with guest set to false and an empty phone number, along with the Google
     * customer's credentials and the current launch flags.
     */
    override fun onNewGoogleUser(customerId: String, email: String, password: String) {
        dismissDialogs()
        if (codeDialog != null)
            codeDialog!!.dismiss()
        // Listen for the SMS retriever broadcast
        smsReceiver = SmsBroadcastReceiver()
        smsReceiver!!.listener = CodeSmsCallback(this, 19)
        // Passing the SEND permission as broadcastPermission means only senders that hold it can
        // deliver SMS_RETRIEVED to this receiver.
        ContextCompat.registerReceiver(this, smsReceiver, IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"), "com.google.android.gms.auth.api.phone.permission.SEND", null, ContextCompat.RECEIVER_EXPORTED)
        val client = SmsRetriever.getClient(this)
        val task = client.startSmsRetriever()
        task.addOnSuccessListener(ModifierMapper(5))
        task.addOnFailureListener(ModifierMapper(6))
        val bundle = Bundle()
        bundle.putBoolean("guest", false)
        bundle.putBoolean("order_history", orderHistoryFlag)
        bundle.putBoolean("cart", cartFlag)
        bundle.putBoolean("order_type", orderTypeFlag)
        bundle.putBoolean("favorite_home", favoriteHomeFlag)
        bundle.putBoolean("favorite_menu_item", favoriteMenuItemFlag)
        bundle.putString("customer_id", customerId)
        bundle.putString("email", email)
        bundle.putString("password", password)
        bundle.putString("phone_number", "")
        codeDialog = CodeDialogFragment()
        codeDialog!!.arguments = bundle
        codeDialog!!.show(supportFragmentManager, "CodeDialogFragment")
    }

    override fun showPasswordError(error: String) {

    }

    /**
     * An empty string hides the error label; any other text is shown and the open dialogs are
     * closed so the form is visible again.
     */
    override fun showPhoneError(error: String) {
        if (error.isEmpty()) {
            phoneNumberError!!.visibility = View.GONE
        } else {
            phoneNumberError!!.text = error
            phoneNumberError!!.visibility = View.VISIBLE
            dismissDialogs()
        }
    }

    /**
     * Runs on a successful sign-in: closes both code dialogs and any other open dialog, shows a
     * translated toast, then either returns a result or starts the next screen. For example, with
     * orderTypeFlag false and favoriteMenuItemFlag true, MainActivity is started with menu=true,
     * REORDER_TO_FRONT and sign_in=true.
     */
    override fun hideLoading() {
        if (codeDialog != null)
            codeDialog!!.dismiss()
        if (verifyCodeDialog != null)
            verifyCodeDialog!!.dismiss()
        dismissDialogs()
        Toast.makeText(this, AppPreferences.getInstance().translate("signed_in"), Toast.LENGTH_SHORT).show()
        var intent = Intent(this, MainActivity::class.java)
        // Elvetro sign-in hands RESULT_OK back to the caller. Otherwise, when no order type was
        // requested, the user goes to MainActivity; when one was, to OrderTypeActivity with
        // REORDER_TO_FRONT.
        if (elvetroFlag) {
            // The returned intent carries no extras; the caller only learns of success through
            // RESULT_OK.
            val returnIntent = Intent()
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
            return
        } else if (!orderTypeFlag) {
            // The cart extra survives only in the home branch, because the two favorite branches
            // replace the intent with a new one.
            intent.putExtra("cart", cartFlag)
            if (favoriteHomeFlag) {
                intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            } else if (favoriteMenuItemFlag) {
                intent = Intent(this, MainActivity::class.java)
                intent.putExtra("menu", true)
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            } else {
                intent.putExtra("home", true)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        } else {
            intent = Intent(this, OrderTypeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        }
        // Added to whichever intent was chosen; the elvetroFlag path has already returned and
        // never reaches this line.
        intent.putExtra("sign_in", true)
        startActivity(intent)
        finish()
    }

    override fun showNameError(error: String) {
        if (error.isEmpty()) {
            firstNameError!!.visibility = View.GONE
        } else {
            firstNameError!!.text = error
            firstNameError!!.visibility = View.VISIBLE
            dismissDialogs()
        }
    }

    /**
     * If a code dialog is already showing, it is dismissed and no new SMS listener is started;
     * otherwise a receiver is registered and SmsRetriever is started. Either way, a
     * VerifyCodeDialogFragment then opens with the guest's details and phone number.
     */
    override fun onGuestLoggedIn(isGuest: Boolean, customerId: String, email: String, password: String, phoneNumber: String) {
        dismissDialogs()
        if (codeDialog != null && codeDialog!!.dialog != null && codeDialog!!.dialog!!.isShowing) {
            codeDialog!!.dismiss()
        } else {
            // Listen for the SMS retriever broadcast
            smsReceiver = SmsBroadcastReceiver()
            smsReceiver!!.listener = CodeSmsCallback(this, 20)
            ContextCompat.registerReceiver(this, smsReceiver, IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"), "com.google.android.gms.auth.api.phone.permission.SEND", null, ContextCompat.RECEIVER_EXPORTED)
            val client = SmsRetriever.getClient(this)
            val task = client.startSmsRetriever()
            task.addOnSuccessListener(ModifierMapper(5))
            task.addOnFailureListener(ModifierMapper(7))
        }
        val bundle = Bundle()
        bundle.putBoolean("guest", isGuest)
        bundle.putBoolean("order_history", orderHistoryFlag)
        bundle.putBoolean("cart", cartFlag)
        bundle.putBoolean("order_type", orderTypeFlag)
        bundle.putBoolean("favorite_home", favoriteHomeFlag)
        bundle.putBoolean("favorite_menu_item", favoriteMenuItemFlag)
        bundle.putString("customer_id", customerId)
        bundle.putString("email", email)
        bundle.putString("password", password)
        bundle.putString("phone_number", phoneNumber)
        verifyCodeDialog = VerifyCodeDialogFragment()
        verifyCodeDialog!!.arguments = bundle
        verifyCodeDialog!!.show(supportFragmentManager, "VerifyCodeDialogFragment")
        // When the presenter has recorded a login type, LoginTypeTask runs on the network executor
        // after the dialog is shown.
        if (presenter!!.loginType.isNotEmpty()) {
            val loginType = presenter!!.loginType
            val appExecutors = AppExecutors.getInstance()
            appExecutors.networkIO().execute(LoginTypeTask(appExecutors, this, loginType, 0))
        }
    }

    override fun showEmailError(error: String) {

    }

    override fun showUsernameError(error: String) {}

    /**
     * Logs only under the "Login" category with an empty duration and 0.0, so eventCategory,
     * paymentDuration and d are not used; the unchecked cast defers any type mismatch in the map
     * until its entries are read.
     */
    override fun logEvent(eventCategory: String?, paymentMethod: HashMap<*, *>?, paymentDuration: String?, d: Double) {
        @Suppress("UNCHECKED_CAST")
        logEventAttributesMetric("Login", paymentMethod as HashMap<String, String>?, "", 0.0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var code = ""
        when {
            requestCode == 6 && resultCode == Activity.RESULT_OK -> {
                // Get SMS message contents
                val message = data!!.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
                if (message != null) {
                    // Extract the last six-digit code from the message
                    val p = Pattern.compile("\\b\\d{6}\\b")
                    val m = p.matcher(message)
                    while (m.find()) {
                        code = m.group(0)
                    }
                    if (codeDialog != null) {
                        codeDialog!!.setCode(code)
                    }
                }
            }
            requestCode == 1 -> {
                // getResult throws ApiException when sign-in failed; a null account and a thrown
                // exception both show the same translated google_error alert.
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                try {
                    val account = task.getResult(ApiException::class.java) as GoogleSignInAccount?

                    if (account != null) {
                        // The email and ID token come from the options built in onResume, which
                        // request both.
                        presenter!!.loginWithGoogle(account.email, account.idToken)
                    } else {
                        showAlertDialog("", AppPreferences.getInstance().translate("google_error"))
                    }
                } catch (e: ApiException) {
                    e.printStackTrace()
                    e.message
                    showAlertDialog("", AppPreferences.getInstance().translate("google_error"))
                }

            }
            else -> facebookCallbackManager!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * A cancelled Facebook login is treated like a failure and shows the translated facebook_error
     * message.
     */
    override fun onCancel() {
        dismissDialogs()
        showError(AppPreferences.getInstance().translate("facebook_error"))
    }

    /**
     * The presenter is created before the extras are read, and any flag whose key is absent keeps
     * its default of false. Both launchers are registered here because registerForActivityResult
     * must be called before the activity reaches STARTED.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guest)
        ButterKnife.bind(this)
        presenter = LoginPresenter(this)
        val extras = intent.extras
        if (extras != null) {
            if (extras.containsKey("elvetro"))
                elvetroFlag = extras.getBoolean("elvetro")
            if (extras.containsKey("order_history"))
                orderHistoryFlag = extras.getBoolean("order_history")
            if (extras.containsKey("cart"))
                cartFlag = extras.getBoolean("cart")
            if (extras.containsKey("order_type"))
                orderTypeFlag = extras.getBoolean("order_type")
            if (extras.containsKey("favorite_home"))
                favoriteHomeFlag = extras.getBoolean("favorite_home")
            if (extras.containsKey("favorite_menu_item"))
                favoriteMenuItemFlag = extras.getBoolean("favorite_menu_item")
        }

        googleSignInLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            SignInResultHandler(this, 18))

        facebookLoginLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            { result: ActivityResult -> MultiplexCallback(this, 15).onActivityResult(result) })
    }

    /**
     * Unregisters only the receiver held in smsReceiver at this point.
     */
    override fun onDestroy() {
        super.onDestroy()
        val receiver = smsReceiver
        if (receiver != null)
            unregisterReceiver(receiver)
        if (googleSignInLauncher != null) {
            googleSignInLauncher = null
        }
        if (facebookLoginLauncher != null) {
            facebookLoginLauncher = null
        }
    }

    /**
     * Runs on every resume: refreshes the presenter's view, rebuilds the Facebook callback
     * manager, and builds a Google client that requests an ID token for the client ID from
     * AppUtils and the user's email.
     */
    override fun onResume() {
        super.onResume()
        presenter!!.initView()
        facebookCallbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(facebookCallbackManager, this)
        val builder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        builder.requestIdToken(AppUtils.getGoogleClientId(this))
        builder.requestEmail()
        val gso = builder.build()
        googleSignInClient = GoogleSignIn.getClient(this, gso)
    }

    /**
     * Any object that is not a LoginPresenter causes a ClassCastException; null is accepted.
     */
    override fun setPresenter(presenter: Any?) {
        this.presenter = presenter as LoginPresenter?
    }

    override fun setupFonts() {

    }

    /**
     * Texts that use translateOrDefault pass an English fallback string alongside the translation
     * key.
     */
    override fun setupTranslations() {
        ViewUtils.setTranslatedText(title, "log_in_as_guest_caps")
        back!!.text = AppPreferences.getInstance().translate("back")
        firstName!!.hint = AppPreferences.getInstance().translateOrDefault("enter_your_firstname_and_lastname", "Enter your first name and last name")
        ViewUtils.setTranslatedText(firstNameLabel, "full_name")
        ViewUtils.setTranslatedText(phoneNumberLabel, "phone_number")
        guest!!.text = AppPreferences.getInstance().translateOrDefault("sign_in_as_guest", "SIGN IN AS GUEST")
        ViewUtils.setTranslatedText(or, "or")
        google!!.text = AppPreferences.getInstance().translate("sign_in_with_google")
    }

    /**
     * Shows the Google button and the "or" divider only when the settings' socialLoginOption
     * contains "google", animates the form in, sets up the dial-code spinner and phone field, and
     * wires the click listeners.
     */
    override fun setupViews() {

        if (AppPreferences.getInstance().getSettings()!!.socialLoginOption.contains("google")) {
            or!!.visibility = View.VISIBLE
            google!!.visibility = View.VISIBLE
        } else {
            or!!.visibility = View.GONE
            google!!.visibility = View.GONE
        }

        // The delays rise in steps from 300 to 550 ms so the views slide up one after another,
        // from the back button down to the guest button.
        animateSpringView(Techniques.SlideInUp, 300L, back, View.GONE)
        animateSpringView(Techniques.SlideInUp, 300L, title, View.GONE)
        animateSpringView(Techniques.SlideInUp, 350L, firstNameLabel, View.GONE)
        animateSpringView(Techniques.SlideInUp, 400L, firstNameContainer, View.GONE)
        animateSpringView(Techniques.SlideInUp, 450L, phoneNumberLabel, View.GONE)
        animateSpringView(Techniques.SlideInUp, 500L, phoneNumberContainer, View.GONE)
        animateSpringView(Techniques.SlideInUp, 550L, guest, View.GONE)
        back!!.setOnClickListener(GuestActivityClickListener(this, 0))
        allowedCountries.addAll(AppPreferences.getInstance().getSettings()!!.allowedCountries)

        // The first allowed country's dial code becomes the default only when no prefix is set
        // yet and the list has entries.
        if (dialCodePrefix.isEmpty() && allowedCountries.size > 0) {
            dialCodePrefix = allowedCountries[0].dialCode
        }

        if (selectedPrefixIndex == -1 && allowedCountries.size > 0) {
            selectedPrefixIndex = 0
        }
        phoneNumberPrefix!!.onItemSelectedListener = CountrySpinnerListener(this, 1)

        phoneNumberPrefix!!.adapter = CountryAdapter(this, allowedCountries)

        // The limit is 13 minus the prefix's digits: "+961" gives 3 digits and a maximum of 10
        // characters, and an empty prefix allows 13. The filter is set once here from the prefix
        // value at this moment.
        phoneNumber!!.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(13 - dialCodePrefix.replace("+", "").length))
        phoneNumber!!.addTextChangedListener(PhoneNumberTextWatcher(this, 1))
        phoneNumber!!.setOnEditorActionListener(DoneActionListener(this, 2))

        guest!!.setOnClickListener(AuthClickListener(this, 2))
        google!!.setOnClickListener(GuestActivityClickListener(this, 1))

    }

    override fun showError(message: String?) {
        showAlertDialog("", message)
    }

    fun showLoading(message: String) {

    }

    /**
     * A Facebook login triggers an asynchronous Graph "me" request for the email field only;
     * FacebookLoginCallback receives the response along with the access token's user id.
     */
    override fun onSuccess(loginResult: LoginResult) {
        val atk = loginResult.accessToken
        val gr = GraphRequest.newMeRequest(
            atk, FacebookLoginCallback(19, this, atk.userId)
        )
        val p = Bundle()
        p.putString("fields", "email")
        gr.parameters = p
        gr.executeAsync()
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
