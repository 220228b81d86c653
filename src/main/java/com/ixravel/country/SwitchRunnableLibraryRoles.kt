// The library roles of the decompiled SwitchRunnable hub (the payment SDK's activity, Firebase
// Performance's app start trace, the carousel's layout manager, and runnables of classes this
// program does not hold): copies of code that is not the app's, merged into the hub by the build
// that was decompiled. Kept aside on not-built.txt; the app roles stay in SwitchRunnable.
package com.ixravel.country

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.data.CategoryBinding
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.ixravel.history.views.OrderFragment
import com.ixravel.subscription.premade.views.SetDialogFragment
import company.tap.gosellapi.internal.activities.GoSellPaymentActivity
import dispatch.DispatchRunnable
import handlers.ClickHandler
import holders.ActionHolder
import holders.PendingRunnableHolder
import app.elvetro.ui.ScrollBinding
import app.splash.SplashCallback
import app.splash.SplashFlow
import tasks.Thunk
import tracing.ApplicationState
import tracing.TraceMetric

// Runs the action selected by [kind] on [target].
class SwitchRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    /**
     * Fixes kind 12, so run only invokes the thunk; a Thunk passed to the primary constructor with
     * another kind would be cast to that kind's type instead.
     */
    constructor(task: Thunk) : this(task, 12)

    override fun run() {
        // Each kind casts target to one expected type, and a mismatch throws ClassCastException;
        // kind 5 and any unlisted kind fall to the else branch, which expects a CategoryBinding.
        when (kind) {
            1 -> GoSellPaymentActivity.e2(target as GoSellPaymentActivity)

            2 -> {
                val holder = target as PendingRunnableHolder
                val runnable = holder.runnable
                // The runnable runs at most once: it is cleared only after it returns, so a later
                // run does nothing, while one that throws stays set.
                if (runnable != null) {
                    runnable.run()
                    holder.runnable = null
                }
            }

            3 -> ActionHolder.runAction(target as ActionHolder)

            4 -> {
                // Reads the shared instance; the value is not used.
                AppStartTrace.l
                // The metric's three subtraces chain end to start: onCreate spans e to f, onStart
                // f to g, onResume g to h, and the whole metric spans e to h, so the three
                // durations add up to the total.
                val trace = target as AppStartTrace
                val metric = TraceMetric.newBuilder()
                metric.setName(com.google.firebase.perf.util.b_2.APP_START_TRACE_NAME.toString())
                metric.setStartTime(trace.e.a)
                metric.setDuration(trace.e.b(trace.h))
                val subtraces = ArrayList<TraceMetric>(3)
                val onCreate = TraceMetric.newBuilder()
                onCreate.setName(com.google.firebase.perf.util.b_2.ON_CREATE_TRACE_NAME.toString())
                onCreate.setStartTime(trace.e.a)
                onCreate.setDuration(trace.e.b(trace.f))
                subtraces.add(onCreate.build())
                val onStart = TraceMetric.newBuilder()
                onStart.setName(com.google.firebase.perf.util.b_2.ON_START_TRACE_NAME.toString())
                onStart.setStartTime(trace.f.a)
                onStart.setDuration(trace.f.b(trace.g))
                subtraces.add(onStart.build())
                val onResume = TraceMetric.newBuilder()
                onResume.setName(com.google.firebase.perf.util.b_2.ON_RESUME_TRACE_NAME.toString())
                onResume.setStartTime(trace.g.a)
                onResume.setDuration(trace.g.b(trace.h))
                subtraces.add(onResume.build())
                // Marks the builder's instance as its own before the subtraces and the session are
                // written straight into metric.instance instead of through a setter.
                metric.copyOnWrite()
                TraceMetric.addAllSubtraces(metric.instance, subtraces)
                // Adds the session from trace.i to the metric before it is built.
                val session = trace.i.a()
                metric.copyOnWrite()
                TraceMetric.addSession(metric.instance, session)
                val builtMetric = metric.build()
                val state = ApplicationState.FOREGROUND_BACKGROUND
                val transport = trace.b
                // The finished metric is not sent on this thread but queued on the transport's
                // executor, along with the FOREGROUND_BACKGROUND state.
                transport.executor.execute(DispatchRunnable(transport, builtMetric, state, 25))
            }

            6 -> (target as ClickHandler).handleClick()

            7 -> {
                val splash = target as SplashFlow
                // Adds a listener to whatever request() returns; the SplashCallback holds the same
                // SplashFlow, so the result comes back to it later rather than during this run.
                splash.manager.request().addListener(
                    SplashCallback(
                        splash,
                        5
                    )
                )
            }

            8 -> (target as CarouselLayoutManager).s0()
            12 -> (target as Thunk).invoke()
            else -> {
                val binding = target as CategoryBinding
                // With no listener set, the click is dropped; otherwise the binding's item and
                // view are passed along with true.
                binding.listener?.onItemClick(binding.item, binding.view, true)
            }
        }
    }
}
