package com.peldalio.sdk.android.model.billingData

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Type of billing information that can be collected from the user.
 * [EMAIL] Email of the user.
 */
@Serializable
enum class CollectibleBillingData {

  /**
   * The serialized name is lowercase "email", so renaming the constant does not change the wire
   * value.
   */
  @SerialName("email")
  EMAIL,
}
