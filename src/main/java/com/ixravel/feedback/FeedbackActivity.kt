/*
 * Shows a feedback form and keeps its views in step with AppPreferences texts and the
 * CustomerSession. onCreate inflates the layout and checks, one by one, that each required child
 * view exists. It packs them into a MainContentBinding and then creates a FeedbackPresenter. Each
 * onResume goes back through the presenter's activity to wire listeners, prefill name, email and
 * phone, and fill in texts. Two activity-result launchers are registered at construction with
 * callbacks that receive this activity. saveAndShowImage writes a compressed JPEG copy of a chosen
 * image into imageFile and previews it, and the four show methods toggle single message lines
 * under the form.
 */
package com.ixravel.feedback

import com.ixravel.R
import ui.ViewUtils;
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import app.core.AppPreferences
import app.core.AppUtils
import app.core.CustomerSession
import app.binding.MainContentBinding
import app.feedback.ui.FeedbackActivityClickListener
import app.feedback.ui.FeedbackPresenter
import app.feedback.ui.ImageSourceDialog
import app.menu2.EditorActionHandler
import app.menu3.DispatchWrapper
import app.ui.ScreenView
import app.binding.ToolbarBinding
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.ixravel.base.BaseActivity
import com.ixravel.solosdk.api.models.objects.AllowedCountries
import com.ixravel.solosdk.api.models.objects.Customer
import listeners.TextChangeWatcher
import pickers.ImagePickerCallback

import java.io.File
import java.util.HashMap
import java.util.Locale
import java.util.Random

class FeedbackActivity : BaseActivity(), ScreenView {
    companion object {
        /**
         * Exposed as a static method for Java callers. It takes the activity explicitly and writes
         * its imageFile and binding views, so it must only run after onCreate has assigned
         * binding.
         */
        @JvmStatic
        fun saveAndShowImage(
            feedbackActivity: FeedbackActivity,
            imageUri: Uri
        ) {
            // Decodes the full image on the calling thread. If the Uri cannot be read,
            // ImageDecoder throws before any temp file is created and before imageFile changes.
            val bitmap: Bitmap = ImageDecoder.decodeBitmap(
                ImageDecoder.createSource(
                    feedbackActivity.contentResolver,
                    imageUri
                )
            )

            //save image
            val photoFile: File =
                File.createTempFile(
                    "IMG_",
                    ".jpg",
                    feedbackActivity.cacheDir
                )
            // imageFile points at the new file before anything is written to it. If compression
            // then throws, imageFile still refers to that empty or partial file. Each call creates
            // another uniquely named file in the cache directory.
            feedbackActivity.imageFile = photoFile
            val fileOutputStream = photoFile.outputStream()

            // use closes the stream even when compress throws. Quality 30 on the 0 to 100 JPEG
            // scale gives a small file at the cost of detail.
            fileOutputStream.use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, out)

            }
            // The pixels are freed once the JPEG is written, so this bitmap must not be drawn or
            // reused after this line.
            bitmap.recycle()
            // The preview is loaded from the original Uri, not from the compressed file. The user
            // therefore sees the full-quality image while imageFile holds the reduced copy.
            val requestBuilder = Glide.with(feedbackActivity)
                .load(imageUri)
            requestBuilder.into(feedbackActivity.binding.iconImage)

