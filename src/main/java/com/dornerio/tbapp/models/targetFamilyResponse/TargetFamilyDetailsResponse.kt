/*
 * Gson-mapped response model that wraps the super groups payload and exposes only the enrolled
 * subset to callers.
 */
package com.dornerio.tbapp.models.targetFamilyResponse

import androidx.annotation.Keep

import com.dornerio.tbapp.models.common.SuperGroup

import com.google.gson.annotations.SerializedName

@Keep
data class TargetFamilyDetailsResponse constructor(
    val curTime: String,
    @SerializedName("data")
    val superGroupsData: SuperGroupsData,
    val message: String,
    val success: Boolean,
) {
    var enrollCount: Int = 0

    fun getEnrolledSuperGroupsList(): List<SuperGroup> {
        // Filters by isEnrolled(); an empty superGroup list yields an empty result.
        return superGroupsData.superGroup.filter { it.isEnrolled() }.toMutableList()
    }
}
