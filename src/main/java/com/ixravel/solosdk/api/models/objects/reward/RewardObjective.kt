/*
 * Holds one reward objective that Gson maps from the JSON keys in its SerializedName annotations,
 * with all properties mutable.
 */
package com.ixravel.solosdk.api.models.objects.reward

import com.google.gson.annotations.SerializedName

/**
 * Only key and rewardType lack defaults, so code that builds one must supply both.
 */
data class RewardObjective(
    @SerializedName("key")
    var key: String,
    @SerializedName("reward_type")
    var rewardType: String,
    @SerializedName("reward_value")
    var rewardValue: Int = 0,
    @SerializedName("is_qualified")
    var isQualified: Boolean = false,
    @SerializedName("claims_count")
    var claimsCount: Int  = 0,
    @SerializedName("description")
    var description: String? = null
)
