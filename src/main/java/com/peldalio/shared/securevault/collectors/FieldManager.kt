/*
 * Keeps the latest formatted and unformatted value for each FieldType in one mutable map.
 * registerField links a secure text field to a collector through a weak reference and seeds empty
 * values. updateFieldValue then overwrites the entry, and the getters read it back. allFields has
 * the same map shape that collectCardData consumes.
 */
package com.peldalio.shared.securevault.collectors

import com.peldalio.shared.securevault.Weak
import com.peldalio.shared.securevault.fields.FieldType
import com.peldalio.shared.securevault.fields.SecureTextFieldVM
import com.peldalio.shared.util.DefaultLogManager

class FieldManager {
    private val store = mutableMapOf<FieldType, FieldValue>()

    /**
     * Returns a copy, so later updates do not change a snapshot already taken.
     */
    val allFields: Map<FieldType, FieldValue>
        get() = store.toMap()

    val registeredFieldTypes: Set<FieldType>
        get() = store.keys

    fun containsField(fieldType: FieldType): Boolean {
        return store.containsKey(fieldType)
    }

    fun getFieldValue(fieldType: FieldType): FieldValue? {
        return store[fieldType]
    }

    fun getFormattedValue(fieldType: FieldType): String? {
        return store[fieldType]?.formattedValue
    }

    fun getUnformattedValue(fieldType: FieldType): String? {
        return store[fieldType]?.unformattedValue
    }

    /**
     * Registering the same type again resets its stored values to empty strings.
     */
    fun registerField(fieldType: FieldType, collectableField: SecureTextFieldVM, collector: CardCollector) {
        DefaultLogManager.info("Registering field: $fieldType")
        collectableField.setCollector(Weak(collector))
        store[fieldType] = FieldValue(
            formattedValue = "",
            unformattedValue = "",
        )
    }

    /**
     * Replaces the whole entry, and also adds types that were never registered, without any
     * collector link.
     */
    fun updateFieldValue(fieldType: FieldType, formattedValue: String, unformattedValue: String) {
        store[fieldType] = FieldValue(
            formattedValue = formattedValue,
            unformattedValue = unformattedValue
        )
    }
}
