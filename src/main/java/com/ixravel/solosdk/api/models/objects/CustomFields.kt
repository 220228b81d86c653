/*
 * A Parcelable pair of custom-field values, kept as nullable strings with empty defaults and mixed
 * hyphen and underscore wire names.
 */
package com.ixravel.solosdk.api.models.objects

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class CustomFields(
    @SerializedName("is-combos-category")
    var isCombosCategory: String? = "",

    @SerializedName("is_hidden_from_menu")
    var isHiddenFromMenu: String? = ""
) : Parcelable
