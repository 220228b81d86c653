/*
 * Holds process-wide executors, created once with the companion. It has a pool of three threads
 * for network work, one thread that runs background work in order, and a main-thread executor that
 * posts each command through a new Handler on the main looper.
 */
package app.executors

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The app's shared executors: networkIO runs work off the main thread, mainThread posts it to the
 * main looper.
 */
class AppExecutors private constructor() {
    private val networkIO: Executor = Executors.newFixedThreadPool(3)
    private val background: Executor = Executors.newSingleThreadExecutor()

    fun networkIO(): Executor = networkIO

    /** Work that needs no network and must stay off the main thread. */
    fun background(): Executor = background

    fun mainThread(): Executor = Executor { command -> Handler(Looper.getMainLooper()).post(command) }

    companion object {
        private val instance = AppExecutors()

        @JvmStatic
        fun getInstance(): AppExecutors = instance
    }
}
