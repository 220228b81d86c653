// The library roles of the decompiled DispatchWrapper hub (AppCompat's toolbar and menu presenter
// callbacks, Glide's stream encoder, a Dagger provider, a byte buffer reader, Crashlytics' analytics
// breadcrumbs, a push message header, the PDF viewer's callbacks, a task continuation, the
// calendar's day formatter, a copy of the Room schema that AppDatabase holds): copies of code that
// is not the app's, merged into the hub by the build that was decompiled. Kept aside on
// not-built.txt; the app roles stay in DispatchWrapper.
package app.menu3

import Md.N_2
import U1.v_2
import V5.q_2
import W1.o_2
import W3.M_2
import W9.b_2
import a4.f_2
import ad.h_2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.Window
import androidx.appcompat.R.attr
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import branch.PickupBranchHandler
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.rajat.pdfviewer.PdfViewerActivity
import com.ixravel.feedback.FeedbackActivity
import com.ixravel.subscription.branch.PickupBranchActivity
import d1.d_2
import app.client.plugins.e_2
import j.A_2
import j.H_2
import j.c_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import mc.n_2
import app.analytics.j_2
import network.ApiCallback
import o.F_2
import o.k
import o.m_2
import o.y
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import org.threeten.bp.format.DateTimeFormatter
import p.Q0_2
import qa.g_2
import sd.t_2
import session.AppSession
import t1.i_2
import t5.l_2
import ud.G_2
import app.core.AppUtils
import v7.D_2
import v7.u_2

