// Not built (on not-built.txt): the kinds of app.cart.checkout.CartPromoTask that are copies of play-services-measurement
// code (the measurement service's conditional-properties fetch, legacy and new form). No caller in the app builds these
// kinds; the library's own classes do this work. The app kind (0, the cart's promo item) stays in CartPromoTask.

    // CartPromoTask (was line 3)
import measurement.CartStorage;
import measurement.MeasurementBridge;
import measurement.MeasurementContext;
import measurement.MeasurementHost;
import app.measurement.service.MeasurementService;
import measurement.MeasurementUtils;

    // CartPromoTask (was line 12)
import android.os.RemoteException;
import android.text.TextUtils;

    // CartPromoTask (was line 49)
import java.util.concurrent.atomic.AtomicReference;

    // CartPromoTask (was line 527)
            case 1:
                /**
                 * Case 1 takes the AtomicReference from second, the service from first, the two
                 * filter strings from third and fourth and the context from fifth. On the
                 * connected, disconnected and remote-exception paths it stores a list in the
                 * reference before notifying, so the thread waiting on it always wakes to a value
                 * on those paths.
                 */
                AtomicReference atomicReference = (AtomicReference)this.second;
                // The result is published and notify is called while holding the reference's
                // monitor, which is what wait/notify requires; the caller is expected to wait on
                // this same AtomicReference.
                synchronized (atomicReference) {
                    MeasurementService measurementService = (MeasurementService)this.first;
                    try {
                        try {
                            // The bridge is read once into a local, so the null check and the
                            // calls below use the same object.
                            MeasurementBridge bridge = measurementService.bridge;
                            if (bridge != null) {
                                // TextUtils.isEmpty(null) is always true, so only the first branch
                                // runs and the getConditionalPropertiesForApp branch is never
                                // reached.
                                if (TextUtils.isEmpty(null)) {
                                    String firstFilter = (String)this.third;
                                    String secondFilter = (String)this.fourth;
                                    MeasurementContext measurementContext = (MeasurementContext)this.fifth;
                                    ((AtomicReference)this.second).set(bridge.getConditionalProperties(firstFilter, secondFilter, measurementContext));
                                } else {
                                    ((AtomicReference)this.second).set(bridge.getConditionalPropertiesForApp(null, (String)this.third, (String)this.fourth));
                                }
                                ((MeasurementService)this.first).markServiceUsed();
                            } else {
                                // When there is no bridge, the error is logged with both filter
                                // strings and an empty list is published. markServiceUsed is not
                                // called, because the service was never reached.
                                CartStorage logger = ((MeasurementHost)measurementService.host).logger;
                                MeasurementHost.ensureInitialized(logger);
                                logger.error.logWithArgs("(legacy) Failed to get conditional properties; not connected to service", null, (String)this.third, (String)this.fourth);
                                ((AtomicReference)this.second).set(Collections.emptyList());
                            }
                        }
                        catch (RemoteException remoteException) {
                            CartStorage logger = ((MeasurementHost)measurementService.host).logger;
                            MeasurementHost.ensureInitialized(logger);
                            // Only the first filter and the exception are logged here. The second
                            // filter is left out, unlike the disconnected branch above.
                            logger.error.logWithArgs("(legacy) Failed to get conditional properties; remote exception", null, (String)this.third, remoteException);
                            ((AtomicReference)this.second).set(Collections.emptyList());
                            // Reassigning from this.second keeps the same object the monitor was
                            // taken on, so the notify below still runs on the lock this block
                            // holds.
                            atomicReference = (AtomicReference)this.second;
                        }
                    }
                    catch (Throwable throwable) {
                        ((AtomicReference)this.second).notify();
                        // Any other throwable still wakes the waiting thread before it propagates.
                        // In that case the reference keeps whatever it held before, or the value
                        // just set if the failure came after the set.
                        throw throwable;
                    }
                    // Wake the thread waiting for the result
                    atomicReference.notify();
                }
                /**
                 * This return ends case 1, so control never falls into the default kind.
                 */
                return;
            default:
                /**
                 * The default case covers every kind other than 1. It does not publish through a
                 * waited-on reference; it hands its result to the receiver through
                 * utils.deliverResult.
                 */
                MeasurementContext measurementContext = (MeasurementContext)this.fourth;
                String secondFilter = (String)this.third;
                // In this branch the fields shift by one place compared with case 1: second and
                // third carry the two filter strings, fourth the context and fifth the receiver.
                String firstFilter = (String)this.second;
                com.google.android.gms.internal.measurement.L_2 receiver = (com.google.android.gms.internal.measurement.L_2)this.fifth;
                MeasurementService measurementService = (MeasurementService)this.first;
                MeasurementHost host = (MeasurementHost)measurementService.host;
                /**
                 * The list starts empty, so the disconnected path, a caught RemoteException, or a
                 * failure inside convertProperties all deliver an empty list.
                 */
                ArrayList list = new ArrayList<>();
                try {
                    MeasurementBridge bridge = measurementService.bridge;
                    if (bridge == null) {
                        CartStorage logger = host.logger;
                        MeasurementHost.ensureInitialized(logger);
                        // The disconnected case logs through logWithContext with the first filter
                        // as context. The remote-exception case uses logWithArgs.
                        logger.error.logWithContext(firstFilter, "Failed to get conditional properties; not connected to service", secondFilter);
                    } else {
                        // markServiceUsed runs only after the fetch and the conversion both
                        // succeed, matching case 1.
                        list = MeasurementUtils.convertProperties(bridge.getConditionalProperties(firstFilter, secondFilter, measurementContext));
                        measurementService.markServiceUsed();
                    }
                }
                catch (RemoteException remoteException) {
                    CartStorage logger = host.logger;
                    MeasurementHost.ensureInitialized(logger);
                    logger.error.logWithArgs("Failed to get conditional properties; remote exception", firstFilter, secondFilter, remoteException);
                }
                finally {
                    // Always hand the (possibly empty) result back
                    MeasurementUtils utils = host.utils;
                    // Because this runs in finally, the receiver gets a result on every path. If
                    // an unchecked exception escapes the try, the current list is still delivered
                    // before the exception propagates.
                    MeasurementHost.ensureActive(utils);
                    utils.deliverResult(receiver, list);
                }
