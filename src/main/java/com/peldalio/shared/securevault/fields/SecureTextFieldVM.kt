/*
 * Holds one secure field's latest state and forwards entered values to a card collector. On
 * construction it registers itself with the configuration's collector under its field type. Values
 * passed to set go instead through a separately supplied, weakly held collector from setCollector,
 * and whatever that collector's updateField returns becomes currentState.
 */
package com.peldalio.shared.securevault.fields

import com.peldalio.shared.datasource.network.model.vault.CardFieldState
import com.peldalio.shared.securevault.Weak
import com.peldalio.shared.securevault.collectors.CardCollector
import com.peldalio.shared.util.DefaultLogManager

class SecureTextFieldVM(private val configuration: SecureTextFieldConfiguration) {

    private var collector: Weak<CardCollector>? = null
    private var currentStateInternal: CardFieldState? = null

    val currentState: CardFieldState?
        get() = currentStateInternal

    init {
        DefaultLogManager.info("Initializing SecureTextFieldVM with configuration type: ${configuration.type}")
        configuration.collector.registerField(configuration.type, this)
    }

    fun set(value: String) {
        // The entered value is card data and is kept out of the log
        DefaultLogManager.debug("Setting value for field: ${configuration.type}")
        // Until setCollector is called, or once the weak reference yields null, the state is
        // overwritten with null rather than kept.
        currentStateInternal = collector?.get()?.updateField(configuration.type, value)
    }

    fun setCollector(collector: Weak<CardCollector>) {
        DefaultLogManager.info("Setting collector for SecureTextFieldVM")
        this.collector = collector
    }
}
