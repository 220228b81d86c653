// Not built (on not-built.txt): the cases of app.loyalty.DelayedAction that are copies of library code
// (facebook-core app events, conversions API transformer, codeless view logging and model indexing, material's
// SideSheetBehavior settle step, TextInputLayout end icons and time picker, emoji2's font loader, firebase-messaging's
// intent timeout, datatransport's work scheduler, compose ripple, content capture and text input) and app cases whose
// target no caller builds (a pending lambda, the bubble order refresh, the location sheet's upsell step). No caller in
// the app builds these cases; the libraries' own classes do this work.

    // DelayedAction (was line 3)
import android.app.Activity

    // DelayedAction (was line 5)
import android.content.SharedPreferences

    // DelayedAction (was line 7)
import android.util.Log

    // DelayedAction (was line 9)
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.TypefaceCompatUtil
import androidx.core.os.TraceCompat
import androidx.core.provider.FontsContractCompat
import app.account.AccountTokens
import app.api.ApiClient
import app.api.service.MenuService
import app.appevents.ErrorFormatter
import app.appevents.FlushManager
import app.appevents.FlushReason
import app.appevents.ViewHelper
import app.binding.ShimmerHeaderBinding
import app.binding.ShimmerListBinding
import app.common.BatchFlusher
import app.common.JsonUtils
import app.common.Logger
import app.common.StatusCheck
import app.common.StatusChecker
import app.conversions.AppEventType
import app.conversions.CommonParameter
import app.conversions.ConversionsGateway
import app.conversions.ConversionsMapping
import app.conversions.ConversionsSection
import app.conversions.CustomEventField
import app.conversions.CustomEventParameter
import app.conversions.EventConstant
import app.session.ResponseCallback
import app.conversions.UserAppParameter
import app.core.AppConfig
import app.core.CartManager
import app.core.SessionManager
import app.core.StoreSelection
import app.data.FragmentDigitalCouponsBinding
import app.dispatch.AdapterCallback
import app.dispatch.DeferredRequest
import app.dispatch.PendingAction
import app.emoji.FontLoader
import app.events.PathLogger
import app.events.ViewClickLogger
import app.events.ViewTree
import app.executor.SerialTaskExecutor
import app.graph.EventRequest
import app.graph.LogCategory
import app.graph.SdkTask
import app.indexing.IndexingTask
import app.internal.MetadataRepository
import app.internal.PendingIntentTask
import app.location.LocationConfirmation
import app.location.PresenterCallback
import app.login.SocialLogin
import app.metadata.MetadataReader
import app.privacy.SensitiveViews
import app.request.RequestOptions
import app.safety.CrashShield
import app.session.HeaderProvider
import app.session.SessionStore
import app.sheet.SheetSettleTracker
import app.signin.SignInOptionsBuilder
import app.signinclient.SignInClients
import app.support.SupportCallback
import app.tracking.TrackingSession
import app.views.ActivityViews
import app.work.WorkScheduler
import listeners.TextFieldHolder
import listeners.ViewController

    // DelayedAction (was line 82)
import com.ixravel.main.NavigationActivity

    // DelayedAction (was line 85)
