/*
 * Each collection adds its own text watcher and sends every edited text into the flow's channel;
 * debounce filters after the channel.
 */
package util

import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlin.time.Duration

/** The field's text after each edit, once no newer edit came within the duration (the address form's observers). */
@OptIn(FlowPreview::class)
fun EditText.debounceEditText(duration: Duration): Flow<CharSequence?> = callbackFlow {
    val watcher = doAfterTextChanged { trySend(it) }
    // awaitClose holds the flow open until the collector is cancelled and then removes this
    // watcher, so none stays on the field.
    awaitClose { removeTextChangedListener(watcher) }
}.debounce(duration)
