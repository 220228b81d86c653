/*
 * Groups an optional campaign, promotion and menu item; every field defaults to null.
 */
package com.ixravel.promotions.data

import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.Promotion

data class CampaignToAdd(
    val campaign: Campaign? = null,
    val promotion: Promotion? = null,
    val menuItem: MenuItem? = null
)
