/*
 * Runs sign-in by email and password, Google, Facebook or as a guest, and opens the next screen.
 * onCreate reads five boolean flags from the starting intent that record where sign-in began.
 * Every onResume rebuilds the Facebook callback manager and the Google client. Clicks go to the
 * LoginPresenter, which reports back through the LoginView callbacks. hideLoading is the success
 * route to MainActivity or OrderTypeActivity, while guest and new Google users go to verification
 * screens with the flags forwarded. onActivityResult sends RC_GOOGLE results to Google sign-in and
 * every other result to the Facebook manager.
 */
package com.ixravel.auth.views

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.auth.SignInClickListener
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.R
import com.ixravel.base.BaseActivity
import com.ixravel.main.MainActivity
import com.ixravel.order.views.OrderTypeActivity
import com.ixravel.verification.views.CodeActivity
import com.ixravel.verification.views.PhoneNumberActivity
import app.core.AppPreferences
import app.core.AppUtils
import app.data.AppFonts
import java.util.HashMap
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import app.login.LoginPresenter
import app.login.LoginView
import ui.ViewUtils

class SignInActivity : BaseActivity(), LoginView, FacebookCallback<LoginResult> {

    /**
     * Created in onCreate; setPresenter can replace it later.
     */
    lateinit var presenter: LoginPresenter

    /**
     * Recreated and registered again with LoginManager on every onResume, so the newest manager
     * receives Facebook results.
     */
    lateinit var callbackManager: CallbackManager
    lateinit var googleSignInClient: GoogleSignInClient

    @BindView(R.id.back)
    lateinit var back: ImageButton

    @BindView(R.id.message)
    lateinit var message: TextView

    @BindView(R.id.sign_in)
    lateinit var signIn: MaterialButton

    @BindView(R.id.guest)
    lateinit var guest: MaterialButton

    @BindView(R.id.or_guest)
    lateinit var orGuest: TextView

    @BindView(R.id.or_social)
    lateinit var orSocial: TextView

    @BindView(R.id.social)
    lateinit var social: TextView

    @BindView(R.id.google)
    lateinit var google: ConstraintLayout

    @BindView(R.id.facebook)
    lateinit var facebook: ConstraintLayout

    @BindView(R.id.google_label)
    lateinit var googleLabel: TextView

    @BindView(R.id.facebook_label)
    lateinit var facebookLabel: TextView

    @BindView(R.id.account)
    lateinit var account: TextView

    @BindView(R.id.sign_up)
    lateinit var signUp: TextView

    @BindView(R.id.forgot_password)
    lateinit var forgotPassword: TextView

    @BindView(R.id.email)
    lateinit var email: TextInputEditText

    @BindView(R.id.password)
    lateinit var password: TextInputEditText

    @BindView(R.id.email_error)
    lateinit var emailError: TextView

    @BindView(R.id.password_error)
    lateinit var passwordError: TextView

    /**
     * The flags default to false and change only through intent extras read in onCreate.
     * hideLoading uses them to choose a destination, and the verification screens receive them
     * unchanged.
     */
    var orderHistory: Boolean = false
    var cart: Boolean = false
    var orderType: Boolean = false
    var favoriteHome: Boolean = false
    var favoriteMenuItem: Boolean = false

