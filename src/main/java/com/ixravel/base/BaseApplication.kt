/*
 * Sets up process-wide objects when the app process starts: the Room database, encrypted and plain
 * preference holders, the language helper, fonts and the cart cache, then the network client with
 * its interceptors, remote logging and optional analytics. Each holder is built only while its
 * static instance is still null, so running onCreate again in the same process keeps the existing
 * objects. Order matters: AppHelper is created before its language tag is saved, and
 * ApiClient.init runs before interceptors are added through ApiClient.instance, which is
 * dereferenced with !!.
 */
package com.ixravel.base

import app.sensor.AnalyticsHolder
import android.app.Application
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat
import androidx.room.Room
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.ixravel.database.AppDatabase
import com.ixravel.util.hmac.HmacHeaderInterceptor
import com.ixravel.util.obfuscator.Keychain
import com.ixravel.util.obfuscator.reveal
import androidx.multidex.MultiDex
import data.Migrations
import flags.FeatureFlags
import app.core.AppHelper
import app.core.AppPreferences
import app.core.AppUtils
import app.core.CartCache
import app.core.CustomerSession
import io.shipbook.shipbooksdk.ShipBook
import loader.NativeLoader
import network.ApiClient
import sdk.SdkInitializer
import app.session.AppHandler
import settings.StaticConfig
import startup.AppInitializer
import app.data.AppFonts
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.HashSet

@StabilityInferred(parameters = 0)
public class BaseApplication() : Application() {
    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs before onCreate, so MultiDex is installed before any of the setup below.
        MultiDex.install(this)
    }

    public override fun onCreate() {
        super.onCreate()

        AppInitializer.init(this)
        SdkInitializer.initialize(this)
        StaticConfig.value
        NativeLoader.init(this, null)

        if (AppDatabase.instance == null) {
            // The file name is the package name with dots turned into underscores plus "_db", so
            // a.b.c becomes a_b_c_db. Migrations are chained from version 1 through 8, so a stored
            // database at any of those versions upgrades step by step.
            AppDatabase.instance = Room.databaseBuilder(this, AppDatabase::class.java, this.getPackageName().replace(".", "_") + "_db")
                .addMigrations(Migrations.MIGRATION_1_2, Migrations.MIGRATION_2_3, Migrations.MIGRATION_3_4, Migrations.MIGRATION_4_5, Migrations.MIGRATION_5_6, Migrations.MIGRATION_6_7, Migrations.MIGRATION_7_8).build()
        }

        if (CustomerSession.instance == null) {
            var obj = CustomerSession()
            try {
                // The master key is AES256_GCM in the Android Keystore. Preference keys are
                // encrypted deterministically with AES256_SIV so lookups still match, and values
                // with AES256_GCM.
                val masterKey = MasterKey.Builder(this)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build()
                obj.encryptedSharedPreferences = EncryptedSharedPreferences.create(
                    this,
                    "Generic_SharedPreferences",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            } catch (e: GeneralSecurityException) {
                // Keystore or file errors are rethrown unchecked, so startup fails instead of
                // leaving CustomerSession without preferences; instance is assigned only after
                // success.
                throw RuntimeException(e)
            } catch (e: IOException) {
                throw RuntimeException(e)
            }

            CustomerSession.instance = obj
            CustomerSession.appContext = this
        }

        if (AppPreferences.instance == null) {
            var obj = AppPreferences()
            // Mode 0 equals Context.MODE_PRIVATE, the mode used for the cart cache below.
            obj.prefs = getSharedPreferences("Cache", 0)

            AppPreferences.instance = obj
        }


        if (AppHelper.instance == null) {
            var obj = AppHelper()
            obj.sharedPreferences = getSharedPreferences("LanguageStorage", 0)
            obj.configuration = resources
            obj.displayMetrics = applicationContext.resources

            AppHelper.instance = obj
        }

        if (AppFonts.instance == null) {
            var obj = AppFonts()
            ResourcesCompat.getFont(this, 2131296260)
            obj.fontPoppinsMedium = ResourcesCompat.getFont(this, 2131296261)
            obj.fontInterReg = ResourcesCompat.getFont(this, 2131296258)
            obj.fontPoppinsRegular = ResourcesCompat.getFont(this, 2131296262)
            obj.fontInterBold = ResourcesCompat.getFont(this, 2131296257)

            AppFonts.instance = obj
        }

        // Unlike the null-guarded holders above, CartCache.prefs is reassigned on every onCreate.
        val prefs =
            getSharedPreferences(CartCache.cacheName, Context.MODE_PRIVATE)
        CartCache.prefs = prefs


        // Must run before the two addInterceptor calls below, which read ApiClient.instance with
        // !!.
        ApiClient.init(this, AppUtils.getApplicationKey())

        // Runs after the AppHelper setup above, so the tag comes from the LanguageStorage
        // preferences.
        AppHandler.getInstance().saveLanguage(AppHelper.getInstance().languageTag)

        // Interceptors are added in this order, Chucker first and then the HMAC header one;
        // Chucker keeps captured traffic for one hour.
        ApiClient.instance!!.addInterceptor(
            ChuckerInterceptor.Builder(this)
                .collector(ChuckerCollector(this, retentionPeriod = RetentionManager.Period.ONE_HOUR))
                .build()
        )

        ApiClient.instance!!.addInterceptor(HmacHeaderInterceptor())

        // ShipBook gets its app id and key from reveal applied to Keychain entries.
        val logId = reveal(Keychain.SHIP_BOOK_APP_ID)
        val key = reveal(Keychain.SHIP_BOOK_APP_KEY)
        ShipBook.start(this, logId, key)

        // The list of application keys with analytics enabled is empty
        val listApp = listOf<String?>()
        val th = HashSet(listApp)

        // Analytics needs the current application key to be in this set, then the feature flag to
        // be on and no tracker to exist yet.
        if (th.contains(AppUtils.getApplicationKey())) {
            val ctx = applicationContext

            if (FeatureFlags.isAnalyticsEnabled() && AnalyticsHolder.tracker == null) {
                AnalyticsHolder.tracker = MixpanelAPI.getInstance(ctx, "YOUR_MIXPANEL_TOKEN")
            }
        }
    }
}
