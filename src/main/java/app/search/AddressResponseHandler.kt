package app.search

import android.os.Handler
import android.os.Looper
import app.bridge.CheckoutPresenter
import app.bridge.CheckoutView
import app.core.AppPreferences
import app.core.AppUtils
import app.core.MessageSeverity
import app.menuitem.load.OrderFlowView
import app.menuitem.load.OrderLocationPresenter
import app.session.ResponseCallback
import A.d_2
import H4.c_2
import ba.e_2
import com.ixravel.mukafaa_otp.MukafaaOTPActivity
import com.ixravel.solosdk.api.models.objects.Address
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.util.handler.ErrorHandler
import g1.F_2
import j.H_2
import o.m_2
import o.y
import org.json.JSONException
import org.json.JSONObject
import sd.I_2
import u5.f_2
import u5.g_2

/**
 * One callback class shared by unrelated uses; kind picks the branch in onSuccess and onError, and
 * busy means something different for each kind.
 */
class AddressResponseHandler : ResponseCallback, y, g_2 {

    val kind: Int
    var busy: Boolean
    val context: Any?

    constructor(holder: Any?, kind: Int) {
        this.kind = kind
        context = holder
        // This constructor always starts with busy set, which for kinds 0 and 3 means "save the
        // first address" instead of showing lists.
        busy = true
    }
    constructor(kind: Int, busy: Boolean, holder: Any?) {
        this.kind = kind
        this.context = holder
        this.busy = busy
    }
    constructor(closed: Boolean, handler: e_2) {
        this.kind = 5
        this.busy = closed
        this.context = handler
    }
    constructor() {
        this.kind = 6
        // Kind 6 keeps a main-looper Handler, which runOrPost needs for deferred actions.
        this.context = Handler(Looper.getMainLooper(), c_2(1))
        busy = false
    }
    constructor(holder: H_2) {
        this.kind = 8
        this.context = holder
        busy = false
    }

    fun onEmptyEvent() {}

