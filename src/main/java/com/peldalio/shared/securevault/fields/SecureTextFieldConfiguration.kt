/*
 * Pairs a field type with the collector that the field's view model registers itself with.
 */
package com.peldalio.shared.securevault.fields

import com.peldalio.shared.securevault.collectors.CardCollector

data class SecureTextFieldConfiguration(val type: FieldType, val collector: CardCollector)
