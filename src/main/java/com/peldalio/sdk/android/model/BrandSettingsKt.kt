/*
 * Copies all seven BrandSettingsModel fields one-to-one into BrandSettings, with no conversion or
 * defaults.
 */
package com.peldalio.sdk.android.model

import com.peldalio.shared.datasource.network.model.BrandSettingsModel

fun BrandSettingsModel.toBrandSettings(): BrandSettings = BrandSettings(
    brandPrimaryColor = brandPrimaryColor,
    brandAccentColor = brandAccentColor,
    icon = icon,
    privacyPolicy = privacyPolicy,
    termsOfService = termsOfService,
    hideHeader = hideHeader,
    hideAmountSidebar = hideAmountSidebar,
)