    /**
     * onActivityResult treats this request code as a Google sign-in result and forwards every
     * other code to callbackManager.
     */
    val RC_GOOGLE = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in)
        ButterKnife.bind(this)

        presenter = LoginPresenter(this)

        // let runs even when extras is null, hence the inner check. A key is read only when
        // present, so a missing key leaves its flag false.
        intent?.extras.let {
            if (it != null) {
                if (it.containsKey("order_history")) orderHistory = it.getBoolean("order_history")
                if (it.containsKey("cart")) cart = it.getBoolean("cart")
                if (it.containsKey("order_type")) orderType = it.getBoolean("order_type")
                if (it.containsKey("favorite_home")) favoriteHome = it.getBoolean("favorite_home")
                if (it.containsKey("favorite_menu_item")) favoriteMenuItem = it.getBoolean("favorite_menu_item")
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Later getIntent calls return the new intent. onCreate does not run again, so the flag
        // fields keep the values read when the activity was created.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        presenter.initView()

        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(callbackManager, this)
        // WEB_ONLY makes the Facebook SDK log in through its web dialog rather than the native
        // app.
        LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_ONLY)
        val builder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        // The ID token requested here is what onActivityResult passes to loginWithGoogle.
        builder.requestIdToken(AppUtils.getGoogleClientId(this))
        builder.requestEmail()
        googleSignInClient = GoogleSignIn.getClient(this, builder.build())
    }

    override fun setPresenter(presenter: Any?) {
        // The cast accepts only a non-null LoginPresenter; null or any other type throws here.
        presenter as LoginPresenter
        this.presenter = presenter
    }

    override fun setupViews() {
        back.setOnClickListener(SignInClickListener(this, 0))
        password.setOnEditorActionListener(DoneActionListener(this, 3))
        signIn.setOnClickListener(AuthClickListener(this, AuthClickListener.LOGIN))
        guest.setOnClickListener(SignInClickListener(this, 1))
        facebook.setOnClickListener(SignInClickListener(this, 2))
        google.setOnClickListener(SignInClickListener(this, 3))
        signUp.setOnClickListener(SignInClickListener(this, 4))
        forgotPassword.setOnClickListener(SignInClickListener(this, 5))
    }

    override fun setupFonts() {
        message.typeface = AppFonts.instance.typeface as Typeface
        signIn.typeface = AppFonts.instance.typeface as Typeface
        facebookLabel.typeface = AppFonts.instance.typeface as Typeface
        googleLabel.typeface = AppFonts.instance.typeface as Typeface
    }

    override fun setupTranslations() {
        ViewUtils.translateText(message, "sign_in_message")
        ViewUtils.translateText(orGuest, "or")
        ViewUtils.translateText(orSocial, "or")
        ViewUtils.translateText(social, "sign_in_social_account")
        email.hint = AppPreferences.getInstance().translate("email_address")
        password.hint = AppPreferences.getInstance().translate("password")
        ViewUtils.translateButton("sign_in", signIn)
        ViewUtils.translateButtonOrDefault("continue_guest", "Continue as Guest", guest)
        ViewUtils.translateText(account, "dont_have_account")
        ViewUtils.translateText(signUp, "sign_up")
        ViewUtils.translateText(forgotPassword, "forgot_password")
    }

    override fun setCustomerId(customerId: String?) {
        // A null or empty customer id is replaced by the guest id before the sign_in analytics
        // event is logged.
        val guestId = if (customerId.isNullOrEmpty()) ViewUtils.getGuestId() else customerId
        val bundle = Bundle()
        bundle.putString("customer_id", guestId)
        FirebaseAnalytics.getInstance(this).logEvent("sign_in", bundle)
    }

    /**
     * Only email and password error labels are bound on this screen, so phone and name errors are
     * not shown.
     */
    override fun showPhoneError(phoneError: String) {
    }

    override fun showNameError(nameError: String) {
    }

    /**
     * An empty message hides the label. A non-empty one shows it and dismisses dialogs, closing
     * the loading dialog opened on click.
     */
    override fun showEmailError(emailError: String) {
        if (emailError.isEmpty()) this.emailError.visibility = View.GONE
        else {
            this.emailError.text = emailError
            this.emailError.visibility = View.VISIBLE
            dismissDialogs()
        }
    }

    /**
     * Username errors share the email error label.
     */
    override fun showUsernameError(usernameError: String) {
        if (usernameError.isEmpty()) emailError.visibility = View.GONE
        else {
            this.emailError.text = usernameError
            this.emailError.visibility = View.VISIBLE
            dismissDialogs()
        }
    }

    override fun showPasswordError(passwordError: String) {
        if (passwordError.isEmpty()) this.passwordError.visibility = View.GONE
        else {
            this.passwordError.text = passwordError
            this.passwordError.visibility = View.VISIBLE
            dismissDialogs()
        }
    }

    override fun showError(error: String) {
        // The alert has an empty title and only the error as its message.
        showAlertDialog("", error)
    }

    override fun showMessage(message: String) {
    }

    /**
     * Success path: the activity dismisses dialogs, shows a toast, navigates and finishes. With no
     * flags set, MainActivity gets cart, home and menu extras plus CLEAR_TOP. With orderType=false
     * and favoriteHome=true, the intent holding cart is replaced by a fresh one, so MainActivity
     * gets only sign_in and REORDER_TO_FRONT. With orderType=true, OrderTypeActivity opens with
     * REORDER_TO_FRONT.
     */
    override fun hideLoading() {
        dismissDialogs()
        Toast.makeText(this, AppPreferences.getInstance().translate("signed_in"), Toast.LENGTH_SHORT).show()
        var intent = Intent(this, MainActivity::class.java)
        if (!orderType) {
            intent.putExtra("cart", cart)
            if (favoriteHome) {
                intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            } else if (favoriteMenuItem) {
                intent = Intent(this, MainActivity::class.java)
                intent.putExtra("menu", true)
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            } else {
                intent.putExtra("home", true)
                intent.putExtra("menu", true)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        } else {
            intent = Intent(this, OrderTypeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        }
        // Added in every branch, after the intent may have been replaced.
        intent.putExtra("sign_in", true)
        startActivity(intent)
        finish()
    }

    /**
     * A guest login goes to code verification with all five flags and the credentials. This
     * activity is not finished, so pressing back returns here.
     */
    override fun onGuestLoggedIn(guest: Boolean, customerId: String?, email: String?, password: String?, phoneNumber: String?) {
        dismissDialogs()
        val intent = Intent(this, CodeActivity::class.java)
        intent.putExtra("order_history", orderHistory)
        intent.putExtra("cart", cart)
        intent.putExtra("order_type", orderType)
        intent.putExtra("favorite_home", favoriteHome)
        intent.putExtra("favorite_menu_item", favoriteMenuItem)
        intent.putExtra("guest", guest)
        intent.putExtra("customer_id", customerId)
        intent.putExtra("email", email)
        intent.putExtra("password", password)
        intent.putExtra("phone_number", phoneNumber)
        startActivity(intent)
    }

    /**
     * A new Google user must add a phone number first. The Google username travels under the
     * "email" key, with the flags and password.
     */
    override fun onNewGoogleUser(customerId: String?, username: String?, password: String?) {
        dismissDialogs()
        val intent = Intent(this, PhoneNumberActivity::class.java)
        intent.putExtra("order_history", orderHistory)
        intent.putExtra("cart", cart)
        intent.putExtra("order_type", orderType)
        intent.putExtra("favorite_home", favoriteHome)
        intent.putExtra("favorite_menu_item", favoriteMenuItem)
        intent.putExtra("customer_id", customerId)
        intent.putExtra("email", username)
        intent.putExtra("password", password)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_GOOGLE) {
            // getResult throws ApiException when Google sign-in failed, and the catch below turns
            // that into a translated toast.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = task.getResult(ApiException::class.java) as GoogleSignInAccount?
                if (account == null) showLoadingDialog()
                else {
                    showLoadingDialog()
                    presenter.loginWithGoogle(account.email, account.idToken)
                }
            } catch (exception: ApiException) {
                exception.printStackTrace()
                showToast(AppPreferences.getInstance().translate("google_error"))
            }
        } else callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSuccess(loginResult: LoginResult) {
        // The callback runs when the async me request completes. An absent or empty email shows
        // the Facebook error toast; otherwise the email and access token string go to the
        // presenter.
        val request = GraphRequest.newMeRequest(loginResult.accessToken) { `object`, _ ->
            val email: String? = `object`?.optString("email")
            if (email.isNullOrEmpty()) showToast(AppPreferences.getInstance().translate("facebook_error"))
            else presenter.loginWithFacebook(email, loginResult.accessToken.token)
        }
        val parameters = Bundle()
        // The request asks only for the email field.
        parameters.putString("fields", "email")
        request.parameters = parameters
        request.executeAsync()
    }

    override fun logEvent(event: String?, attributes: HashMap<*, *>?, errorMessage: String?, value: Double) {
        @Suppress("UNCHECKED_CAST")
        logEventAttributesMetric("Login", attributes as HashMap<String, String>?, "", 0.0)
    }

    override fun onBackPressed() {
        // Leaving clears the stored favourite menu category and item.
        AppPreferences.getInstance().setFavoriteMenuCategory(null)
        AppPreferences.getInstance().setFavoriteMenuItem(null)
        // When opened for order type, the activity returns RESULT_OK with an empty intent;
        // otherwise default back handling runs before finish.
        if (orderType) {
            setResult(RESULT_OK, Intent())
            finish()
        } else {
            super.onBackPressed()
            finish()
        }
    }

    /**
     * A cancelled Facebook login shows the same toast as a missing Facebook email.
     */
    override fun onCancel() {
        dismissDialogs()
        showToast(AppPreferences.getInstance().translate("facebook_error"))
    }

    override fun onError(exception: FacebookException) {
        dismissDialogs()
        showToast(exception.message)
    }

    fun showToast(message: String?) {
        // Dismisses dialogs first, so each error path that uses this also closes the loading
        // dialog.
        dismissDialogs()
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
