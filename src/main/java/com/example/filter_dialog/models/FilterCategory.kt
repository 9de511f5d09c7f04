package com.example.filter_dialog.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A category of filter options ("targets", "targetsSGs", "subjects", ...) and its options. */
@Keep
data class FilterCategory(
    @SerializedName("type") val type: String = "",
    @SerializedName("filterItems") val filterItems: List<FilterItem> = emptyList(),
    var isSelected: Boolean = false
)
