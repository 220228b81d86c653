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

    fun networkIO(): Executor = networkIO

    fun mainThread(): Executor = Executor { command -> Handler(Looper.getMainLooper()).post(command) }

    companion object {
        private val instance = AppExecutors()

        @JvmStatic
        fun getInstance(): AppExecutors = instance
    }
}
