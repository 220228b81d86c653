/*
 * Handles clicks on the feedback screen, with the integer given at construction choosing what a
 * click does: 0 goes back, 1 drops the picked image and swaps the header card for the items
 * container, 2 opens the image-source dialog, and any other value validates and submits the form.
 * Submitting reads the activity's input fields and reports each field's result through the
 * presenter's view. Only when every field passes does it build text/plain multipart parts, pick
 * the endpoint with or without an image, and enqueue the call with the presenter's callback. The
 * listener keeps no state of its own and reads and writes the activity's imageFile, helper and
 * binding.
 */
package app.feedback.ui

import android.view.View
import android.view.View.OnClickListener
import android.widget.EditText
import api.FeedbackApi
import callbacks.ImageSourceListener
import network.ApiClient
import com.ixravel.feedback.FeedbackActivity
import app.core.AppPreferences
import app.core.AppUtils
import app.session.ApiConfig
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import network.RequestExecutor

class FeedbackActivityClickListener(
    private val activity: FeedbackActivity,
    private val action: Int
) : OnClickListener {
    override fun onClick(view: View?) {
        when(action){
            0 ->{
                activity.onBackPressed()
            }
            1 ->{
                // Clearing imageFile means a later submit takes the no-image endpoint, because the
                // submit branch copies imageFile into currentImageFile.
                activity.imageFile = null
                activity.binding.headerCard.visibility = View.GONE
                activity.binding.itemsContainer.visibility = View.VISIBLE
            }
            2 ->{
                // The dialog is stored in activity.helper so that ImageSourceClickListener and the
                // dialog's cancel and dismiss handlers can reach and close it. callbacks must be
                // set here before show, because those handlers dereference it with !!.
                val imageSourceListener = ImageSourceListener(activity, 24)
                activity.helper = ImageSourceDialog().apply { callbacks = imageSourceListener
                    this.isCancelable = true
                }
                activity.helper?.show(activity.supportFragmentManager, ImageSourceDialog::class.java.toString())
            }
            else ->{
                activity.apply {
                    showLoadingDialog()
                    val presenter = feedbackPresenter

                    // Read and trim the form fields
                    val customerName = binding.noteInput.text.toString().trim()
                    // inputView is cast to EditText, so the cast throws ClassCastException if that
                    // binding view is of another type.
                    val customerEmail = (binding.inputView as EditText).text.toString().trim()
                    // The plus sign is removed before normalizing. For example, " +44 20 " is
                    // trimmed to "+44 20" and becomes "44 20" before normalizePhoneDigits sees it.
                    val customerPhone = AppUtils.normalizePhoneDigits(
                        binding.amountInput.text.toString().trim().replace("+" , "")
                    )
                    val customerComment = binding.searchInput.text.toString().trim()
                    val currentImageFile = imageFile
                    val feedbackView = presenter.view

                    // Every field is checked even after one fails, so each field's message is
                    // refreshed on every submit, and a valid field's message is cleared with an
                    // empty string. After the name check, allFilledOut only ever moves to false,
                    // so any single failure blocks sending.
                    var allFilledOut = true
                    if (customerName.isEmpty()){
                        feedbackView.showAlertMessage(AppPreferences.getInstance().translate("full_name_required"))
                        allFilledOut = false
                    }else{
                        if (AppUtils.isValidName(customerName)){
                            feedbackView.showAlertMessage("")
                            allFilledOut = true
                        }else{
                            feedbackView.showAlertMessage(AppPreferences.getInstance().translateOrDefault("name_validation",
                                "Name fields should not accept numbers and special character."
                            ))
                            allFilledOut = false
                        }
                    }
                    if (customerEmail.isEmpty()){
                        feedbackView.showStatusMessage(AppPreferences.getInstance().translate("email_address_required"))
                        allFilledOut = false
                    }else{
                        if (AppUtils.isValidEmail(customerEmail)){
                            feedbackView.showStatusMessage("")
                        }else{
                            feedbackView.showStatusMessage(AppPreferences.getInstance().translate("email_address_invalid"))
                            allFilledOut = false
                        }
                    }
                    if (customerPhone.isEmpty()){
                        feedbackView.showMessage(AppPreferences.getInstance().translate("phone_number_required"))
                        allFilledOut = false
                    }else{
                        if (AppUtils.isValidPhoneNumber(customerPhone)){
                            feedbackView.showMessage("")
                        }else{
                            feedbackView.showMessage(AppPreferences.getInstance().translate("phone_number_invalid"))
                            allFilledOut = false
                        }
                    }
                    // The comment only has to be non-empty after trimming and gets no format
                    // check.
                    if (customerComment.isEmpty()){
                        feedbackView.showFieldMessage(AppPreferences.getInstance().translate("comment_required"))
                        allFilledOut = false
                    }else{
                        feedbackView.showFieldMessage("")
                    }

                    if (allFilledOut){
                        // With a current store named "Downtown" this gives "Downtown: Customer
                        // Feedback". With no store or no name it gives ": Customer Feedback".
                        var typeOfComment = AppPreferences.getInstance().getCurrentStore()?.attributes?.name ?: ""
                        typeOfComment += ": Customer Feedback"
                        val feedbackApi = ApiClient.instance.get(FeedbackApi::class.java)
                        val onResponse = presenter.sendCallback( customerName, customerEmail,
                            customerPhone, typeOfComment, customerComment)
                        // Each field goes as its own text/plain part, in the order name, email,
                        // phone, type, comment that both API methods take.
                        val namePart = customerName.toRequestBody("text/plain".toMediaTypeOrNull())
                        val emailPart = customerEmail.toRequestBody("text/plain".toMediaTypeOrNull())
                        val phonePart = customerPhone.toRequestBody("text/plain".toMediaTypeOrNull())
                        val typePart = typeOfComment.toRequestBody("text/plain".toMediaTypeOrNull())
                        val commentPart = customerComment.toRequestBody("text/plain".toMediaTypeOrNull())
                        // The image is attached as a multipart form field only when one was picked
                        // The multipart body carries its own content type (with its boundary); the JSON one of the
                        // usual headers would replace it and the form could not be read.
                        val headers = ApiConfig.instance.getHeaders().apply { remove("Content-Type") }
                        val call = if (currentImageFile != null) {
                            val imageBody = currentImageFile.asRequestBody("image/*".toMediaTypeOrNull())
                            val imagePart = MultipartBody.Part.createFormData("image", currentImageFile.name, imageBody)
                            feedbackApi.sendFeedbackWithImage(headers, namePart, emailPart,
                                phonePart, typePart, commentPart, imagePart)
                        } else {
                            feedbackApi.sendFeedback(headers, namePart, emailPart,
                                phonePart, typePart, commentPart)
                        }
                        // The presenter's callback built above receives the outcome of whichever
                        // call was chosen.
                        RequestExecutor().enqueue(call, onResponse)
                    }
                }
            }
        }
    }
}
