/*
 * Routes several kinds of callbacks through one class, using an integer kind and two untyped
 * payload fields that each handler casts to the types it expects. A language button change saves
 * and applies the new locale, tells the backend, and restarts through the splash screen with a
 * flip animation. A size button change in a menu item screen picks a modifier, mirroring the
 * position in Arabic. A finished remote config task may log a Facebook event, and a string result
 * or a failure is handed on to payment code.
 */
package app.loyalty

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View

import app.api.ApiClient
import app.common.ResultConsumer
import app.core.AppHelper
import app.core.AppUtils
import app.core.CustomerSession
import app.menu.MenuPresenter
import app.session.AppHandler

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.peldalio.sdk.android.googlePay.GooglePayCallback
import com.peldalio.sdk.android.googlePay.GooglePayHandler
import com.ixravel.main.MainActivity
import com.ixravel.menu.views.MenuItemFragment
import com.ixravel.payment.views.PaymentActivity
import com.ixravel.payment.views.PointsInputRunnable
import com.ixravel.solosdk.api.models.objects.Loyalty
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.ModifierItem
import com.ixravel.splash.SplashActivity

import common.FlipAnimator

import config.RemoteConfig

import io.reactivex.functions.Consumer

import navigation.StartActivityAction

import java.util.HashMap
import java.util.Locale
import java.util.UUID

/**
 * Each handler casts first and second without checking, so the kind and the payload order must
 * match the handler that will receive the instance, or a ClassCastException follows at callback
 * time.
 */
