/*
 * Keeps one process-wide AppHandler that wraps an encrypted preferences store for the session
 * token and language tag. getInstance and getInstance2 lazily call init with the application
 * context, and init creates the store only while no instance exists. The save methods skip empty
 * input and write asynchronously, and the getters return fixed defaults when nothing is stored.
 */
package app.session

import android.content.ContextWrapper
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences as EncryptedPreferences
import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme as KeyEncryptionScheme
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme as ValueEncryptionScheme
import androidx.security.crypto.MasterKey.Builder as MasterKeyBuilder
import androidx.security.crypto.MasterKey.KeyScheme
import app.core.AppHelper
import app.core.CustomerSession
import java.io.IOException
import java.security.GeneralSecurityException

/**
 * The API session's token and language, kept in the encrypted "Solo.Preferences" file. (Its other
 * roles, the screens' callbacks, stand in ScreenHandler.)
 */
class AppHandler {

    // 0 for the preferences singleton; other values come from callers of the generic constructors.
    val kind: Int;
    // Mutable so init can swap in encrypted preferences after construction.
    var target: Any?;

    /**
     * The preference methods cast target to the encrypted store, and in this code only init
     * assigns that store.
     */
    constructor(i: Int) {
        kind = i;
        target = null;
    }
    constructor (o: Any?, i: Int) {
        kind = i;
        target = o;
    }

    companion object {
        @JvmField
        var instance: AppHandler? = null
        @JvmField
        var context: ContextWrapper? = null
        @JvmStatic
        @Synchronized
        fun getInstance2(): AppHandler {
            return getInstance();
        }

        /** The session store; built from the application context on first use. */
        @JvmStatic
        @Synchronized
        fun getInstance(): AppHandler {
            if (instance == null) {
                // init checks instance again, so calling it after setup leaves the existing store
                // and context unchanged.
                init(ContextWrapper(CustomerSession.appContext))
            }
            return instance!!;
        }

        @JvmStatic
        fun init(ctx: ContextWrapper) {
            if(instance == null) {
                val handler: AppHandler = AppHandler(0);
                try {
                    // The master key uses AES-256-GCM and is held in the Android keystore; this is
                    // separate from the key and value schemes given to the preferences file.
                    val keyBuilder: MasterKeyBuilder = MasterKeyBuilder(ctx);
                    keyBuilder.setKeyScheme(KeyScheme.AES256_GCM);
                    handler.target = EncryptedPreferences.create(ctx,
                        "Solo.Preferences",
                        keyBuilder.build(),
                        KeyEncryptionScheme.AES256_SIV,
                        ValueEncryptionScheme.AES256_GCM)
                } catch (ge: GeneralSecurityException) {
                    // Key or file failures become unchecked exceptions. Because instance is still
                    // null at that point, a later getInstance call retries the whole setup.
                    throw RuntimeException(ge);
                } catch (io: IOException) {
                    throw RuntimeException(io);
                }
                // instance is assigned only after the store exists, so a failed setup never leaves
                // a singleton without a store.
                instance = handler;
                context = ctx;
            }
        }
    }

    @Synchronized
    fun saveToken(s: String?) {
        // Blank tokens are never stored
        if(s == null || "" == s.trim { it <= ' ' }) {
            return;
        } else {
            val edit: SharedPreferences.Editor = (target as EncryptedPreferences).edit();
            // apply updates memory at once and writes to disk later, so an immediate getToken
            // already sees the new value.
            edit.putString("Solo.Token", s);
            edit.apply();
        }
    }

    @Synchronized
    fun getToken(): String? {
        try {
            // Returns an empty string when no token has been saved.
            return (target as EncryptedPreferences).getString("Solo.Token", "");
        } catch (ce: ClassCastException) {
            ce.printStackTrace();
            return "";
        }
    }

    @Synchronized
    fun saveLanguage(s: String?) {
        // Unlike saveToken this does no trimming, so a value of " " is stored as the language.
        if(s == null || "" == s) {
            return;
        } else {
            val ed: SharedPreferences.Editor = (target as EncryptedPreferences).edit();
            ed.putString("Solo.Language", s);
            ed.apply();
        }
    }

    @Synchronized
    fun getLanguage(): String? {
        try {
            // Falls back to "ar-sa" until a language has been saved.
            return (target as EncryptedPreferences).getString("Solo.Language", "ar-sa");
        } catch (ce: ClassCastException) {
            ce.printStackTrace();
            return "ar-sa";
        }
    }

    @Synchronized
    fun clearToken() {
        val sf: EncryptedPreferences = target as EncryptedPreferences;
        // Checking contains first skips opening an editor when no token is stored.
        if(sf.contains("Solo.Token")) {
            val se: SharedPreferences.Editor = sf.edit();
            se.remove("Solo.Token");
            se.apply();
        } else {
            return;
        }
    }

    /** The saved language tag, as AppHelper keeps it. */
    fun getSavedLanguageTag(): String = AppHelper.getInstance().getSavedLanguageTag()
}
