/*
 * Holds the academic degree and caste category string lists parsed from the response's data
 * object.
 */
package com.dornerio.tbapp.userprofile.edit.models.constantmodels

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConstantLists(
        @SerializedName("academicDegrees") val academicDegrees: List<String>,
        @SerializedName("casteCategories") val casteCategories: List<String>
)
