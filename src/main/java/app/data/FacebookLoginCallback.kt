/*
 * Serves as one callback object for several unrelated listeners: a Facebook Graph me-request, a
 * store lookup for an address, modifier changes on a menu item screen, and a two-string pair with
 * equality. The kind number picks the behaviour in each override, and owner and target hold the
 * objects that behaviour casts to and works on. The caller must pick a constructor whose argument
 * order puts each object where that kind reads it, or the casts fail with ClassCastException. The
 * static helper reads the error body of an HTTP connection.
 */
package app.data

import android.content.Context
import app.menu.MenuPresenterContract
import app.menuitem.load.OrderFlowView
import app.menuitem.load.OrderLocationPresenter
import app.session.ResponseCallback
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import android.content.res.XmlResourceParser
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.RemoteException
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.util.SparseArray
import android.util.Xml
import androidx.core.util.Pair
import androidx.viewpager.widget.ViewPager
import app.core.AppPreferences
import app.core.AppUtils
import app.login.LoginPresenter
import app.login.LoginView
import app.menu.MenuPresenter
import menu.listeners.ModifierSelectionListener
import com.google.android.gms.maps.SupportMapFragment
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import com.ixravel.auth.views.AuthFragment
import com.ixravel.auth.views.GuestActivity
import com.ixravel.auth.views.SignUpActivity
import com.ixravel.database.AppDatabase
import com.ixravel.menu.views.MenuItemFragment
import com.ixravel.solosdk.api.models.objects.Address
import com.ixravel.solosdk.api.models.objects.Customer
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.ModifierGroup
import com.ixravel.solosdk.api.models.objects.ModifierItem
import com.ixravel.solosdk.api.models.objects.Store
import com.ixravel.util.handler.ErrorHandler
import java.io.BufferedReader
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.nio.charset.Charset
import java.util.LinkedList
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.zip.ZipInputStream
import javax.net.ssl.HttpsURLConnection
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException

class FacebookLoginCallback : GraphRequest.GraphJSONObjectCallback, ResponseCallback, ModifierSelectionListener {
    // Selects which of the merged behaviours this instance performs.
    @JvmField
    val kind: Int

    /**
     * Role depends on kind: the AuthFragment for kind 18, the extra login string for kind 19 and
     * the sign-up path, the Address for kind 22, the MenuItemFragment for modifier events, and the
     * first string for kind 14.
     */
    @JvmField
    var owner: Any? = null

    /**
     * Role depends on kind: the access token for kind 18, the GuestActivity or SignUpActivity for
     * the other login kinds, the OrderLocationPresenter for kind 22, the MenuItem for modifier
     * events, and the second string for kind 14.
     */
    @JvmField
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Takes target before owner, which is the reverse of the four-argument form, so the same
     * objects passed to the two constructors end up in swapped fields.
     */
    constructor(kind: Int, target: Any?, owner: Any?) {
        this.kind = kind
        this.owner = owner
        this.target = target
    }

    /**
     * The flag argument is not stored; only kind, owner and target are kept.
     */
    constructor(kind: Int, owner: Any?, flag: Boolean, target: Any?) {
        this.kind = kind
        this.owner = owner
        this.target = target
    }


    companion object {

        /**
         * Returns the connection's error body with each line ending in a newline, or an empty
         * string when the server sent no error body.
         */
        @JvmStatic
        fun readErrorStream(connection: HttpURLConnection): String {
            // Reading the response code makes sure the request has completed.
            connection.responseCode
            // errorStream is null when the server sent no error body, so the method returns ""
            // before building a reader.
            val errorStream = connection.errorStream ?: return ""
            val reader = BufferedReader(InputStreamReader(errorStream))
            val builder = StringBuilder()
            try {
                while (true) {
                    // readLine strips line endings, so an error body of "a\r\nb" comes back as
                    // "a\nb\n".
                    val line = reader.readLine() ?: break
                    builder.append(line)
                    builder.append('\n')
                }
            } finally {
                // A failure while closing is swallowed so that it cannot hide the text already
                // read or an exception thrown by the read loop.
                try {
                    reader.close()
                } catch (e: Exception) {
                }
            }
            return builder.toString()
        }

    }