    override fun onSuccess(data: Any?) {
        when (kind) {
            0 -> {
                val holder = context as AddressHolder
                try {
                    val array = JSONObject(data.toString()).getJSONArray("data")
                    var selectedAddress: Address? = null
                    // All three lists are replaced before parsing, so a response with an empty
                    // array shows three empty lists.
                    holder.savedAddresses = ArrayList()
                    holder.nearbyAddresses = ArrayList()
                    holder.otherAddresses = ArrayList()
                    for (index in 0 until array.length()) {
                        val address = Address.parseAddress(array.getJSONObject(index))
                        // The first entry is taken as the one to save when busy is set, whatever
                        // its label.
                        if (index == 0) {
                            selectedAddress = address
                        }
                        val label = address.attributes.label
                        // Labels are matched in English and Arabic, ignoring case; Home goes to
                        // savedAddresses, Work to nearbyAddresses, everything else to
                        // otherAddresses.
                        if (label.equals("Home", true) || label.equals("الصفحة الرئيسية", true)) {
                            holder.savedAddresses.add(address)
                            continue
                        }
                        if (label.equals("Work", true) || label.equals("عمل", true)) {
                            holder.nearbyAddresses.add(address)
                            continue
                        }
                        holder.otherAddresses.add(address)
                    }
                    if (!busy) {
                        (holder.view as AddressView).showAddressLists(holder.savedAddresses, holder.nearbyAddresses, holder.otherAddresses)
                    } else {
                        holder.saveAddress(selectedAddress)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // A malformed body is reported through the same path as a network error, so
                    // the view still receives empty lists.
                    onError(e.message)
                }
            }
            3 -> {
                val presenter = context as OrderLocationPresenter
                try {
                    val array = JSONObject(data.toString()).getJSONArray("data")
                    var selectedAddress: Address? = null
                    // Unlike kind 0, these lists are appended to and not reset, so repeated calls
                    // accumulate entries.
                    for (index in 0 until array.length()) {
                        val address = Address.parseAddress(array.getJSONObject(index))
                        if (index == 0) {
                            selectedAddress = address
                        }
                        val label = address.attributes.label
                        // A missing, empty or literal "null" label counts as unlabelled and goes
                        // to otherAddresses.
                        if (label == null || label.equals("null", true) || label.isEmpty()) {
                            presenter.otherAddresses.add(address)
                        } else {
                            presenter.deliveryAddresses.add(address)
                        }
                    }
                    if (!busy) {
                        (presenter.view as OrderFlowView).onCartUpdated(presenter.deliveryAddresses, presenter.otherAddresses)
                    } else if (selectedAddress != null) {
                        AppPreferences.getInstance().orderType = OrderType.DELIVERY
                        AppPreferences.getInstance().orderAddress = selectedAddress
                        presenter.checkDeliveryForAddress(selectedAddress)
                    }
                } catch (t: JSONException) {
                    t.printStackTrace()
                    onError(t)
                }
            }
            else -> {
                val presenter = context as CheckoutPresenter
                // For this kind busy carries the verification outcome: true places the order,
                // false only reports failure.
                if (busy) {
                    AppUtils.showInfo("Zentro - Order ID: " + presenter.orderId + " -> Verify Tap Success")
                    presenter.placeOrder()
                } else {
                    AppUtils.showError("Zentro - Order ID: " + presenter.orderId + " -> Verify Tap Failed")
                    (presenter.activity as CheckoutView).showOrderSuccess()
                }
            }
        }
    }

    fun onCleared() {}

    override fun onError(error: Any?) {
        when (kind) {
            0 -> {
                AppUtils.logObject(error)
                val emptyList = ArrayList<Address>()
                val holder = context as AddressHolder
                holder.savedAddresses = emptyList
                holder.nearbyAddresses = ArrayList()
                holder.otherAddresses = ArrayList()
                val addressView = holder.view as AddressView
                addressView.showAddressLists(holder.savedAddresses, holder.nearbyAddresses, holder.otherAddresses)
                addressView.showError(
                    ErrorHandler.getErrorMessage(
                        error,
                        "",
                        AppPreferences.getInstance().translate("unable_to_save_address")
                    )
                )
            }
            3 -> {
                AppUtils.logObject(error)
                val presenter = context as OrderLocationPresenter
                (presenter.view as OrderFlowView).onCartUpdated(presenter.deliveryAddresses, presenter.otherAddresses)
            }
            else -> {
                val presenter = context as CheckoutPresenter
                AppUtils.showError("Zentro - Order ID: " + presenter.orderId + " -> Verify Tap Error")
                if (error is JSONObject) {
                    AppUtils.logOrderMessage(MessageSeverity.ERROR, presenter.orderId, presenter.paymentGatewayName, "Card Payment Failed (Reason: " + error + ")")
                } else {
                    AppUtils.logOrderMessage(MessageSeverity.ERROR, presenter.orderId, presenter.paymentGatewayName, "Card Payment Failed (Reason: Verify Tap Error)")
                }
                AppUtils.logObject(error)
                (presenter.activity as CheckoutView).showOrderSuccess()
            }
        }
    }

    // Runs the action at once unless a run is in progress or force is set; otherwise posts it to the main looper.
    @Synchronized
    fun runOrPost(action: F_2, force: Boolean) {
        // busy guards against re-entry: an action started while another runs, or with force set,
        // is queued to the main looper instead of nesting.
        if (!busy && !force) {
            busy = true
            action.b()
            busy = false
        } else {
            (context as Handler).obtainMessage(1, action).sendToTarget()
        }
    }

    fun writeString(value: String) {
        (context as d_2).p(value)
    }

    fun writeLong(value: Long) {
        (context as d_2).p(value.toString())
    }

    fun writeChar(value: Char) {
        val writer = context as d_2
        writer.i(writer.b, 1)
        (writer.c as CharArray)[writer.b++] = value
    }

    fun writeShort(value: Short) {
        (context as d_2).p(value.toLong().toString())
    }

    fun writeEscapedString(value: String) {
        val writer = context as d_2
        // Reserves room for the value plus the two quotes; escapes grow the buffer again one
        // character at a time below.
        val capacity = value.length + 2
        writer.i(writer.b, capacity)
        val chars = writer.c as CharArray
        val size = writer.b
        val start = size + 1
        chars[size] = '"'
        val length = value.length
        value.toCharArray(chars, start, 0, length)
        val end = length + start
        for (position in start until end) {
            val current = chars[position]
            val markers = I_2.b
            // Characters whose code is below the table size and whose marker is non-zero need
            // escaping; the scan stops at the first one.
            if (current.code < markers.size && markers[current.code].toInt() != 0) {
                // A character needs escaping: rewrite the rest of the value from here with escapes.
                var out = position
                // Re-copies from the first escaped character, overwriting the raw copy made above,
                // so out starts at that character's position.
                for (index in position - start until value.length) {
                    writer.i(out, 2)
                    val ch = value[index]
                    val escapeMarkers = I_2.b
                    if (ch.code < escapeMarkers.size) {
                        val marker = escapeMarkers[ch.code]
                        if (marker.toInt() != 0) {
                            // Marker 1 means a full replacement string from I_2.a; any other
                            // non-zero marker becomes a backslash followed by the marker as a
                            // character.
                            if (marker.toInt() == 1) {
                                val escape = I_2.a[ch.code]!!
                                writer.i(out, escape.length)
                                val buffer = writer.c as CharArray
                                escape.toCharArray(buffer, out, 0, escape.length)
                                out += escape.length
                                writer.b = out
                                continue
                            }
                            val buffer = writer.c as CharArray
                            buffer[out] = '\\'
                            buffer[out + 1] = marker.toInt().toChar()
                            out += 2
                            writer.b = out
                            continue
                        }
                    }
                    val buffer = writer.c as CharArray
                    buffer[out] = ch
                    out++
                }
                writer.i(out, 1)
                (writer.c as CharArray)[out] = '"'
                writer.b = out + 1
                return
            }
        }
        // Fast path with nothing to escape: only the closing quote is added after the bulk copy.
        chars[end] = '"'
        writer.b = end + 1
    }

    override fun s(menu: m_2): Boolean {
        (context as H_2).b.onMenuOpened(108, menu)
        return true
    }

    override fun b(menu: m_2?, allMenusClosed: Boolean) {
        // busy stops the close handler from re-entering itself while it dismisses menus and
        // notifies onPanelClosed.
        if (this.busy) {
            return
        }
        this.busy = true
        val menuHolder = this.context as H_2
        val actionBarView = menuHolder.a.a.a
        if (actionBarView != null && actionBarView.J != null) {
            val actionMenuPresenter = actionBarView.J
            actionMenuPresenter.h()
            val actionMenuPresenter2 = actionMenuPresenter.K
            if (actionMenuPresenter2 != null && actionMenuPresenter2.b()) {
                actionMenuPresenter2.i.dismiss()
            }
        }
        // The menu is required here; a null menu throws before busy is cleared.
        menuHolder.b.onPanelClosed(108, menu!!)
        busy = false
    }

    fun writeByte(b: Byte) {
        (context as d_2).p(b.toLong().toString())
    }

    fun clearBusy() {
        this.busy = false
    }

    fun writeInt(value: Int) {
        (context as d_2).p(value.toLong().toString())
    }

    override fun a(writer: f_2, index: Int) {
        // busy starts true so the first index gets no leading separator; later ones are preceded
        // by ", ", e.g. 1, 2, 5.
        if (this.busy) {
            this.busy = false
        } else {
            (context as StringBuilder).append(", ")
        }
        (context as StringBuilder).append(index)
    }

    fun dismissAndFinish() {
        val mukafaaOTPActivity = context as MukafaaOTPActivity
        mukafaaOTPActivity.messageDialog.dismiss()
        // The dialog is always dismissed; the activity finishes only when busy was set.
        if (this.busy) {
            mukafaaOTPActivity.finish()
        }
    }

    override fun toString(): String {
        if (kind != 2) return super.toString()
        // Only kind 2 has a custom text: "FALL_THROUGH" when busy, otherwise the held object's own
        // text.
        return if (this.busy) "FALL_THROUGH" else this.context.toString()
    }
}
