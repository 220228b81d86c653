/*
 * Converts decoded brand settings into a BrandSettingsModel and adds two display flags that the
 * network data lacks.
 */
@file:JvmName("BrandSettingsDataKt")

package com.peldalio.shared.datasource.network.model

/**
 * Arguments are passed by position, so their order must match the BrandSettingsModel constructor.
 */
internal fun BrandSettingsData.toModel (hideHeader: Boolean?, hideAmountSidebar: Boolean?) = BrandSettingsModel(
    brandPrimaryColor,
    brandAccentColor,
    icon,
    privacyPolicy,
    termsOfService,
    hideHeader,
    hideAmountSidebar
    )
