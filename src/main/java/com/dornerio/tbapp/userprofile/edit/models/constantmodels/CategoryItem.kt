package com.dornerio.tbapp.userprofile.edit.models.constantmodels

/** A profile category in the category picker; [index] is its place in the full list. */
data class CategoryItem(
    val index: Int,
    val name: String,
    var isSelected: Boolean = false,
)
