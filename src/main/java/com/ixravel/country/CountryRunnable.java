/*
 * Starts a remote config fetch-and-activate on the splash flow's config and sends completion,
 * cancellation and failure all to one SplashCallback of kind 0.
 */
package com.ixravel.country;

import app.splash.SplashCallback;
import app.splash.SplashFlow;

/**
 * Posted by the splash (kind 7) once its remote config is set up: fetches and activates it; the
 * splash callback reads the activated values, and a cancelled or failed fetch resumes the splash.
 */
public final class CountryRunnable implements Runnable {
    public final SplashFlow flow;
    public final int kind;

    public CountryRunnable(SplashFlow flow, int kind) {
        this.flow = flow;
        this.kind = kind;
    }

    @Override
    public void run() {
        SplashCallback callback = new SplashCallback(flow, 0);
        // On failure or cancellation the callback is called twice, because a Task's complete
        // listener fires for every outcome.
        flow.config.fetchAndActivate()
                .addOnCompleteListener(callback)
                .addOnCanceledListener(callback)
                .addOnFailureListener(callback);
    }
}
