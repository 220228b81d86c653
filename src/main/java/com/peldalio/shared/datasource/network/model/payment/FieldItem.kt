/*
 * Turns a server-described payment form field into an InputField for the UI. The provider-aware
 * toInputField picks where a select field's options come from: its own choices map, or else lists
 * built from the provider's extra data, chosen by provider name and field name. It then hands
 * those options to the basic overload, which copies the field's properties. A dependent select
 * gets a map of options keyed by its parent's value, plus the parent field's name (state or city)
 * in dependsOn.
 */
package com.peldalio.shared.datasource.network.model.payment
import com.peldalio.shared.datasource.network.model.common.ProviderExtraData
import com.peldalio.shared.datasource.network.model.common.getCityAreasOptions
import com.peldalio.shared.datasource.network.model.common.getStateCitiesOptions
import com.peldalio.shared.datasource.network.model.common.getStateCityOptionMapFromStateCity
import com.peldalio.shared.datasource.network.model.common.getStateOptions
import com.peldalio.shared.datasource.network.model.common.getStateOptionsFromStateCity
import com.peldalio.shared.datasource.network.model.payment.billingfields.InputField
import com.peldalio.shared.datasource.network.model.payment.billingfields.InputFieldType
import com.peldalio.shared.datasource.network.model.payment.billingfields.OptionItem
import com.peldalio.shared.util.extensions.mapToChoicesList
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A null required or readOnly becomes false, and a null type is parsed as an empty string.
 * minValue, maxValue, maxStringLength and errorMessages are not copied into the InputField.
 */
fun FieldItem.toInputField(
    optionsList: List<OptionItem>? = null,
    optionsMap: Map<String, List<OptionItem>>? = null,
    dependsOn: String? = null
): InputField =
    InputField(
        type = InputFieldType.from(type.orEmpty()),
        name = fieldName,
        value = value,
        label = label,
        maxLength = maxLength,
        isRequired = required == true,
        optionsList = optionsList,
        optionsMap = optionsMap,
        hint = helpText,
        minLength = minLength,
        readOnly = readOnly == true,
        dependsOn = dependsOn
    )

// Select fields without their own choices take their options from the provider's extra data.
fun FieldItem.toInputField(
    providerName: String?,
    providerApiName: String?,
    providerExtraData: ProviderExtraData?
): InputField {
    // Only types that InputFieldType.from maps to Select go through the option lookup. Every other
    // type gets no options.
    return when (InputFieldType.from(type.orEmpty())) {
        InputFieldType.Select -> {
            // Non-empty server choices win for every provider. For example, choices {"a" to "A"}
            // becomes a flat list through mapToChoicesList.
            if (choices.isNullOrEmpty().not()) {
                toInputField(choices?.mapToChoicesList())
            } else {
                // One provider is matched on its API name and the other two on their display
                // names. All three comparisons are exact and case-sensitive.
                val isCashCollection = providerApiName == "paymob_cash_collection"
                val isCyberSource = providerName == "Cyber Source"
                val isFawry = providerName == "Fawry"

                when {
                    isCyberSource || isCashCollection -> {
                        val stateCitiesOptions = providerExtraData?.getStateOptionsFromStateCity()
                        val cityOptionsMap = providerExtraData?.getStateCityOptionMapFromStateCity()

                        // For these providers, state and country share one flat list. Any other
                        // select field, such as city, is tied to state and gets a map of options.
                        when (fieldName) {
                            "state", "country" -> {
                                toInputField(stateCitiesOptions)
                            }

                            else -> {
                                toInputField(optionsMap = cityOptionsMap, dependsOn = "state")
                            }
                        }
                    }

                    // This is a three-level chain: state has a flat list, city options are keyed
                    // by the chosen state, and area options are keyed by the chosen city.
                    isFawry -> {
                        val stateOptions = providerExtraData?.getStateOptions()
                        val cityOptions = providerExtraData?.getStateCitiesOptions()
                        val areOptions = providerExtraData?.getCityAreasOptions()

                        when (fieldName) {
                            "state" -> toInputField(stateOptions)
                            "city" -> toInputField(optionsMap = cityOptions, dependsOn = "state")
                            "area" -> toInputField(optionsMap = areOptions, dependsOn = "city")
                            else -> toInputField()
                        }
                    }

                    else -> {
                        // An unmatched provider gets a select with no options. A null
                        // providerExtraData in the branches above also gives null options through
                        // the safe calls.
                        toInputField()
                    }
                }
            }
        }

        else -> {
            toInputField()
        }
    }
}

/**
 * errorMessages is the only property with no default, so callers must pass it. Under default Json
 * settings, it must also be present in the JSON. A missing max_length decodes as 0, not null.
 */
@Parcelize
@Serializable
data class FieldItem(
    @SerialName("min_length") val minLength: Int? = null,
    @SerialName("read_only") val readOnly: Boolean? = false,
    val label: String? = null,
    val type: String? = null,
    val value: String? = null,
    @SerialName("min_value") val minValue: Int? = null,
    @SerialName("max_value") val maxValue: Int? = null,
    @SerialName("max_string_length") val maxStringLength: String? = null,
    val required: Boolean? = false,
    @SerialName("error_messages") val errorMessages: ErrorMessagesData?,
    @SerialName("field_name") val fieldName: String? = null,
    @SerialName("max_length") val maxLength: Int? = 0,
    @SerialName("help_text") val helpText: String? = null,
    val choices: Map<String, String>? = null
) : Parcelable
