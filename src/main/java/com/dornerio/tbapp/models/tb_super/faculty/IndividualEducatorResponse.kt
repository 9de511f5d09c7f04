/*
 * Carries one educator as JSON data.faculty; both levels are nullable, so readers check each one.
 */
package com.dornerio.tbapp.models.tb_super.faculty

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IndividualEducatorResponse(
    @field:SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:SerializedName("faculty") val faculty: GoalFaculty? = null
    )
}
