// Not built (on not-built.txt): the cases of app.dispatch.AuthActionLambda that are copies of library code:
// FingerprintJS Pro's identification request and device-id builder (cases 0 and the default) and a serializer
// lookup (case 1). No caller in the app builds these cases; AuthFragment and GuestFragment use cases 2 and 3.

    // AuthActionLambda (was line 8)
import cart.CartLambdaFactory
import cart.CartState

    // AuthActionLambda (was line 15)
import consent.SmsConsentListener
import executors.AppExecutors
import fingerprint.FingerprintClient
import holders.IntentHolder

    // AuthActionLambda (was line 21)
import lookup.DispatchLookup
import outcome.Outcomes
import presenter.ToastPresenter
import report.ReportTarget
import reporting.ErrorLogger
import results.OutcomeValues
import sms.SmsReceiver
import tasks.CodeLambda

    // AuthActionLambda (was line 46)
                val state = (target as FingerprintClient).lazyOutcome.value as Outcome
                /**
                 * firstArg holds the request headers, secondArg the success callback and thirdArg
                 * the error callback. The lazily built requester state decides which branch runs.
                 */
                val headers = firstArg as Map<*, *>
                val onError = thirdArg as Function1<Any?, Any?>
                if (state is OutcomeOk) {
                    val requester = state.value as IdentificationRequester
                    // The request result is wrapped twice. The inner outcome records a server or
                    // network error, and the outer one only records whether sending threw.
                    var outcome: Outcome = try {
                        val signals = requester.signalProvider.getSignals()
                        val httpClient = requester.httpClient
                        val requestBuilder = requester.requestBuilder
                        requestBuilder.signals = signals
                        val response = httpClient.execute(requestBuilder.build(), headers)
                        val body = response.body
                        val inner: Outcome
                        // A response without a body counts as a network failure with request id
                        // Unknown. The same text is logged line by line under the FingerprintJS
                        // tag.
                        if (body == null) {
                            val networkError = A2.a_2(
                                "Unknown",
                                "Network error. Check your connection or the endpoint URL"
                            )
                            for (line in Vc.l_2.C0(
                                IdentificationRequester::class.java.canonicalName +
                                    ": Error: Network error. Check your connection or the endpoint URL Request ID: Unknown",
                                charArrayOf()
                            )) {
                                Log.e("FingerprintJS", line as String)
                            }
                            inner = OutcomeError(networkError)
                        } else {
                            var error: A2.d_2? = response.error
                            val result = response.result
                            // Success needs both a result and no error. A response that has
                            // neither gets the default error A2.a_2(null, 3) before it is logged.
                            if (error == null && result != null) {
                                inner = OutcomeOk(result)
                            } else {
                                if (error == null) {
                                    error = A2.a_2(null, 3)
                                }
                                // Example: an error whose b is Timeout and whose a is 42 gives the
                                // message "Error: Timeout Request ID: 42", prefixed with the
                                // requester's class name in the log.
                                val message = "Error: " + error.b + " Request ID: " + error.a
                                for (line in Vc.l_2.C0(
                                    IdentificationRequester::class.java.canonicalName + ": " + message,
                                    charArrayOf()
                                )) {
                                    Log.e("FingerprintJS", line as String)
                                }
                                inner = OutcomeError(error)
                            }
                        }
                        OutcomeOk(inner)
                    } catch (e: Throwable) {
                        OutcomeError(e)
                    }
                    // A thrown exception becomes an error value built from its toString and 1.
                    // This way the callbacks only ever receive A2 values and never raw throwables.
                    outcome = when (outcome) {
                        is OutcomeOk -> outcome
                        is OutcomeError -> OutcomeError(A2.a_2((outcome.error as Throwable).toString(), 1))
                    }
                    // Flattening merges the two outcome levels. An inner error therefore reaches
                    // onError even though the outer outcome succeeded.
                    when (val flattened = Outcomes.flatten(outcome)) {
                        is OutcomeOk -> (secondArg as Function1<Any?, Any?>).invoke(flattened.value as A2.f_2)
                        is OutcomeError -> onError.invoke(flattened.error as A2.d_2)
                    }
                }
                /**
                 * If building the requester itself failed, onError gets a text holding the
                 * exception and its stack frames, one per line. If the stack trace cannot be read,
                 * the frame list is empty and only the header and exception appear.
                 */
                if (state is OutcomeError) {
                    val error = state.error as Throwable
                    val builder = StringBuilder("Internal unexpected error occurred. Please contact support.\n")
                        .append(error.toString()).append('\n')
                    val stackTrace = runCatching { error.stackTrace }
                    val frames = OutcomeValues.getOrDefault(Outcomes.fromResult(stackTrace), null) as Array<Any?>?
                    val message = builder
                        .append((frames ?: arrayOf<StackTraceElement>()).asList().joinToString("\n") { it.toString() })
                        .append('\n')
                        .toString()
                    onError.invoke(A2.a_2(message, 1))
                }

    // AuthActionLambda (was line 118)
                val orderType = (firstArg as DispatchLookup).lookup(secondArg as ReportTarget)
                /**
                 * The order type is looked up from the second argument. The third argument is
                 * passed on unchanged as the report target of the cart lambda.
                 */
                val reportTarget = thirdArg as ReportTarget
                return CartLambdaFactory.build(target as CartState, orderType, reportTarget)

    // AuthActionLambda (was line 207)
                val resolved = ToastPresenter.flatten(
                    ((target as IntentHolder).lazyResult.value as Result<o2.h_2>).map { fingerprint ->
                        val config = fingerprint.b
                        // thirdArg is the version handed to config.d. The other three values come
                        // from config's lazy d, e and f properties.
                        val version = thirdArg as o2.c_2
                        // runCatching inside map keeps a failure during the build as a failed
                        // Result. The flatten then yields one Result, whether the holder's lazy
                        // value or the build failed.
                        runCatching {
                            o2.a_2(
                                config.d(version).k(),
                                (config.d.value as q2.c_2).a,
                                (config.e.value as q2.a_2).a,
                                (config.f.value as q2.d_2).a
                            )
                        }
                    }
                )
                val resultError = resolved.exceptionOrNull()
                /**
                 * Only one callback runs. firstArg gets the value on success; on failure secondArg
                 * gets the constant u2.a_2.a, and then the error is logged.
                 */
                if (resultError == null) {
                    (firstArg as ResultCallback).invoke(resolved.getOrNull())
                } else {
                    (secondArg as ResultCallback).invoke(u2.a_2.a)
                    ErrorLogger.log(resultError)
                }
