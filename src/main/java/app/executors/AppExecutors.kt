package app.executors

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The app's shared executors: networkIO runs work off the main thread.
 */
class AppExecutors private constructor() {
    private val networkIO: Executor = Executors.newFixedThreadPool(3)

    fun networkIO(): Executor = networkIO

    companion object {
        private val instance = AppExecutors()

        @JvmStatic
        fun getInstance(): AppExecutors = instance
    }
}
