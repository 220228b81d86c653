/*
 * Picks one of seven config and helper services from a ServiceContainer by an index fixed at
 * construction and casts the property's value to its type. Each call reads the container again, so
 * reuse of instances depends on the container.
 */
package app.di.providers

import services.ServiceContainer
import services.DeliveryConfig
import services.SessionPrefs
import services.ThemeType
import services.TimeType
import services.BadgeUpdater
import services.TaxType
import services.CampaignPromoType

// Resolves the lazily created service that the index selects.
class ServiceProvider3 (val container: ServiceContainer, val index: Int) : functions.Thunk<Any?> {
    override fun invoke(): Any? {
        when (index) {
            0 -> return container.deliveryConfig.value as DeliveryConfig
            1 -> return container.sessionPrefs.value as SessionPrefs
            2 -> return container.themeType.value as ThemeType
            3 -> return container.timeType.value as TimeType
            4 -> return container.badgeUpdater.value as BadgeUpdater
            // Indexes 0 to 5 are listed one by one, and every other value, including negatives,
            // returns campaignPromoType.
            5 -> return container.taxType.value as TaxType
            else -> return container.campaignPromoType.value as CampaignPromoType
        }
    }
}
