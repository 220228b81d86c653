/*
 * Passes the stored event name, attributes, source and value to the given activity's metric
 * logger, with the attribute map handed over as a map of string values.
 */
package app.menu2

import com.ixravel.base.BaseActivity

class LogEventAttributesLambda(
    val eventName: String,
    val attributes: HashMap<String, Any>?,
    val source: String?,
    val value: Double
) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        (it as BaseActivity).logEventAttributesMetric(
            this.eventName,
            this.attributes as HashMap<String, String>?,
            this.source,
            this.value
        )
    }
}