import com.ixravel.solosdk.api.models.objects.Address
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody

    // DelayedAction (was line 88)
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.LinkedHashMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

    // DelayedAction (was line 125)
            1 -> {
                val function = target as PendingAction
                function.invoke()
            }

            2 -> {
                val activity = target as NavigationActivity
                val binding = activity.binding
                val bubbleOrderLayout = binding.bubbleOrderLayout as ConstraintLayout
                ViewHelper.refresh(bubbleOrderLayout)
            }

            3 -> {
                val holder = target as SheetSettleTracker
                // posted is cleared first, so the tracker can post another settle step while this
                // one runs.
                holder.posted = false
                val behavior = holder.behavior as SideSheetBehavior<*>
                val state = behavior.i
                if (state != null && state.continueSettling()) {
                    holder.continueSettlingToState(holder.targetState)
                } else if (behavior.h == 2) {
                    behavior.z(holder.targetState)
                }
            }

            4 -> {
                val deferredRequest = target as DeferredRequest
                // Any Exception from the request is swallowed, and nothing is reported.
                try {
                    deferredRequest.execute(RequestOptions(), null)
                } catch (e: Exception) {
                    // failures are ignored
                }
            }


    // DelayedAction (was line 188)
            7 -> {
                val sdkTask = target as SdkTask
                sdkTask.execute()
            }

            8 -> {
                val flushReason = target as FlushReason
                // When CrashShield has disabled FlushManager, the flush is skipped. Anything
                // thrown is handed to CrashShield and not rethrown.
                if (!CrashShield.isDisabled(FlushManager::class.java)) {
                    try {
                        FlushManager.flush(flushReason)
                    } catch (th: Throwable) {
                        CrashShield.handle(th, FlushManager::class.java)
                    }
                }
            }

            9 -> {
                val holder = target as TextFieldHolder
                holder.updateIconVisibility(true)
            }

            10 -> {
                val buttonController = target as ViewController

                // The popup state is read once, so the end icon and the stored flag always agree.
                val isPopupShowing = buttonController.autoCompleteView.isPopupShowing
                buttonController.updateEndIconState(isPopupShowing)
                buttonController.popupShowing = isPopupShowing
            }

            11 -> {
                val layout = target as TextInputLayout
                layout.d.requestLayout()
            }

            12 -> {
                val request = target as EventRequest
                val graphPath = request.graphPath
                val pathComponents = graphPath?.split("/")
                // graphPath must split on "/" into exactly two segments. A null path or any other
                // count is only logged, and nothing is queued or sent.
                if (pathComponents != null && pathComponents.size == 2) {
                    // Reading credentials before they are initialized throws
                    // UninitializedPropertyAccessException. In that case the whole run ends here
                    // without queuing anything, so credentials are known to be set when accessKey
                    // is read further down.
                    val url = try {
                        val credentials = ConversionsGateway.credentials
                        credentials.cloudbridgeUrl + "/capi/" + credentials.datasetId + "/events"
                    } catch (e: UninitializedPropertyAccessException) {
                        Logger.log(
                            LogCategory.DEVELOPER_ERRORS,
                            "CAPITransformerWebRequests",
                            "\n Credentials not initialized Error when logging: \n%s",
                            e
                        )
                        return
                    }
                    val parameters = request.parameters
                    val transformedEvents: List<Map<String, Any>>?
                    if (parameters != null) {
                        // custom_events from the request is added to the parameter map. That lets
                        // the loop below treat it like any other key.
                        val params = JsonUtils.toMap(parameters).toMutableMap()
                        params["custom_events"] = request.customEvents as Any
                        val requestData = StringBuilder()
                        for (key in params.keys) {
                            requestData.append(key)
                            requestData.append(" : ")
                            requestData.append(params[key])
                            requestData.append(System.getProperty("line.separator"))
                        }
                        Logger.log(
                            LogCategory.APP_EVENTS,
                            "CAPITransformerWebRequests",
                            "\nGraph Request data: \n\n%s \n\n",
                            requestData
                        )
                        val userData = LinkedHashMap<String, Any>()
                        val appData = LinkedHashMap<String, Any>()
                        val customEvents = ArrayList<Map<String, Any>>()
                        val restOfData = LinkedHashMap<String, Any>()
                        val eventName = params[EventConstant.EVENT.rawValue] as String
                        // Only these two event names produce output. Any other name becomes OTHER,
                        // transformedEvents stays null, and the run returns before queuing.
                        val eventType = when (eventName) {
                            "MOBILE_APP_INSTALL" -> AppEventType.MOBILE_APP_INSTALL
                            "CUSTOM_APP_EVENTS" -> AppEventType.CUSTOM
                            else -> AppEventType.OTHER
                        }
                        if (eventType != AppEventType.OTHER) {
                            for ((key, value) in params) {
                                // Keys found in UserAppParameter go into app_data or user_data
                                // according to topLevelMapping. Every other key is either the
                                // custom events string or, if it is a CommonParameter, a top-level
                                // field.
                                val parameter = UserAppParameter.values().firstOrNull { it.rawValue == key }
                                if (parameter != null) {
                                    val mapping = ConversionsMapping.topLevelMapping[parameter]
                                    if (mapping != null) {
                                        val section = mapping.section
                                        if (section != null) {
                                            when (section) {
                                                ConversionsSection.APP_DATA -> {
                                                    val rawValue =
                                                        ConversionsMapping.topLevelMapping[parameter]?.field?.rawValue
                                                    if (rawValue != null) {
                                                        appData[rawValue] = value
                                                    }
                                                }
                                                ConversionsSection.USER_DATA -> {
                                                    if (parameter == UserAppParameter.USER_DATA) {
                                                        try {
                                                            // The USER_DATA parameter holds a JSON object
                                                            // string, and its fields are merged into userData.
                                                            // Malformed JSON is logged and contributes nothing.
                                                            userData.putAll(JsonUtils.toMap(JSONObject(value as String)))
                                                        } catch (e: JSONException) {
                                                            Logger.log(
                                                                LogCategory.APP_EVENTS,
                                                                "AppEventsConversionsAPITransformer",
                                                                "\n transformEvents JSONException: \n%s\n%s",
                                                                value,
                                                                e
                                                            )
                                                        }
                                                    } else {
                                                        val rawValue =
                                                            ConversionsMapping.topLevelMapping[parameter]?.field?.rawValue
                                                        if (rawValue != null) {
                                                            userData[rawValue] = value
                                                        }
                                                    }
                                                }
                                                else -> {}
                                            }
                                        }
                                    }
                                } else {
                                    val isCustomEvents = key == ConversionsSection.CUSTOM_EVENTS.rawValue
                                    val isString = value is String
                                    // The value is parsed as custom events only for a CUSTOM
                                    // event, under the custom events key, and only when it is a
                                    // String. Everything else is kept only if its key is a
                                    // CommonParameter.
                                    if (eventType != AppEventType.CUSTOM || !isCustomEvents || !isString) {
                                        val commonParameter =
                                            CommonParameter.values().firstOrNull { it.rawValue == key }
                                        if (commonParameter != null) {
                                            restOfData[key] = value
                                        }
                                    } else {
                                        val appEvents = value as String
                                        val appEventsList = ArrayList<Map<String, Any>>()
                                        var parsed = true
                                        try {
                                            // The value is a JSON array whose items are themselves
                                            // JSON object strings. A JSONException on any item
                                            // discards the whole list, so a partly parsed list is
                                            // never sent.
                                            for (event in JsonUtils.toList(JSONArray(appEvents))) {
                                                appEventsList.add(JsonUtils.toMap(JSONObject(event as String)))
                                            }
                                        } catch (e: JSONException) {
                                            Logger.log(
                                                LogCategory.APP_EVENTS,
                                                "AppEventsConversionsAPITransformer",
                                                "\n transformEvents JSONException: \n%s\n%s",
                                                appEvents,
                                                e
                                            )
                                            parsed = false
                                        }
                                        val transformedCustomEvents: ArrayList<Map<String, Any>>?
                                        if (parsed && !appEventsList.isEmpty()) {
                                            transformedCustomEvents = ArrayList()
                                            for (event in appEventsList) {
                                                val customData = LinkedHashMap<String, Any>()
                                                val transformedEvent = LinkedHashMap<String, Any>()
                                                for (eventKey in event.keys) {
                                                    val eventParameter =
                                                        CustomEventParameter.values().firstOrNull { it.rawValue == eventKey }
                                                    val eventMapping = if (eventParameter != null) {
                                                        ConversionsMapping.customEventMapping[eventParameter]
                                                    } else {
                                                        null
                                                    }
                                                    if (eventParameter != null && eventMapping != null) {
                                                        val field = eventMapping.field
                                                        val eventSection = eventMapping.section
                                                        if (eventSection != null) {
                                                            // Fields whose mapping names CUSTOM_DATA are
                                                            // normalized and collected into customData. Fields
                                                            // mapped to any other section are dropped.
                                                            if (eventSection == ConversionsSection.CUSTOM_DATA) {
                                                                val rawValue = field.rawValue
                                                                customData[rawValue] = ConversionsMapping.normalizeValue(
                                                                    event[eventKey] as Any,
                                                                    eventKey
                                                                ) as Any
                                                            }
                                                        } else {
                                                            // Fields with no section are copied only for
                                                            // EVENT_NAME when it is a String and EVENT_TIME when
                                                            // it is an Int. A value of another type throws
                                                            // ClassCastException, which is logged, and that
                                                            // field is skipped.
                                                            try {
                                                                val rawValue = field.rawValue
                                                                if (eventParameter == CustomEventParameter.EVENT_NAME &&
                                                                    event[eventKey] as String? != null
                                                                ) {
                                                                    var name = event[eventKey] as String
                                                                    // standard event names are mapped, unknown ones become empty
                                                                    if (ConversionsMapping.standardEventMapping.containsKey(name)) {
                                                                        name = ConversionsMapping.standardEventMapping[name]?.rawValue ?: ""
                                                                    }
                                                                    transformedEvent[rawValue] = name
                                                                } else if (eventParameter == CustomEventParameter.EVENT_TIME &&
                                                                    event[eventKey] as Int? != null
                                                                ) {
                                                                    transformedEvent[rawValue] = ConversionsMapping.normalizeValue(
                                                                        event[eventKey] as Any,
                                                                        eventKey
                                                                    ) as Any
                                                                }
                                                            } catch (e: ClassCastException) {
                                                                Logger.log(
                                                                    LogCategory.APP_EVENTS,
                                                                    "AppEventsConversionsAPITransformer",
                                                                    "\n transformEvents ClassCastException: \n %s ",
                                                                    ErrorFormatter.describe(e)
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                                // custom_data is attached only when at least one
                                                // field mapped into it.
                                                if (!customData.isEmpty()) {
                                                    transformedEvent[ConversionsSection.CUSTOM_DATA.rawValue] = customData
                                                }
                                                transformedCustomEvents.add(transformedEvent)
                                            }
                                        } else {
                                            transformedCustomEvents = null
                                        }
                                        if (transformedCustomEvents != null) {
                                            customEvents.addAll(transformedCustomEvents)
                                        }
                                    }
                                }
                            }
                        }
                        if (eventType != AppEventType.OTHER) {
                            val installEventTime = params[EventConstant.INSTALL_EVENT_TIME.rawValue]
                            val commonData = LinkedHashMap<String, Any>()
                            // Every outgoing event carries action_source, user_data and app_data,
                            // even when the last two are empty. restOfData is merged last, so on a
                            // key clash its value wins.
                            commonData[EventConstant.ACTION_SOURCE.rawValue] = EventConstant.APP.rawValue
                            commonData[ConversionsSection.USER_DATA.rawValue] = userData
                            commonData[ConversionsSection.APP_DATA.rawValue] = appData
                            commonData.putAll(restOfData)
                            transformedEvents = when (eventType) {
                                AppEventType.MOBILE_APP_INSTALL -> {
                                    // An install event needs the install event time. Without it
                                    // nothing is queued or sent.
                                    if (installEventTime == null) {
                                        null
                                    } else {
                                        val installEvent = LinkedHashMap<String, Any>()
                                        installEvent.putAll(commonData)
                                        installEvent[CustomEventField.EVENT_NAME.rawValue] =
                                            EventConstant.MOBILE_APP_INSTALL.rawValue
                                        installEvent[CustomEventField.EVENT_TIME.rawValue] = installEventTime
                                        listOf(installEvent)
                                    }
                                }
                                AppEventType.CUSTOM -> {
                                    if (customEvents.isEmpty()) {
                                        null
                                    } else {
                                        val events = ArrayList<Map<String, Any>>()
                                        for (customEvent in customEvents) {
                                            val event = LinkedHashMap<String, Any>()
                                            // Each event starts from commonData and then takes its
                                            // own fields on top, so per-event fields override
                                            // common ones.
                                            event.putAll(commonData)
                                            event.putAll(customEvent)
                                            events.add(event)
                                        }
                                        events
                                    }
                                }
                                else -> null
                            }
                        } else {
                            transformedEvents = null
                        }
                    } else {
                        transformedEvents = null
                    }
                    if (transformedEvents == null) {
                        return
                    }
                    ConversionsGateway.transformedEvents.addAll(transformedEvents)
                    // keep at most the newest 1000 events
                    val max = Math.max(0, ConversionsGateway.transformedEvents.size - 1000)
                    if (max > 0) {
                        ConversionsGateway.transformedEvents =
                            ConversionsGateway.transformedEvents.drop(max) as MutableList<Map<String, Any>>
                    }
                    // A batch is at most the first 10 queued events. With 1000 queued, 10 are sent
                    // and 990 stay; with 3 queued, all 3 are sent and the queue is left empty.
                    val min = Math.min(ConversionsGateway.transformedEvents.size, 10)
                    // slice copies the events before subList(...).clear() removes them from the
                    // shared queue, so batch keeps its contents after the clear. They leave the
                    // queue before the send is tried.
                    val batch = ConversionsGateway.transformedEvents.slice(0 until min)
                    ConversionsGateway.transformedEvents.subList(0, min).clear()
                    val data = JSONArray(batch)
                    val body = LinkedHashMap<String, Any?>()
                    body["data"] = data
                    body["accessKey"] = ConversionsGateway.credentials.accessKey
                    val jsonBody = JSONObject(body)
                    // This logged copy leaves out accessKey so the key does not reach the log. The
                    // request body itself still carries it.
                    val jsonBodyText = JSONObject(body.filterKeys { it != "accessKey" }).toString(2)
                    Logger.log(
                        LogCategory.APP_EVENTS,
                        "CAPITransformerWebRequests",
                        "\nTransformed_CAPI_JSON:\nURL: %s\nFROM=========\n%s\n>>>>>>TO>>>>>>\n%s\n=============\n",
                        url,
                        request,
                        jsonBodyText
                    )
                    val requestBody = jsonBody.toString()
                    val headers = mapOf("Content-Type" to "application/json")
                    val callback = ResponseCallback(batch, 0)
                    try {
                        val connection = URL(url).openConnection() as HttpURLConnection
                        connection.requestMethod = "POST"
                        for (key in headers.keys) {
                            connection.setRequestProperty(key, headers[key])
                        }
                        // requestMethod was set to POST just above, so this is always true. It has
                        // to be set before outputStream is read, because HttpURLConnection refuses
                        // output when doOutput is false.
                        connection.doOutput =
                            connection.requestMethod == "POST" || connection.requestMethod == "PUT"
                        // 60000 ms is 60 s for connecting. Like the other settings, it must be in
                        // place before outputStream opens the connection.
                        connection.connectTimeout = 60000
                        val stream: OutputStream = BufferedOutputStream(connection.outputStream)
                        val writer = BufferedWriter(OutputStreamWriter(stream, "UTF-8"))
                        writer.write(requestBody)
                        writer.flush()
                        writer.close()
                        stream.close()
                        val response = StringBuilder()
                        // The response body is read only for a status in acceptedStatusCodes. For
                        // any other status the callback gets an empty string along with the code.
                        if (ConversionsGateway.acceptedStatusCodes.contains(connection.responseCode)) {
                            BufferedReader(InputStreamReader(connection.inputStream, "UTF-8")).use { reader ->
                                while (true) {
                                    val line = reader.readLine() ?: break
                                    response.append(line)
                                }
                            }
                        }
                        val responseText = response.toString()
                        Logger.log(
                            LogCategory.APP_EVENTS,
                            "CAPITransformerWebRequests",
                            "\nResponse Received: \n%s\n%s",
                            responseText,
                            connection.responseCode
                        )
                        callback.invoke(responseText, connection.responseCode)
                    } catch (e: UnknownHostException) {
                        Logger.log(
                            LogCategory.APP_EVENTS,
                            "CAPITransformerWebRequests",
                            "Connection failed, retrying: \n%s",
                            e.toString()
                        )
                        callback.invoke(null, 503)
                    } catch (e: IOException) {
                        Logger.log(
                            LogCategory.DEVELOPER_ERRORS,
                            "CAPITransformerWebRequests",
                            "Send to server failed: \n%s",
                            e.toString()
                        )
                    }
                } else {
                    Logger.log(
                        LogCategory.DEVELOPER_ERRORS,
                        "CAPITransformerWebRequests",
                        "\n GraphPathComponents Error when logging: \n%s",
                        request
                    )
                }
            }

            13 -> {
                val indexingTask = target as IndexingTask
                // Skipped when CrashShield has disabled IndexingTask. Throwables go to CrashShield
                // and are not rethrown.
                if (!CrashShield.isDisabled(IndexingTask::class.java)) {
                    try {
                        indexingTask.execute()
                    } catch (th: Throwable) {
                        CrashShield.handle(th, IndexingTask::class.java)
                    }
                }
            }


    // DelayedAction (was line 615)

            15 -> {
                val locationSheet = target as LocationConfirmation
                val selectedAddress: Address? = SessionManager.getInstance().getOrderAddress()
                val locationFragment = locationSheet.presenter
                // With an order address, upsell items are fetched when the "Upsell" preference is
                // on (default true), and otherwise proceed(false) is called. Without one, a stored
                // delivery address is sent to createCustomerAddress. If neither exists, an error
                // is shown.
                if (selectedAddress != null) {
                    if (SessionManager.getInstance().preferences.getBoolean("Upsell", true)) {
                        val storeId = StoreSelection.getStoreId()
                        val apiClient = ApiClient.getInstance()
                        // The second argument, 0 here and 1 below, tells the same
                        // PresenterCallback type which request it answers.
                        val callback = PresenterCallback(locationFragment, 0)
                        val headers = HeaderProvider.instance.createHeaders()
                        apiClient.enqueue((apiClient.service as MenuService).getUpsellItems(headers, storeId), callback)
                    } else {
                        locationFragment.proceed(false)
                    }
                } else if (SessionManager.getInstance().getDeliveryAddress() != null) {
                    val address = CreateCustomerAddressBody(
                        "",
                        SessionManager.getInstance().preferences.getString("OrderDeliveryLabel", null),
                        "",
                        "",
                        "",
                        "",
                        "",
                        SessionManager.getInstance().getDeliveryAddress(),
                        java.lang.Double.valueOf(SessionManager.getInstance().preferences.getString("OrderDeliveryLatitude", null)),
                        java.lang.Double.valueOf(SessionManager.getInstance().preferences.getString("OrderDeliveryLongitude", null)),
                        SessionManager.getInstance().preferences.getString(
                            "OrderDeliveryTelephone", null
                        ), SessionManager.getInstance().getDeliveryDetails(), ""
                    )
                    ApiClient.getAuthorizedInstance().createCustomerAddress(
                        address, AccountTokens.current(), PresenterCallback(
                            locationFragment, 1
                        )
                    )
                } else {
                    locationFragment.view.showError(
                        SessionManager.getInstance().translate("an_error_occurred")
                    )
                }
            }

            16 -> {
                val builder = target as FontLoader

                // The early check skips fetching when loadCallback is already null. Every read of
                // loadCallback is done under builder.lock.
                synchronized(builder.lock) {
                    if (builder.loadCallback == null) {
                        return
                    }
                }
                try {
                    val result: FontsContractCompat.FontInfo = builder.fetchFonts()
                    val resultCode = result.resultCode
                    if (resultCode == 2) {
                        synchronized(builder.lock) {
                        }
                    }
                    // Any result code other than 0 is turned into an exception. It then reaches
                    // loadCallback through onFailed in the catch below.
                    if (resultCode != 0) {
                        throw RuntimeException(
                            "fetchFonts result is not OK. ($resultCode)"
                        )
                    }

                    val metadataRepo: MetadataRepository =
                        try {
                            // Each beginSection is paired with an endSection in a finally block.
                            // The trace sections stay balanced even when building the typeface or
                            // reading metadata throws.
                            TraceCompat.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                            val typeface = FontsContractCompat.buildTypeface(
                                builder.context, null, arrayOf(result)
                            )
                            val buffer = TypefaceCompatUtil.mmap(builder.context, null, result.uri)
                            if (buffer == null || typeface == null) {
                                throw RuntimeException("Unable to open file.")
                            }
                            try {
                                TraceCompat.beginSection("EmojiCompat.MetadataRepo.create")
                                MetadataRepository(typeface, MetadataReader.read(buffer))
                            } finally {
                                TraceCompat.endSection()
                            }
                        } finally {
                            TraceCompat.endSection()
                        }

                    synchronized(builder.lock) {
                        if (builder.loadCallback != null) {
                            builder.loadCallback!!.onLoaded(metadataRepo)
                        }
                    }
                    // cleanUp runs on both the success path and the failure path.
                    builder.cleanUp()
                } catch (throwable: Throwable) {
                    synchronized(builder.lock) {
                        if (builder.loadCallback != null) {
                            builder.loadCallback!!.onFailed(throwable)
                        }
                    }
                    builder.cleanUp()
                }
            }

            17 -> {
                persistStringSet()
            }

            18 -> {
                val backgroundRunnable = target as PendingIntentTask
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: "
                            + backgroundRunnable.intent.action
                            + " App may get closed."
                )

                // timed out while processing the intent, move on
                backgroundRunnable.completion.complete(null)
            }

    // DelayedAction (was line 759)
            22 -> {
                postTask()
            }
            23 -> {
                logActivityViews()
            }
            24 -> {
                RippleHostView.a(target as RippleHostView)
            }
            25 -> {
                AndroidContentCaptureManager.a(target as AndroidContentCaptureManager)
            }
            26 -> {
                applyTextInputUpdate()
            }
            27 -> {
                runDeferredUpdate()
            }
            28 -> {
                publishResult()
            }
            else -> {
                (target as com.google.android.material.timepicker.e_2).g()
            }
        }
    }

    private fun persistStringSet() {
        val store = target as FragmentDigitalCouponsBinding
        // Locking the queue keeps it from changing while it is being written out. Every item is
        // followed by the separator, so ["a","b"] with "," is stored as "a,b,", and an empty queue
        // is stored as "".
        synchronized(store.queue as ArrayDeque<*>) {
            val editor = (store.preferences as SharedPreferences).edit()
            val key = store.key as String
            val builder = StringBuilder()
            for (item in store.queue as ArrayDeque<String>) {
                builder.append(item)
                builder.append(store.separator as String)
            }
            // commit() writes to storage synchronously on the calling thread.
            editor.putString(key, builder.toString()).commit()

    // DelayedAction (was line 817)

    private fun postTask() {
        val scheduler = target as WorkScheduler
        // The callback is created with tag 24 and queued on the scheduler's serial executor, so it
        // runs in order with other tasks there.
        val callback = AdapterCallback(scheduler, 24)
        val executor = scheduler.executor as SerialTaskExecutor
        executor.execute(callback)
    }

    private fun logActivityViews() {
        val autoLogger = target as ViewClickLogger

        // Skipped when CrashShield has disabled ViewClickLogger. Exceptions inside the inner try
        // are swallowed, and only other Throwables reach CrashShield.
        if (!CrashShield.isDisabled(ViewClickLogger::class.java)) {
           try {
               val weakActivity = autoLogger.activityReference
               try {
                   val rootView = ActivityViews.getRootView(weakActivity.get() as Activity?)
                   // The weak reference is read twice, and both reads must be non-null before
                   // views are walked.
                   val activity = weakActivity.get() as Activity?
                   if (rootView != null && activity != null) {
                       val viewTree = ViewTree.collectViews(rootView)
                       for (view in viewTree) {
                           // Sensitive views are never logged. Of the rest, only views whose text
                           // is 1 to 300 characters long are logged.
                           if (SensitiveViews.isSensitive(view)) continue
                           val buttonText: String = ViewTree.getText(view)
                           if (buttonText.length > 0 && buttonText.length <= 300) {
                               val screenName = activity.localClassName
                               PathLogger.logView(view, rootView, screenName)
                           }
                       }
                   }
               } catch (e: Exception) {
                   // view logging failures are ignored
               }
           } catch (th: Throwable) {
               CrashShield.handle(th, ViewClickLogger::class.java)
           }
        }
    }

    private fun applyTextInputUpdate() {
        TextInputServiceAndroid.a(target as TextInputServiceAndroid)
    }

    private fun runDeferredUpdate() {
        BatchFlusher.flush(target as BatchFlusher)
    }

    private fun publishResult() {
        val statusCheck = target as StatusCheck

            // The check runs synchronously, and its result is delivered on the same thread that
            // runs this task.
            val result = StatusChecker.check(statusCheck.source)
            statusCheck.callback.onResult(result)
    }

