/*
 * Shows the supported countries in a list, lets the user confirm one, and switches the app to that
 * country. The confirm button takes the adapter's selection. If the cart is not empty, it first
 * shows a ConfirmConceptSelectionDialog; otherwise it calls onYes directly. onYes clears the cart,
 * stores the country and its keys, rebuilds the API client and asks the presenter for the
 * application. saveCountry and close then leave the screen in one of two ways: by starting or
 * finishing an activity when hosted in CountriesActivity, or by popping the nav back stack and
 * sending a reload flag when hosted in MainActivity.
 */
package com.ixravel.country

import network.ApiClient
import androidx.fragment.app.setFragmentResult
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chuckerteam.chucker.api.ChuckerInterceptor
import androidx.navigation.fragment.NavHostFragment
import app.prefs.PreferenceUtils
import app.binding.RetryListBinding
import app.core.AppPreferences
import app.core.AppHelper
import app.session.AppHandler
import app.ui.BaseFragment
import com.ixravel.R
import com.ixravel.base.BaseActivity
import com.ixravel.main.MainActivity
import com.ixravel.util.hmac.HmacHeaderInterceptor
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf

class CountriesFragment : BaseFragment(), CountriesContract.View,
    ConfirmConceptSelectionDialog.OnDialogAction {

    companion object {
        /**
         * The parent fragment receives a result under this key whose bundle holds a Boolean under
         * ARGS_KEY_FRAGMENT_RELOAD: true after saveCountry, false after close.
         */
        const val ARGS_KEY_FRAGMENT_RESULT = "fragmentResult"
        const val ARGS_KEY_FRAGMENT_RELOAD = "reload"
    }

    private lateinit var countriesPresenter: CountriesContract.Presenter
    /**
     * Starts as the stored country and is replaced by the adapter's selection on confirm; onYes
     * dereferences it with !!, so it must be set before onYes runs.
     */
    private var country: SupportedCountry? = null
    /**
     * Kept in a field and built only once, so a recreated view reuses the same adapter and its
     * selection.
     */
    private var countriesAdapter: CountriesAdapterNew? = null
    /**
     * Held so that an earlier dialog can be dismissed before a new one is shown, and so that
     * onBack can dismiss it.
     */
    private var confirmConceptSelectionDialog: ConfirmConceptSelectionDialog? = null

    private lateinit var binding: RetryListBinding

    override fun setPresenter(presenter: Any?) {
        // The presenter is created and assigned in onCreate.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        countriesPresenter = CountriesPresenter(this)
        // Bound to this fragment's lifecycle and enabled from the start, so the system back button
        // calls saveCountry instead of the default back behaviour.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object :
                OnBackPressedCallback(
                    true
                ) {
                override fun handleOnBackPressed() {
                    saveCountry()
                }
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is created in onCreate, so it exists by the time start runs here.
        countriesPresenter.start()
        setupViews()
        setupTranslations()
    }

    override fun setupViews() {
        activity?.let { activity ->
            if (activity is CountriesActivity && activity.fromMenu) {
                activity.setCloseButton { close() }
            }

            if (activity is MainActivity) {
                activity.setCloseButton { close() }
            }
        }

        // Stays empty when there is no activity, so the adapter then gets no countries.
        var branches: List<SupportedCountry> = mutableListOf()

        activity?.let {
            branches = AppPreferences.getSupportedCountries(it).filterNotNull()
        }

        country = AppPreferences.getInstance().country

        // With no stored country, this falls back to the branch whose applicationKey matches the
        // stored application's key, ignoring case. The loop does not break, so the last match
        // wins. getApplication() must not be null here.
        if (country == null) {
            for (i in branches.indices) {
                if ((AppPreferences.getInstance().getApplication()!!.attributes.key).equals(
                        branches[i].applicationKey,
                        true,
                    )
                ) {
                    country = branches[i]
                    AppPreferences.getInstance().setCountry(country)
                }
            }
        }

        if (countriesAdapter == null) {
            val activity = activity
            // widthPixels stays 0 if there is no activity or getMetrics throws, so the adapter
            // gets half of 0. A 1080-pixel-wide display gives 540.
            val displayMetrics = DisplayMetrics()

            if (activity != null) {
                try {
                    activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            countriesAdapter =
                CountriesAdapterNew((displayMetrics.widthPixels / 2), branches, country)
                    .also {
                        binding.itemList.adapter = it
                    }
        }
        // Reattaches the kept adapter to the list of a newly inflated view.
        binding.itemList.adapter = countriesAdapter

        binding.retryButton.setOnClickListener {
            // Nothing happens while no country is selected in the adapter.
            country = countriesAdapter!!.getSelectedCountry() ?: return@setOnClickListener
            if (AppPreferences.getInstance().cartQuantity != 0) {
                // Any dialog still shown is dismissed first, so two dialogs never stack.
                confirmConceptSelectionDialog?.dismiss()
                confirmConceptSelectionDialog =
                    ConfirmConceptSelectionDialog
                        .newInstance()
                confirmConceptSelectionDialog?.show(
                    childFragmentManager,
                    ConfirmConceptSelectionDialog
                        ::class.java.simpleName,
                )
            } else {
                onYes()
            }
        }
    }

    /**
     * The binding is assigned here, before onViewCreated, where setupViews and setupTranslations
     * read the lateinit field.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.retry_list, container, false).also { view ->
            val binding = RetryListBinding.bind(view)
            this.binding = binding
        }
    }

    override fun onBack() {
        confirmConceptSelectionDialog?.dismiss()
    }

    override fun onYes() {
        activity?.let {
            if (it is BaseActivity) {
                it.showLoadingDialog()
            }
        }

        // The old country must be recorded before setCountry below overwrites the stored one.
        countriesPresenter.setOldCountry(AppPreferences.getInstance().country)
        AppPreferences.getInstance().clearCart()

        AppPreferences.getInstance().setCountry(country)
        // initSoloApi reads Application_Key back from these prefs. apply() updates the in-memory
        // values at once, so the read sees the new key.
        AppPreferences.getInstance().prefs.edit().putString("Application_Key", country!!.applicationKey).apply()

        PreferenceUtils.putString(
            AppPreferences.getInstance().prefs,
            "Concept_Key",
            country!!.applicationConcept,
        )

        initSoloApi()

        AppHandler.getInstance().saveLanguage(AppHelper.getInstance().getLanguageTag())
        countriesPresenter.getApplication()
        countriesPresenter.updatePushNotifications()
    }

    /**
     * runOnUiThread runs the block at once on the main thread and posts it otherwise. The activity
     * is read again inside the block; when it is null, neither branch runs.
     */
    fun saveCountry() {
        activity?.let { activity ->
            activity.runOnUiThread {
                val currentActivity = this@CountriesFragment.activity
                if (currentActivity is CountriesActivity) {
                    // If not opened from the menu, this starts MainActivity. If opened from the
                    // menu, it returns RESULT_OK to the caller.
                    if (!currentActivity.fromMenu) {
                        showMain(currentActivity)
                    } else {
                        currentActivity.run {
                            setResult(Activity.RESULT_OK, Intent())
                            finish()
                        }
                    }
                }

                if (this@CountriesFragment.activity is MainActivity) {
                    NavHostFragment.findNavController(this).popBackStack()

                    parentFragment?.let {
                        it.setFragmentResult(ARGS_KEY_FRAGMENT_RESULT, bundleOf(ARGS_KEY_FRAGMENT_RELOAD to true))
                    }
                }
            }
        }
    }

    /**
     * The language is applied to the activity before leaving the screen.
     */
    override fun proceedRestart() {
        activity?.let {
            AppHelper.getInstance().applyLanguage(it)
        }
        saveCountry()
    }

    private fun initSoloApi() {
        val activity = activity

        activity?.let {
            // Falls back to the placeholder when no Application_Key was ever stored. The
            // interceptors below rely on init having set ApiClient.instance.
            val appKey = AppPreferences.getInstance().prefs.getString("Application_Key", "APPLICATION_KEY_PLACEHOLDER")

            ApiClient.init(it, appKey)

            val olo = ChuckerInterceptor.Builder(it).build()
            ApiClient.instance!!.addInterceptor(olo)

            val hmac = HmacHeaderInterceptor()
            ApiClient.instance!!.addInterceptor(hmac)
        }
    }

    /**
     * The View contract methods from here to logEvent are intentionally empty on this screen.
     */
    override fun preloadImage(imageUrl: String, requestOptions: DiskCacheStrategy) {
    }

    override fun setupTranslations() {
        // The button label uses the confirm_caps translation, with CONFIRM when no translation is
        // found.
        val retry_caps = AppPreferences.getInstance().translateOrDefault("confirm_caps", "CONFIRM")

        binding.retryButton.text = retry_caps
    }

    override fun setupFonts() {
    }

    override fun setCartExpiry() {
    }

    override fun logEvent(
        eventName: String,
        eventAttributes: HashMap<*, *>,
        eventMetricName: String?,
        eventMetricValue: Double,
    ) {
    }

    /**
     * Mirrors saveCountry, but returns RESULT_CANCELED or reload=false, so callers can tell that
     * no new country was saved.
     */
    private fun close() {
        activity?.let {
            if (it is CountriesActivity) {
                if (!it.fromMenu) {
                    showMain(it)
                } else {
                    it.setResult(Activity.RESULT_CANCELED, Intent())
                    it.finish()
                }
            }

            if (it is MainActivity) {
                it.runOnUiThread {
                    NavHostFragment.findNavController(this).popBackStack()

                    parentFragment?.let {
                        it.setFragmentResult(ARGS_KEY_FRAGMENT_RESULT, bundleOf(ARGS_KEY_FRAGMENT_RELOAD to false))
                    }
                }
            }
        }
    }

    private fun showMain(activity: Activity) {
        val intent = Intent(activity, MainActivity::class.java)
        intent.putExtra("home", true)
        // Passes on the forceLocation flag from the current activity's intent, which is false when
        // the extras lack it.
        intent.putExtra("forceLocation", activity.intent.extras?.getBoolean("forceLocation", false))
        intent.putExtra("reload", true)
        startActivity(intent)
        // The current activity is finished, so back does not return to the country list.
        activity.finish()
    }
}