// One class behind many small callbacks; `kind` selects what `target` holds and how it is used.
class DispatchWrapper :
    b_2,
    f_2,
    Md.f_2,
    c_2,
    k,
    d_2,
    R3.c_2,
    j_2,
    n_2,
    y,
    g_2,
    r5.b_2,
    s5.a_2,
    g.b_2,
    i_2,
    a4.b_2,
    u7.a_2,
    u_2 {

    /**
     * Selects which callback role this instance plays; each override casts `target` to the type
     * that role expects, so calling a method meant for a different kind fails with a
     * ClassCastException.
     */
    val kind: Int
    /**
     * Holds the per-kind collaborator or state; it is reassigned only by the constructors and by
     * u(), which replaces it with the registered receiver.
     */
    var target: Any? = null

    /**
     * The flag parameter is ignored and `target` stays null, so only methods that never read
     * `target` are usable on an instance built this way.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        // Stores the collaborator as given; nothing ties it to the kind, so a mismatched pair
        // fails only when an override casts it.
        this.target = target
    }

    /**
     * Kinds 23, 26, 27 and 28 get a fresh map, formatter, wrapper or list; every other kind falls
     * back to a logger, which is what logInfo expects.
     */
    constructor(kind: Int) {
        this.kind = kind
        // Kind 23 holds a map from descriptor to an inner map that getCachedValue reads two levels
        // deep; 16 is only the initial capacity.
        when (kind) {
            23 -> {
                target = ConcurrentHashMap<Any, Any>(16)
            }
            26 -> {
                // The day-of-month pattern follows the device locale captured at construction, so
                // a later locale change does not reach this formatter.
                target = DateTimeFormatter.ofPattern("d", Locale.getDefault())
            }
            27 -> {
                target = M_2(xd.c_2.i)
            }
            28 -> {
                // Kind 28's list is what findRegisteredEncoder scans in order, locking on this
                // wrapper while it reads.
                target = ArrayList<Any>()
            }
            else -> {
                // The logger is named after the e_2 class, so logInfo messages appear under that
                // class's logger name.
                target = LoggerFactory.getLogger(e_2::class.java)
            }
        }
    }

    constructor(context: Context) {
        kind = 5
        target = S2.j_2().apply {
            a = context
        }
    }

    /**
     * The options argument is not stored; the two bare references only touch those objects before
     * the source is kept as the target.
     */
    constructor(source: h_2, options: ad.e_2) {
        kind = 3
        ad.c_2.a
        ad.d_2.a
        target = source
    }

    constructor(layout: ConstraintLayout, recyclerView: RecyclerView) {
        kind = 12
        // Kind 12 keeps only the RecyclerView; the layout argument is not stored.
        target = recyclerView
    }

    /**
     * The buffer is shared, not copied, and its order is forced to big-endian so multi-byte reads
     * below see the most significant byte first.
     */
    constructor(buffer: ByteBuffer) {
        // Kind 14 instances read this buffer through i(), m() and skip(), which all advance the
        // same position.
        kind = 14
        target = buffer
        // Setting the order after storing still affects reads through target, because both refer
        // to the same buffer object.
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    /**
     * Works only when target is a Logger, which the single-int constructor provides for every kind
     * except 23, 26, 27 and 28.
     */
    fun logInfo(message: String) {
        (target as Logger).info(message)
    }

    override fun a() {}

    /**
     * A submenu tells its parent menu to close without closing everything before the close is
     * passed on to the presenter's callback, if one is set.
     */
    override fun b(m: m_2, allClosing: Boolean) {
        if (m is F_2) {
            m.z.k().c(false)
        }
        (target as p.j_2).e?.b(m, allClosing)
    }

    override fun c(s: String) {
        val activity: Activity = target as PdfViewerActivity
        // Going through runOnUiThread lets this be called from any thread; on the UI thread the
        // runnable runs immediately.
        activity.runOnUiThread(androidx.lifecycle.b_2(13, activity, s))
    }

    /**
     * Always answers null, whatever type and key are asked for.
     */
    override fun d(type: tc.b_2, key: tc.g_2): n_2? = null

    /**
     * Only an OK result carrying a data URI reaches the feedback screen; a cancelled pick or a
     * missing URI is dropped silently.
     */
    override fun e(value: Any) {
        // The value is cast without a check, so any other type throws a ClassCastException before
        // the result code is read.
        val result = value as g.a_2
        if (result.a == Activity.RESULT_OK) {
            val data: Intent? = result.b
            val uri: Uri? = data?.getData()
            if (uri != null) {
                // onImageSelected receives target as its activity, so this role needs a
                // FeedbackActivity target.
                FeedbackActivity.onImageSelected(target as FeedbackActivity, uri)
            }
        }
    }

    override fun f(key: tc.g_2, type: tc.b_2, value: tc.g_2) {}

    /**
     * Copies the stream to the file through a 64 KiB buffer borrowed from the pool and returns
     * true only if every byte was written and the stream closed without error.
     */
    override fun g(value: Any, file: File, options: d1.k): Boolean {
        val data = value as InputStream
        val byteArrayPool = target as h1.f_2
        val buffer: ByteArray = byteArrayPool.c(ByteArray::class.java, 65536) as ByteArray
        // Stays false unless the copy and the close both complete; an exception other than
        // IOException still runs the finally block and then propagates.
        var success = false
        var os: OutputStream? = null
        try {
            try {
                // FileOutputStream truncates an existing file, so a copy that fails midway leaves
                // only the bytes written so far.
                os = FileOutputStream(file)
                var read: Int
                while ((data.read(buffer).also { read = it }) != -1) {
                    // Only the bytes actually read are written, so a final read of 1000 bytes
                    // writes 1000, not the whole 65536-byte buffer.
                    os.write(buffer, 0, read)
                }
                // Closing inside the try makes a failed flush count as failure; the second close
                // in the finally only covers the error path and swallows its own exception.
                os.close()
                success = true
            } catch (e: IOException) {
                // The failure is logged only when the StreamEncoder tag is enabled at DEBUG;
                // otherwise the caller sees nothing but false.
                if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                    Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
                }
            }
        } finally {
            if (os != null) {
                try {
                    os.close()
                } catch (e: IOException) {
                }
            }
            // The buffer goes back to the pool on every path, so a pooled array is never leaked
            // even when the write throws.
            byteArrayPool.g(buffer)
        }
        return success
    }

    /**
     * Reads the provided value and fails fast if it is null, because the declared provider
     * contract forbids returning null.
     */
    override fun get(): Any {
        val value = (target as q_2).a_4 as g5.f_2
        v_2.h(value, "Cannot return null from a non-@Nullable @Provides method")
        return value
    }

    override fun h() {
        // Reloads the branch list first, then recolors the adapter; the provider's activity must
        // be a PickupBranchActivity or each cast throws.
        val provider: PickupBranchHandler = target as PickupBranchHandler
        (provider.activity as PickupBranchActivity).reloadBranches()
        (provider.activity as PickupBranchActivity).adapter.setAccentColor(
            AppUtils.resolveColor(
                (provider.activity as PickupBranchActivity),
                255
            )
        )
    }

    /**
     * Builds a 16-bit big-endian value from two unsigned bytes; for example bytes 0x12 then 0x34
     * give 0x1234, which is 4660.
     */
    override fun i(): Int {
        // The first m() call consumes the high byte, so swapping these two lines would turn bytes
        // 0x12, 0x34 into 0x3412.
        val high: Short = m()
        val low: Short = m()
        // Infix calls group left to right, so this is (high shl 8) or low; with both parts in
        // 0..255 the result is in 0..65535.
        return high.toInt() shl 8 or low.toInt()
    }

    /**
     * Both branches return false, so a menu item selection is never consumed here; the other
     * branch only reads the toolbar field and discards it.
     */
    override fun j(m: m_2, item: MenuItem): Boolean {
        return when (kind) {
            8 -> {
                return false
            }
            else -> {
                (target as Toolbar).h0
                return false
            }
        }
    }
    override fun k(): Context = (target as A_2).z()

    override fun l(key: tc.g_2, value: yc.f_2) {
    }

    /**
     * Returns the next byte as an unsigned value from 0 to 255, so 0xFF gives 255 rather than -1;
     * an empty buffer throws instead of returning a sentinel.
     */
    override fun m(): Short {
        val byteBuffer = target as ByteBuffer
        // With only one byte left, i() consumes it through the first m() call and then throws on
        // the second.
        if (byteBuffer.remaining() < 1) {
            throw n1.i_2()
        }
        return (byteBuffer.get().toInt() and 0xFF).toShort()
    }

    /**
     * Does nothing until u() has registered a receiver; each event is turned into a breadcrumb
     * stamped with the milliseconds elapsed since the core's start time.
     */
    override fun n(bundle: Bundle, name: String) {
        // The nullable cast lets a null target pass, but any non-null target of another type
        // throws a ClassCastException here.
        val logger = target as t5.j_2?
        if (logger != null) {
            try {
                // The "$A$:" prefix marks the breadcrumb as an analytics event ahead of its JSON
                // body.
                val serializeEvent = "\$A\$:${toAnalyticsJson(bundle, name)}"
                val core: l_2 = logger.a
                // With a start time of 1000 and the clock at 4500, the breadcrumb carries 3500.
                val elapsed = System.currentTimeMillis() - core.d
                val worker: t5.i_2 = core.g
                worker.d.v(t5.g_2(worker, elapsed, serializeEvent))
            } catch (e: JSONException) {
                // A bundle value the JSON encoder rejects only costs this breadcrumb, never the
                // event caller.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }


    /**
     * Uses the same UI-thread handoff as c() and onError(), but the runnable receives only the
     * activity.
     */
    override fun o() {
        (target as PdfViewerActivity).runOnUiThread(D_2(target as PdfViewerActivity, 1))
    }

    override fun onError(e: Throwable) {
        val activity: Activity = target as PdfViewerActivity
        activity.runOnUiThread(androidx.lifecycle.b_2(12, activity, e))
    }

    /**
     * Fills the header from known keys and ignores a key whose value has the wrong type; an empty
     * "xs" string leaves the previous value in place.
     */
    override fun p(key: tc.g_2, value: Any?) {
        // Keys are matched by their b() name; an unknown name changes nothing in the header.
        val name: String = key.b()
        val header = target as nc.e_2
        if ("k" == name) {
            if (value is Int) {
                header.g = nc.b_2.getById(value.toInt())
            }
        } else if ("mv" == name) {
            if (value is IntArray) {
                // The array is stored by reference, so later changes by the caller show in the
                // header.
                header.a = value as IntArray
            }
        } else if ("xs" == name) {
            if (value is String) {
                if (value.isNotEmpty()) {
                    header.b = value
                }
            }
        } else if ("xi" == name) {
            if (value is Int) {
                header.c = value
            }
        } else if ("pn" == name && value is String && value.isNotEmpty()) {
            // The value is accepted but not stored.
        }
    }

    /**
     * The styled array is recycled after the drawable is read, so the drawable must be fetched
     * before that call.
     */
    override fun q(): Drawable? {
        val context = (target as A_2).z()
        // Only homeAsUpIndicator is requested, so its styled value is the one at index 0.
        val typedArray: Q0_2 = Q0_2.e(context, null, intArrayOf(attr.homeAsUpIndicator))
        val result: Drawable? = typedArray.b(0)
        typedArray.g()
        return result
    }

    /**
     * The delegate is set up first so its action bar exists; when there is still no action bar the
     * call is dropped.
     */
    override fun r(i: Int) {
        val delegate = target as A_2

        delegate.C()
        val actionBar = delegate.A
        if (actionBar == null) return
        actionBar.u(i)
    }

    /**
     * Returns false for the presenter's own root menu; for a submenu it records the submenu's item
     * id and defers to the callback, or false if none is set.
     */
    override fun s(m: m_2): Boolean {
        val presenter = target as p.j_2
        // An identity comparison: only the exact root menu object returns false here, not an equal
        // one.
        if (m === presenter.c) {
            return false
        }
        // Every non-root menu reaching here is cast to F_2; any other type throws before the
        // callback runs.
        presenter.O = (m as F_2).A.a
        val cb = presenter.e
        return cb?.s(m) ?: false
    }

    /**
     * Never moves past the limit: asking to skip 100 bytes with 30 remaining skips 30 and returns
     * 30.
     */
    override fun skip(l: Long): Long {
        val byteBuffer = target as ByteBuffer
        // The min is taken on longs before toInt, so a request of Long.MAX_VALUE becomes the
        // remaining count instead of overflowing.
        val skipped = Math.min(byteBuffer.remaining().toLong(), l).toInt()
        (byteBuffer as Buffer).position(byteBuffer.position() + skipped)
        return skipped.toLong()
    }

    /**
     * Forwards the task outcome to the holder, a result on success and the exception otherwise;
     * the returned value is always null.
     */
    override fun then(task: Task<*>): Any? {
        // The holder and its c field are cast before the task is inspected, so a wrong holder type
        // throws before any outcome is passed on.
        val holder = target as gd.a_2
        if (task.l()) {
            (holder.c as a4.j_2).b(task.i())
        } else {
            (holder.c as a4.j_2).a(task.h())
        }
        return null
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 24 adds its target, giving the default text followed by {fragment=...}
            // with the target's own toString inside.
            24 -> {
                val sb = StringBuilder(super.toString())
                // The cast makes a kind 24 instance whose target is not a t1.j_2 throw from
                // toString.
                sb.append("{fragment=").append(target as t1.j_2).append("}")
                sb.toString()
            }
            else -> {
                super.toString()
            }
        }
    }

    /**
     * Replaces whatever the constructor stored, so n() starts producing breadcrumbs only after
     * this registration.
     */
    override fun u(b1: t5.j_2) {
        target = b1

        // The registration message is written only when the FirebaseCrashlytics tag is enabled at
        // DEBUG.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    /**
     * Kind 8 closes the options panel when it is already open, otherwise opens it only if the
     * window callback agrees to prepare it; other kinds prepare the toolbar menu unless its
     * presenter reports it is already handled.
     */
    override fun v(m: m_2) {
        // Every kind other than 8 takes the toolbar branch, so those kinds need a Toolbar target.
        when (kind) {
            8 -> {
                val panelHost = target as H_2
                val callback: Window.Callback = panelHost.b
                // An open panel is closed instead of reopened, so calling this twice toggles the
                // panel.
                val isOpen = panelHost.a.a.o()
                if (isOpen) {
                    callback.onPanelClosed(108, m)
                } else if (callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, m)) {
                    // Opening depends on onPreparePanel returning true; a false result leaves the
                    // panel closed and reports nothing.
                    callback.onMenuOpened(108, m)
                }
            }
            else -> {
                val toolbar = target as Toolbar
                val presenter = toolbar.a.J
                if (presenter == null || !presenter.m()) {
                    toolbar.W.onPrepareMenu(m)
                }
                // The toolbar's h0 listener is told about the menu in every case, even when
                // preparation was skipped above.
                toolbar.h0?.v(m)
            }
        }
    }

    /**
     * Only the "d1" and "d2" keys produce a child, with indices 0 and 1; any other key gives null.
     */
    override fun w(key: tc.g_2): mc.o_2? {
        val name: String = key.b()
        if ("d1" == name) {
            // A new child is built on every call, so asking twice for "d1" gives two separate
            // objects.
            return nc.c_2(this, 0)
        } else if ("d2" == name) {
            return nc.c_2(this, 1)
        }
        return null
    }

    /**
     * Returns the first registered entry whose class is the data class or a supertype of it, so
     * registration order decides between overlapping entries.
     */
    fun findRegisteredEncoder(dataClass: Class<*>): d1.n_2? {
        // Synchronizing on this wrapper keeps the scan atomic against other code holding the same
        // lock.
        synchronized(this) {
            val entries = target as ArrayList<*>
            val size = entries.size
            for (i in 0 until size) {
                val entry = entries[i] as v1.d_2
                // isAssignableFrom matches supertypes, so an entry registered for Object matches a
                // String data class and hides any later String entry.
                if (entry.a.isAssignableFrom(dataClass)) {
                    return entry.b
                }
            }
            // Reached when the list is empty or no entry matches.
            return null
        }
    }

    /**
     * Returns null when nothing is cached for the descriptor or for the key within it.
     */
    fun getCachedValue(descriptor: od.g_2, key: t_2): Any? {
        val map = (target as ConcurrentHashMap<*, *>)[descriptor] as Map<*, *>?
        val v: Any? = map?.get(key)
        val value: Any? = v
        return value
    }

    companion object {
        /**
         * Checks each of the ten tables in turn and returns o_2(false, message) at the first
         * mismatch; only when all ten match does it return o_2(true, null).
         */
        @JvmStatic
        fun validateDatabase(db: p0.b_2): o_2 {
            // These column definitions must match createTables exactly; changing one without the
            // other makes validation fail on a freshly created database.
            val categoryColumns: HashMap<String, l0.a_2> = HashMap(4)
            // Each column gives name, type, then 1 as the third argument for the primary key
            // column and 0 otherwise, and true as the fourth where createTables says NOT NULL.
            categoryColumns["id"] = l0.a_2("id", "TEXT", 1, true, 1, null)
            categoryColumns["application_id"] = l0.a_2("application_id", "TEXT", 0, false, 1, null)
            categoryColumns["data"] = l0.a_2("data", "TEXT", 0, false, 1, null)
            categoryColumns["created"] = l0.a_2("created", "INTEGER", 0, true, 1, null)
            val categoryForeignKeys = HashSet<Nothing>(0)
            val categoryIndices = HashSet<Nothing>(0)
            val expectedCategories = l0.e_2("menu_categories", categoryColumns, categoryForeignKeys, categoryIndices)
            // The found description is read from the open database by table name, and the check
            // rests on equality between the expected and found descriptions.
            val foundCategories = l0.e_2.a(db, "menu_categories")
            if (expectedCategories != foundCategories) {
                // The message starts with the table and entity class names, then the expected and
                // found descriptions, so a mismatch shows which table differs.
                return o_2(
                    false,
                    ("menu_categories(com.ixravel.database.entities.MenuCategoryDb).\n" + " Expected:\n" + expectedCategories + "\n" + " Found:\n" + foundCategories)
                )
            }
            // Each HashMap size equals its table's column count, such as 7 for menu_items; these
            // are only initial capacities and do not limit the maps.
            val itemColumns: HashMap<String, l0.a_2> = HashMap(7)
            itemColumns["id"] = l0.a_2("id", "TEXT", 1, true, 1, null)
            itemColumns["application_id"] = l0.a_2("application_id", "TEXT", 0, false, 1, null)
            itemColumns["name"] = l0.a_2("name", "TEXT", 0, false, 1, null)
            itemColumns["menu_category_id"] = l0.a_2("menu_category_id", "TEXT", 0, false, 1, null)
            itemColumns["data"] = l0.a_2("data", "TEXT", 0, false, 1, null)
            itemColumns["created"] = l0.a_2("created", "INTEGER", 0, true, 1, null)
            itemColumns["ar_name"] = l0.a_2("ar_name", "TEXT", 0, false, 1, null)
            val itemForeignKeys = HashSet<Nothing>(0)
            val itemIndices = HashSet<Nothing>(0)
            val expectedItems = l0.e_2("menu_items", itemColumns, itemForeignKeys, itemIndices)
            val foundItems = l0.e_2.a(db, "menu_items")
            if (expectedItems != foundItems) {
                return o_2(
                    false,
                    ("menu_items(com.ixravel.database.entities.MenuItemDb).\n" + " Expected:\n" + expectedItems + "\n" + " Found:\n" + foundItems)
                )
            }
            val groupColumns: HashMap<String, l0.a_2> = HashMap(6)
            // modifier_groups is keyed by item_group_id, while id is a separate nullable column;
            // modifier_items, ingredients and allergens follow the same pattern with their own key
            // columns.
            groupColumns["item_group_id"] = l0.a_2("item_group_id", "TEXT", 1, true, 1, null)
            groupColumns["application_id"] = l0.a_2("application_id", "TEXT", 0, false, 1, null)
            groupColumns["id"] = l0.a_2("id", "TEXT", 0, false, 1, null)
            groupColumns["menu_item_id"] = l0.a_2("menu_item_id", "TEXT", 0, false, 1, null)
            // type is NOT NULL with no default in createTables, so every insert must supply it.
            groupColumns["type"] = l0.a_2("type", "INTEGER", 0, true, 1, null)
            groupColumns["data"] = l0.a_2("data", "TEXT", 0, false, 1, null)
            val groupForeignKeys = HashSet<Nothing>(0)
            val groupIndices = HashSet<Nothing>(0)
            val expectedGroups = l0.e_2("modifier_groups", groupColumns, groupForeignKeys, groupIndices)
            val foundGroups = l0.e_2.a(db, "modifier_groups")
            if (expectedGroups != foundGroups) {
                return o_2(
                    false,
                    ("modifier_groups(com.ixravel.database.entities.ModifierGroupDb).\n" + " Expected:\n" + expectedGroups + "\n" + " Found:\n" + foundGroups)
                )
            }
            val modifierColumns: HashMap<String, l0.a_2> = HashMap(7)
            modifierColumns["item_group_modifier_id"] = l0.a_2("item_group_modifier_id", "TEXT", 1, true, 1, null)
            modifierColumns["application_id"] = l0.a_2("application_id", "TEXT", 0, false, 1, null)
            modifierColumns["id"] = l0.a_2("id", "TEXT", 0, false, 1, null)
            modifierColumns["menu_item_id"] = l0.a_2("menu_item_id", "TEXT", 0, false, 1, null)
            modifierColumns["modifier_group_id"] = l0.a_2("modifier_group_id", "TEXT", 0, false, 1, null)
            modifierColumns["data"] = l0.a_2("data", "TEXT", 0, false, 1, null)
            modifierColumns["created"] = l0.a_2("created", "INTEGER", 0, true, 1, null)
            val modifierForeignKeys = HashSet<Nothing>(0)
            val modifierIndices = HashSet<Nothing>(0)
            val expectedModifiers = l0.e_2("modifier_items", modifierColumns, modifierForeignKeys, modifierIndices)
            val foundModifiers = l0.e_2.a(db, "modifier_items")
            if (expectedModifiers != foundModifiers) {
                return o_2(
                    false,
                    ("modifier_items(com.ixravel.database.entities.ModifierItemDb).\n" + " Expected:\n" + expectedModifiers + "\n" + " Found:\n" + foundModifiers)
                )
            }
            val ingredientColumns: HashMap<String, l0.a_2> = HashMap(5)
            ingredientColumns["item_ingredient_id"] = l0.a_2("item_ingredient_id", "TEXT", 1, true, 1, null)
            ingredientColumns["application_id"] = l0.a_2("application_id", "TEXT", 0, false, 1, null)
            ingredientColumns["id"] = l0.a_2("id", "TEXT", 0, false, 1, null)
            ingredientColumns["menu_item_id"] = l0.a_2("menu_item_id", "TEXT", 0, false, 1, null)
            ingredientColumns["data"] = l0.a_2("data", "TEXT", 0, false, 1, null)
            val ingredientForeignKeys = HashSet<Nothing>(0)
            val ingredientIndices = HashSet<Nothing>(0)
            val expectedIngredients = l0.e_2("ingredients", ingredientColumns, ingredientForeignKeys, ingredientIndices)
            val foundIngredients = l0.e_2.a(db, "ingredients")
            if (expectedIngredients != foundIngredients) {
                return o_2(
                    false,
                    ("ingredients(com.ixravel.database.entities.IngredientDb).\n" + " Expected:\n" + expectedIngredients + "\n" + " Found:\n" + foundIngredients)
                )
            }
            val allergenColumns: HashMap<String, l0.a_2> = HashMap(5)
            allergenColumns["item_allergen_id"] = l0.a_2("item_allergen_id", "TEXT", 1, true, 1, null)
            allergenColumns["application_id"] = l0.a_2("application_id", "TEXT", 0, false, 1, null)
            allergenColumns["id"] = l0.a_2("id", "TEXT", 0, false, 1, null)
            allergenColumns["menu_item_id"] = l0.a_2("menu_item_id", "TEXT", 0, false, 1, null)
            allergenColumns["data"] = l0.a_2("data", "TEXT", 0, false, 1, null)
            val allergenForeignKeys = HashSet<Nothing>(0)
            val allergenIndices = HashSet<Nothing>(0)
            val expectedAllergens = l0.e_2("allergens", allergenColumns, allergenForeignKeys, allergenIndices)
            val foundAllergens = l0.e_2.a(db, "allergens")
            if (expectedAllergens != foundAllergens) {
                return o_2(
                    false,
                    ("allergens(com.ixravel.database.entities.AllergenDb).\n" + " Expected:\n" + expectedAllergens + "\n" + " Found:\n" + foundAllergens)
                )
            }
            val storeColumns: HashMap<String, l0.a_2> = HashMap(4)
            storeColumns["id"] = l0.a_2("id", "TEXT", 1, true, 1, null)
            storeColumns["application_id"] = l0.a_2("application_id", "TEXT", 0, false, 1, null)
            storeColumns["menu_item_id"] = l0.a_2("menu_item_id", "TEXT", 0, false, 1, null)
            storeColumns["data"] = l0.a_2("data", "TEXT", 0, false, 1, null)
            val storeForeignKeys = HashSet<Nothing>(0)
            val storeIndices = HashSet<Nothing>(0)
            val expectedStores = l0.e_2("stores", storeColumns, storeForeignKeys, storeIndices)
            val foundStores = l0.e_2.a(db, "stores")
            if (expectedStores != foundStores) {
                return o_2(
                    false,
                    ("stores(com.ixravel.database.entities.StoreDb).\n" + " Expected:\n" + expectedStores + "\n" + " Found:\n" + foundStores)
                )
            }
            val facilityColumns: HashMap<String, l0.a_2> = HashMap(3)
            facilityColumns["id"] = l0.a_2("id", "TEXT", 1, true, 1, null)
            facilityColumns["application_id"] = l0.a_2("application_id", "TEXT", 0, false, 1, null)
            facilityColumns["data"] = l0.a_2("data", "TEXT", 0, false, 1, null)
            val facilityForeignKeys = HashSet<Nothing>(0)
            val facilityIndices = HashSet<Nothing>(0)
            val expectedFacilities = l0.e_2("facilities", facilityColumns, facilityForeignKeys, facilityIndices)
            val foundFacilities = l0.e_2.a(db, "facilities")
            if (expectedFacilities != foundFacilities) {
                return o_2(
                    false,
                    ("facilities(com.ixravel.database.entities.FacilityEntity).\n" + " Expected:\n" + expectedFacilities + "\n" + " Found:\n" + foundFacilities)
                )
            }
            // Unlike the first eight tables, the two entity tables declare application_id NOT
            // NULL, so its fourth argument is true here.
            val categoryEntityColumns: HashMap<String, l0.a_2> = HashMap(8)
            categoryEntityColumns["id"] = l0.a_2("id", "TEXT", 1, true, 1, null)
            categoryEntityColumns["application_id"] = l0.a_2("application_id", "TEXT", 0, true, 1, null)
            categoryEntityColumns["name"] = l0.a_2("name", "TEXT", 0, false, 1, null)
            categoryEntityColumns["image_uri"] = l0.a_2("image_uri", "TEXT", 0, false, 1, null)
            categoryEntityColumns["display_order"] = l0.a_2("display_order", "INTEGER", 0, false, 1, null)
            categoryEntityColumns["enabled"] = l0.a_2("enabled", "INTEGER", 0, false, 1, null)
            categoryEntityColumns["excluded_locations"] = l0.a_2("excluded_locations", "TEXT", 0, false, 1, null)
            categoryEntityColumns["excluded_apps"] = l0.a_2("excluded_apps", "TEXT", 0, false, 1, null)
            val categoryEntityForeignKeys = HashSet<Nothing>(0)
            val categoryEntityIndices = HashSet<Nothing>(0)
            val expectedCategoryEntities = l0.e_2("menu_categories_entity", categoryEntityColumns, categoryEntityForeignKeys, categoryEntityIndices)
            val foundCategoryEntities = l0.e_2.a(db, "menu_categories_entity")
            if (expectedCategoryEntities != foundCategoryEntities) {
                return o_2(
                    false,
                    ("menu_categories_entity(com.ixravel.database.entities.MenuCategoryEntity).\n" + " Expected:\n" + expectedCategoryEntities + "\n" + " Found:\n" + foundCategoryEntities)
                )
            }
            // Of these 19 columns, menu_category_id, must_be_customized and is_combo are NOT NULL
            // besides id and application_id.
            val itemEntityColumns: HashMap<String, l0.a_2> = HashMap(19)
            itemEntityColumns["id"] = l0.a_2("id", "TEXT", 1, true, 1, null)
            itemEntityColumns["application_id"] = l0.a_2("application_id", "TEXT", 0, true, 1, null)
            itemEntityColumns["menu_category_id"] = l0.a_2("menu_category_id", "TEXT", 0, true, 1, null)
            itemEntityColumns["name"] = l0.a_2("name", "TEXT", 0, false, 1, null)
            itemEntityColumns["description"] = l0.a_2("description", "TEXT", 0, false, 1, null)
            itemEntityColumns["image_uri"] = l0.a_2("image_uri", "TEXT", 0, false, 1, null)
            // price is the only REAL column in the whole schema.
            itemEntityColumns["price"] = l0.a_2("price", "REAL", 0, false, 1, null)
            itemEntityColumns["prices"] = l0.a_2("prices", "TEXT", 0, false, 1, null)
            itemEntityColumns["display_order"] = l0.a_2("display_order", "INTEGER", 0, false, 1, null)
            itemEntityColumns["must_be_customized"] = l0.a_2("must_be_customized", "INTEGER", 0, true, 1, null)
            itemEntityColumns["is_combo"] = l0.a_2("is_combo", "INTEGER", 0, true, 1, null)
            itemEntityColumns["enabled"] = l0.a_2("enabled", "INTEGER", 0, false, 1, null)
            itemEntityColumns["disable_for_pickup"] = l0.a_2("disable_for_pickup", "INTEGER", 0, false, 1, null)
            itemEntityColumns["disable_for_delivery"] = l0.a_2("disable_for_delivery", "INTEGER", 0, false, 1, null)
            itemEntityColumns["excluded_locations"] = l0.a_2("excluded_locations", "TEXT", 0, false, 1, null)
            itemEntityColumns["out_of_stock_locations"] = l0.a_2("out_of_stock_locations", "TEXT", 0, false, 1, null)
            itemEntityColumns["excluded_apps"] = l0.a_2("excluded_apps", "TEXT", 0, false, 1, null)
            itemEntityColumns["calories"] = l0.a_2("calories", "TEXT", 0, false, 1, null)
            itemEntityColumns["calorie_count"] = l0.a_2("calorie_count", "INTEGER", 0, false, 1, null)
            val itemEntityForeignKeys = HashSet<Nothing>(0)
            val itemEntityIndices = HashSet<Nothing>(0)
            val expectedItemEntities = l0.e_2("menu_items_entity", itemEntityColumns, itemEntityForeignKeys, itemEntityIndices)
            val foundItemEntities = l0.e_2.a(db, "menu_items_entity")
            if (expectedItemEntities != foundItemEntities) {
                return o_2(
                    false,
                    ("menu_items_entity(com.ixravel.database.entities.MenuItemEntity).\n" + " Expected:\n" + expectedItemEntities + "\n" + " Found:\n" + foundItemEntities)
                )
            }
            // Reached only when all ten comparisons matched.
            return o_2(
                true,
                null
            )
        }

        /**
         * Produces {"name": s, "parameters": {...}}; for event "view" with a bundle holding id 3
         * the result is {"name":"view","parameters":{"id":3}}.
         */
        @JvmStatic
        fun toAnalyticsJson(bundle: Bundle, s: String): String {
            val obj = JSONObject()
            val params = JSONObject()
            val keys: Iterator<*> = bundle.keySet().iterator()

            while (keys.hasNext()) {
                val key = keys.next() as String
                // A value JSONObject.put rejects, such as a non-finite double, throws
                // JSONException out of this method, which n() catches.
                params.put(key, bundle.get(key))
            }

            obj.put("name", s)
            obj.put("parameters", params)
            return obj.toString()
        }

        @JvmStatic
        fun createTables(db: p0.b_2) {
            // Every table statement uses IF NOT EXISTS, so on a database that already has a table
            // that table and its rows stay unchanged.
            db.m("CREATE TABLE IF NOT EXISTS `menu_categories` (`id` TEXT NOT NULL, `application_id` TEXT, `data` TEXT, `created` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            db.m("CREATE TABLE IF NOT EXISTS `menu_items` (`id` TEXT NOT NULL, `application_id` TEXT, `name` TEXT, `menu_category_id` TEXT, `data` TEXT, `created` INTEGER NOT NULL, `ar_name` TEXT, PRIMARY KEY(`id`))")
            db.m("CREATE TABLE IF NOT EXISTS `modifier_groups` (`item_group_id` TEXT NOT NULL, `application_id` TEXT, `id` TEXT, `menu_item_id` TEXT, `type` INTEGER NOT NULL, `data` TEXT, PRIMARY KEY(`item_group_id`))")
            db.m("CREATE TABLE IF NOT EXISTS `modifier_items` (`item_group_modifier_id` TEXT NOT NULL, `application_id` TEXT, `id` TEXT, `menu_item_id` TEXT, `modifier_group_id` TEXT, `data` TEXT, `created` INTEGER NOT NULL, PRIMARY KEY(`item_group_modifier_id`))")
            db.m("CREATE TABLE IF NOT EXISTS `ingredients` (`item_ingredient_id` TEXT NOT NULL, `application_id` TEXT, `id` TEXT, `menu_item_id` TEXT, `data` TEXT, PRIMARY KEY(`item_ingredient_id`))")
            db.m("CREATE TABLE IF NOT EXISTS `allergens` (`item_allergen_id` TEXT NOT NULL, `application_id` TEXT, `id` TEXT, `menu_item_id` TEXT, `data` TEXT, PRIMARY KEY(`item_allergen_id`))")
            db.m("CREATE TABLE IF NOT EXISTS `stores` (`id` TEXT NOT NULL, `application_id` TEXT, `menu_item_id` TEXT, `data` TEXT, PRIMARY KEY(`id`))")
            db.m("CREATE TABLE IF NOT EXISTS `facilities` (`id` TEXT NOT NULL, `application_id` TEXT, `data` TEXT, PRIMARY KEY(`id`))")
            db.m("CREATE TABLE IF NOT EXISTS `menu_categories_entity` (`id` TEXT NOT NULL, `application_id` TEXT NOT NULL, `name` TEXT, `image_uri` TEXT, `display_order` INTEGER, `enabled` INTEGER, `excluded_locations` TEXT, `excluded_apps` TEXT, PRIMARY KEY(`id`))")
            db.m("CREATE TABLE IF NOT EXISTS `menu_items_entity` (`id` TEXT NOT NULL, `application_id` TEXT NOT NULL, `menu_category_id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `image_uri` TEXT, `price` REAL, `prices` TEXT, `display_order` INTEGER, `must_be_customized` INTEGER NOT NULL, `is_combo` INTEGER NOT NULL, `enabled` INTEGER, `disable_for_pickup` INTEGER, `disable_for_delivery` INTEGER, `excluded_locations` TEXT, `out_of_stock_locations` TEXT, `excluded_apps` TEXT, `calories` TEXT, `calorie_count` INTEGER, PRIMARY KEY(`id`))")
            // The identity table gets a single row at a fixed id, and INSERT OR REPLACE overwrites
            // that row rather than adding another when this runs again.
            db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            // The stored identity hash must match the schema the database layer expects; editing
            // any table above without updating it causes a mismatch when the database is opened.
            db.m(
                "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3e4f9c58e72c2cd166187d626583d086')"
            )
        }
    }
}
