/*
 * Re-checks the fragment's button state whenever the building field emits text through
 * debounceEditText, with the millisecond delay converted to a Duration.
 */
package com.ixravel.fulladdress.view

import app.binding.FormScreenBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import util.debounceEditText

internal class BuildingInputObserver(
    private val binding: FormScreenBinding,
    private val debounceDuration: Long,
    private val fragment: FullAddressFragment
) {
    /**
     * The call suspends until the flow completes. Newer text cancels any button-state update that
     * has not finished.
     */
    suspend operator fun CoroutineScope.invoke() = binding.etBuilding
        .debounceEditText(debounceDuration.toDuration(DurationUnit.MILLISECONDS))
        .map { text -> text.toString() }
        .collectLatest {
            fragment.setButtonState()
        }
}
