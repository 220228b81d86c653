package com.peldalio.sdk.android.utils.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.peldalio.sdk.android.base.ViewSideEffect
import kotlinx.coroutines.flow.Flow

/**
 * Composable extensions for collecting side effects as UI event effects.
 *
 * Provides composable extension functions for collecting and handling
 * side effects from ViewModels in Jetpack Compose UI.
 */

@Composable
public fun <T : ViewSideEffect> Flow<T>.consume(
    key: String? = "side-effects_key",
    action: (ViewSideEffect) -> Unit
) {
    // Collection restarts only when key changes, so the default constant key keeps one collector
    // across recompositions until the composable leaves composition.
    LaunchedEffect(key1 = key) { collect { action(it) } }
}