class TaskDispatcher(val kind: Int, val first: Any?, val second: Any?) : OnCompleteListener<Any?>,
    SegmentedButtonGroup.OnPositionChangedListener, Consumer<Any?>, OnFailureListener {
    /**
     * Builds the kind 4 instance for onComplete; note that the context goes into first and the
     * config into second, the reverse of the parameter order.
     */
    constructor(remoteConfig: RemoteConfig, context: Context) : this(4, context, remoteConfig)

    /**
     * Ignores kind: it expects first to be a PaymentActivity and second a Loyalty, and posts a
     * PointsInputRunnable with the received string onto the UI thread, so it can be called from a
     * background thread.
     */
    override fun accept(o: Any?) {
        val outlet: String? = o as String?
        val paymentActivity = first as PaymentActivity
        paymentActivity.runOnUiThread(
            PointsInputRunnable(
                paymentActivity,
                outlet,
                second as Loyalty
            )
        )
    }

    /**
     * Kind 1 handles the language selector; every other kind is treated as a size selector in a
     * menu item screen.
     */
    override fun onPositionChanged(i: Int) {
        when (kind) {
            1 -> {
                val segmentedButtonGroup = first as SegmentedButtonGroup
                val mainActivity = second as MainActivity
                val segmentedButton = segmentedButtonGroup.buttons[i]
                // Resolves the tag to switch to, or an empty string when the tapped language is
                // already active or the button is not one of the three; for example, tapping
                // English while English is active yields "" and nothing below runs.
                val language = if (segmentedButton ==
                    mainActivity.binding.drawerContent.languageSelector.englishButton
                ) {
                    if (AppHelper.getInstance().isEnglish()) {
                        ""
                    } else {
                        "en"
                    }
                } else if (segmentedButton ==
                    mainActivity.binding.drawerContent.languageSelector.arabicButton
                ) {
                    if (AppHelper.getInstance().isArabic()) {
                        ""
                    } else {
                        "ar"
                    }
                } else if (segmentedButton ==
                    mainActivity.binding.drawerContent.languageSelector.frenchButton
                ) {
                    if (AppHelper.getInstance().isFrench()) {
                        ""
                    } else {
                        "fr"
                    }
                } else {
                    ""
                }
                // An empty tag means no change, so the drawer, settings and backend are left
                // alone.
                if (language.isNotEmpty()) {
                    mainActivity.binding.drawerLayout.closeDrawers()
                    val hashMap = HashMap<String?, String?>()
                    // The tag is saved before applyLanguage so that the helper reads the new
                    // setting, and the event logs it in upper case, such as "FR".
                    AppHelper.getInstance().saveLanguageSetting(language)
                    val string = language.uppercase(Locale.getDefault())
                    hashMap["ChangeLanguage"] = string
                    mainActivity.logEvent("ChangeLanguage", hashMap, null, 0.0)
                    AppHelper.getInstance().applyLanguage(mainActivity)
                    // Also pushes the new locale into the view's resources so that strings loaded
                    // before the restart resolve in the new language.
                    val configuration = Configuration()
                    configuration.locale = Locale(language)
                    segmentedButtonGroup.resources.updateConfiguration(
                        configuration,
                        segmentedButtonGroup.resources.displayMetrics
                    )
                    // Copies the helper's current language into the session handler so both stores
                    // agree.
                    AppHandler.getInstance().saveLanguage(AppHelper.getInstance().getLanguage())
                    mainActivity.mainPresenter

                    // A signed-in user with an access token only has the language updated on the
                    // server; otherwise, if a push token exists, the device is registered again,
                    // which also carries the new language.
                    if (CustomerSession.getInstance().isLoggedIn() &&
                        CustomerSession.getInstance().getAccessToken().isNotEmpty()
                    ) {
                        ApiClient.getInstance().updateLanguage(
                            CustomerSession.getInstance().getDeviceToken(),
                            AppHelper.getInstance().getSavedLanguageTag(),
                            ResultConsumer(5)
                        )
                    } else if (CustomerSession.getInstance().getPushToken().isNotEmpty()) {
                        // A device id is created and stored once when missing, so later
                        // registrations reuse the same id.
                        var uuid = CustomerSession.getInstance().getDeviceId()
                        if (uuid.isEmpty()) {
                            uuid = UUID.randomUUID().toString()
                            CustomerSession.getInstance().setDeviceId(uuid)
                        }
                        // Phone and user id stay null for guests, so the device is registered
                        // without a user.
                        var phone: String? = null
                        var userID: String? = null
                        if (CustomerSession.getInstance().isLoggedIn()) {
                            userID = AppUtils.getUserId()
                            phone = CustomerSession.getInstance().getUser().attributes.mobile
                        }
                        ApiClient.getInstance().registerDevice(
                            CustomerSession.getInstance().getPushToken(),
                            uuid,
                            phone,
                            userID,
                            ResultConsumer(6)
                        )
                    }

                    // The extra tells the splash screen that it was opened by a language change.
                    val intent = Intent(mainActivity, SplashActivity::class.java)
                    intent.putExtra("fromChangeLanguage", true)
                    intent.addFlags(65536)
                    // Flips the content view from 0 to -90 degrees and then starts the splash
                    // activity, so the new locale is loaded from a fresh start.
                    FlipAnimator.flip(
                        0f,
                        -90f,
                        true,
                        mainActivity.binding.contentLayout,
                        mainActivity.windowManager,
                        StartActivityAction(mainActivity, intent)
                    )
                }
            }

            else -> {
                val menuItemFragment = first as MenuItemFragment
                val menuItem = second as MenuItem
                // Skips the update when the fragment is detached, because its adapter and
                // presenter may not be usable then.
                if (menuItemFragment.isAdded) {
                    // Refreshes the modifier list before the size is chosen, so the rows show the
                    // new selection.
                    menuItemFragment.modifierAdapter?.notifyDataSetChanged()
                    if (AppHelper.getInstance().isArabic()) {
                        // Right-to-left layout: the selected position is mirrored for two or three modifiers
                        val c: Int = AppUtils.getModifierCount(menuItem)
                        // With one modifier, or more than three, the position is used as is even
                        // in Arabic; only two or three are mirrored.
                        if (c <= 1 || c > 3) {
                            val modifierID = (AppUtils.getModifierItem(menuItem, i) as ModifierItem).id
                            menuItemFragment.selectedSizeId = modifierID
                            (menuItemFragment.menuPresenter as MenuPresenter).selectSize(modifierID)
                        } else if (c == 2) {
                            // With two modifiers, position 0 selects modifier 1 and position 1
                            // selects modifier 0; any other position selects nothing.
                            if (i != 0) {
                                if (i == 1) {
                                    val modifierID2 = (AppUtils.getModifierItem(menuItem, 0) as ModifierItem).id
                                    menuItemFragment.selectedSizeId = modifierID2
                                    (menuItemFragment.menuPresenter as MenuPresenter).selectSize(modifierID2)
                                }
                            } else {
                                val modifierID3 = (AppUtils.getModifierItem(menuItem, 1) as ModifierItem).id
                                menuItemFragment.selectedSizeId = modifierID3
                                (menuItemFragment.menuPresenter as MenuPresenter).selectSize(modifierID3)
                            }
                        } else if (c == 3) {
                            // With three modifiers, positions 0, 1 and 2 select modifiers 2, 1 and
                            // 0; the middle one stays in place.
                            if (i != 0) {
                                if (i != 1) {
                                    if (i == 2) {
                                        val modifierID4 = (AppUtils.getModifierItem(menuItem, 0) as ModifierItem).id
                                        menuItemFragment.selectedSizeId = modifierID4
                                        (menuItemFragment.menuPresenter as MenuPresenter).selectSize(modifierID4)
                                    }
                                } else {
                                    val modifierID5 = (AppUtils.getModifierItem(menuItem, 1) as ModifierItem).id
                                    menuItemFragment.selectedSizeId = modifierID5
                                    (menuItemFragment.menuPresenter as MenuPresenter).selectSize(modifierID5)
                                }
                            } else {
                                val modifierID6 = (AppUtils.getModifierItem(menuItem, 2) as ModifierItem).id
                                menuItemFragment.selectedSizeId = modifierID6
                                (menuItemFragment.menuPresenter as MenuPresenter).selectSize(modifierID6)
                            }
                        }
                    } else {
                        // In left-to-right languages the button position maps straight to the
                        // modifier index.
                        val modifierID7 = (AppUtils.getModifierItem(menuItem, i) as ModifierItem).id
                        menuItemFragment.selectedSizeId = modifierID7
                        (menuItemFragment.menuPresenter as MenuPresenter).selectSize(modifierID7)
                    }
                }
            }
        }
    }

    /**
     * Only kind 4 acts; the task's result and success are not read, so the event depends only on
     * the remote flag.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            4 -> {
                val firebaseRemoteConfig1: RemoteConfig = second as RemoteConfig
                val context: Context = first as Context
                // The flag is read from the config at completion time, so the fetched value
                // decides whether the event is sent.
                if (firebaseRemoteConfig1.getBoolean("facebook_event_enabled")) {
                    val bundle = Bundle()
                    // The app's visible label goes into the event as its name, and fb_success is
                    // always "1".
                    bundle.putString("app_name", context.applicationInfo.loadLabel(context.packageManager).toString())
                    bundle.putString("fb_success", "1")
                    val appEventsLogger = AppEventsLogger.newLogger(context)
                    appEventsLogger.logEvent(
                        "fb_mobile_tutorial_completion",
                        bundle
                    )
                }
            }

        }
    }

    /**
     * Passes the callback, the handler and the exception from this instance to GooglePayHandler.b,
     * whatever the kind.
     */
    override fun onFailure(e: Exception) {
        GooglePayHandler.b(first as GooglePayCallback, second as GooglePayHandler, e)
    }
}
