/*
 * Shows a one-off popup dialog built from the Popup stored in AppPreferences and themed by the
 * stored main colour. onCreateView inflates the binding under a style found by colour name.
 * onViewCreated fills in the label and button, then posts an image load whose Glide callbacks run
 * PopupRunnable on the UI thread. A button click passes the popup's action type and value to
 * CartHelper.setFragmentResult and dismisses the dialog. A real dismissal, unlike a configuration
 * change, clears the stored popup and pops the navigation back stack.
 */
package com.ixravel.popup

import helpers.CartHelper
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import databinding.PopupBinding
import app.core.AppPreferences
import app.ui.DialogHostFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.navigation.NavigationHelper
import org.json.JSONException
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class PopupFragment : DialogHostFragment() {

    private var _binding: PopupBinding? = null

    // This property is only valid between onCreateView and
    // onDestroy.
    internal val binding get() = _binding ?: throw Error("binding should not be null")
    /**
     * Read once when the fragment is constructed; the !! throws if no popup is stored, so the
     * fragment may only be created while one is set.
     */
    private val popup: Popup = AppPreferences.getInstance().getPopup()!!

    internal fun handleActionClick(view: View) {
        // The bundle carries the popup's action fields under the companion keys;
        // dismissAllowingStateLoss avoids throwing if state was already saved.
        CartHelper.setFragmentResult(
            this, bundleOf(
                ARGS_KEY_ACTION_TYPE to popup.actionType,
                ARGS_KEY_ACTION_VALUE to popup.actionValue
            )
        )
        dismissAllowingStateLoss()
    }

    /**
     * Listener and target use the fragment argument rather than this. Both callbacks return false,
     * so Glide still applies the resource or error to the ImageView itself.
     */
    internal fun loadPopupImage(context: Context, imageUri: String, fragment: PopupFragment) {
        val glideRequest = Glide.with(context)
            .load(imageUri)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(RequestOptions.fitCenterTransform())
        glideRequest.listener(
            object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Success passes 1 and failure passes 0 to PopupRunnable; once the fragment is
                    // detached, activity is null and nothing is scheduled.
                    fragment.activity?.runOnUiThread(PopupRunnable(fragment, 1))
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    fragment.activity?.runOnUiThread(PopupRunnable(fragment, 0))
                    return false
                }
            }
        )
        // binding throws Error if this runs after onDestroy has nulled _binding.
        glideRequest.into(fragment.binding.popupImage)
    }

    fun hideProgressOnLoadFailed(fragment: PopupFragment) {
        fragment.binding.shimmerLayout.visibility = View.GONE
    }

    /**
     * Identical to hideProgressOnLoadFailed: either outcome hides the shimmer.
     */
    fun hideProgressOnResourceReady(fragment: PopupFragment) {
        fragment.binding.shimmerLayout.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        // Stripping "#" turns e.g. "#FF5500" into the style name "T_FF5500"; getIdentifier returns
        // 0 when no such style exists.
        val colorMain = AppPreferences.getInstance().getColorMain().replace("#", "")
        val contextThemeWrapper: Context = ContextThemeWrapper(
            activity,
            requireContext().resources.getIdentifier(
                "T_$colorMain",
                "style",
                requireContext().packageName
            )
        )

        // clone the inflater using the ContextThemeWrapper
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        _binding = PopupBinding.inflate(localInflater, container, false)
        // dialog is null when the fragment is not shown as a dialog; otherwise the window becomes
        // transparent and is laid out behind the status bar.
        dialog?.let { dialog ->
            dialog.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                statusBarColor = Color.TRANSPARENT
            }
        }
        return binding.root
    }

    companion object {
        const val ARGS_KEY_ACTION_TYPE = "action_type"
        const val ARGS_KEY_ACTION_VALUE = "action_value"
        const val ARGS_KEY_FRAGMENT_RESULT = "fragmentResult"

        /**
         * JvmStatic lets Java callers reach these as static methods that forward to the instance.
         */
        @JvmStatic
        fun handleActionClick(fragment: PopupFragment, view: View) = fragment.handleActionClick(view)

        @JvmStatic
        fun handlePopupAction(context: Context, imageUri: String, fragment: PopupFragment) = fragment.loadPopupImage(context, imageUri, fragment)
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A rotation recreates the fragment, which reads the popup again at construction, so
        // clearing it here would make that read throw.
        if (activity?.isChangingConfigurations == true) return
        try {
            // A JSONException is only printed; the back stack is still popped.
            AppPreferences.getInstance().setPopup(null)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        NavigationHelper.findNavController(this).popBackStack()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Full width, height wrapping the content, with a transparent (0) background.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(0))
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button appears only when label, action type and value are all non-blank, while the
        // label shows for any non-empty text, including whitespace.
        val hasAction = popup.buttonLabel?.isNotBlank() == true
                && popup.actionType?.isNotBlank() == true
                && popup.actionValue?.isNotBlank() == true
        binding.popupButton.visibility = if (hasAction) View.VISIBLE else View.GONE
        binding.popupLabel.visibility =
            if (popup.label?.isNotEmpty() == true) View.VISIBLE else View.GONE
        binding.popupLabel.text = popup.label
        binding.popupButton.text = popup.buttonLabel
        popup.imageUri?.let { imageUri ->
            context?.let {
                try {
                    // The load runs in a later main-thread message, not inside onViewCreated; the
                    // try only covers posting, not load failures.
                    Handler(Looper.getMainLooper()).post(
                        Runnable {
                            loadPopupImage(it, imageUri, this)
                        }
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        binding.popupButton.setOnClickListener { handleActionClick(it) }
    }
}
