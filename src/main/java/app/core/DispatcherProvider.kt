package app.core

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers

// which selects the dispatcher returned by invoke: 0 for Default, anything else for Main
class DispatcherProvider(arity: Int, private val which: Int) : Lambda<Any>(arity), Function0<Any> {
    /**
     * Primary yields Dispatchers.Default and Secondary yields Dispatchers.Main.
     */
    companion object {
        val Primary = DispatcherProvider(0, 0)
        val Secondary = DispatcherProvider(0, 1)
    }

    override fun invoke(): Any {
        return when (which) {
            0 -> Dispatchers.Default
            else -> Dispatchers.Main
        }
    }
}
