/*
 * Resolves the user's language from preferences and turns it into locales and request tags; it
 * also starts the two slider requests. Every language getter reads the "language" key first, then
 * "languageSetting", then the device language. applyLanguage copies "languageSetting" into
 * "language", sets the default Locale and updates both Resources objects, so a choice written by
 * saveLanguageSetting reaches the getters only after applyLanguage runs. Language methods need the
 * three-argument constructor; slider methods need the SliderHost one. getInstance throws until
 * instance has been assigned.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import app.api.ApiClient
import app.api2.AppRequests
import app.handlers.CallbackDispatcher
import app.home.SliderHost
import app.listeners.ResponseHandler
import app.prefs.PreferenceUtils
import app.session.ApiConfig
import app.session.AppHandler
import app.slider.SliderView
import java.util.ArrayList
import java.util.Locale

/**
 * The app's language (saved in the "LanguageStorage" preferences that BaseApplication attaches)
 * and the home slider loader. Each constructor gives value, extra and owner a different meaning,
 * so every method casts them back to the types its own constructor stored.
 */
class AppHelper
{
    // Untyped slots: each getter casts to the type its constructor stored, so calling a method
    // from the other role throws ClassCastException, and a null slot fails the non-null casts.
    var value: Any? = null
    var extra: Any? = null
    var owner: Any? = null

    /** The "LanguageStorage" preferences, held in value. */
    var sharedPreferences: SharedPreferences?
        get() = value as SharedPreferences?
        set(prefs) { value = prefs }

    /** The application's resources, updated when the language changes; held in extra. */
    var configuration: Resources?
        get() = extra as Resources?
        set(resources) { extra = resources }

    /** The application context's resources, updated with the same configuration; held in owner. */
    var displayMetrics: Resources?
        get() = owner as Resources?
        set(resources) { owner = resources }

    companion object
    {
        // Must be assigned before getInstance is called; nothing in this class assigns it.
        @JvmField
        var instance : AppHelper ?= null
        @JvmStatic
        @Synchronized
        fun getInstance(): AppHelper
        {
            // The !! throws NullPointerException while instance is null; @Synchronized guards only
            // this read, not the assignment.
            return instance!!
        }

        @JvmStatic
        fun getInstance3(): AppHelper = getInstance()
    }

    // Language role: o1 is the SharedPreferences, o2 and o3 the Resources objects applyLanguage
    // updates; those two may be null, but value may not, since the getters cast it directly.
    constructor(o1 : Any?, o2: Any?, o3: Any?)
    {
        this.value = o1
        this.extra = o2
        this.owner = o3
    }

    // Slider role: two empty lists for the home and mid slides, and the host, which must also be a
    // SliderView or the cast throws.
    constructor(data : SliderHost?)
    {
        this.extra = ArrayList<Any>()
        this.owner = ArrayList<Any>()
        this.value = data as SliderView?
    }

    // Leaves all three slots null, so the language getters fail until value is assigned.
    constructor()
    {
    }

    // French is checked before Arabic, and anything else falls to English; a stored "AR" passes
    // isArabic through ignoreCase and gives Locale("ar").
    fun getLocale() : Locale
    {
        return if(this.isFrench()) Locale("fr") else if(this.isArabic()) Locale("ar") else Locale("en")
    }
    fun getLanguageCode() : String
    {
        return if(this.isFrench()) "fr" else if(this.isArabic()) "ar" else "en"
    }

    fun getLocaleWithCountry() : Locale
    {
        return if(this.isFrench()) Locale("fr", "fr") else if(this.isArabic()) Locale("ar", "sa") else Locale("en", "us")
    }

    // The checks here ignore case, unlike getSavedLanguageTag: a stored "FR" gives "fr" here but
    // "en-us" there.
    fun getLanguageTag() : String
    {
        return if(this.isFrench()) "fr" else if(this.isArabic()) "ar-sa" else "en-us"
    }

    fun getSavedLanguageTag() : String
    {
        val locale = Locale.getDefault().language
        var setting = (this.value as SharedPreferences).getString("language", (this.value as SharedPreferences).getString("languageSetting", locale))

        // The filter is case-sensitive and also catches null, so "de", "FR" or a missing value all
        // become "en" and end as "en-us".
        if(!setting.equals("en") && !setting.equals("ar") && !setting.equals("fr"))
            setting = "en"

        // After the filter, only "ar" can reach the else branch.
        return when
        {
            setting.equals("en",ignoreCase = true) -> "en-us"
            setting.equals("fr",ignoreCase = true) -> "fr"
            else -> "ar-sa"
        }
    }

    /** Kotlin property forms of the language getters. */
    @get:JvmName("languageTagValue")
    val languageTag: String
        get() = getLanguageTag()

    // Each renamed getter is needed because its default JVM name, such as getSavedLanguageTag or
    // isArabic, would clash with the method of the same signature it calls.
    @get:JvmName("savedLanguageTagValue")
    val savedLanguageTag: String
        get() = getSavedLanguageTag()

    @get:JvmName("isEnglishValue")
    val isEnglish: Boolean
        get() = isEnglish()

    @get:JvmName("isFrenchValue")
    val isFrench: Boolean
        get() = isFrench()

