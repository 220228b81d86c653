package app.core

import B2.V0_2
import B2.b2_2
import B2.g2_2
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Address
import android.net.Uri
import androidx.fragment.app.Fragment
import app.addresses.AddressDialogListener
import app.analytics.AnalyticsTracker
import app.api.ApiCallback
import app.session.ApiConfig
import app.api.RequestHeaders
import app.handlers.CallbackDispatcher
import app.home.SliderHost
import app.listeners.ResponseHandler
import app.api.ApiClient
import app.prefs.PreferenceUtils
import app.search.PlaceSearchPresenter
import app.service.ApiService
import app.session.Session
import app.slider.SliderView
import app.tracking.Analytics
import app.util.GsonProvider
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.ImageReader
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.google.android.libraries.places.api.model.Place
import com.ixravel.addresses.views.AddressesActivity
import com.ixravel.promotions.data.CampaignToAdd
import com.ixravel.promotions.views.PromotionsFragment
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.Promotion
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Each constructor gives value, extra and owner a different meaning, so every method casts them
 * back to the types its own constructor stored. Calling a method on an instance built by another
 * constructor fails with ClassCastException.
 */
class AppHelper : b2_2, AddressDialogListener, V2.b_2, ApiCallback, ImageReader
{
    var value: Any? = null
    var extra: Any? = null
    var owner: Any? = null

    companion object
    {
        @JvmField
        var instance : AppHelper ?= null
        @JvmStatic
        @Synchronized
        fun getInstance(): AppHelper?
        {
            return instance
        }
    }

    override fun b(): W1.e_2
    {
        return this.extra as g2_2
    }

    override fun c(): Map<*, *>
    {
        return this.owner as Map<*, *>
    }

    override fun a(): Map<*, *>
    {
        return emptyMap<Any, Any>()
    }
    override fun e(): String
    {
        return this.value as String
    }

    constructor(o1 : Any?, o2: Any?, o3: Any?)
    {
        this.value = o1
        this.extra = o2
        this.owner = o3
    }

    constructor(lhsConfig : k8.d_2)
    {
        val range = lhsConfig.d as IntRange
        val path = lhsConfig.c as String
        // The index passed to the format string starts at the first value of the range, so a range
        // starting at 3 yields an index of 3 or more.
        val index = (Mb.G_2.H(M1.f_2.h(B2.m_2(1, range, path)), range.first) as Number).toInt()
        // The format string takes the index first and the path second, so its placeholders must
        // follow that order.
        this.value = Uri.parse(String.format(lhsConfig.b as String, index, path)).buildUpon().appendQueryParameter(V0_2.c.a(), "${B2.Q_2.c.a()}/2.3.4").build().toString()
        this.extra = g2_2.a
        this.owner = emptyMap<Any, Any>()
    }

    constructor(data : SliderHost?)
    {
        this.extra = ArrayList<Any>()
        this.owner = ArrayList<Any>()
        this.value = data as SliderView?
    }

    constructor(classifierDescriptor : Vb.j_2, arguments : List<*>, upperBound : AppHelper?)
    {
        this.value = classifierDescriptor
        this.extra = arguments
        this.owner = upperBound
    }

    constructor(c : g1.t_2?, b1: w1.g_2?, a1 : g1.x?)
    {
        this.owner = c
        this.extra = b1
        this.value = a1
    }

    constructor()
    {
    }

