package com.peldalio.shared.datasource.network.model.common

import com.peldalio.shared.datasource.network.model.payment.billingfields.OptionItem

/**
 * Group City => Area
 */
@Suppress("unused")
fun ProviderExtraData.getCityAreasOptions(): Map<String, List<OptionItem>> {
    // Cities from every state are merged into one map keyed by city name, so when two states share
    // a city name the later state's areas replace the earlier ones. Each area name serves as both
    // key and label.
    return stateCityArea?.map {
        it.value.cities?.map { city ->
            city.key to (city.value.areas?.map { cityAreas ->
                OptionItem(
                    key = cityAreas.key,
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
    // Each state maps to its city names as options. A state with no cities map gets an empty list,
    // not a missing key.
    return stateCityArea?.map { stateCity ->
        stateCity.key to (stateCity.value.cities?.map { city ->
            OptionItem(
                key = city.key,
                label = city.key
            )
        } ?: emptyList())
    }?.toMap() ?: emptyMap()
}

@Suppress("unused")
fun ProviderExtraData.getStateCityOptionMapFromStateCity(): Map<String, List<OptionItem>> {
    // Built from stateCity rather than stateCityArea; a null stateCity yields an empty map.
    return buildMap {
        stateCity?.let {
            it.forEach { pair ->
                put(pair.key, pair.value.map { city ->
                    OptionItem(
                        key = city,
                        label = city
                    )
                })
            }
        }
    }
}

@Suppress("unused")
fun ProviderExtraData.getStateOptions(): List<OptionItem> {
    // Order follows the iteration order of stateCityArea; null gives an empty list.
    return stateCityArea?.map { stateCity ->
        OptionItem(
            key = stateCity.key,
            label = stateCity.key
        )
    } ?: emptyList()
}

@Suppress("unused")
fun ProviderExtraData.getStateOptionsFromStateCity(): List<OptionItem> {
    return buildList {
        stateCity?.forEach {
            add(
                OptionItem(
                    key = it.key,
                    label = it.key
                )
            )
        }
    }
}
