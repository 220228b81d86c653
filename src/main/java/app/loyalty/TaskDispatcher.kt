package app.loyalty

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.Trace
import android.view.View

import androidx.drawerlayout.widget.DrawerLayout

import api.ApiService

import appevents.EventLogger
import appevents.EventTask

import callbacks.ErrorCallback

import collection.CompactMap

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.firebase.FirebaseCommonRegistrar
import com.peldalio.sdk.android.googlePay.GooglePayCallback
import com.peldalio.sdk.android.googlePay.GooglePayHandler
import com.ixravel.R
import com.ixravel.account.AccountPresenter
import com.ixravel.base.BaseActivity
import com.ixravel.main.MainActivity
import com.ixravel.menu.views.MenuItemFragment
import com.ixravel.payment.views.PaymentActivity
import com.ixravel.payment.views.PointsInputRunnable
import com.ixravel.solosdk.api.models.objects.Loyalty
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.ModifierItem
import com.ixravel.splash.SplashActivity

import common.FileCallback
import common.FlipAnimator

import completion.CompletionHandler

import components.ComponentFactory
import components.ComponentLookup
import components.ComponentSpec

import config.ConfigThrottledException
import config.RemoteConfig

import configstore.ConfigCache
import configstore.FetchHandler
import configstore.FetchedConfig

import continuations.ResultMapper

import crashshield.CrashShield

import deferred.DeferredHandler
import deferred.DeferredValue

import eventstore.EventStore
import eventstore.MetadataEntry
import eventstore.StoreFunction
import eventstore.StoredEvent

import executors.InlineExecutor

import fileloader.FileSource
import fileloader.LoadTask

import functions.ValueConsumer

import handlers.ResultHandler

import app.core.AppUtils

import indexing.MetadataIndexer

import io.ably.lib.rest.Auth
import io.ably.lib.types.ErrorInfo

import layouts.DrawerContentBinding

import listeners.ResponseListener

import menu.MenuPresenterImpl

import messaging.IntentCallback
import messaging.PlatformValueExtractor
import messaging.ServiceRequests

import metrics.DropReason

import navigation.StartActivityAction

import network.ApiSettings

import platform.FeatureToggles
import platform.SdkConfig

import platforminfo.LibraryVersion

import scheduling.Uploader

import settings.AppSettings

import synchronization.GuardedBlock

import tasks.ResultContinuation
import tasks.TaskCompleteListener
import tasks.TaskContinuation
import tasks.TaskFailureListener
import tasks.TaskResultSource

import transport.EventContext

import utils.AppInfo
import utils.LocaleManager
import utils.SessionManager

import values.Payload

import widgets.PositionChangeListener

import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.UUID

/**
 * One callback object serves many interfaces, and kind selects which pair of values first and
 * second hold, so each branch casts them to the types it expects; a wrong kind for a given pair
 * fails with a ClassCastException.
 */