    @Throws(GeneralSecurityException::class)
    fun buildEaxKey(): T4.i_2
    {
        val parameters = this.value as T4.k?
        if (parameters != null)
        {
            val keyMaterial = this.extra as Ub.l_2?
            if (keyMaterial != null)
            {
                val length = (keyMaterial.b as f5.a_2).a.size
                if (parameters.b != length)
                    throw GeneralSecurityException("Key size mismatch")
                val noPrefix = T4.j_2.e
                val variant = parameters.e
                // A variant other than noPrefix needs an ID in owner, and noPrefix must have none.
                // Both mismatches throw before any prefix is built.
                if (variant != noPrefix && this.owner as Int? == null)
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                if (variant == noPrefix && this.owner as Int? != null)
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                if (variant == noPrefix)
                {
                    f5.a_2.a(ByteArray(0))
                }
                else if (variant == T4.j_2.d)
                {
                    // This prefix is 5 bytes: a leading 0, then the 4-byte big-endian ID. An ID of
                    // 1 gives 00 00 00 00 01.
                    f5.a_2.a(ByteBuffer.allocate(5).put(0.toByte()).putInt(this.owner as Int).array())
                }
                else
                {
                    if (variant != T4.j_2.c)
                        throw IllegalStateException("Unknown AesEaxParameters.Variant: " + (this.value as T4.k).e)
                    // Same 5-byte layout as above, but the leading byte is 1.
                    f5.a_2.a(ByteBuffer.allocate(5).put(1.toByte()).putInt(this.owner as Int).array())
                }
                return T4.i_2()
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    @Throws(GeneralSecurityException::class)
    fun buildParameters(): Z4.e_2
    {
        // Key size, tag size and variant must all be set. Each missing one throws its own message,
        // checked in that order.
        val keySize = this.value as Int? ?: throw GeneralSecurityException("key size not set")
        if (this.extra as Int? == null)
            throw GeneralSecurityException("tag size not set")
        if (this.owner as Z4.d_2? == null)
            throw GeneralSecurityException("variant not set")
        return Z4.e_2(keySize, this.extra as Int, this.owner as Z4.d_2)
    }

    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySizeBytes(keySize: Int)
    {
        // The size is in bytes, so only 16 and 32 pass. The message reports bits, for example 24
        // bytes is reported as 192.
        if (keySize != 16 && keySize != 32)
            throw InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 128-bit and 256-bit AES keys are supported", keySize * 8))
        this.value = keySize
    }

    fun getLocale() : Locale
    {
        // French is checked before Arabic, and any other saved value falls back to English.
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

    fun getLanguageTag() : String
    {
        return if(this.isFrench()) "fr" else if(this.isArabic()) "ar-sa" else "en-us"
    }

    fun getSavedLanguageTag() : String
    {
        val locale = Locale.getDefault().language
        // A saved "language" wins over "languageSetting", which wins over the device language.
        var setting = (this.value as SharedPreferences).getString("language", (this.value as SharedPreferences).getString("languageSetting", locale))

        // This exact-case check runs before the case-insensitive matches below, so "EN" or "Fr"
        // becomes "en".
        if(!setting.equals("en") && !setting.equals("ar") && !setting.equals("fr"))
            setting = "en"

        return when
        {
            setting.equals("en",ignoreCase = true) -> "en-us"
            setting.equals("fr",ignoreCase = true) -> "fr"
            else -> "ar-sa"
        }
    }

    fun loadSlider()
    {
        val client = ApiClient.getInstance()
        val sliderId = AppPreferences.getInstance().prefs.getString("SliderId", "")
        val callback = ResponseHandler(this, 5)
        val headers = RequestHeaders.INSTANCE.build()
        client.enqueue((client.service as ApiService).getSlider(sliderId, headers), callback)
    }

//region ApplyPromotion
    override fun onError(p0: Any?)
    {
        MiscUtils.logObject(p0)
        // This cast throws unless owner was a PromotionsFragment, even before the error body is
        // read.
        val fragment: Fragment = owner as PromotionsFragment

        if(p0 is JSONObject)
        {
            try
            {
                val data = p0.get("error")
                var error: String = AppPreferences.getInstance().translate("an_error_occurred")

                if (data is JSONObject)
                {
                    error = data.getString("detail")
                } else if (data is JSONArray)
                {
                    // Only the first entry of an error array is shown to the user.
                    error = data.getJSONObject(0).getString("detail")
                }

                // The message is posted to the UI thread. If the fragment is detached, activity is
                // null and nothing is shown.
                fragment.activity?.runOnUiThread(androidx.lifecycle.b_2(1, fragment, error))
            }
            catch (e : JSONException)
            {
                e.printStackTrace()
                val error = AppPreferences.getInstance().translateOrDefault("you_are_not_eligible_to_claim_the_promotion", "You are not eligible to claim the promotion.")
                fragment.activity?.runOnUiThread(androidx.lifecycle.b_2(1, fragment, error))
            }
        }
        else {
            val error = AppPreferences.getInstance().translateOrDefault("you_are_not_eligible_to_claim_the_promotion", "You are not eligible to claim the promotion.")
            fragment.activity?.runOnUiThread(androidx.lifecycle.b_2(1, fragment, error))
        }
    }

    override fun onSuccess(p0: Any?)
    {
        val promo = value as Promotion
        try
        {
            val array =  JSONObject(p0.toString()).getJSONArray("data")

            if (array.length() > 0)
            {
                val item = GsonProvider.gson().fromJson<MenuItem>(array.getJSONObject(0).toString(), MenuItem::class.java) as MenuItem
                item.setPromo(true )

                // A promotion quantity of zero or less becomes 1.
                if (promo.attributes.itemQuantity.toInt() > 0)
                {
                    item.attributes.quantity = promo.attributes.itemQuantity.toInt()
                }
                else
                {
                    item.attributes.quantity = 1
                }

                val langId = if (AppPreferences.getInstance().getCurrentStore() != null) AppPreferences.getInstance().getCurrentStore().id else null
                item.attributes.price = promo.attributes.itemPrice.toDouble()
                item.toCdn(langId)

                // The set is built from an empty list, so this condition is never true and the
                // event is never logged.
                if(HashSet<Any?>(Collections.EMPTY_LIST).contains(MiscUtils.getFlavor()))
                {
                    val tracker: AnalyticsTracker? = Analytics.tracker
                    if (tracker != null && !tracker.isDisabled())
                        tracker.logEvent(null, "apply_promo")
                }

                val campaign = extra as Campaign
                try
                {
                    // Items that need customizing or are combos are stored as a pending
                    // CampaignToAdd. Other items are applied straight away as campaign, promotion
                    // and promo item.
                    if (item.isMustBeCustomized || item.isCombo)
                    {
                        val selectedModifierGroups = CampaignToAdd(campaign, campaign.promotion, item)
                        AppPreferences.getInstance().setCampaignToAdd(selectedModifierGroups)
                    }
                    else
                    {
                        AppPreferences.getInstance().setCampaign(campaign)
                        AppPreferences.getInstance().setPromotion(campaign.promotion)
                        AppPreferences.getInstance().setPromoItem(item)
                    }
                    PromotionsFragment.onPromotionApplied(owner as PromotionsFragment, true)
                }
                catch (e : JSONException)
                {
                    e.printStackTrace()
                    onError(e)
                }
            }
            else
            {
                // An empty data array is reported as an error, which shows the generic
                // not-eligible message.
                onError("")
            }
        }
        catch (e : JSONException)
        {
            e.printStackTrace()
            onError(e)
        }
    }

//endregion


    fun loadMidSlider()
    {
        // With no mid slider ID, the list is cleared and an empty list is shown instead of making
        // a request.
        if(!AppPreferences.getInstance().prefs.getString("MidSliderId","")!!.isEmpty())
        {
            val client = ApiClient.getInstance()
            val sliderId = AppPreferences.getInstance().prefs.getString("MidSliderId", "")
            val callback = CallbackDispatcher(this, 11)
            val headers = RequestHeaders.INSTANCE.build()
            client.enqueue((client.service as ApiService).getSlider(sliderId, headers), callback)
        }
        else
        {
            (owner as ArrayList<*>).clear()
            ((value as SliderView) as SliderHost).showMidSliders(owner as ArrayList<*>)
        }

    }

    fun saveLanguageSetting(language: String?)
    {
        PreferenceUtils.putString(value as SharedPreferences, "languageSetting", language)
    }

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
            // Unlike the getters, this reads only "languageSetting" and then copies the result
            // into "language".
            var key = (value as SharedPreferences).getString("languageSetting", locale)

            if(!key.equals("en") && !key.equals("ar") && !key.equals("fr"))
                key = "en"

            when (key)
            {
                "en" -> ApiConfig.getInstance().setLanguage("en-us")
                "fr" -> ApiConfig.getInstance().setLanguage("fr")
                else -> ApiConfig.getInstance().setLanguage("ar-sa")
            }
            val editor = (value as SharedPreferences).edit()
            editor.putString("language", key)
            editor.apply()
            // key is never null here, because any value outside the three codes was replaced with
            // "en" above.
            val localeToSwitchTo = Locale(key!!)
            Locale.setDefault(localeToSwitchTo)
            val config = Configuration()
            config.locale = localeToSwitchTo
            // Resources are updated only when both extra and owner are set. The layout direction
            // is changed only in that case too.
            if (extra != null && (owner != null))
            {
                (extra as Resources).updateConfiguration(config, (extra as Resources).displayMetrics)
                (owner as Resources).updateConfiguration(config, (extra as Resources).displayMetrics)
                val rc: Resources = (extra as Resources)
                val conf: Configuration = rc.configuration
                conf.setLocale(localeToSwitchTo)
                // The returned contexts are discarded, so these calls do not change which context
                // the caller uses.
                context.applicationContext.createConfigurationContext(conf)
                context.createConfigurationContext(conf)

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

    // Tries each parser in turn and rewinds the descriptor after every attempt.
    @Throws(IOException::class)
    override fun getImageOrientation(): Int
    {
        val rewinder = this.owner as ParcelFileDescriptorRewinder
        val arrayPool = this.value as ArrayPool
        val parsers = this.extra as ArrayList<*>
        val size = parsers.size

        var index = 0

        while(index < size)
        {
            val parser = parsers[index] as ImageHeaderParser
            var stream: RecyclableBufferedInputStream? = null

            val orientation = try
            {
                stream = RecyclableBufferedInputStream(FileInputStream(rewinder.rewindAndGet().fileDescriptor), arrayPool)
                parser.getOrientation(stream, arrayPool)
            }
            finally
            {
                try
                {
                    stream?.close()
                }
                catch (e: IOException)
                {
                    // Failures while closing are ignored.
                }
                // The rewind in finally runs even when a parser throws, so the next parser and
                // later callers start at offset 0.
                rewinder.rewindAndGet()
            }
            // -1 means this parser could not read the orientation. It is also returned when no
            // parser succeeds.
            if(orientation != -1)
                return  orientation
            ++index
        }
        return -1
    }

    override fun decodeBitmap(options: BitmapFactory.Options?): Bitmap?
    {
        // The descriptor is rewound first so decoding starts at offset 0, whatever a header parser
        // has read before.
        return BitmapFactory.decodeFileDescriptor((this.owner as ParcelFileDescriptorRewinder).rewindAndGet().fileDescriptor, null, options)
    }

    override fun stopGrowingBuffers()
    {
    }

    override fun get(): Any
    {
        return S2.r_2(c6.b_2(21), N5.g_2(21), (this.value as k8.i_2).get() as Y2.b_2, (this.extra as R2.k).get() as Z2.i_2, (this.owner as V5.q_2).get() as Z2.j_2)
    }

    // Tries each parser in turn and rewinds the descriptor after every attempt.
    @Throws(IOException::class)
    override fun getImageType(): ImageType
    {
        val rewinder = this.owner as ParcelFileDescriptorRewinder
        val arrayPool = this.value as ArrayPool
        val parsers = this.extra as ArrayList<*>
        val size = parsers.size
        var index = 0

        while(index < size)
        {
            val parser = parsers[index] as ImageHeaderParser
            var stream: RecyclableBufferedInputStream? = null

            val type: ImageType = try
            {
                stream = RecyclableBufferedInputStream(FileInputStream(rewinder.rewindAndGet().fileDescriptor), arrayPool)
                parser.getType(stream)
            }
            finally
            {
                try
                {
                    stream?.close()
                }
                catch (e: IOException)
                {
                    // Failures while closing are ignored.
                }
                rewinder.rewindAndGet()
            }
            // UNKNOWN makes the loop try the next parser. It is returned only when every parser
            // fails.
            if(type != ImageType.UNKNOWN)
                return type

            ++index
        }

        return ImageType.UNKNOWN
    }

    override fun onAddressConfirmed(dialog: Dialog, label: String?, street: String?, note: String?)
    {
        dialog.dismiss()

        val activity = this.owner as AddressesActivity
        activity.showLoadingDialog()
        val presenter = activity.presenter as PlaceSearchPresenter

        val address: CreateCustomerAddressBody
        val place = this.value as Place?

        if(place != null)
        {
            // Place coordinates are read with !!, so a place without latLng throws after the
            // loading dialog is already shown.
            address = CreateCustomerAddressBody("", street, "",  "",  "",  "", "", place.name, place.latLng!!.latitude, place.latLng!!.longitude, label, note, "")
        }else {
            val location = extra as Address
            // Without a place, extra must hold an Address. Its first address line is used as the
            // name.
            address = CreateCustomerAddressBody("", street, "",  "",  "",  "", "", location.getAddressLine(0), location.latitude, location.longitude, label, note, "")
        }
        ApiClient.getDefault().createCustomerAddress(address, Session.getToken(), CallbackDispatcher(presenter, 10))
    }
}
