package com.dornerio.tbapp.userprofile.edit.models.constantmodels

/** A degree in the education picker; [index] is its place in the full list. */
data class DegreeItem(
    val index: Int,
    val name: String,
    var isSelected: Boolean = false,
)
