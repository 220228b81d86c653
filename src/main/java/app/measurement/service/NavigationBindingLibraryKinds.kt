// Not built (on not-built.txt): the parts of app.measurement.service.NavigationBinding that are copies of library
// code: appcompat's action-mode callback wrapper, kotlinx-serialization's class cache, glide's bitmap-drawable
// encoder, data transport's clock factory, volley's BasicNetwork.performRequest, kotlin-reflect member
// signatures, Play services' status delivery, measurement handlers and messaging task continuation, a JSON
// request body. Also two app roles that no caller builds and whose holder classes are not in the tree: the
// flip-animation activity start (ActivityHolder) and the card-tokenization completion (TokenizationHandler).

    // NavigationBinding (was line 15)
import bindings.ContentBinding

    // NavigationBinding (was line 17)
import com.garvatro.tokenization.model.TokenDetails

    // NavigationBinding (was line 19)
import com.google.android.gms.common.api.internal.BasePendingResult
import com.google.android.gms.internal.measurement.X1_2
import com.google.android.gms.internal.measurement.d2_2

    // NavigationBinding (was line 24)
import com.ixravel.payment.views.PaymentActivity

    // NavigationBinding (was line 33)
import animation.FlipListener
import navigation.ActivityHolder
import app.transport.ResponseBody
import payment.TokenizationHandler
import promotions.PromotionPresenter
import promotions.PromotionView

    // NavigationBinding (was line 88)
    constructor(secondary: W3.a1_2) {
        // Every constructor sets a distinct type together with the primary and secondary objects
        // that its role casts back later. A method called on an instance built for another role
        // fails at its first cast.
        this.type = 0
        this.secondary = secondary
    }

    // NavigationBinding (was line 110)
            26 -> {
                val defaultValue = n3.e_2.d
                this.primary = SparseIntArray()
                this.secondary = defaultValue
            }

    // NavigationBinding (was line 122)
    constructor(components: U8.h_2, secondary: p3.n_2) {
        this.type = 14
        this.secondary = secondary
        components.h(l5.c_2(this, 0))
        this.primary = HashSet<Any?>()
    }

    // NavigationBinding (was line 138)
    constructor(value: String, primary: Cd.d_2, options: p5.c_2) {
        this.type = 7
        this.secondary = value
        this.primary = primary
    }

    constructor(source: B2.b_2) {
        this.type = 22
        this.primary = source
        this.secondary = K1.j_2.s(Pb.r0_2(this, 28))
    }

    constructor(layout: ConstraintLayout, root: ConstraintLayout, binding: ContentBinding) {
        this.type = 15
        this.primary = root
        this.secondary = binding
    }

    /**
     * The type 28 instance is the one b works on. Secondary is the fresh qd.q_2 map that b queries
     * on every call.
     */
    constructor(compute: Fb.l_2) {
        this.type = 28
        this.primary = compute as kotlin.jvm.internal.r_2
        this.secondary = qd.q_2()
    }

    /**
     * Type 5 is the role that performRequest reads. Primary's k is called once per attempt, and
     * secondary is handed to v5.Z_2.n whenever a response body is read.
     */
    constructor(stack: N5.g_2) {
        this.type = 5
        val pool = com.android.volley.toolbox.a_2()
        this.primary = stack
        this.secondary = pool
    }

    // NavigationBinding (was line 175)
    constructor(parser: com.google.crypto.tink.internal.t_2, first: HashMap<*, *>, second: HashMap<*, *>) {
        this.type = 19
        this.primary = parser
        this.secondary = first
    }

    /**
     * Type 17 serves addFunction. Primary is the internal name that prefixes every key, and the
     * map it writes to is reached through secondary's b.
     */
    constructor(components: U8.h_2, className: String) {
        this.type = 17
        this.secondary = components
        this.primary = className
    }

    // NavigationBinding (was line 187)
    /**
     * Type 2: primary holds the request body, and secondary caches its encoded bytes.
     */
    constructor(body: String) {
        this.type = 2
        this.primary = body
    }

    /**
     * Unlike c and e, this forwards only after requesting a fresh insets pass on the delegate's Q.
     * The Boolean it returns is primary's own answer.
     */
    override fun a(mode: n.b_2?, menu: o.m_2?): Boolean {
        ViewCompat.requestApplyInsets((this.secondary as j.A_2).Q)
        return (this.primary as n.a_2).a(mode, menu)
    }

    /**
     * The lookup key is nb.a_2.k(kClass), not kClass itself. The result is cast straight to
     * qd.T_2, so the map must yield an entry for every key it is asked for.
     */
    override fun b(kClass: Mb.d_2): md.a_2 {
        val cached = (this.secondary as qd.q_2).get(nb.a_2.k(kClass))
        val ref = cached as qd.T_2
        val value = ref.reference.get()
        // A cleared or never-filled reference is recomputed through ref.a. Otherwise the cached
        // value is reused.
        return ((value ?: ref.a(B2.m_2(27, this, kClass))) as qd.k).a
    }

    /**
     * c and e only forward to primary and leave the secondary delegate untouched.
     */
    override fun c(mode: n.b_2?, menu: o.m_2?): Boolean {
        return (this.primary as n.a_2).c(mode, menu)
    }

    /**
     * The next activity is started only while this one is still alive. Passing 0, 0 suppresses the
     * default transition before this activity finishes.
     */
    override fun onFlipFinished() {
        val holder = this.secondary as ActivityHolder
        if (!holder.activity.isFinishing && !holder.activity.isDestroyed) {
            // When the check fails, the intent in primary is dropped and neither the transition
            // override nor finish runs.
            holder.activity.startActivity(this.primary as Intent)
            holder.activity.overridePendingTransition(0, 0)
            holder.activity.finish()
        }
    }

    override fun e(mode: n.b_2?, item: MenuItem?): Boolean {
        return (this.primary as n.a_2).e(mode, item)
    }

    /**
     * The order here matters: a pending show callback is removed and any running fade is cancelled
     * before a new fade to alpha 0 starts. K is cleared only after the delegate has been told the
     * mode finished.
     */
    override fun f(mode: n.b_2?) {
        (this.primary as n.a_2).f(mode)
        val delegate = this.secondary as j.A_2
        if (delegate.M != null) {
            delegate.l.decorView.removeCallbacks(delegate.N)
        }
        if (delegate.L != null) {
            val compat: ViewPropertyAnimatorCompat? = delegate.O
            compat?.cancel()
            // The new animator is stored in O before its listener is attached. This is what lets
            // the next call of f cancel it through the check just above.
            ViewCompat.animate(delegate.L).alpha(0.0f).also { delegate.O = it }.setListener(j.s_2(this, 2))
        }
        (delegate.y as j.l_2).onSupportActionModeFinished(delegate.K)
        delegate.K = null
        ViewCompat.requestApplyInsets(delegate.Q)
        delegate.J()
    }

    /**
     * The drawable's bitmap is wrapped with the pool in primary, and encoding is then handed to
     * the encoder in secondary.
     */
    override fun g(data: Any?, file: File?, options: d1.k?): Boolean {
        val resource = data as g1.F_2<*>
        // data must wrap a BitmapDrawable. Any other drawable fails the cast before anything is
        // encoded.
        val bitmapResource = n1.c_2(
            (resource.get() as BitmapDrawable).bitmap,
            this.primary as h1.a_2
        )
        // Whatever the encoder in secondary returns is passed back unchanged, so this method adds
        // only the rewrapping step.
        return (this.secondary as n1.b_2).g(bitmapResource, file, options)
    }

    /**
     * Every call builds a fresh a3.h_2 from new c6.b_2(21) and N5.g_2(21) values. Only config,
     * primary's current result and the name provider are shared between results.
     */
    override fun get(): Any {
        val wallClock = c6.b_2(21)
        val uptimeClock = N5.g_2(21)
        val config = a3.a_2.f
        // Primary's get runs on each call, so each result uses the schema current at that moment.
        val schema = (this.primary as A5.a_2).get()
        val nameProvider = this.secondary as W3.f1_2
        // A provider that is already a U2.a_2 is used directly. Otherwise it is wrapped in V2.a_2.
        val lazyName: U2.a_2 =
            if ((nameProvider as Any) is U2.a_2) nameProvider as U2.a_2 else V2.a_2(nameProvider)
        return a3.h_2(
            wallClock,
            uptimeClock,
            config,
            schema as a3.j_2,
            lazyName
        )
    }

    // NavigationBinding (was line 283)
    override fun getContentType(): String? {
        // This matches getBody, which sends primary's text encoded as UTF-8.
        return "application/json"
    }

    // NavigationBinding (was line 295)
    /**
     * Encodes primary as UTF-8 once and caches the bytes in secondary. Later changes to primary
     * are therefore never sent. For example, "é" encodes to 2 bytes.
     */
    override fun getBody(): ByteArray? {
        var bytes = this.secondary as ByteArray?
        if (bytes == null) {
            val charset: Charset = Charset.forName("UTF-8")
            bytes = (this.primary as String).toByteArray(charset)
            this.secondary = bytes
        }
        return bytes
    }

    /**
     * Records the member under "internalName.name(params)return" in the shared LinkedHashMap. A
     * later call with the same key overwrites the earlier qualifiers.
     */
    fun addFunction(name: String, signature: Fb.l_2) {
        // The map is a LinkedHashMap, so entries keep the order of their first insertion even when
        // a later call overwrites one.
        val signatures = (this.secondary as U8.h_2).b as LinkedHashMap<String, Any?>
        val builder = lc.n_2(this, name)
        // The block fills the builder. Its a, b and c are read only after the block returns, so
        // they reflect everything it recorded.
        signature.invoke(builder)
        val parameters = builder.b as ArrayList<rb.m_2>
        val parameterTypes: ArrayList<String> = ArrayList(sb.w_2.B0(parameters, 10))
        for (parameter in parameters) {
            parameterTypes.add(parameter.a as String)
        }
        val returnType = builder.c.a as String
        val functionName = builder.a
        val jvmDescriptor =
            "$functionName(" + sb.u_2.g1(parameterTypes, "", null, null, mc.r_2.b, 30) + ')' +
                (if (returnType.length > 1) androidx.compose.ui.platform.h_2.g(';', "L", returnType) else returnType)
        val internalName = this.primary as String
        // Example: internal name "a/B" and descriptor "f()V" give the key "a/B.f()V".
        val key = "$internalName.$jvmDescriptor"
        val returnQualifier = builder.c.b as lc.q_2
        // Types and qualifiers are taken from the same parameter list in the same order, so index
        // i of both lists describes the same parameter.
        val parameterQualifiers: ArrayList<lc.q_2> = ArrayList(sb.w_2.B0(parameters, 10))
        for (parameter in parameters) {
            parameterQualifiers.add(parameter.b as lc.q_2)
        }
        signatures.put(key, lc.l_2(returnQualifier, parameterQualifiers))
    }

    // NavigationBinding (was line 347)
    fun completeWithToken() {
        val handler = this.secondary as TokenizationHandler
        val dialog = (handler.activity as PaymentActivity).progressDialog
        // The dialog is dismissed only if it is attached. Dismissing with state loss avoids an
        // exception after the activity has saved its state.
        if (dialog != null && dialog.isAdded) {
            (handler.activity as PaymentActivity).progressDialog.dismissAllowingStateLoss()
        }
        val activity = handler.activity as PaymentActivity
        var token: String? = null
        // Without TokenDetails the token stays null, and completePayment is still called with it.
        val details = this.primary as TokenDetails?
        if (details != null) {
            token = details.token
        }
        // handler.paymentReference is cast to String, so it must hold a String.
        PaymentActivity.completePayment(activity, token, null, false, handler.paymentReference as String)
    }

    /**
     * Loops until a response is returned or an exception escapes. Every failure either throws out
     * of the method or goes through the retry policy at the bottom and starts another attempt with
     * the same request.
     */
    fun performRequest(request: X0.n_2): X0.i_2 {
        // Example: attempts of 2 s and then 1.5 s give the second response a lifetime of about 3.5
        // s. That passes the 3000 ms check below, although neither attempt alone would.
        val requestStart = SystemClock.elapsedRealtime()
        while (true) {
            // Both values are reset at the start of each attempt, so the classification below
            // never sees a response or body left from an earlier one.
            var response: com.android.volley.toolbox.a_2? = null
            var responseContents: ByteArray? = null
            // Only IOException is caught here. Any other exception from the stack or the body read
            // leaves this method at once, without going through the retry policy.
            val error = try {
                // Conditional request headers taken from the cached entry
                val cacheEntry = request.cacheEntry
                val additionalHeaders: Map<String, String>
                if (cacheEntry == null) {
                    additionalHeaders = Collections.emptyMap()
                } else {
                    val headers = HashMap<String, String>()
                    val etag = cacheEntry.b
                    if (etag != null) {
                        headers.put("If-None-Match", etag)
                    }
                    val lastModified = cacheEntry.d
                    // Zero or negative means no Last-Modified time is known, so no
                    // If-Modified-Since header is sent.
                    if (lastModified > 0L) {
                        // The format is fixed to Locale.US and GMT, so day and month names are not
                        // localized and the time is not shifted to the device zone.
                        val format: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
                        format.timeZone = TimeZone.getTimeZone("GMT")
                        // Example: a lastModified of 86400000 is sent as "Fri, 02 Jan 1970
                        // 00:00:00 GMT".
                        headers.put("If-Modified-Since", format.format(Date(lastModified)))
                    }
                    additionalHeaders = headers
                }
                // The conditional headers are rebuilt from the cache entry on every attempt and
                // passed with the same request object.
                val httpResponse = (this.primary as N5.g_2).k(request, additionalHeaders)
                response = httpResponse
                val statusCode = httpResponse.a
                // The header list is made read-only once, and that same view goes into every
                // result or error built from this response.
                val responseHeaders = Collections.unmodifiableList(httpResponse.b)
                // A 304 carries no new body, so the result is built from the request and the
                // headers instead of reading content.
                if (statusCode == 304) {
                    SystemClock.elapsedRealtime()
                    return v5.Z_2.l(request, responseHeaders)
                }
                // A null stream becomes a zero-length array, so responseContents is never null for
                // a response that gets past this point.
                val content = httpResponse.d as InputStream?
                responseContents = if (content != null) {
                    v5.Z_2.n(content, httpResponse.c, this.secondary as com.android.volley.toolbox.a_2)
                } else {
                    ByteArray(0)
                }
                val requestLifetime = SystemClock.elapsedRealtime() - requestStart
                // The response is logged when verbose logging is on or when the whole request,
                // retries included, took more than 3 seconds.
                if (X0.y.a || requestLifetime > 3000L) {
                    X0.y.b(
                        "HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]",
                        request,
                        requestLifetime,
                        responseContents?.size ?: "null",
                        statusCode,
                        (request.retryPolicy as X0.e_2).b
                    )
                }
                // A non-2xx status is turned into an IOException so it reaches the classification
                // below. At that point response and responseContents are already set, so the
                // status code is still available there.
                if (statusCode < 200 || statusCode > 299) {
                    throw IOException()
                }
                SystemClock.elapsedRealtime()
                return X0.i_2(statusCode, responseContents, false, responseHeaders)
            } catch (e: IOException) {
                e
            }

            val retryAttempt: V7.w_2
            // The timeout test comes first, so a timeout is retried as "socket" even when a
            // response had already arrived.
            if (error is SocketTimeoutException) {
                retryAttempt = V7.w_2(8, "socket", X0.u_2())
            } else {
                // A malformed URL is never retried and escapes as an unchecked exception instead
                // of an IOException.
                if (error is MalformedURLException) {
                    throw RuntimeException("Bad URL " + request.url, error)
                }
                // A response with no body read yet is retried as "network". No response at all
                // means the connection failed, and that is retried only if the request allows
                // connection-error retries.
                if (response != null) {
                    val statusCode = response.a
                    X0.y.c("Unexpected response code %d for %s", statusCode, request.url)
                    // responseContents is null here only when reading the body threw, since a null
                    // stream was already replaced with an empty array above.
                    if (responseContents != null) {
                        val responseHeaders = Collections.unmodifiableList(response.b)
                        SystemClock.elapsedRealtime()
                        val networkResponse = X0.i_2(statusCode, responseContents, false, responseHeaders)
                        // 401 and 403 are retried as "auth" through the policy. Other 4xx codes
                        // throw at once. 5xx codes are retried only if the request allows
                        // server-error retries, and any remaining status throws.
                        if (statusCode != 401 && statusCode != 403) {
                            // Example: 404 throws X0.d_2 at once. 503 is retried as "server" when
                            // the request allows it. 302 fails the range check and throws X0.t_2.
                            if (statusCode in 400..499) {
                                throw X0.d_2(networkResponse)
                            }
                            // Example: a 500 with server-error retries turned off throws X0.t_2
                            // here instead of being retried.
                            if (statusCode < 500 || statusCode > 599 || !request.shouldRetryServerErrors()) {
                                throw X0.t_2(networkResponse)
                            }
                            retryAttempt = V7.w_2(8, "server", X0.t_2(networkResponse))
                        } else {
                            retryAttempt = V7.w_2(8, "auth", X0.a_2(networkResponse))
                        }
                    } else {
                        retryAttempt = V7.w_2(8, "network", X0.h_2())
                    }
                } else {
                    if (!request.shouldRetryConnectionErrors()) {
                        throw X0.j_2(error)
                    }
                    retryAttempt = V7.w_2(8, "connection", X0.j_2())
                }
            }

            // The label chosen above names the markers, so they read like "server-retry" or
            // "auth-timeout-giveup".
            val logPrefix = retryAttempt.b as String
            val retryPolicy = request.retryPolicy
            // This is read before the policy is updated, so the marker logs the timeout value from
            // before the growth below.
            val timeoutMs = request.timeoutMs
            try {
                val retryError = retryAttempt.c as X0.v_2
                val policy = retryPolicy as X0.e_2
                // The count and the grown timeout live on the policy object, so they carry over
                // from one attempt to the next.
                val attempts = ++policy.b
                val currentTimeout = policy.a
                // Grow the timeout by the backoff multiplier before the next attempt
                policy.a = currentTimeout + (currentTimeout * policy.d).toInt()
                // With a limit of 1, the first failure raises the count to 1 and retries, and the
                // second raises it to 2 and gives up, so at most two attempts are made.
                if (attempts > policy.c) {
                    // Throwing inside the try sends the give-up through the catch below, which
                    // adds the marker and rethrows the same error.
                    throw retryError
                }
            } catch (giveUp: X0.v_2) {
                request.addMarker("$logPrefix-timeout-giveup [timeout=$timeoutMs]")
                throw giveUp
            }
            // Nothing waits between attempts. The loop starts the next one right after this
            // marker.
            request.addMarker("$logPrefix-retry [timeout=$timeoutMs]")
        }
    }

    fun memberSignature(name: tc.g_2, descriptor: String): k8.e_2 {
        val asString = name.b()
        // The name's text from b() and the descriptor are joined with nothing between them, so "f"
        // and "()V" give "f()V".
        return k8.e_2(this, mc.q_2("$asString$descriptor"))
    }

    /**
     * Both maps are copied under their own locks, and the callbacks run on the copies without
     * holding a lock. This lets a callback change the maps without a concurrent-modification
     * failure. When includeAll is false, only entries whose value is true are completed.
     */
    fun deliverStatus(status: Status, includeAll: Boolean) {
        val pendingLock = this.primary as Map<*, *>
        // The map itself is the lock. Code that changes it must synchronize on the same map for
        // this copy to be consistent.
        val pendingResults = synchronized(pendingLock) { HashMap<Any?, Any?>(this.primary as Map<*, *>) }
        val taskLock = this.secondary as Map<*, *>
        val taskSources = synchronized(taskLock) { HashMap<Any?, Any?>(this.secondary as Map<*, *>) }

        for ((key, value) in pendingResults.entries) {
            if (!includeAll && !(value as Boolean)) {
                continue
            }
            (key as BasePendingResult<*>).X(status)
        }

        for ((key, value) in taskSources.entries) {
            if (!includeAll && !(value as Boolean)) {
                continue
            }
            (key as a4.j_2).c(com.google.android.gms.common.api.d_2(status))
        }
    }

    // NavigationBinding (was line 659)
    /**
     * Handlers run in ascending key order because the map is a TreeMap. Each one gets a fresh
     * clone of event.b taken just before it runs.
     */
    fun runHandlers(state: V5.q_2, event: com.google.android.gms.internal.measurement.c_2) {
        // One wrapper is shared by every handler and observer, so each one sees event.b as the
        // handlers before it left it.
        val wrapper = X1_2(event)
        val handlers = this.primary as TreeMap<Int, Any?>
        for (key: Int in handlers.keys) {
            // The clone is taken per handler, so a restore undoes only the current handler's
            // changes and keeps those of earlier handlers.
            val snapshot = event.b.clone()
            val result = (handlers[key] as com.google.android.gms.internal.measurement.n_2)
                .a(state, Collections.singletonList(wrapper))
            // Example: if the first handler's code is 2 and the second's is 1, the first handler's
            // changes are undone and the second's stay.
            val code = if (result is com.google.android.gms.internal.measurement.h_2) d2_2.g(result.a) else -1
            // A result code of 2, or a result that is not h_2 (code -1), restores the clone and
            // discards that handler's changes to the event. Any other code keeps them.
            if (code != 2 && code != -1) {
                continue
            }
            event.b = snapshot
        }
        // Observers run after all handlers and see the final event. Their results never change it.
        val observers = this.secondary as TreeMap<Int, Any?>
        for (key: Int in observers.keys) {
            val result = (observers[key] as com.google.android.gms.internal.measurement.n_2)
                .a(state, Collections.singletonList(wrapper))
            if (result is com.google.android.gms.internal.measurement.h_2) {
                d2_2.g(result.a)
            }
        }
    }

    override fun t(options: d1.k?): d1.c_2? {
        // The options are not read, and every call reports TRANSFORMED.
        return d1.c_2.TRANSFORMED
    }

    /**
     * An unsuccessful task passes through unchanged. Only a successful result bundle holding
     * "google.messenger" causes the secondary bundle to be sent again through rpc.
     */
    override fun then(task: Task<*>): Any {
        val rpc = this.primary as m3.a_2
        return if (!task.l()) {
            task
        } else {
            // A null result is treated like a bundle without the key, so the task is returned
            // unchanged.
            val bundle: BaseBundle? = task.i() as Bundle?
            if (bundle != null && bundle.containsKey("google.messenger")) {
                rpc.a(this.secondary as Bundle?).p(m3.k.a, m3.j_2.b)
            } else {
                task
            }
        }
    }