    @get:JvmName("isArabicValue")
    val isArabic: Boolean
        get() = isArabic()

    /** The saved language tag ("en-us", "ar-sa", "fr") that requests and menu texts use. */
    fun getLanguage(): String = getSavedLanguageTag()

    fun getCurrentKey(): String = getSavedLanguageTag()

    /** The home slides, filled by loadSlider. */
    val sliders: ArrayList<Any?>
        get() = extra as ArrayList<Any?>

    /** The slides of the mid-page slider, filled by loadMidSlider. */
    val midSliders: ArrayList<Any?>
        get() = owner as ArrayList<Any?>

    // Unlike loadMidSlider, sends the request even when SliderId is unset, passing an empty id.
    fun loadSlider()
    {
        val client = ApiClient.createCatalogApi()
        val sliderId = AppPreferences.getInstance().prefs.getString("SliderId", "")
        val callback = ResponseHandler(this, 5)
        val headers = ApiConfig.instance.getHeaders()
        client.enqueue((client.service as AppRequests).getSlider(sliderId, headers), callback)
    }




    fun loadMidSlider()
    {
        // With no MidSliderId stored, no request is made; the mid list is cleared and the host is
        // shown the empty list at once.
        if(!AppPreferences.getInstance().prefs.getString("MidSliderId","")!!.isEmpty())
        {
            val client = ApiClient.createCatalogApi()
            val sliderId = AppPreferences.getInstance().prefs.getString("MidSliderId", "")
            val callback = CallbackDispatcher(this, 11)
            val headers = ApiConfig.instance.getHeaders()
            client.enqueue((client.service as AppRequests).getSlider(sliderId, headers), callback)
        }
        else
        {
            (owner as ArrayList<*>).clear()
            ((value as SliderView) as SliderHost).showMidSliders(owner as ArrayList<*>)
        }

    }

    // Writes only "languageSetting"; the getters keep reading the old "language" value until
    // applyLanguage copies this one over.
    fun saveLanguageSetting(language: String?)
    {
        PreferenceUtils.putString(value as SharedPreferences, "languageSetting", language)
    }

    // No filter here, so isFrench and isArabic are never both true; a stored "FR" makes isFrench
    // true and isEnglish true as well.
    fun isFrench(): Boolean
    {
        val locale = Locale.getDefault().language
        return (value as SharedPreferences).getString("language", (value as SharedPreferences).getString("languageSetting", locale)).equals("fr", ignoreCase = true)
    }

    fun isArabic(): Boolean
    {
        val locale = Locale.getDefault().language
        return (value as SharedPreferences).getString("language", (value as SharedPreferences).getString("languageSetting", locale)).equals("ar", ignoreCase = true)
    }

    fun isEnglish(): Boolean
    {
        val locale = Locale.getDefault().language
        var setting = (value as SharedPreferences).getString("language", (value as SharedPreferences).getString("languageSetting", locale))

        if(!setting.equals("en") && !setting.equals("ar") && !setting.equals("fr"))
            setting = "en"

        return setting.equals("en", ignoreCase = true)
    }

    fun applyLanguage(context: Context?)
    {
        if (context != null)
        {
            val locale = Locale.getDefault().language
            // Reads "languageSetting", not "language", so the last saved choice wins over the
            // value the getters used before.
            var key = (value as SharedPreferences).getString("languageSetting", locale)

            if(!key.equals("en") && !key.equals("ar") && !key.equals("fr"))
                key = "en"

            when (key)
            {
                "en" -> AppHandler.getInstance().saveLanguage("en-us")
                "fr" -> AppHandler.getInstance().saveLanguage("fr")
                else -> AppHandler.getInstance().saveLanguage("ar-sa")
            }
            // apply writes to disk in the background, but the new value is visible to the getters
            // at once.
            val editor = (value as SharedPreferences).edit()
            editor.putString("language", key)
            editor.apply()
            // The filter above replaced null with "en", so the !! cannot throw here.
            val localeToSwitchTo = Locale(key!!)
            Locale.setDefault(localeToSwitchTo)
            val config = Configuration()
            config.locale = localeToSwitchTo
            // If either Resources is null, only the preferences and the default Locale change.
            if (extra != null && (owner != null))
            {
                (extra as Resources).updateConfiguration(config, (extra as Resources).displayMetrics)
                (owner as Resources).updateConfiguration(config, (extra as Resources).displayMetrics)
                val rc: Resources = (extra as Resources)
                val conf: Configuration = rc.configuration
                conf.setLocale(localeToSwitchTo)
                context.applicationContext.createConfigurationContext(conf)
                context.createConfigurationContext(conf)

                // A context that is not an Activity throws ClassCastException here; it is caught,
                // so the locale change made above still stands.
                try {
                    // English and French are laid out left to right, the rest right to left.
                    val layoutDirection = if (("en" == key) || ("fr" == key)) 1 else 0
                    (context as Activity).window.decorView.layoutDirection = if (layoutDirection == 0) 1 else 0
                }

                catch (e: NullPointerException) {
                    e.printStackTrace()
                } catch (e: ClassCastException) {
                    e.printStackTrace()
                }
            }
        }
    }

}