class TaskDispatcher(val kind: Int, val first: Any?, val second: Any?) : TaskCompleteListener,
    PositionChangeListener, TaskContinuation, FileCallback, ValueConsumer, GuardedBlock, StoreFunction,
    TaskFailureListener, Auth.AuthUpdateResult, ComponentFactory, ResultContinuation, DeferredHandler, ErrorCallback {
    constructor(remoteConfig: RemoteConfig, context: Context) : this(4, context, remoteConfig)

    override fun then(o: Any?): Task<*> {
        val cache = first as ConfigCache
        val container = second as FetchedConfig
        // The cached task is replaced under the cache lock, so readers never see a half-set value;
        // the container is returned as an already-completed task.
        synchronized(cache) {
            cache.cachedTask = Tasks.forResult(container)
        }
        return Tasks.forResult(container)
    }

    override fun then(task: Task<*>): Any {
        when (kind) {
            7 -> {
                val errorCode: Int = task.result as Int
                // Only this result code leads to a retry through a bound service; any other code
                // returns the original task unchanged.
                if (errorCode == 402) {
                    return ServiceRequests.bindToService(first as Context, second as Intent)
                        .o(InlineExecutor(0), ResultMapper(28))
                }
                return task
            }

            8 -> {
                val requests = first as ServiceRequests
                val id: String = second as String
                // The lock entry for this id is dropped once its task finishes, so a later request
                // with the same id starts afresh.
                synchronized(requests) {
                    (requests.locks as CompactMap).remove(id)
                    return task
                }
            }

            else -> {
                val handler = first as FetchHandler
                val dateFromMs: Date = second as Date
                // A successful fetch stores status -1 and the fetch time; a throttled fetch stores
                // 2 and any other failure stores 1, and in neither failure case is the time
                // changed.
                if (task.l()) {
                    val metadata = handler.metadata
                    // Preference writes are taken under the metadata lock so that concurrent fetch
                    // results do not interleave.
                    synchronized(metadata.lock) {
                        metadata.preferences.edit()
                            .putInt("last_fetch_status", -1)
                            .putLong("last_fetch_time_in_millis", dateFromMs.time)
                            .apply()
                    }
                } else {
                    val taskException = task.exception
                    if (taskException != null) {
                        if (taskException is ConfigThrottledException) {
                            val metadata = handler.metadata
                            synchronized(metadata.lock) {
                                metadata.preferences.edit().putInt("last_fetch_status", 2).apply()
                            }
                        } else {
                            // fetch failed
                            val metadata = handler.metadata
                            synchronized(metadata.lock) {
                                metadata.preferences.edit().putInt("last_fetch_status", 1).apply()
                            }
                        }
                    }
                }
                return task
            }
        }
    }

    override fun create(container: ComponentLookup): Any? {
        when (kind) {
            17 -> {
                val context: Context = container.get(Context::class.java) as Context
                return LibraryVersion(
                    first as String, when ((second as PlatformValueExtractor).kind) {
                        25 -> {
                            val applicationInfo: ApplicationInfo? = context.applicationInfo
                            if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
                        }

                        26 -> {
                            val applicationInfo: ApplicationInfo? = context.applicationInfo
                            if (applicationInfo != null) applicationInfo.minSdkVersion.toString() else ""
                        }

                        27 -> {
                            // The checks run in order, so a device reporting several features is
                            // labelled by the first match.
                            if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION)) {
                                "tv"
                            } else if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH)) {
                                "watch"
                            } else if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)) {
                                "auto"
                            } else if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_EMBEDDED)) {
                                "embedded"
                            } else {
                                ""
                            }
                        }

                        else -> {
                            val installerPackageName: String? =
                                context.packageManager.getInstallerPackageName(context.packageName)
                            if (installerPackageName != null) {
                                FirebaseCommonRegistrar.a(installerPackageName)
                            } else ""
                        }
                    }
                )
            }

            else -> {
                val str: String = first as String
                val spec = second as ComponentSpec
                try {
                    // The trace section is always closed in finally, even when the factory throws.
                    Trace.beginSection(str)
                    return spec.factory.create(container)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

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

    override fun apply(o: Any?): Any {
        val sQLiteDatabase = o as SQLiteDatabase

        val store = first as EventStore
        val arrayList = ArrayList<StoredEvent>()
        val eventContext = second as EventContext

        val contextId: Long? = EventStore.findContextId(sQLiteDatabase, eventContext)
        if (contextId != null) {
            // Reads at most loadBatchSize events for this context; if the context has no id,
            // nothing is read and the list stays empty.
            EventStore.readCursor(
                sQLiteDatabase.query(
                    "events",
                    arrayOf(
                        "_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload",
                        "code", "inline"
                    ),
                    "context_id = ?",
                    arrayOf(contextId.toString()),
                    null,
                    null,
                    null,
                    store.config.loadBatchSize.toString()
                ),
                RowCollector(store, arrayList, eventContext, 6)
            )
        }

        val hashMap = HashMap<Long, MutableSet<MetadataEntry>>()
        val sb = StringBuilder("event_id IN (")
        // Builds a comma-separated id list, for example ids 4, 9 and 12 give "event_id IN
        // (4,9,12)"; with no events the clause becomes "event_id IN ()".
        for (i in 0 until arrayList.size) {
            sb.append(arrayList[i].id)
            if (i < arrayList.size - 1) {
                sb.append(',')
            }
        }
        sb.append(')')
        val query: Cursor = sQLiteDatabase.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            sb.toString(),
            null,
            null,
            null,
            null
        )
        try {
            while (query.moveToNext()) {
                val j = query.getLong(0)
                // Groups metadata rows by event id; a set is used, so a repeated name and value
                // pair for one event is kept once.
                val set = if (hashMap.containsKey(j)) {
                    hashMap[j]!!
                } else {
                    HashSet<MetadataEntry>().also { hashMap[j] = it }
                }
                set.add(MetadataEntry(query.getString(1), query.getString(2)))
            }
        } finally {
            query.close()
        }
        // Each event that has metadata rows is replaced in place through the list iterator, so the
        // returned list keeps the order in which the events were read.
        val listIterator = arrayList.listIterator()
        while (listIterator.hasNext()) {
            val next = listIterator.next()
            if (hashMap.containsKey(next.id)) {
                val builder = next.event.toBuilder()
                val id = next.id
                val it = hashMap[id]!!.iterator()
                while (it.hasNext()) {
                    val entry = it.next()
                    builder.addMetadata(entry.name, entry.value)
                }
                // The rebuilt event keeps its original id and context, and only its metadata
                // changes.
                listIterator.set(StoredEvent(id, next.context, builder.build()))
            }
        }
        return arrayList
    }

    override fun onFileReady(file: File) {
        val slave = first as LoadTask
        val source = second as FileSource
        slave.source = source
        slave.file = file
        // Source and file are set before the loaded callback runs, so the callback sees both.
        val handler = slave.onLoaded
        if (handler != null) {
            handler.run()
        }
    }

    override fun handle(value: DeferredValue?) {
        (first as DeferredHandler).handle(value)
        (second as DeferredHandler).handle(value)
    }

    override fun onPositionChanged(i: Int) {
        when (kind) {
            1 -> {
                val segmentedButtonGroup = first as SegmentedButtonGroup
                val mainActivity = second as MainActivity
                val segmentedButton = segmentedButtonGroup.d[i]
                // An empty language means either the tapped button is not one of the three or that
                // language is already active, and in both cases nothing further happens.
                val language = if (segmentedButton ==
                    (mainActivity.binding.content as DrawerContentBinding).languageSelector.englishButton
                ) {
                    if (LocaleManager.getInstance().isEnglish()) {
                        ""
                    } else {
                        "en"
                    }
                } else if (segmentedButton ==
                    (mainActivity.binding.content as DrawerContentBinding).languageSelector.arabicButton
                ) {
                    if (LocaleManager.getInstance().isArabic()) {
                        ""
                    } else {
                        "ar"
                    }
                } else if (segmentedButton ==
                    (mainActivity.binding.content as DrawerContentBinding).languageSelector.frenchButton
                ) {
                    if (LocaleManager.getInstance().isFrench()) {
                        ""
                    } else {
                        "fr"
                    }
                } else {
                    ""
                }
                // The steps below switch the locale, update the resources and the API language,
                // tell the server, and finally restart through the splash screen so every screen
                // is rebuilt in the new language.
                if (language.isNotEmpty()) {
                    (mainActivity.binding.drawerLayout as DrawerLayout).d()
                    val hashMap = HashMap<String?, String?>()
                    LocaleManager.getInstance().setLanguage(language)
                    val string = language.uppercase(Locale.getDefault())
                    hashMap["ChangeLanguage"] = string
                    mainActivity.logEvent("ChangeLanguage", hashMap, null, 0.0)
                    LocaleManager.getInstance().applyLanguage(mainActivity)
                    val configuration = Configuration()
                    configuration.locale = Locale(language)
                    segmentedButtonGroup.resources.updateConfiguration(
                        configuration,
                        segmentedButtonGroup.resources.displayMetrics
                    )
                    ApiSettings.getInstance().setLanguage(LocaleManager.getInstance().getLanguage())
                    mainActivity.mainPresenter

                    // A logged-in user with a token has the language updated on the account;
                    // otherwise, with a push token, the device is registered again so the server
                    // learns the change.
                    if (SessionManager.getInstance().isLoggedIn() &&
                        SessionManager.getInstance().getAccessToken().isNotEmpty()
                    ) {
                        ApiService.getInstance().updateUserLanguage(
                            SessionManager.getInstance().getAccessToken(),
                            LocaleManager.getInstance().getLanguageId(),
                            ResultHandler(5)
                        )
                    } else if (SessionManager.getInstance().getPushToken().isNotEmpty()) {
                        var uuid = SessionManager.getInstance().getDeviceId()
                        // A device id is created once and stored, so later registrations reuse the
                        // same id.
                        if (uuid.isEmpty()) {
                            uuid = UUID.randomUUID().toString()
                            SessionManager.getInstance().setDeviceId(uuid)
                        }
                        var phone: String? = null
                        var userID: String? = null
                        if (SessionManager.getInstance().isLoggedIn()) {
                            userID = AppUtils.getUserId()
                            phone = SessionManager.getInstance().getUser().attributes.mobile
                        }
                        ApiService.getInstance().registerDevice(
                            SessionManager.getInstance().getPushToken(),
                            uuid,
                            phone,
                            userID,
                            ResponseListener(6)
                        )
                    }

                    val intent = Intent(mainActivity, SplashActivity::class.java)
                    intent.putExtra("fromChangeLanguage", true)
                    intent.addFlags(65536)
                    FlipAnimator.flip(
                        0f,
                        -90f,
                        true,
                        mainActivity.findViewById<View>(R.id.flMainContent),
                        mainActivity.windowManager,
                        StartActivityAction(mainActivity, intent)
                    )
                }
            }

            else -> {
                val menuItemFragment = first as MenuItemFragment
                val menuItem = second as MenuItem
                if (menuItemFragment.isModifierSelectionEnabled) {
                    menuItemFragment.modifierAdapter?.notifyDataSetChanged()
                    if (LocaleManager.getInstance().isArabic()) {
                        // Right-to-left layout: the selected position is mirrored for two or three modifiers
                        val c: Int = AppUtils.getModifierCount(menuItem)
                        // With at most one modifier, or more than three, the position is used as
                        // it stands.
                        if (c <= 1) {
                            val modifierID = (AppUtils.getModifierItem(menuItem, i) as ModifierItem).id
                            menuItemFragment.selectedModifierId = modifierID
                            (menuItemFragment.menuPresenter as MenuPresenterImpl).selectModifier(modifierID)
                        } else if (c == 2) {
                            if (i != 0) {
                                if (i == 1) {
                                    val modifierID2 = (AppUtils.getModifierItem(menuItem, 0) as ModifierItem).id
                                    menuItemFragment.selectedModifierId = modifierID2
                                    (menuItemFragment.menuPresenter as MenuPresenterImpl).selectModifier(modifierID2)
                                }
                            } else {
                                val modifierID3 = (AppUtils.getModifierItem(menuItem, 1) as ModifierItem).id
                                menuItemFragment.selectedModifierId = modifierID3
                                (menuItemFragment.menuPresenter as MenuPresenterImpl).selectModifier(modifierID3)
                            }
                        } else if (c == 3) {
                            if (i != 0) {
                                if (i != 1) {
                                    if (i == 2) {
                                        val modifierID4 = (AppUtils.getModifierItem(menuItem, 0) as ModifierItem).id
                                        menuItemFragment.selectedModifierId = modifierID4
                                        (menuItemFragment.menuPresenter as MenuPresenterImpl).selectModifier(modifierID4)
                                    }
                                } else {
                                    val modifierID5 = (AppUtils.getModifierItem(menuItem, 1) as ModifierItem).id
                                    menuItemFragment.selectedModifierId = modifierID5
                                    (menuItemFragment.menuPresenter as MenuPresenterImpl).selectModifier(modifierID5)
                                }
                            } else {
                                val modifierID6 = (AppUtils.getModifierItem(menuItem, 2) as ModifierItem).id
                                menuItemFragment.selectedModifierId = modifierID6
                                (menuItemFragment.menuPresenter as MenuPresenterImpl).selectModifier(modifierID6)
                            }
                        }
                    } else {
                        val modifierID7 = (AppUtils.getModifierItem(menuItem, i) as ModifierItem).id
                        menuItemFragment.selectedModifierId = modifierID7
                        (menuItemFragment.menuPresenter as MenuPresenterImpl).selectModifier(modifierID7)
                    }
                }
            }
        }
    }

    override fun onResult(exc: Exception?) {
        val source = this.first as TaskResultSource
        // A non-null exception fails the source; otherwise the source completes with the stored
        // payload.
        if (exc != null) {
            source.setException(exc)
        } else {
            source.setResult(this.second as Payload)
        }
    }

    override fun execute(): Any? {
        when (kind) {
            11 -> {
                val uploader = first as Uploader
                val hVar: EventStore = uploader.eventStore as EventStore
                val iterable: Iterable<*> =
                    second as Iterable<Long>
                // An empty id list runs no statement, since an empty IN list would not form a
                // valid delete.
                if (iterable.iterator().hasNext()) {
                    hVar.getDatabase().compileStatement("DELETE FROM events WHERE _id in " + EventStore.toIdList(iterable))
                        .execute()
                }
                return null
            }

            else -> {
                val uploader = first as Uploader
                for (entry in (second as HashMap<*, *>).entries) {
                    // Each map entry records its count of dropped events under its key with the
                    // same drop reason.
                    val count = (entry.value as Int).toLong()
                    val reason = DropReason.INVALID_PAYLOD
                    val key = entry.key as String
                    (uploader.metricsStore as EventStore).recordDroppedEvent(count, reason, key)
                }
                return null
            }
        }
    }

    fun startMeasurement() {
        val string: String = second as String
        // Each stage is guarded by CrashShield, so a failure disables only that component instead
        // of crashing the caller.
        if (!CrashShield.isDisabled(MetadataIndexer::class.java)) {
            val settings = first as AppSettings?
            try {
                var z = false
                val enabled = settings != null && settings.indexingEnabled
                if (!CrashShield.isDisabled(FeatureToggles::class.java)) {
                    try {
                        FeatureToggles.instance.refresh()
                        z = FeatureToggles.indexingFeature.isEnabled()
                    } catch (th2: Throwable) {
                        CrashShield.handle(th2, FeatureToggles::class.java)
                    }
                }
                // Indexing starts only when both the app setting and the feature toggle are on;
                // the toggle reads as off if its refresh throws.
                if (enabled && z) {
                    val indexer = MetadataIndexer.instance
                    if (!CrashShield.isDisabled(indexer)) {
                        try {
                            // The started flag makes the indexing task run at most once per
                            // process.
                            if (!MetadataIndexer.started) {
                                MetadataIndexer.started = true
                                SdkConfig.getExecutor().execute(EventTask(string, 1))
                            }
                        } catch (th5: Throwable) {
                            CrashShield.handle(th5, indexer)
                        }
                    }
                }
            } catch (th: Throwable) {
                CrashShield.handle(th, MetadataIndexer::class.java)
            }
        }
    }

    override fun onComplete(task: Task<*>) {
        when (kind) {
            0 -> {
                val presenter = first as RewardsPresenter
                if (task.l()) {
                    val remoteConfig = second as RemoteConfig
                    val value = remoteConfig.getString("is_store_redemption_enable")
                    // Any value other than the literal "true" or "false" counts as unset, and
                    // redemption is then enabled by default.
                    if (value != "true" && value != "false") {
                        presenter.storeRedemptionEnabled = true
                    } else {
                        presenter.storeRedemptionEnabled = remoteConfig.getBoolean("is_store_redemption_enable")
                    }
                }
                (presenter.view as RewardsView).onConfigLoaded()
            }

            2 -> {
                val accountPresenter = first as AccountPresenter
                if (task.l()) {
                    val firebaseRemoteConfig = second as RemoteConfig
                    val value = firebaseRemoteConfig.getString("enable_kuwait_address")
                    // The flag changes only when the key holds "true" or "false"; otherwise the
                    // presenter keeps its current value.
                    if (value == "true" || value == "false") {
                        accountPresenter.kuwaitAddressEnabled = firebaseRemoteConfig.getBoolean("enable_kuwait_address")
                    }
                }
            }

            4 -> {
                val firebaseRemoteConfig1: RemoteConfig = second as RemoteConfig
                val context: Context = first as Context
                // The tutorial completion event is logged only when the remote flag is on.
                if (firebaseRemoteConfig1.getBoolean("facebook_event_enabled")) {
                    val bundle = Bundle()
                    bundle.putString("app_name", AppInfo.getAppName(context))
                    bundle.putString("fb_success", "1")
                    val appEventsLogger = EventLogger(context, null as String?)
                    appEventsLogger.logEvent(
                        bundle,
                        "fb_mobile_tutorial_completion"
                    )
                }
            }

            6 -> {
                (first as IntentCallback).complete(second as Intent)
            }

            else -> {
                val manager = first as ReviewManager
                val session = second as SessionManager
                // The review flow is launched only when the request succeeded; otherwise nothing
                // is shown.
                if (task.l()) {
                    val reviewInfo = task.result as ReviewInfo
                    manager.launchReviewFlow((session.activity as BaseActivity?)!!, reviewInfo)
                        .b(CompletionHandler(12))
                }
            }
        }
    }

    override fun onFailure(e: Exception) {
        GooglePayHandler.b(first as GooglePayCallback, second as GooglePayHandler, e)
    }

    override fun onUpdate(z: Boolean, errorInfo: ErrorInfo?) {
        Auth.a(first as Auth.RenewAuthResult, second as Auth.TokenDetails, z, errorInfo)
    }

}