    /**
     * Kind 18 reports to an AuthFragment, kind 19 to a GuestActivity, and every other kind to a SignUpActivity. owner is the
     * string passed along with the email.
     */
    override fun onCompleted(obj: JSONObject?, response: GraphResponse?) {
        // A null Graph result becomes an empty object, so it has no "email" key and ends in the
        // facebook_error message rather than a null dereference.
        val obj = obj ?: JSONObject()
        when (kind) {
            // Kind 18 is AuthFragment's me-request, built with the four-argument form: owner is the
            // fragment and target the access token.
            18 -> {
                if (obj.has("email")) {
                    try {
                        (owner as AuthFragment).showLoadingDialog()
                        (owner as AuthFragment).authPresenter.loginWithFacebook(obj.getString("email"), target as String?)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        (owner as AuthFragment).showError(AppPreferences.getInstance().translate("facebook_error"))
                    }
                } else {
                    (owner as AuthFragment).showError(AppPreferences.getInstance().translate("facebook_error"))
                }
            }
            // Guest login: target is the GuestActivity and owner is the string passed as the
            // second argument of loginWithFacebook; presenter!! throws if the activity has no
            // presenter yet.
            19 -> {
                if (obj.has("email")) {
                    try {
                        (target as GuestActivity).showLoadingDialog()
                        (target as GuestActivity).presenter!!.loginWithFacebook(obj.getString("email"), owner as String?)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        (target as GuestActivity).showError(AppPreferences.getInstance().translate("facebook_error"))
                    }
                } else {
                    (target as GuestActivity).showError(AppPreferences.getInstance().translate("facebook_error"))
                }
            }
            else -> {
                // Any kind other than 18 or 19 reaches this branch and uses the same layout as
                // kind 19, with target cast to SignUpActivity.
                if (obj.has("email")) {
                    try {
                        (target as SignUpActivity).showLoadingDialog()
                        (target as SignUpActivity).presenter.loginWithFacebook(obj.getString("email"), owner as String?)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        (target as SignUpActivity).showError(AppPreferences.getInstance().translate("facebook_error"))
                    }
                } else {
                    (target as SignUpActivity).showError(AppPreferences.getInstance().translate("facebook_error"))
                }
            }
        }
    }

    /**
     * Ignores kind: owner must be a MenuItemFragment and target the MenuItem being edited. The
     * presenter applies the selection first, then the fragment redraws the item from it, and only
     * then is the changed row refreshed.
     */
    override fun onModifierToggled(isSelected: Boolean, modifierPos: Int, modifierGroup: ModifierGroup, modPos: Int, modifierItem: ModifierItem) {
        val fragment = owner as MenuItemFragment
        val presenter: MenuPresenterContract = fragment.menuPresenter
        (presenter as MenuPresenter).selectModifier(isSelected, modifierPos, modifierGroup, modPos, modifierItem)
        fragment.updateItem(target as MenuItem)
        val adapter = fragment.modifierAdapter
        // Only the row at modifierPos is redrawn, and the !! throws if the fragment has no
        // modifier adapter.
        adapter!!.notifyItemChanged(modifierPos)
    }


    /**
     * Kind 14 equals a Pair only when first matches owner and second matches target, using
     * null-safe string equality, so Pair(null, "b") matches owner null and target "b". Every other
     * kind keeps identity equality.
     */
    override fun equals(other: Any?): Boolean {
        when (kind) {
            14 -> {
                if (other is Pair<*, *>) {
                    val first = other.first
                    val ownerText = owner as String?
                    if (first == ownerText) {
                        val second = other.second
                        val targetText = target as String?
                        if (second == targetText) {
                            return true
                        }
                    }
                }
                return false
            }
            else -> return super.equals(other)
        }
    }


