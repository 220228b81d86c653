// Not built (on not-built.txt): the roles of app.loyalty.TaskDispatcher that are copies of library code
// (firebase remote config fetch and activation, firebase components registrars, firebase-messaging service binding,
// datatransport's event store and uploader, facebook-core's model indexing and app events, ably's token renewal) and
// app roles whose targets exist nowhere in the app (a rewards presenter, the account's kuwait address flag, a review
// flow owner). No caller in the app builds these roles; the libraries' own classes do this work.

    // TaskDispatcher (was line 5)
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

    // TaskDispatcher (was line 8)
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

    // TaskDispatcher (was line 11)
import android.os.Trace

    // TaskDispatcher (was line 14)
import androidx.drawerlayout.widget.DrawerLayout
import api.ApiService
import appevents.EventLogger
import appevents.EventTask
import callbacks.ErrorCallback
import collection.CompactMap

    // TaskDispatcher (was line 27)
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.firebase.FirebaseCommonRegistrar

    // TaskDispatcher (was line 33)
import com.ixravel.R
import com.ixravel.account.AccountPresenter
import com.ixravel.base.BaseActivity

    // TaskDispatcher (was line 45)
import common.FileCallback

    // TaskDispatcher (was line 48)
import completion.CompletionHandler

import components.ComponentFactory
import components.ComponentLookup
import components.ComponentSpec

import config.ConfigThrottledException

    // TaskDispatcher (was line 57)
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

    // TaskDispatcher (was line 103)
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

    // TaskDispatcher (was line 136)
import java.util.HashSet

    // TaskDispatcher (was line 149)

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

    // TaskDispatcher (was line 292)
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


    // TaskDispatcher (was line 552)
    override fun onResult(exc: Exception?) {
        val source = this.first as TaskResultSource
        // A non-null exception fails the source; otherwise the source completes with the stored
        // payload.
        if (exc != null) {
            source.setException(exc)
            source.setResult(this.second as Payload)
    override fun execute(): Any? {

    // TaskDispatcher (was line 565)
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


    // TaskDispatcher (was line 681)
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

    // TaskDispatcher (was line 702)

    override fun onUpdate(z: Boolean, errorInfo: ErrorInfo?) {
        Auth.a(first as Auth.RenewAuthResult, second as Auth.TokenDetails, z, errorInfo)
    }

