/*
 * A base ViewModel for screens: events come in through setEvent, which calls handleEvents.
 * Subclasses change the compose state with setState reducers, post one-shot effects with
 * setEffect, and run coroutines in viewModelScope with execute.
 */
package com.peldalio.sdk.android.base

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

interface ViewState

interface ViewEvent

interface ViewSideEffect

/**
 * The screens' view model: events in (setEvent), state out (viewState, read by compose), one-shot
 * effects out (effect).
 */
abstract class BaseViewModel<UiState : ViewState, Event : ViewEvent, Effect : ViewSideEffect> : ViewModel() {

    abstract fun setInitialState(): UiState

    abstract fun handleEvents(event: Event): Any

    /**
     * setInitialState runs while the base class is being built, before subclass properties are
     * initialized, so an override must not read them.
     */
    private val _viewState: MutableState<UiState> = mutableStateOf(setInitialState())
    val viewState: State<UiState> = _viewState

    val currentState: UiState
        get() = _viewState.value

    /**
     * This is a rendezvous channel: each send waits for a collector, and each effect reaches one
     * collector only.
     */
    private val _effect: Channel<Effect> = Channel()
    val effect: Flow<Effect> = _effect.receiveAsFlow()

    fun setEvent(event: Event) {
        handleEvents(event)
    }

    protected fun setState(reducer: UiState.() -> UiState) {
        // The reducer gets the current state as its receiver and its result replaces it: setState
        // { copy(isLoading = true) }.
        _viewState.value = currentState.reducer()
    }

    protected fun setEffect(builder: () -> Effect) {
        // The builder runs at once on the caller's thread; only the send is launched, so setEffect
        // itself never suspends.
        val effectValue = builder()
        viewModelScope.launch { _effect.send(effectValue) }
    }

    protected fun execute(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)
}