    /**
     * Kind 14 XORs the two string hashes, with null counting as 0, so equal owner and target
     * strings such as "x" and "x" give 0 and swapping owner and target gives the same hash.
     */
    override fun hashCode(): Int {
        when (kind) {
            14 -> {
                val ownerText = owner as String?
                val hash = ownerText?.hashCode() ?: 0
                val targetText = target as String?
                return hash xor (targetText?.hashCode() ?: 0)
            }
            else -> return super.hashCode()
        }
    }


    /**
     * Ignores kind and follows the same steps as onModifierToggled, but a quantity change goes
     * through changeModifierItemQuantity.
     */
    override fun onModifierQuantityChanged(isSelected: Boolean, modifierPos: Int, modifierGroup: ModifierGroup, modPos: Int, modifierItem: ModifierItem) {
        val fragment = owner as MenuItemFragment
        val presenter: MenuPresenterContract = fragment.menuPresenter
        (presenter as MenuPresenter).changeModifierItemQuantity(isSelected, modifierPos, modifierGroup, modPos, modifierItem)
        fragment.updateItem(target as MenuItem)
        val adapter = fragment.modifierAdapter
        // Unlike the toggle path, a missing adapter is skipped here, and when present the whole
        // list is redrawn rather than one row.
        if (adapter != null) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Only kind 22 reacts. A null error is passed on as an empty string, and the translated "we do
     * not deliver" text goes to getErrorMessage as its last argument.
     */
    override fun onError(error: Any?) {
        when (kind) {
            22 -> {
                AppUtils.logError(error)
                ((target as OrderLocationPresenter).view as OrderFlowView)
                    .showError(ErrorHandler.getErrorMessage(error ?: "", "", AppPreferences.getInstance().translate("we_do_not_deliver_to_your_area")))
            }
        }
    }


    /**
     * Kind 22 turns the "data" field of the store lookup reply into the presenter's selected
     * store, saves it in preferences together with the address, and then starts loading the order
     * for that store.
     */
    override fun onSuccess(response: Any?) {
        when (kind) {
            22 -> {
                val presenter = target as OrderLocationPresenter
                val data: Any?
                val isObject: Boolean
                try {
                    // A reply that is not JSON, or that has no "data" key, throws here and ends in
                    // the "we do not deliver" message.
                    data = JSONObject(response.toString()).get("data")
                    isObject = data is JSONObject
                } catch (e2: JSONException) {
                    e2.printStackTrace()
                    (presenter.view as OrderFlowView).showError(AppPreferences.getInstance().translate("we_do_not_deliver_to_your_area"))
                    return
                }
                // The address is saved on the presenter only after a store has been parsed, so a
                // failed lookup leaves savedAddress unchanged.
                val address = owner as Address?
                try {
                    // A single object is used directly as the store.
                    if (isObject) {
                        presenter.selectedStore = Store.parseStore(data as JSONObject)
                        AppPreferences.getInstance().setStore(presenter.selectedStore)
                        presenter.savedAddress = address
                        presenter.loadOrderForStore()
                        return
                    }
                    // For an array only the first entry is used, so [s1, s2] selects s1, and an
                    // empty array counts as not delivering to the area.
                    if (data is JSONArray) {
                        if (data.length() > 0) {
                            presenter.selectedStore = Store.parseStore(data.getJSONObject(0))
                            AppPreferences.getInstance().setStore(presenter.selectedStore)
                            presenter.savedAddress = address
                            presenter.loadOrderForStore()
                            return
                        }
                        (presenter.view as OrderFlowView).showError(AppPreferences.getInstance().translate("we_do_not_deliver_to_your_area"))
                    }
                    // A "data" value that is neither an object nor an array, such as a string or
                    // JSON null, ends here without showing any message.
                    return
                } catch (e2: JSONException) {
                    e2.printStackTrace()
                    (presenter.view as OrderFlowView).showError(AppPreferences.getInstance().translate("we_do_not_deliver_to_your_area"))
                }
            }
        }
    }


    /**
     * Kind 14 prints both strings, for example owner "x" and target "y" give "Pair{x y}", and null
     * fields print as "null".
     */
    override fun toString(): String {
        when (kind) {
            14 -> return "Pair{" + (owner as String?) + " " + (target as String?) + "}"
            else -> return super.toString()
        }
    }

}
