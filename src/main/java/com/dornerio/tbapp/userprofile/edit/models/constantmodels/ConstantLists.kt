package com.dornerio.tbapp.userprofile.edit.models.constantmodels

import androidx.annotation.Keep
import yl.c_2

/**
 * The two option lists are kept as plain strings, in the order received.
 */
@Keep
data class ConstantLists(
        @c_2("academicDegrees") val academicDegrees: List<String>,
        @c_2("casteCategories") val casteCategories: List<String>
)
