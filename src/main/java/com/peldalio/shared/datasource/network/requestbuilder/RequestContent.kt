/*
 * Closed set of request pieces: header, path and query key-value pairs, plus a body kept both as a
 * value and as text.
 */
package com.peldalio.shared.datasource.network.requestbuilder

sealed class RequestContent {

    class Header(val key: String, val value: String) : RequestContent()

    class Path(val key: String, val value: String) : RequestContent()

    class Query(val key: String, val value: String) : RequestContent()

    class Body<T>(val value: T, val bodyString: String) : RequestContent()
}
