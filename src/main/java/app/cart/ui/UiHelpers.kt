/*
 * Holds stateless helpers for Compose node updates, hash combining, string building, inspector
 * properties, Ably errors, translated strings, debug logging and preference writes. None of them
 * keeps state between calls; the builder variants change the StringBuilder the caller passes in.
 * The file-level Suppress lets this code reach internal Compose declarations such as Updater and
 * ComposeUiNode setters. Helpers that start a replaceable group leave it open, so each caller must
 * end it in the same composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cart.ui

import android.content.SharedPreferences
import android.util.Log
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import app.core.AppPreferences
import io.ably.lib.types.AblyException
import io.ably.lib.types.ErrorInfo

object UiHelpers {
    fun restoreAndResize(context: DrawContext, size: Size) {
        // restore() pops the canvas save stack and must pair with an earlier save(); the size is
        // reset only after it.
        context.canvas.restore()
        context.size = size
    }

    fun invokeAndCheckTrace(block: (Composer, Int) -> Unit, composer: Composer, value: Int): Boolean {
        block.invoke(composer, value)
        // The result shows only whether tracing is on, not anything produced by the block.
        return isTraceInProgress()
    }

    fun hashCombineDp(hash: Int, dp: Float, prime: Int): Int {
        // One step of the (hash + h) * prime scheme; chaining these calls folds several fields
        // into one hash.
        return (hash + Dp(dp).hashCode()) * prime
    }

    fun concat3(a: String, b: String, c: String): String {
        return StringBuilder(a).append(b).append(c).toString()
    }

    fun scaleAndOffset(value: Float, scale: Float, offset: Float, factor: Float): Float {
        return (value * scale + offset) * factor
    }

    fun hashCombineFloat(hash: Int, value: Float, prime: Int): Int {
        return (hash + value.hashCode()) * prime
    }

    @JvmStatic
    fun hashCombineInt(value: Int, hash: Int, prime: Int): Int {
        return (hash + value.hashCode()) * prime
    }

    fun hashCombineBoolean(hash: Int, prime: Int, flag: Boolean): Int {
        // On the JVM true hashes to 1231 and false to 1237, so hash 0 and prime 31 with true give
        // 38161.
        return (hash + flag.hashCode()) * prime
    }

    fun hashCombineColor(color: Long, hash: Int, prime: Int): Int {
        // toULong keeps the Long's bits, so the color value is passed through unchanged.
        return (hash + Color(color.toULong()).hashCode()) * prime
    }

    fun measureAndAdd(measurable: Measurable, constraints: Constraints, placeables: ArrayList<Any?>, offset: Int, step: Int): Int {
        // Placeables are appended in call order; the return value is only offset + step and does
        // not depend on the measurement.
        val placeable = measurable.measure(constraints)
        placeables.add(placeable)
        return offset + step
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    internal fun updateNodeState(companion: ComposeUiNode.Companion, composer: Composer, policy: MeasurePolicy, localComposer: Composer, map: CompositionLocalMap): ComposeUiNode.(Int) -> kotlin.Unit {
        Updater<ComposeUiNode>(composer).set(policy, companion.SetMeasurePolicy)
        Updater<ComposeUiNode>(localComposer).set(map, companion.SetResolvedCompositionLocals)
        return companion.SetCompositeKeyHash
    }

    @Composable
    fun rememberBoxPolicy(companion: androidx.compose.ui.Alignment.Companion, matchParent: Boolean, group: Int): MeasurePolicy {
        val policy = rememberBoxMeasurePolicy(companion.TopStart, matchParent)
        currentComposer.startReplaceableGroup(group)
        return policy
    }

    /**
     * The pair is written to the given sequence, but the returned one is info.properties, which
     * need not be the same object.
     */
    fun inspectDpProperty(value: Float, sequence: ValueElementSequence, name: String, info: InspectorInfo): ValueElementSequence {
        sequence.set(name, Dp(value))
        return info.properties
    }

    fun inspectBooleanProperty(value: Boolean, sequence: ValueElementSequence, name: String, info: InspectorInfo): ValueElementSequence {
        sequence.set(name, value)
        return info.properties
    }

    fun ablyException(statusCode: Int, code: Int, message: String): AblyException {
        // Ably's ErrorInfo takes the message first, then the HTTP status code, then the Ably error
        // code.
        return AblyException.fromErrorInfo(ErrorInfo(message, statusCode, code))
    }

    fun buildStringWithInt(value: Int, prefix: String, suffix: String): String {
        return StringBuilder(prefix).append(value).append(suffix).toString()
    }

    /**
     * The result is the builder's whole content, including anything appended before this call.
     */
    fun appendLong(value: Long, suffix: String, builder: StringBuilder): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    fun appendIntChar(prefix: String, value: Int, ch: Char): String {
        return StringBuilder(prefix).append(value).append(ch).toString()
    }

    /**
     * If the key has no translation, defaultValue is returned.
     */
    fun getLocalizedString(key: String, defaultValue: String, label: String): String {
        val result: String = AppPreferences.getInstance().translateOrDefault(key, defaultValue)
        return result
    }

    fun appendFloatChar(builder: StringBuilder, value: Float, ch: Char): String {
        builder.append(value)
        builder.append(ch)
        return builder.toString()
    }

    fun appendStringChar(builder: StringBuilder, value: String, ch: Char): String {
        builder.append(value)
        builder.append(ch)
        return builder.toString()
    }

    @JvmStatic
    fun appendTwoStrings(builder: StringBuilder, first: String, second: String): String {
        builder.append(first)
        builder.append(second)
        return builder.toString()
    }

    fun appendBooleanChar(builder: StringBuilder, value: Boolean, ch: Char): String {
        builder.append(value)
        builder.append(ch)
        return builder.toString()
    }

    fun buildMixedString(prefix: String, count: Int, middle: String, index: Int, suffix: String): StringBuilder {
        // Returns the builder itself so callers can keep appending; "a", 2, "b", 3, "c" build
        // "a2b3c".
        return StringBuilder(prefix).append(count).append(middle).append(index).append(suffix)
    }

    fun appendDp(value: Float, builder: StringBuilder, suffix: String) {
        // Dp's toString prints the value with a ".dp" suffix, e.g. 4f becomes "4.0.dp".
        val str = Dp(value).toString()
        builder.append(str)
        builder.append(suffix)
    }

    internal fun invokeAndStartGroup(index: Int, block: (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit, updater: SkippableUpdater<ComposeUiNode>, composer: Composer, group: Int) {
        // The block gets index as its Int argument; the group opened afterwards is left for the
        // caller to close.
        block.invoke(updater, composer, index)
        composer.startReplaceableGroup(group)
    }

    internal fun updateRememberedAndApply(value: Int, composer: Composer, key: Int, block: ComposeUiNode.(Int) -> Unit) {
        // The value is stored as the current remembered slot; the block is queued to run on the
        // current node with key when changes are applied.
        composer.updateRememberedValue(value)
        composer.apply(key, block)
    }

    fun logDebug(value: Int, prefix: String, tag: String) {
        val message = StringBuilder(prefix).append(value).toString()
        Log.d(tag, message)
    }

    fun appendColor(color: Long, suffix: String, builder: StringBuilder) {
        builder.append(Color(color.toULong()).toString())
        builder.append(suffix)
    }

    @JvmStatic
    fun saveStringPreference(preferences: SharedPreferences, key: String, value: String?) {
        val editor = preferences.edit()
        editor.putString(key, value)
        editor.apply()
    }
}