            // Showing the header card and hiding the items container swaps the form into its
            // image-preview state. Nothing shown here swaps it back.
            feedbackActivity.binding.headerCard.visibility = View.VISIBLE
            feedbackActivity.binding.itemsContainer.visibility = View.GONE
        }
    }
    /**
     * Assigned only at the end of onCreate, after every required view is found. Reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MainContentBinding
    /**
     * Assigned in setupViews and read by setupTranslations, so setupViews has to run first.
     */
    private lateinit var back: MaterialButton
    private lateinit var title: TextView
    /**
     * Created in onCreate and replaceable through setPresenter. onResume reaches the setup methods
     * through its activity property.
     */
    lateinit var feedbackPresenter: FeedbackPresenter
    /**
     * While this is empty, setupViews may prefill the phone field from the logged-in customer.
     * Once it holds text, setupViews leaves the field alone.
     */
    var mobileInput: String = ""
    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. Registering later throws IllegalStateException.
     */
    val imagePickerLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ImagePickerCallback(this)
        )
    /**
     * Stays null until some other code assigns it; nothing shown here sets it.
     */
    var helper: ImageSourceDialog? =
        null

    /**
     * Like imagePickerLauncher, it is registered during construction. Its callback is a
     * DispatchWrapper that gets this activity and the kind value 21.
     */
    val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            DispatchWrapper(target = this, kind = 21)
        )
    /**
     * Null until saveAndShowImage runs. After that it holds the most recent cache file created for
     * the picked image.
     */
    var imageFile: File? = null

    /**
     * Whatever eventName, valueToSum and value arrive, the event is always logged as "LeaveReview"
     * with an empty sum field and 0.0. Only the attributes pass through.
     */
    override fun logEvent(
        eventName: String,
        attributes: HashMap<*, *>?,
        valueToSum: String,
        value: Double
    ) {
        // The cast is unchecked. A map with non-String keys or values passes here and only fails
        // later where an entry is read as a String.
        logEventAttributesMetric("LeaveReview", attributes as HashMap<String, String>?, "", 0.0)
    }

    /**
     * The binding is built by hand from findChildViewById calls. Each lookup must succeed before
     * the next one runs, and the first missing view ends the method in the NullPointerException at
     * the bottom.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and not attached. The root only becomes the screen when
        // setContentView is called with it further down.
        val allViews: View =
            layoutInflater.inflate(R.layout.activity_feedback, null, false)
        // i always holds the id of the view being checked. For example, if user_name_input is
        // missing, i was set to R.id.user_name_input just before its lookup, so the exception
        // message names that resource.
        var i = R.id.back_button
        val back_button =
            ViewBindings.findChildViewById(allViews, R.id.back_button) as TextView?
        if (back_button != null) {
            i = R.id.main_container
            val main_container =
                ViewBindings.findChildViewById(allViews, R.id.main_container) as AppBarLayout?
            if (main_container != null) {
                // toolbar_layout, store_phone_title, right_header, user_name_title,
                // loyalty_points_title and order_icon must all exist for onCreate to succeed. Even
                // so, none of them is passed into MainContentBinding.
                i = R.id.toolbar_layout
                val toolbar_layout =
                    ViewBindings.findChildViewById(allViews, R.id.toolbar_layout) as CollapsingToolbarLayout?
                if (toolbar_layout != null) {
                    i = R.id.store_name_input
                    val store_name_input =
                        ViewBindings.findChildViewById(allViews, R.id.store_name_input) as EditText?
                    if (store_name_input != null) {
                        i = R.id.store_phone_title
                        val store_phone_title =
                            ViewBindings.findChildViewById(allViews, R.id.store_phone_title) as CardView?
                        if (store_phone_title != null) {
                            i = R.id.store_phone_label
                            val store_phone_label =
                                ViewBindings.findChildViewById(allViews, R.id.store_phone_label) as TextView?
                            if (store_phone_label != null) {
                                i = R.id.store_phone
                                val store_phone =
                                    ViewBindings.findChildViewById(allViews, R.id.store_phone) as TextView?
                                if (store_phone != null) {
                                    i = R.id.right_header
                                    val right_header =
                                        ViewBindings.findChildViewById(allViews, R.id.right_header) as LinearLayout?
                                    if (right_header != null) {
                                        i = R.id.qr_scanner_btn
                                        val qr_scanner_btn =
                                            ViewBindings.findChildViewById(allViews, R.id.qr_scanner_btn) as ImageButton?
                                        if (qr_scanner_btn != null) {
                                            i = R.id.user_name_input
                                            val user_name_input =
                                                ViewBindings.findChildViewById(allViews, R.id.user_name_input) as EditText?
                                            if (user_name_input != null) {
                                                i = R.id.user_name_title
                                                val user_name_title =
                                                    ViewBindings.findChildViewById(allViews, R.id.user_name_title) as CardView?
                                                if (user_name_title != null) {
                                                    i = R.id.user_name_label
                                                    val user_name_label =
                                                        ViewBindings.findChildViewById(allViews, R.id.user_name_label) as TextView?
                                                    if (user_name_label != null) {
                                                        i = R.id.user_name
                                                        val user_name =
                                                            ViewBindings.findChildViewById(allViews, R.id.user_name) as TextView?
                                                        if (user_name != null) {
                                                            i = R.id.collect_logo
                                                            val collect_logo =
                                                                ViewBindings.findChildViewById(
                                                                    allViews,
                                                                    R.id.collect_logo
                                                                ) as ImageView?
                                                            if (collect_logo != null) {
                                                                i = R.id.expand_icon
                                                                val expand_icon =
                                                                    ViewBindings.findChildViewById(allViews, R.id.expand_icon) as LinearLayout?
                                                                if (expand_icon != null) {
                                                                    i = R.id.last_visit_time
                                                                    val last_visit_time =
                                                                        ViewBindings.findChildViewById(allViews, R.id.last_visit_time) as CardView?
                                                                    if (last_visit_time != null) {
                                                                        // The inflated root itself must be a
                                                                        // ConstraintLayout. If it is any other type, this
                                                                        // cast throws ClassCastException instead of the
                                                                        // missing-view exception.
                                                                        val footer_card: ConstraintLayout =
                                                                            allViews as ConstraintLayout
                                                                        i = R.id.last_visit_label
                                                                        val last_visit_label =
                                                                            ViewBindings.findChildViewById(allViews, R.id.last_visit_label) as TextView?
                                                                        if (last_visit_label != null) {
                                                                            i = R.id.last_visit
                                                                            val last_visit =
                                                                                ViewBindings.findChildViewById(allViews, R.id.last_visit) as EditText?
                                                                            if (last_visit != null) {
                                                                                i = R.id.loyalty_points_title
                                                                                val loyalty_points_title =
                                                                                    ViewBindings.findChildViewById(allViews, R.id.loyalty_points_title) as CardView?
                                                                                if (loyalty_points_title != null) {
                                                                                    i = R.id.loyalty_points_label
                                                                                    val loyalty_points_label =
                                                                                        ViewBindings.findChildViewById(allViews, R.id.loyalty_points_label) as TextView?
                                                                                    if (loyalty_points_label != null) {
                                                                                        i = R.id.loyalty_points
                                                                                        val loyalty_points =
                                                                                            ViewBindings.findChildViewById(allViews, R.id.loyalty_points) as TextView?
                                                                                        if (loyalty_points != null) {
                                                                                            i = R.id.item_price
                                                                                            val item_price =
                                                                                                ViewBindings.findChildViewById(allViews, R.id.item_price) as MaterialButton?
                                                                                            if (item_price != null) {
                                                                                                i = R.id.order_icon
                                                                                                val order_icon: View? =
                                                                                                    ViewBindings.findChildViewById(allViews, R.id.order_icon)
                                                                                                if (order_icon != null) {
                                                                                                    // The toolbar child is handed to
                                                                                                    // ToolbarBinding.bind, and the binding it returns is
                                                                                                    // not kept. setupViews later finds the same toolbar
                                                                                                    // again by id.
                                                                                                    ToolbarBinding.bind(order_icon)
                                                                                                    i = R.id.link_tracking
                                                                                                    val link_tracking =
                                                                                                        ViewBindings.findChildViewById(allViews, R.id.link_tracking) as MaterialButton?
                                                                                                    if (link_tracking != null) {
                                                                                                        i = R.id.add_tip_input
                                                                                                        val add_tip_input =
                                                                                                            ViewBindings.findChildViewById(allViews, R.id.add_tip_input) as EditText?
                                                                                                        if (add_tip_input != null) {
                                                                                                            i = R.id.add_tip_title
                                                                                                            val add_tip_title =
                                                                                                                ViewBindings.findChildViewById(allViews, R.id.add_tip_title) as CardView?
                                                                                                            if (add_tip_title != null) {
                                                                                                                i = R.id.add_tip_label
                                                                                                                val add_tip_label =
                                                                                                                    ViewBindings.findChildViewById(allViews, R.id.add_tip_label) as TextView?
                                                                                                                if (add_tip_label != null) {
                                                                                                                    i = R.id.item_description
                                                                                                                    val item_description =
                                                                                                                        ViewBindings.findChildViewById(
                                                                                                                            allViews,
                                                                                                                            R.id.item_description
                                                                                                                        ) as TextView?
                                                                                                                    if (item_description != null) {
                                                                                                                        // The argument order must match the
                                                                                                                        // MainContentBinding constructor parameter by
                                                                                                                        // parameter. Swapping two views of the same type
                                                                                                                        // would compile but wire the wrong widgets.
                                                                                                                        binding =
                                                                                                                            MainContentBinding(
                                                                                                                                footer_card,
                                                                                                                                back_button,
                                                                                                                                main_container,
                                                                                                                                store_name_input,
                                                                                                                                store_phone_label,
                                                                                                                                store_phone,
                                                                                                                                qr_scanner_btn,
                                                                                                                                user_name_input,
                                                                                                                                user_name_label,
                                                                                                                                user_name,
                                                                                                                                collect_logo,
                                                                                                                                expand_icon,
                                                                                                                                last_visit_time,
                                                                                                                                last_visit_label,
                                                                                                                                last_visit,
                                                                                                                                loyalty_points_label,
                                                                                                                                loyalty_points,
                                                                                                                                item_price,
                                                                                                                                link_tracking,
                                                                                                                                add_tip_input,
                                                                                                                                add_tip_title,
                                                                                                                                add_tip_label,
                                                                                                                                item_description
                                                                                                                            )
                                                                                                                        // The inflated root becomes the content view only
                                                                                                                        // after every check has passed, so a missing view
                                                                                                                        // leaves the screen without content.
                                                                                                                        setContentView(
                                                                                                                            footer_card
                                                                                                                        )
                                                                                                                        // The presenter is created after binding is set, so
                                                                                                                        // the presenter can already reach the views through
                                                                                                                        // this activity.
                                                                                                                        feedbackPresenter =
                                                                                                                            FeedbackPresenter(
                                                                                                                                this
                                                                                                                            )
                                                                                                                        // Returning here is the only way past the exception
                                                                                                                        // below. Any null lookup falls through every nested
                                                                                                                        // if to the throw.
                                                                                                                        return
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message comes from the resource name of i, the id whose lookup failed.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                allViews.resources.getResourceName(
                    i
                )
            )
        )
    }

    /**
     * The views are wired and filled again on every resume, not only once after creation.
     * setupViews is called first because it assigns back and title, which setupTranslations reads.
     */
    override fun onResume() {
        super.onResume()
        feedbackPresenter.activity.setupViews()
        feedbackPresenter.activity.setupTranslations()
    }

    /**
     * Any other type passed in throws ClassCastException here.
     */
    override fun setPresenter(presenter: Any) {
        feedbackPresenter = presenter as FeedbackPresenter
    }

    override fun setupFonts() {
        throw NullPointerException()
    }

    /**
     * Every text is either read through translate or taken from getStringOrDefault with an English
     * fallback for when the key has no stored value.
     */
    override fun setupTranslations() {
        // Uses setTextWithFallback from a different ViewUtils class than the imported one, with
        // "Back" as the fallback text.
        util.ViewUtils.setTextWithFallback(
            "back",
            "Back",
            back
        )
        ViewUtils.setTranslatedText(title, "feedback")
        binding.detailText.text = AppPreferences.getInstance().getStringOrDefault(
            "feedback_message",
            "We value your opinion, so please tell us about your experience with our app or about your meal."
        )
        binding.titleText.text = AppPreferences.getInstance().getStringOrDefault(
            "add_an_image_caps",
            "ADD AN IMAGE"
        )
        binding.secondaryButton.text = AppPreferences.getInstance().getStringOrDefault(
            "upload_image_caps",
            "UPLOAD IMAGE"
        )
        // These labels use translate with no fallback argument, unlike the texts above.
        binding.statusText.text = AppPreferences.getInstance().translate("full_name")
        (binding.statusContent as TextView).text = AppPreferences.getInstance().translate("email_address")
        binding.labelText.text = AppPreferences.getInstance().translate("phone_number");
        binding.timeText.text = AppPreferences.getInstance().translate("your_comment");
        // Sets the hint, not the text, so whatever the user has typed is kept.
        binding.searchInput.hint = AppPreferences.getInstance().getStringOrDefault(
            "tell_us_about_your_experience_here",
            "Tell us about your experience here"
        );
        binding.actionButton.text = AppPreferences.getInstance().getStringOrDefault(
            "send_feedback_caps",
            "SEND FEEDBACK"
        )
    }

    /**
     * Rebuilds listeners and prefills on every resume. Then it shows or hides the email row and
     * the footer card depending on the brand check.
     */
    override fun setupViews() {
        // The header container must be an AppBarLayout. The !! lookups below throw
        // NullPointerException if any toolbar child is missing.
        val appBar = binding.headerContainer as AppBarLayout
        val toolbarLayout = appBar.findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout)!!
        val toolbar = toolbarLayout.findViewById<Toolbar>(R.id.order_icon)!!
        // A child found by a raw numeric id is hidden with INVISIBLE, so it still takes up its
        // layout space.
        toolbar.findViewById<ConstraintLayout>(2131362203)!!.visibility = View.INVISIBLE
        back = toolbar.findViewById<View>(R.id.back) as MaterialButton
        back.setVisibility(View.VISIBLE)
        // The four buttons share FeedbackActivityClickListener, and each gets its own instance
        // with a different second argument.
        back.setOnClickListener(FeedbackActivityClickListener(this, 0))
        title = toolbar.findViewById<View>(R.id.title) as TextView
        // Compares the brand key with a fixed string, ignoring case. This one flag decides the
        // phone prefill, the generated address, and whether two rows are visible.
        val enablePresetPhones: Boolean =
            AppPreferences.getInstance().getBrandKey().equals("CQcFAwgLDA0", true)
        // The !! throws NullPointerException if AppPreferences has no concept loaded.
        val filteredAllowedCountries =
            AppUtils.distinctAllowedCountries(
                AppPreferences.getInstance().concept!!.allowedCountries
            );
        // The hint's digits come from the first entry of the allowed-countries result. For
        // example, a first country with dialCode 971 gives "+971 XXXX XXXX". When the result is
        // null or empty, the fixed default stays.
        var hint: String = "+966 XXXX XXXX"
        if (filteredAllowedCountries != null && filteredAllowedCountries.isNotEmpty()) {
            hint = "+" + (filteredAllowedCountries.first() as AllowedCountries).dialCode + " XXXX XXXX"
        }
        binding.amountInput.hint = hint
        // When a customer is logged in, the form fields are prefilled from their stored
        // attributes.
        if (CustomerSession.getInstance().isLoggedIn()) {
            val customer: Customer = CustomerSession.getInstance().getCustomer()
            // The first and last names are joined with one space. If a name is empty, the result
            // has a leading or trailing space.
            binding.noteInput.setText(
                customer.attributes.firstName + " " + customer.attributes.lastName
            )
            (binding.inputView as EditText).setText(customer.attributes.email)
            // The first character of the stored mobile is dropped and the concept's dialing code
            // is put in front. For example, "966" and "0501234567" give "966501234567". An empty
            // mobile leaves only the dialing code.
            if (enablePresetPhones) {
                val dialingCode = AppPreferences.getInstance().concept!!.dialingCode
                val customerMobile: String = customer.attributes.mobile
                val mobile: String = customerMobile.drop(
                    1
                )
                var phoneNumber: String =
                    dialingCode + mobile
                // Digits are normalised after the dialing code is joined on, so the code and the
                // number both end up in Western digits.
                phoneNumber = AppUtils.toWesternDigits(phoneNumber)
                binding.amountInput.setText(phoneNumber)
            } else {
                // The field is filled only when mobileInput is empty and the converted number
                // passes AppUtils.isValidPhone. Otherwise the field keeps what it already has.
                var phoneNumber: String = AppUtils.toWesternDigits(customer.attributes.mobile)
                if (mobileInput.isEmpty()) {
                    if (AppUtils.isValidPhone(phoneNumber)) {
                        binding.amountInput.setText(phoneNumber)
                    }
                }
            }
            // When the form is prefilled, focus moves to searchInput, whose hint asks for the
            // user's experience.
            binding.searchInput.requestFocus()
        } else {
            // For a guest on the preset-phones brand, a generated address is written into
            // inputView. That row is hidden by the visibility line below.
            if (enablePresetPhones) {
                val random = Random()
                // "%02d" pads the draw from 0 to 999 to at least two digits. For example, 7
                // becomes "07" while 345 stays "345".
                val otpNo: String = String.format(
                    Locale.ENGLISH,
                    "%02d",
                    random.nextInt(1000)
                )
                // Built from "dev", the current time in milliseconds, two random letters from the
                // 52-letter alphabet (index 0 to 51), and the normalised number. Two calls in the
                // same millisecond can still differ through the random parts.
                val mobile: String =
                    (("dev" + System.currentTimeMillis()) + "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"[random.nextInt(52)]) + "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"[random.nextInt(52)] + AppUtils.normalizePhoneDigits(
                        otpNo
                    ) + "@restaurant.example"
                (binding.inputView as EditText).setText(mobile)
            }
            // Guests start with focus on noteInput, which the logged-in branch fills with the
            // name.
            binding.noteInput.requestFocus()
        }
        (binding.statusContent as TextView).setVisibility(if (enablePresetPhones) View.GONE else View.VISIBLE)
        // With preset phones, both the statusContent label and the footer card are hidden; with
        // any other brand, both are shown.
        binding.footerCard.setVisibility(if (enablePresetPhones) View.GONE else View.VISIBLE)
        // A TextChangeWatcher is attached to the phone field with code 13. The Enter or IME action
        // on the comment field goes to EditorActionHandler with code 5.
        binding.amountInput.addTextChangedListener(TextChangeWatcher(this, 13))
        binding.searchInput.setOnEditorActionListener(EditorActionHandler(this, 5))
        (binding.actionView as ImageButton).setOnClickListener(FeedbackActivityClickListener(this, 1))
        // secondaryButton gets click code 2 and actionButton gets code 3, so each press reaches
        // its own branch of the shared listener.
        binding.secondaryButton.setOnClickListener(FeedbackActivityClickListener(this, 2))
        binding.actionButton.setOnClickListener(FeedbackActivityClickListener(this, 3))
    }

    /**
     * An empty message hides summaryText and returns without touching dialogs. For example, ""
     * hides the line, while "Required" shows it and then calls dismissDialogs.
     */
    fun showMessage(message: String) {
        if (message.isEmpty()) {
            binding.summaryText.visibility = View.GONE
            return
        }
        binding.summaryText.text = message
        binding.summaryText.visibility = View.VISIBLE
        // Dialogs are dismissed only when a non-empty message is shown, so an open dialog does not
        // cover the text.
        this.dismissDialogs()
    }

    /**
     * Same pattern as showMessage, applied to captionText. The parameter is displayed as given,
     * whatever it holds.
     */
    fun showFieldMessage(country: String) {
        if (country.isEmpty()) {
            binding.captionText.visibility = View.GONE
            return
        }
        binding.captionText.text = country
        binding.captionText.visibility = View.VISIBLE
        this.dismissDialogs()
    }

    /**
     * Same pattern as showMessage, applied to footnoteText. An empty string hides it, and any
     * other text shows it and closes dialogs.
     */
    fun showStatusMessage(message: String) {
        if (message.isEmpty()) {
            binding.footnoteText.visibility = View.GONE
            return
        }
        binding.footnoteText.text = message
        binding.footnoteText.visibility = View.VISIBLE
        this.dismissDialogs()
    }

    /**
     * Same pattern as showMessage, applied to dateText. The string is shown verbatim, with no date
     * parsing or formatting.
     */
    fun showAlertMessage(date: String) {
        if (date.isEmpty()) {
            binding.dateText.visibility = View.GONE
            return
        }
        binding.dateText.text = date
        binding.dateText.visibility = View.VISIBLE
        this.dismissDialogs()
    }


}
