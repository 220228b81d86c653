/*
 * Turns a provider's place data into option lists for select fields, using each map key as both
 * the value and the label of an OptionItem. Some functions read the nested stateCityArea maps and
 * others read the flat stateCity map; each returns an empty map or list when its source is null.
 */
package com.peldalio.shared.datasource.network.model.common

import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.payment.billingfields.OptionItem
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A provider's place lists for select fields: states with their cities and areas, or states with
 * their city names.
 */
@Parcelize
@Serializable
data class ProviderExtraData(
    @SerialName("state_city_area") val stateCityArea: Map<String, State>? = null,
    @SerialName("state_city") val stateCity: Map<String, List<String>>? = null
) : Parcelable

/**
 * Group City => Area
 */
@Suppress("unused")
fun ProviderExtraData.getCityAreasOptions(): Map<String, List<OptionItem>> {
    // Cities from all states are merged into one map, so a city name found under two states keeps
    // only the later state's areas: A has X with areas [a], B has X with [b], and the result is X
    // => [b]. Null areas give an empty list.
    return stateCityArea?.map {
        it.value.cities?.map { city ->
            city.key to (city.value.areas?.map { cityAreas ->
                OptionItem(
                    value = cityAreas.key,
                    label = cityAreas.key
                )
            } ?: emptyList())
        } ?: emptyList()
    }?.flatten()?.toMap() ?: emptyMap()
}

/**
 * Group State => City
 */
@Suppress("unused")
fun ProviderExtraData.getStateCitiesOptions(): Map<String, List<OptionItem>> {
    // Gives one entry per state key, and a state with null cities maps to an empty list.
    return stateCityArea?.map { stateCity ->
        stateCity.key to (stateCity.value.cities?.map { city ->
            OptionItem(
                value = city.key,
                label = city.key
            )
        } ?: emptyList())
    }?.toMap() ?: emptyMap()
}

@Suppress("unused")
fun ProviderExtraData.getStateCityOptionMapFromStateCity(): Map<String, List<OptionItem>> {
    // Maps each stateCity entry to options from its city names, keeping the list order.
    return buildMap {
        stateCity?.let {
            it.forEach { pair ->
                put(pair.key, pair.value.map { city ->
                    OptionItem(
                        value = city,
                        label = city
                    )
                })
            }
        }
    }
}

@Suppress("unused")
fun ProviderExtraData.getStateOptions(): List<OptionItem> {
    // Lists the state keys in the map's iteration order.
    return stateCityArea?.map { stateCity ->
        OptionItem(
            value = stateCity.key,
            label = stateCity.key
        )
    } ?: emptyList()
}

@Suppress("unused")
fun ProviderExtraData.getStateOptionsFromStateCity(): List<OptionItem> {
    // Lists the state keys from stateCity rather than stateCityArea.
    return buildList {
        stateCity?.forEach {
            add(
                OptionItem(
                    value = it.key,
                    label = it.key
                )
            )
        }
    }
}
