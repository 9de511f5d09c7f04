package com.example.filter_dialog.models

import androidx.annotation.Keep

/** A category tab of the filter dialog: its position, type, whether it is open and its title. */
@Keep
data class CategoryItem(
    val id: Int,
    val type: String,
    val isSelected: Boolean,
    val info: String
)
