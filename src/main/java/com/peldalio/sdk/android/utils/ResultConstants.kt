/*
 * Holds the string keys shared across the SDK: names of Intent extras and names of URL query
 * parameters.
 */
package com.peldalio.sdk.android.utils

internal object ResultConstants {
    const val RESULT = "RESULT"
    const val EMBED_STYLE = "EMBED_STYLE"
    const val INTENT_ID = "INTENT_ID"
    const val IS_URL_RENDERING = "IS_URL_RENDERING"
    const val URL = "URL"
    const val SDK_QUERY_PARAM = "sdk"
    const val SDK_LANG_PARAM = "lang"
    const val STYLE_QUERY_PARAM = "style"
    /**
     * AGENT_QUERY_VALUE is the fixed value sent with the agent parameter.
     */
    const val AGENT_QUERY_PARAM = "agent"
    const val AGENT_QUERY_VALUE = "android"
}
